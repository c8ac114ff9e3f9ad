/*
 * One message-center entry. id, title, time and body have getters and setters, while tabId, mtype,
 * mkey and the read flag symbol can be set but have no getters.
 */
package cn.tormerio.base.vo;

/**
 * 消息中心的一条消息
 */
public class MessageCenterInfors implements VO {
	private long id;
	private String title;
	private String time;
	private String tabId;
	/**
	 * The only int field; id is a long, symbol is a boolean and every other value is a string.
	 */
	private int mtype;
	private String mkey;
	private String body;
	private boolean symbol;			//是否已读

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
	public void setMtype(int mtype) {
		this.mtype = mtype;
	}
	public void setMkey(String mkey) {
		this.mkey = mkey;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setSymbol(boolean symbol) {
		this.symbol = symbol;
	}
}
