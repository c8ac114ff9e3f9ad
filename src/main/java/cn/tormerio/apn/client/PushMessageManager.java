/*
 * Stores MessageInfo records in a single SQLite table named message, with one column per persisted
 * field, through a shared instance obtained from getInstance. putMessage inserts a row and writes
 * the new row id back into the message. The get methods all go through the private query helper,
 * which maps each row into a fresh MessageInfo. setMessageStatus and setAttachmentLink each update
 * one column by id. The public data methods are synchronized on the instance, so calls from
 * different threads run one at a time.
 */
package cn.tormerio.apn.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息库：推送消息、在线聊天消息和表单提交记录（MessageInfo）
 */
public class PushMessageManager extends SQLiteOpenHelper {
	/**
	 * Shared helper bound to an application context. It is rebuilt only when getInstance sees a
	 * different application context.
	 */
	private static PushMessageManager instance;
	private final Context context;

	private PushMessageManager(Context context) {
		super(context, "PushMessage.db", null, 1);
		this.context = context;
	}

	public static synchronized PushMessageManager getInstance(Context context) {
		// The comparison is against the application context, so Activity contexts of the same app
		// reuse the instance. Only a different application context closes the old helper before a
		// new one is built.
		if (instance == null || instance.context != context.getApplicationContext()) {
			if (instance != null) {
				instance.close();
			}
			instance = new PushMessageManager(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Booleans are stored as INTEGER 0/1 and sendDate as an INTEGER. AUTOINCREMENT keeps
		// SQLite from reusing ids after deletes.
		db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, appID TEXT, tabID TEXT, mKey TEXT, mType INTEGER,"
				+ " title TEXT, body TEXT, sendDate INTEGER, incoming INTEGER, isRead INTEGER, status INTEGER,"
				+ " attachmentLink TEXT, attachmentLocalLink TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存消息，返回消息ID
	 */
	public synchronized long putMessage(MessageInfo message) {
		// The id column is left out so that SQLite assigns it. The returned row id is also set on
		// the message, ready for setMessageStatus or deleteMessageById.
		ContentValues values = new ContentValues();
		values.put("appID", message.getAppID());
		values.put("tabID", message.getTabID());
		values.put("mKey", message.getmKey());
		values.put("mType", message.getmType());
		values.put("title", message.getTitle());
		values.put("body", message.getBody());
		values.put("sendDate", message.getSendDate());
		values.put("incoming", message.isIncoming() ? 1 : 0);
		values.put("isRead", message.isRead() ? 1 : 0);
		values.put("status", message.getStatus());
		values.put("attachmentLink", message.getAttachmentLink());
		values.put("attachmentLocalLink", message.getAttachmentLocalLink());
		message.setId(getWritableDatabase().insert("message", null, values));
		return message.getId();
	}

	/**
	 * 某模块某类型的消息，按发送时间排序
	 */
	public synchronized List<MessageInfo> getMessages(String tabID, int mType, boolean ascending) {
		// Ties on sendDate are broken by id. Messages with the same timestamp therefore keep
		// insertion order, reversed when ascending is false.
		return query("tabID = ? AND mType = ?", new String[] { tabID, String.valueOf(mType) },
				ascending ? "sendDate, id" : "sendDate DESC, id DESC");
	}

	public synchronized MessageInfo getMessageByKey(String tabID, String key) {
		// Ordered by id, so the earliest inserted match is returned. The result is null when no
		// row has this tab and key.
		List<MessageInfo> list = query("tabID = ? AND mKey = ?", new String[] { tabID, key }, "id");
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized MessageInfo getMessageById(long id) {
		List<MessageInfo> list = query("id = ?", new String[] { String.valueOf(id) }, "id");
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized void deleteMessageById(long id) {
		// An unknown id affects no rows and raises nothing.
		getWritableDatabase().delete("message", "id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Status codes follow MessageInfo.status: 1 sent, 2 new (pending when outgoing), 3 failed.
	 */
	public synchronized void setMessageStatus(long id, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		getWritableDatabase().update("message", values, "id = ?", new String[] { String.valueOf(id) });
	}

	public synchronized void setAttachmentLink(long id, String link) {
		ContentValues values = new ContentValues();
		values.put("attachmentLink", link);
		getWritableDatabase().update("message", values, "id = ?", new String[] { String.valueOf(id) });
	}

	private List<MessageInfo> query(String where, String[] args, String order) {
		List<MessageInfo> list = new ArrayList<MessageInfo>();
		// A null column list selects every column, so each getColumnIndex call below finds its
		// name.
		Cursor c = getReadableDatabase().query("message", null, where, args, null, null, order);
		while (c.moveToNext()) {
			MessageInfo m = new MessageInfo();
			m.setId(c.getLong(c.getColumnIndex("id")));
			m.setAppID(c.getString(c.getColumnIndex("appID")));
			m.setTabID(c.getString(c.getColumnIndex("tabID")));
			m.setmKey(c.getString(c.getColumnIndex("mKey")));
			m.setmType(c.getInt(c.getColumnIndex("mType")));
			m.setTitle(c.getString(c.getColumnIndex("title")));
			m.setBody(c.getString(c.getColumnIndex("body")));
			m.setSendDate(c.getLong(c.getColumnIndex("sendDate")));
			// Any stored value other than 1 reads as false, matching the 0/1 that putMessage
			// writes.
			m.setIncoming(c.getInt(c.getColumnIndex("incoming")) == 1);
			m.setRead(c.getInt(c.getColumnIndex("isRead")) == 1);
			m.setStatus(c.getInt(c.getColumnIndex("status")));
			m.setAttachmentLink(c.getString(c.getColumnIndex("attachmentLink")));
			m.setAttachmentLocalLink(c.getString(c.getColumnIndex("attachmentLocalLink")));
			list.add(m);
		}
		c.close();
		return list;
	}
}
