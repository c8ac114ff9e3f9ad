/*
 * Waits on a sent chat message's status, polling up to 60 times 500 ms apart, about 30 seconds.
 * Once the message is gone or its status is no longer 2, it sends message 1 to handler and stops.
 * If it is still 2 after every poll, it sets status 3 and then sends message 1. An interrupt ends
 * the thread without notifying.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.os.Handler;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;

/**
 * 等待消息发送的结果：状态不再是待发送（2）时通知刷新；超时仍未发出则标为发送失败（3）
 */
final class SendStatusCheckThread extends Thread {

	final Online_ChatLayoutBaseFragment fragment;
	final long messageID;
	final Handler handler;

	SendStatusCheckThread(Online_ChatLayoutBaseFragment fragment, long messageID, Handler handler) {
		this.fragment = fragment;
		this.messageID = messageID;
		this.handler = handler;
	}

	@Override
	public final void run() {
		PushMessageManager manager = PushMessageManager.getInstance(fragment.mContext);
		for (int i = 0; i < 60; i++) {
			MessageInfo message = manager.getMessageById(messageID);
			// A missing message counts as settled and triggers the redraw.
			if (message == null || message.getStatus() != 2) {
				handler.sendEmptyMessage(1);
				return;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
		// Status is written before notifying so the redraw shows the failure.
		fragment.messProvider.setMessageStatus(messageID, 3);
		handler.sendEmptyMessage(1);
	}
}
