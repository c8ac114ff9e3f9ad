/*
 * Keeps a reference to the detail fragment and is notified through ImageLoadListener when an image
 * finishes loading; imageLoaded ignores both the loaded object and its URL.
 */
package cn.tormerio.base.lynx.post;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 图片下载完成的回调监听
 *
 */
final class DetailImageCallback implements ImageLoadListener {
	
	/**
	 * 所属的详情Fragment
	 */
	final LynxPhoto_Info_Post_TabLayout1DetailFragment fragment;

	/**
	 * @param fragment 所属的详情Fragment
	 */
	DetailImageCallback(LynxPhoto_Info_Post_TabLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
