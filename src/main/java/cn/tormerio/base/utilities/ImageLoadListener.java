package cn.tormerio.base.utilities;

/**
 * 图片下载完成回调
 */
public interface ImageLoadListener {

	/**
	 * @param bitmap 下载的图片（Bitmap），失败时为null
	 * @param imageUrl 图片地址
	 */
	void imageLoaded(Object bitmap, String imageUrl);
}
