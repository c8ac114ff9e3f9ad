/*
 * Delayed step of a tab jump: pops the captured tab container's root fragment back to its root
 * and, for a tab position of 5 or more, has that root, as an AppsMoreFragment, open the tab with
 * the given id.
 */
package cn.tormerio.shell.home_page.layout16;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

final class PopAndSendDirectTask implements Runnable {
	final int tabIndex;
	final Activity tabActivity;
	final String customizedTabId;
	final Home_PageLayout16FragmentActivity homePageActivity;

	PopAndSendDirectTask(Home_PageLayout16FragmentActivity tabs, Activity current, int position, String tabID) {
		this.homePageActivity = tabs;
		this.tabActivity = current;
		this.tabIndex = position;
		this.customizedTabId = tabID;
	}

	@Override
	public final void run() {
		AppsFragmentContainerActivity container = (AppsFragmentContainerActivity) tabActivity;
		container.rootFragment.popToRoot();
		if (tabIndex >= 5) {
			((AppsMoreFragment) container.rootFragment).sendDirect(customizedTabId, true);
		}
	}
}
