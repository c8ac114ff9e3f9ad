/*
 * Deferred step of a tab jump on the layout14 home page: when run, it pops the target tab's root
 * fragment to its root and, for positions 5 and above, hands it the tab id.
 */
package cn.tormerio.shell.home_page.layout17;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class Layout14TabSwitchRunnable implements Runnable {
	
	final Home_PageLayout17FragmentActivity homeActivity;
	final Activity activity;
	final int tabIndex;
	final String customizeTabId;
	
	Layout14TabSwitchRunnable(Home_PageLayout17FragmentActivity homeActivity, Activity activity, int tabIndex, String customizeTabId) {
		this.homeActivity = homeActivity;
		this.activity = activity;
		this.tabIndex = tabIndex;
		this.customizeTabId = customizeTabId;
	}
	
	@Override
	public final void run() {
		final AppsFragmentContainerActivity fact = (AppsFragmentContainerActivity) activity;
		fact.rootFragment.popToRoot();
		// Positions 5 and up are treated as More entries, so the root is cast to AppsMoreFragment.
		if(tabIndex >= 5){
			((AppsMoreFragment)fact.rootFragment).sendDirect(customizeTabId,true);
		}
	}
}
