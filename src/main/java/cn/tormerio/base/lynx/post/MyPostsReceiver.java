/*
 * Broadcast receiver that, for any received intent, only sets the fragment's forceRefresh flag. It
 * reloads nothing itself and ignores the intent's action and extras.
 */
package cn.tormerio.base.lynx.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收发布信息的广播，我的发布在显示时刷新
 */
final class MyPostsReceiver extends BroadcastReceiver {
	final LynxPhoto_Info_Post_TabLayout1MyPostsFragment fragment;

	MyPostsReceiver(LynxPhoto_Info_Post_TabLayout1MyPostsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.forceRefresh = true;
	}
}
