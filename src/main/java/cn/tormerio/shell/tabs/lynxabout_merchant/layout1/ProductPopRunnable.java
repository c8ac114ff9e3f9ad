/*
 * Runnable that, when run, calls pop(2) on the type-list second fragment's navigationFragment.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class ProductPopRunnable implements Runnable {

	final LynxAbout_MerchantLayout1TypeListSecondFragment fragment;

	ProductPopRunnable(LynxAbout_MerchantLayout1TypeListSecondFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop(2);
	}
}
