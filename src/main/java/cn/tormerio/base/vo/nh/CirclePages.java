/*
 * Parses a paged set of comments from JSON, with the current page number and total count, without
 * throwing on missing keys.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈子信息分页：当前页、总数和本页的动态
 */
public class CirclePages implements VO {
	private int current;
	private int count;
	private ArrayList<CommentVO> pageList = new ArrayList<CommentVO>();

	public static CirclePages createFromJSON(JSONObject json) {
		CirclePages pages = new CirclePages();
		// optInt turns a missing current or count into 0.
		pages.current = json.optInt("current");
		pages.count = json.optInt("count");
		JSONArray arr = json.optJSONArray("pageList");
		// optJSONArray returns null when pageList is absent, and the null check in the loop
		// condition then leaves the list empty.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			pages.pageList.add(CommentVO.createFromJSON(arr.optJSONObject(i)));
		}
		return pages;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<CommentVO> getPageList() {
		return pageList;
	}
}
