/*
 * Image-load callback that keeps the detail fragment given at construction. Its imageLoaded method
 * ignores the loaded object and the URL it receives.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 分享配图下载完成回调
 */
final class DetailImageLoadListener implements ImageLoadListener {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	DetailImageLoadListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
