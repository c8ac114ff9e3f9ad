/*
 * Broadcast receiver that closes the login activity when its broadcast arrives, after first
 * clearing the shared flag that marks the member login screen as pending.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.utilities.AppUtilities;

final class LoginFinishReceiver extends BroadcastReceiver {
	
	final MemberLayout1LoginActivity activity;

	LoginFinishReceiver(MemberLayout1LoginActivity memberLayout1LoginActivity) {
		this.activity = memberLayout1LoginActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//告知程序，登录界面已经从前台关闭
		AppUtilities.isMemberLoginPending = false;
		activity.finish();
	}
}
