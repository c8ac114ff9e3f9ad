/*
 * A mutable bean for one post in a section, filled through its setters. Every value, including the
 * reading count, the reply count and the top flag, is kept as the string it arrives as, with no
 * conversion here. ForumListDetail copies all of its fields except pic when a post is bookmarked.
 */
package cn.tormerio.base.vo;

/**
 * 版块中的帖子（fastjson解析）
 */
public class ForumListItem implements VO {
	/**
	 * Becomes ForumListDetail's identity column when copied.
	 */
	private String id;
	private String sectionId;			//版块ID
	private String title;
	private String content;
	/**
	 * Not persisted, because the bookmark copy drops it.
	 */
	private String pic;
	private String createDate;
	private String readingTimes;		//阅读次数
	private String replyCount;			//回复数
	private String top;					//是否置顶

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSectionId() {
		return sectionId;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getReadingTimes() {
		return readingTimes;
	}
	public void setReadingTimes(String readingTimes) {
		this.readingTimes = readingTimes;
	}
	public String getReplyCount() {
		return replyCount;
	}
	public void setReplyCount(String replyCount) {
		this.replyCount = replyCount;
	}
	public String getTop() {
		return top;
	}
	public void setTop(String top) {
		this.top = top;
	}
}
