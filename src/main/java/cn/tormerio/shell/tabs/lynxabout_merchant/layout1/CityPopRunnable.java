/*
 * Runnable that calls pop(2) on the city fragment's navigationFragment when it runs.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class CityPopRunnable implements Runnable {

	final LynxAbout_MerchantLayout1CityFragment fragment;

	CityPopRunnable(LynxAbout_MerchantLayout1CityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop(2);
	}
}
