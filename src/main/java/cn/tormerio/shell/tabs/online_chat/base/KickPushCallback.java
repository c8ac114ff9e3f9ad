/*
 * Handles the result of an action for one outgoing chat message. When the status is 1, it stores
 * the returned string as the message's attachment link, broadcasts a SEND_MESSAGE command carrying
 * the message id, and starts the fragment's send-status check. Any other status marks the message
 * with status 3 and posts message 1 to a SendFailureHandler. A null result does nothing.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.client.action.ActionCallback;
import com.client.action.ActionResult;
import com.client.config.ConfigStore;

/**
 * 操作结果回调：成功时通知推送客户端发送消息
 * 
 */
final class KickPushCallback extends ActionCallback {

	final Online_ChatLayoutBaseFragment fragment;
	final long msgId;

	KickPushCallback(Online_ChatLayoutBaseFragment fragment, long msgId) {
		this.fragment = fragment;
		this.msgId = msgId;
	}
	
	@Override
	public final void performAction(ActionResult result) {
		// Built for every result, though only the failure branch sends to it.
		final Handler handler = new SendFailureHandler(this);
		if (result != null) {
			if (result.getStatus() == 1) {
				final String plainContent = (String) result.getObject();
				fragment.messProvider.setAttachmentLink(msgId,plainContent); // 更新附件
				ConfigStore preferences = ConfigStore.getInstance();
				// The broadcast action is the stored kickAction joined to appID with an
				// underscore; for example, kickAction "K" and appID "42" give "K_42".
				String action = preferences.getValue("kickAction", null) + "_" + preferences.getValue("appID", null);
				Intent msgIntent = new Intent(action);
				msgIntent.putExtra("command", "SEND_MESSAGE");
				msgIntent.putExtra("msgID", msgId);
				fragment.mContext.sendBroadcast(msgIntent);
				Log.d("xxx", "Kicked Push client");
				// Runs after the broadcast, so status checking starts only once the command has
				// gone out.
				fragment.startCheckSendStatus(msgId);
			} else { // 发送失败：把消息状态改为3，并通知处理器
				fragment.messProvider.setMessageStatus(msgId, 3);
				handler.sendEmptyMessage(1);
			}
		}
	}
}
