/*
 * On message 1 it tells the chat fragment's list adapter, reached through the callback, to redraw;
 * other messages are ignored.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;
import android.os.Message;

/**
 * 图片上传失败：刷新消息列表显示失败状态
 */
final class SendFailureHandler extends Handler {

	final KickPushCallback callback;

	SendFailureHandler(KickPushCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			callback.fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
