/*
 * Runnable that calls pop() on the search fragment's navigationFragment when run.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class SearchPopRunnable implements Runnable {

	final LynxAbout_MerchantLayout1_SearchFragment fragment;

	SearchPopRunnable(LynxAbout_MerchantLayout1_SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
