package cn.tormerio.base.utilities;

/**
 * http请求结果回调，在主线程中执行
 */
public interface HttpRequestListener {

	/**
	 * 请求成功
	 * @param request 请求对象
	 * @param url 请求地址
	 * @param result 服务器返回的内容
	 */
	void httpRequestDidFinish(HttpRequest request, String url, String result);

	/**
	 * 请求失败
	 * @param request 请求对象
	 * @param url 请求地址
	 */
	void httpRequestDidFail(HttpRequest request, String url);
}
