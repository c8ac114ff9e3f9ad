/*
 * Runnable that calls pop() on the search fragment's navigationFragment; same body as
 * SearchPopRunnable.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class SearchPopAltRunnable implements Runnable {

	final LynxAbout_MerchantLayout1_SearchFragment fragment;

	SearchPopAltRunnable(LynxAbout_MerchantLayout1_SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
