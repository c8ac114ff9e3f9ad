/*
 * An ORMLite entity for a bookmarked forum post. The copy constructor takes every stored field
 * from a ForumListItem and leaves out its picture, and the empty constructor lets ORMLite create
 * instances when reading rows. Every value, counts and the top flag included, is stored as a
 * string.
 */
package cn.tormerio.base.vo;

import com.j256.ormlite.field.DatabaseField;

/**
 * 收藏的论坛帖子
 */
public class ForumListDetail implements VO {
	/**
	 * id = true makes id the table's identity column, so each post id maps to one row.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String sectionId;			//版块ID
	@DatabaseField
	private String title;
	@DatabaseField
	private String content;
	@DatabaseField
	private String createDate;
	@DatabaseField
	private String readingTimes;		//阅读次数
	@DatabaseField
	private String replyCount;			//回复数
	@DatabaseField
	private String top;					//是否置顶

	public ForumListDetail() {
	}

	/** 收藏帖子时由帖子生成 */
	public ForumListDetail(ForumListItem item) {
		id = item.getId();
		sectionId = item.getSectionId();
		title = item.getTitle();
		content = item.getContent();
		createDate = item.getCreateDate();
		readingTimes = item.getReadingTimes();
		replyCount = item.getReplyCount();
		top = item.getTop();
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
	public String getTop() {
		return top;
	}
}
