/*
 * Calls the detail fragment's initData on each broadcast it receives and ignores the intent's
 * contents. Which actions reach it depends on how it is registered.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到刷新广播后重新加载详情
 */
final class ReloadDetailReceiver extends BroadcastReceiver {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	ReloadDetailReceiver(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.initData();
	}
}
