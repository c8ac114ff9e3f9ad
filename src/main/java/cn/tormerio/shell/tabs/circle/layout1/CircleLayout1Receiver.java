/*
 * Only raises needReload on the owning circle fragment; no loading is done inside onReceive.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发表动态后，回到圈子时重新加载
 */
final class CircleLayout1Receiver extends BroadcastReceiver {
	final CircleLayout1Fragment fragment;

	CircleLayout1Receiver(CircleLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.needReload = true;
	}
}
