/*
 * Image-load listener for the member fragment. Its imageLoaded callback has an empty body, so a
 * finished load changes nothing here.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class ImageLoadCallback implements ImageLoadListener {
	final MemberLayout1Fragment fragment;

	ImageLoadCallback(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void imageLoaded(Object obj, String imageUrl) {
	}
}
