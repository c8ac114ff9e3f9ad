/*
 * Runnable posted 500 ms after sendDirectFromTabHost switches tabs. It returns the chosen tab's
 * container to its root fragment. When the target's position in the full tab list is 5 or more, it
 * then hands the customized tab id to that root.
 */
package cn.tormerio.shell.home_page.layout15;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class DefaultTabSwitchTask implements Runnable{
	final Home_PageLayout15FragmentActivity activity;
	final Activity tabActivity;
	final int index;
	final String customizeTabId;
	
	DefaultTabSwitchTask(Home_PageLayout15FragmentActivity activity,
            Activity tabActivity, int index, String customizeTabId) {
		this.activity = activity;
		this.tabActivity = tabActivity;
		this.index = index;
		this.customizeTabId = customizeTabId;
	}

	@Override
	public final void run() {
		//goto sub - 如果在子页面，退回到第一个页面
		AppsFragmentContainerActivity tabContainerFragmentActvity = (AppsFragmentContainerActivity)tabActivity;
		tabContainerFragmentActvity.rootFragment.popToRoot();  
		// Positions of 5 or more lie beyond the bar's five slots, so the root is cast to
		// AppsMoreFragment and asked to open that entry directly.
		if (index >= 5) {
			((AppsMoreFragment)tabContainerFragmentActvity.rootFragment).sendDirect(customizeTabId, true);
		}
	}
}
