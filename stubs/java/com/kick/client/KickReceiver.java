/*
 * Stand-in for the Kick chat SDK's push client receiver (declared in the manifest for <kickAction>_<appID>):
 * on command SEND_MESSAGE it reads message msgID from the app's message store, delivers it to the chat
 * service and records the result there (status 1 sent, 3 failed), where the app's status check reads it.
 */
package com.kick.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;

import java.util.HashMap;
import java.util.Map;

public class KickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (!"SEND_MESSAGE".equals(intent.getStringExtra("command"))) {
			return;
		}
		final long msgID = intent.getLongExtra("msgID", -1);
		final PushMessageManager store = PushMessageManager.getInstance(context);
		final MessageInfo message = store.getMessageById(msgID);
		if (message == null) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Map<String, String> fields = new HashMap<String, String>();
				fields.put("appID", message.getAppID());
				fields.put("tabID", message.getTabID());
				fields.put("body", message.getBody());
				fields.put("attachmentLink", message.getAttachmentLink());
				fields.put("sendDate", String.valueOf(message.getSendDate()));
				store.setMessageStatus(msgID, KickClient.getInstance(context).deliver(fields) ? 1 : 3);
			}
		}.start();
	}
}
