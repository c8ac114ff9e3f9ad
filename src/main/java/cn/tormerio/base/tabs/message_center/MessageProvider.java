/*
 * Message access for one module, identified by tabID. Reads and writes go to the shared
 * PushMessageManager store. Thumbnails and upload progress bars are kept in memory only, keyed by
 * message id. getMessages puts the kept thumbnails back onto freshly loaded messages.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ProgressBar;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个模块的消息：存取本地消息库，并保存上传中的进度条和缩略图
 */
public class MessageProvider {
	private final PushMessageManager manager;
	private final String tabID;
	private final boolean ascending;
	/**
	 * Upload progress bars by message id; in memory only, so lost when this provider is dropped.
	 */
	private final Map<Long, ProgressBar> progressBars = new HashMap<Long, ProgressBar>();
	/**
	 * Thumbnails by store id, filled by addMessage and read back in getMessages.
	 */
	private final Map<Long, Bitmap> thumbnails = new HashMap<Long, Bitmap>();

	public MessageProvider(Context context, String tabID, boolean ascending) {
		this.manager = PushMessageManager.getInstance(context);
		this.tabID = tabID;
		this.ascending = ascending;
	}

	public long addMessage(MessageInfo message) {
		long id = manager.putMessage(message);
		if (message.getThumbnail() != null) {
			// Keyed by the id the store returns, not by the message object, so later reads can
			// match it.
			thumbnails.put(id, message.getThumbnail());
		}
		return id;
	}

	public List<MessageInfo> getMessages() {
		// Always loads from offset 0 in the order chosen at construction.
		List<MessageInfo> list = manager.getMessages(tabID, 0, ascending);
		for (MessageInfo message : list) {
			// Messages with no kept thumbnail get null.
			message.setThumbnail(thumbnails.get(message.getId()));
		}
		return list;
	}

	public MessageInfo getMessageBykey(String key) {
		return manager.getMessageByKey(tabID, key);
	}

	public void deleteMessageById(long id) {
		manager.deleteMessageById(id);
	}

	public void setAttachmentLink(long id, String link) {
		manager.setAttachmentLink(id, link);
	}

	public void setMessageStatus(long id, int status) {
		manager.setMessageStatus(id, status);
	}

	public void addProgressBar(long id, ProgressBar progressBar) {
		progressBars.put(id, progressBar);
	}

	public ProgressBar getProgressBar(long id) {
		return progressBars.get(id);
	}
}
