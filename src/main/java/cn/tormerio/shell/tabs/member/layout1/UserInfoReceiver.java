/*
 * Receiver that reacts to any broadcast it gets by setting the user-information fragment's
 * needsReload flag; it does no loading itself.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserInfoReceiver extends BroadcastReceiver {

	final MemberLayout1Fragment_UserInformation fragment;
	
	UserInfoReceiver(MemberLayout1Fragment_UserInformation member_layout1fragment_userinformation) {
		this.fragment = member_layout1fragment_userinformation;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needsReload = true;
	}
}
