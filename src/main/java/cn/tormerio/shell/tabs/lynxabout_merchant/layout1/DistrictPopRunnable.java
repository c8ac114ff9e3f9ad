/*
 * Runnable that, when run, calls pop(3) on the navigation fragment of the district fragment it was
 * built with.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class DistrictPopRunnable implements Runnable {

	final LynxAbout_MerchantLayout1DistrictFragment districtFragment;

	DistrictPopRunnable(LynxAbout_MerchantLayout1DistrictFragment districtFragment) {
		this.districtFragment = districtFragment;
	}

	@Override
	public void run() {
		districtFragment.navigationFragment.pop(3);
	}
}
