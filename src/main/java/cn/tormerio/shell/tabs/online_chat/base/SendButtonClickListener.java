/*
 * Sends the typed chat text. It hides the keyboard and, if the field is not empty, stores an
 * outgoing message in the fragment's messProvider and refreshes the list. It then broadcasts a
 * SEND_MESSAGE command carrying the new message id, clears the field, scrolls to the bottom and
 * starts the send status check for that id.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.Intent;
import android.view.View;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.base.utilities.ResourceUtils;

import java.util.Calendar;

final class SendButtonClickListener implements View.OnClickListener {

	final Online_ChatLayoutBaseFragment fragment;

	SendButtonClickListener(Online_ChatLayoutBaseFragment chatBaseFragment) {
		super();
		this.fragment = chatBaseFragment;
	}

	@Override
	public final void onClick(final View view) {

		ResourceUtils.hideKeyboard(
				((Online_ChatLayoutBaseFragment)fragment).mContext,
				fragment.msgField.getWindowToken());

		ResourceUtils.hideKeyboard(((Online_ChatLayoutBaseFragment) fragment).mContext,fragment.msgField.getWindowToken());

		String message = fragment.msgField.getText().toString();
		// With an empty field only the keyboard is hidden; nothing is stored or broadcast.
		if (message != null && message.length() > 0) {
			MessageInfo msg = new MessageInfo();
			com.kick.util.KickConfig shared = com.kick.util.KickConfig.getInstance();
			Calendar cal = Calendar.getInstance();
			msg.setBody(message);
			msg.setIncoming(false);
			msg.setTabID(fragment.getCustomizeTabID());
			msg.setStatus(2);
			msg.setSendDate(cal.getTimeInMillis());
			msg.setAppID(shared.getValue("appID", null));
			// The id returned by addMessage is reused by the broadcast and by the status check, so
			// all three refer to the same row.
			long msgID = fragment.messProvider.addMessage(msg);
			fragment.listAdapter.notifyDataSetChanged();
			// Broadcast the send command
			String action = shared.getValue("kickAction", null) + "_"
					+ shared.getValue("appID", null);
			Intent intent = new Intent(action);
			intent.putExtra("command", "SEND_MESSAGE");
			intent.putExtra("msgID", msgID);
			((Online_ChatLayoutBaseFragment) fragment).mContext.sendBroadcast(intent);

			// Reset field
			fragment.msgField.setText(null);
			fragment.scrollMyListViewToBottom();

			// Started last, after the message is stored and broadcast, using the same message id.
			fragment.startCheckSendStatus(msgID);
		}
	}
}
