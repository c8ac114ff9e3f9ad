/*
 * Builds one of the user's posts from JSON, and every key is required: a missing one makes
 * createFromJSON throw JSONException.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的论坛帖子 值对象
 */
public class MyToppicByPagePageList {
	private String id;
	private String sectionId;		//栏目ID
	private String title;
	private String content;
	private String createDate;
	private String readingTimes;	//浏览次数
	private String replyCount;		//回复数
	private boolean top;			//置顶

	public static MyToppicByPagePageList createFromJSON(JSONObject json) throws JSONException {
		MyToppicByPagePageList vo = new MyToppicByPagePageList();
		// getString turns numbers into text, so a numeric id such as 42 becomes "42".
		vo.id = json.getString("id");
		vo.sectionId = json.getString("sectionId");
		vo.title = json.getString("title");
		vo.content = json.getString("content");
		vo.createDate = json.getString("createDate");
		vo.readingTimes = json.getString("readingTimes");
		vo.replyCount = json.getString("replyCount");
		// Unlike the string top in ForumListItem, this is a real boolean. getBoolean also accepts
		// the strings "true" and "false", and any other value throws.
		vo.top = json.getBoolean("top");
		return vo;
	}

	public String getId() {
		return id;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getReadingTimes() {
		return readingTimes;
	}

	public String getReplyCount() {
		return replyCount;
	}

	public boolean getTop() {
		return top;
	}
}
