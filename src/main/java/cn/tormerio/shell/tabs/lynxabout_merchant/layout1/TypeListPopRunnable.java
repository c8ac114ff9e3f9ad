/*
 * Runnable that calls pop() on the type-list fragment's navigationFragment when run.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class TypeListPopRunnable implements Runnable {

	final LynxAbout_MerchantLayout1TypeListFragment fragment;

	TypeListPopRunnable(LynxAbout_MerchantLayout1TypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.navigationFragment.pop();
	}
}
