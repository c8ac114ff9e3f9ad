/*
 * Thumbnail image-load callback that keeps the detail fragment given at construction. Its
 * imageLoaded method has an empty body, so the callback has no effect.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 分享配图下载完成回调
 */
final class DetailThumbLoadListener implements ImageLoadListener {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	DetailThumbLoadListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
