/*
 * Runnable that returns a tab container to its root fragment and, when the tab index is 5 or more,
 * hands the tab ID to the more-list root fragment so that it opens that tab.
 */
package cn.tormerio.shell.home_page.layout14;

import android.app.Activity;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;

/** 用于接收到通知后，切换到指定页面*/
final class  DirectTabRunnable implements Runnable{
	final Home_PageLayout14FragmentActivity hostActivity;
	final Activity activity;
	final int tabIndex;
	final String tabID;
	
	DirectTabRunnable(Home_PageLayout14FragmentActivity hostActivity,Activity activity, int tabIndex, String tabID){
		this.hostActivity = hostActivity;
		this.activity = activity;
		this.tabIndex = tabIndex;
		this.tabID = tabID;
	}
	
	@Override
	public final void run(){
		AppsFragmentContainerActivity aFCA = (AppsFragmentContainerActivity) this.activity;
		aFCA.rootFragment.popToRoot();// pop to root
		// Indexes from 5 up sit behind the fifth bar slot, so the root fragment here must be an
		// AppsMoreFragment or the cast throws.
		if (this.tabIndex >= 5) {
			AppsMoreFragment aMoreFragment = (AppsMoreFragment) aFCA.rootFragment;
			aMoreFragment.sendDirect(this.tabID, true);
		}
	}
}
