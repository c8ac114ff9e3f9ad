/*
 * Runnable that pops the given fragment's navigationFragment each time it runs.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

final class PopNavigationTask implements Runnable {
	
	final LynxAbout_MerchantLayout1ProFragment fragment;

	PopNavigationTask(LynxAbout_MerchantLayout1ProFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		fragment.navigationFragment.pop();
	}
	
}
