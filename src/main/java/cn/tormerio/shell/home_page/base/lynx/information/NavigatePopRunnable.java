/*
 * Calls pop() on the held fragment's navigationFragment each time run() executes, so that step can
 * be passed on as a Runnable.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

final class NavigatePopRunnable implements Runnable {

	private final Home_PageLayaoutBaseLynxFragmentIormationList fragmentList;

	NavigatePopRunnable(Home_PageLayaoutBaseLynxFragmentIormationList fragmentList_) {
		fragmentList = fragmentList_;
	}
	
	@Override
	public final void run() {
		fragmentList.navigationFragment.pop();
	}

}
