/*
 * Keeps a reference to the detail fragment and is notified through ImageLoadListener when an image
 * finishes loading; imageLoaded ignores both the loaded object and its URL.
 */
package cn.tormerio.base.lynx.post;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 图片下载完成回调
 *
 */
final class DetailImageLoadedListener implements ImageLoadListener {
	
	/**
	 * 所属的详情Fragment
	 */
	final LynxPhoto_Info_Post_TabLayout1DetailFragment fragment;
	
	/**
	 * @param fragment 所属的详情Fragment
	 */
	DetailImageLoadedListener(LynxPhoto_Info_Post_TabLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
