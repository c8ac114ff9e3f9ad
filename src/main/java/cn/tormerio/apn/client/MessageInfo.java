/*
 * Holds one push message, online chat message or form submission record as a plain bean.
 * PushMessageManager writes every field except the thumbnail to its message table and rebuilds
 * instances from query rows.
 */
package cn.tormerio.apn.client;

import android.graphics.Bitmap;

/**
 * 推送消息、在线聊天消息、表单提交记录
 */
public class MessageInfo {
	/**
	 * Row id that PushMessageManager.putMessage copies from the insert result. It stays 0 until
	 * then, and SQLite's insert gives -1 if the row could not be written.
	 */
	private long id;
	private String appID;
	private String tabID;
	/**
	 * Looked up together with tabID by PushMessageManager.getMessageByKey. When several rows share
	 * the pair, the one with the lowest id is returned.
	 */
	private String mKey;
	private int mType;					//消息类型，3 表单提交记录
	private String title;
	private String body;
	private long sendDate;
	private boolean incoming;			//true 收到的消息，false 发出的消息
	private boolean isRead;
	private int status;					//1 已发送，2 新消息（发出的为待发送），3 发送失败
	private String attachmentLink;
	/**
	 * Stored next to attachmentLink. PushMessageManager.setAttachmentLink updates only the remote
	 * link column, never this one.
	 */
	private String attachmentLocalLink;
	/**
	 * Held in memory only. The message table has no column for it, so every message read back
	 * through PushMessageManager has a null thumbnail.
	 */
	private Bitmap thumbnail;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAppID() {
		return appID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public String getTabID() {
		return tabID;
	}
	public void setTabID(String tabID) {
		this.tabID = tabID;
	}
	public String getmKey() {
		return mKey;
	}
	public void setmKey(String mKey) {
		this.mKey = mKey;
	}
	public int getmType() {
		return mType;
	}
	public void setmType(int mType) {
		this.mType = mType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public long getSendDate() {
		return sendDate;
	}
	public void setSendDate(long sendDate) {
		this.sendDate = sendDate;
	}
	public boolean isIncoming() {
		return incoming;
	}
	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getAttachmentLink() {
		return attachmentLink;
	}
	public void setAttachmentLink(String attachmentLink) {
		this.attachmentLink = attachmentLink;
	}
	public String getAttachmentLocalLink() {
		return attachmentLocalLink;
	}
	public void setAttachmentLocalLink(String attachmentLocalLink) {
		this.attachmentLocalLink = attachmentLocalLink;
	}
	public Bitmap getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}
}
