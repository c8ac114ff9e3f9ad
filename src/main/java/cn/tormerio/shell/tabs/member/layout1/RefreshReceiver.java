/*
 * Sets the member fragment's isRefreash flag on every broadcast it gets, without checking the
 * action. The filter it is registered with decides what triggers it.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
	final MemberLayout1Fragment fragment;

	RefreshReceiver(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.isRefreash = true;
	}
}
