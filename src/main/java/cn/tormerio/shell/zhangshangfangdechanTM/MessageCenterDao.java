/*
 * Holds a context, tab id and cache flag for message center access; deleting a message by id goes
 * straight to the push message manager and uses only the context.
 */
package cn.tormerio.shell.zhangshangfangdechanTM;

import android.content.Context;

import cn.tormerio.apn.client.PushMessageManager;

/**
 * 消息中心的数据访问对象
 */
public class MessageCenterDao {
	protected Context context;
	protected String customizeTabId;
	protected boolean useCache;

	public MessageCenterDao(Context context, String customizeTabId, boolean useCache) {
		this.context = context;
		this.customizeTabId = customizeTabId;
		this.useCache = useCache;
	}

	public void deleteMessageById(long id) {
		PushMessageManager.getInstance(context).deleteMessageById(id);
	}
}
