/*
 * Handler whose handleMessage ignores the message's content and makes the fragment's list adapter
 * redraw, so each message posted to it triggers one list refresh.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;
import android.os.Message;

/**
 * 发送状态有变化时刷新消息列表
 */
final class SendStatusHandler extends Handler {

	final Online_ChatLayoutBaseFragment fragment;

	SendStatusHandler(Online_ChatLayoutBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		fragment.listAdapter.notifyDataSetChanged();
	}
}
