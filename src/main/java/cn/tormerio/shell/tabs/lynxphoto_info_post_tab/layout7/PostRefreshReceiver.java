/*
 * Receiver that only sets the fragment's forceRefresh flag when any intent arrives; the actual
 * reload happens at the fragment's next SetData call, such as in onResume.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PostRefreshReceiver extends BroadcastReceiver {
	final  LynxPhoto_Info_Post_TabLayout7Fragment fragment;
	PostRefreshReceiver( LynxPhoto_Info_Post_TabLayout7Fragment arg0) {
		super();
		fragment = arg0;
	}

	@Override
	public final void onReceive(Context arg0, Intent arg1) {
		fragment.forceRefresh = true;

	}
}
