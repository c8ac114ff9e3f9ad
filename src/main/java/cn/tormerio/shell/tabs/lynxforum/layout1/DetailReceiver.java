/*
 * On any broadcast it receives, only sets the list fragment's resumeLoaded flag; it triggers no
 * reload itself.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 帖子详情有更新时，返回列表后重新加载
 */
final class DetailReceiver extends BroadcastReceiver {
	final LynxforumLayout1ListFragment fragment;

	DetailReceiver(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.resumeLoaded = true;
	}
}
