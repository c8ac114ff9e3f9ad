/*
 * Runnable that, when run, sends a broadcast with no extras through the fragment's context to
 * notify listeners in the member area.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;

import cn.tormerio.base.vo.AppsProjectInfo;

final class AppIdBroadcastRunnable implements Runnable {

	final MemberLayout1Fragment_Register fragment;
	
	AppIdBroadcastRunnable(MemberLayout1Fragment_Register member_layout1fragment_register) {
		this.fragment = member_layout1fragment_register;
	}

	public final void run() {
		// The action is "member" plus the project's app ID, so an app ID of 42 gives "member42".
		String name_action = "member" + AppsProjectInfo.getInstance(fragment.context).appID;
		Intent intent = new Intent(name_action);
		fragment.context.sendBroadcast(intent);
	}
}
