/*
 * Implements the image-load callback for a layout6 detail fragment and keeps that fragment in a
 * field. The imageLoaded method ignores the loaded object and its URL.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 分享图片下载完成的回调（图片已缓存到本地，分享时使用）
 */
final class PictureLoadCallback implements ImageLoadListener {

	/**
	 * 所属的详情Fragment
	 */
	final Photo_Info_Tab_Level2Layout6DetailFragment fragment;

	PictureLoadCallback(Photo_Info_Tab_Level2Layout6DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
