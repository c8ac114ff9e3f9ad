/*
 * Copies the boolean "update" extra of a "LynxforumLayout1DetailFragment" broadcast into the forum
 * fragment's needRefresh flag. If the extra is absent, the flag becomes false. Other actions are
 * ignored.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DetailUpdateReceiver extends BroadcastReceiver {
	final Member_layout1Fragment_MyForum fragment;
	DetailUpdateReceiver(Member_layout1Fragment_MyForum forum) {
		fragment = forum;
	}

	@Override
	public void onReceive(Context arg0, Intent intent) {
		if(intent.getAction().equals("LynxforumLayout1DetailFragment")){
			fragment.needRefresh = intent.getBooleanExtra("update", false);
		}
	}
}
