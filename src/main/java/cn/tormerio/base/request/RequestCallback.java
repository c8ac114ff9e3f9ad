package cn.tormerio.base.request;

/**
 * RequestTask 的结果回调
 */
public interface RequestCallback {
	/**
	 * @param url 请求地址
	 * @param result 服务器返回的内容，失败时为null
	 */
	public void onCallResult(String url, String result);
}
