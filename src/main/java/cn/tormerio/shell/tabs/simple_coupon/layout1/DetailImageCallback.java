/*
 * Image load listener tied to a coupon detail fragment; its imageLoaded callback has an empty
 * body, so a finished download triggers no action here.
 */
package cn.tormerio.shell.tabs.simple_coupon.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

/**
 * 图片下载完成的回调监听
 */
final class DetailImageCallback implements ImageLoadListener {

	final Simple_CouponDetailFragment fragment;

	DetailImageCallback(Simple_CouponDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void imageLoaded(Object obj, String url) {
	}
}
