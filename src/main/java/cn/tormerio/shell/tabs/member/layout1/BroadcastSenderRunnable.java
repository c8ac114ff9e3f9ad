/*
 * When run, sends a broadcast whose action is "member" followed by the project's app ID.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;

import cn.tormerio.base.vo.AppsProjectInfo;

final class BroadcastSenderRunnable implements Runnable {
	final MemberLayout1Fragment fragment;

	BroadcastSenderRunnable(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		AppsProjectInfo projectInfo = AppsProjectInfo
				.getInstance(fragment.mContext);
		// For example, an appID of 1024 gives the action "member1024". Receivers must register
		// that exact string.
		String recevierAction = "member" + projectInfo.appID;
		Intent intent2 = new Intent(recevierAction);
		fragment.mContext.sendBroadcast(intent2);
	}
}
