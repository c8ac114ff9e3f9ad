/*
 * Image-load listener bound to a merchant list adapter, which it keeps in the adapter field set by
 * its constructor.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.utilities.ImageLoadListener;

final class AdapterImageListener implements ImageLoadListener {

	final LynxAbout_MerchantLayout1ListViewAdapter adapter;

	AdapterImageListener(LynxAbout_MerchantLayout1ListViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoaded(Object obj, String url) {
		
	}

}
