/*
 * Holds a page of forum posts with its page number and total count. It has no parser of its own
 * and is filled through its setters.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

/**
 * 版块帖子分页（fastjson解析）：当前页、总数和本页的帖子
 */
public class ForumListInfos implements VO {
	private int current;
	private int count;
	/**
	 * Stays null until setPageListInfosList is called, so readers must allow for a null list.
	 */
	private ArrayList<ForumListItem> pageListInfosList;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ArrayList<ForumListItem> getPageListInfosList() {
		return pageListInfosList;
	}

	public void setPageListInfosList(ArrayList<ForumListItem> pageListInfosList) {
		this.pageListInfosList = pageListInfosList;
	}
}
