/*
 * Image-load listener that NewsListAdapter hands to the image loader; its callback is empty, so a
 * finished load triggers nothing here.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class NewsImageLoadCallback implements ImageLoadListener {

	final NewsListAdapter adapter;
	
	NewsImageLoadCallback(NewsListAdapter listAdapter) {
		this.adapter = listAdapter;
	}

	@Override
	public final void imageLoaded(Object p_entry, String p_imgUrl) {

	}
}
