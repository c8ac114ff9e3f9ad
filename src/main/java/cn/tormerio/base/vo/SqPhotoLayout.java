/*
 * Parses one page of a link tab leniently: current and count default to 0, a missing pageInfolist
 * yields an empty list, and each element goes to PageListChildst.createFromJSON in order.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.PageListChildst;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 外链选项卡的一页：当前页、总数和外链
 */
public class SqPhotoLayout {
	private int current;
	private int count;
	private ArrayList<PageListChildst> pageList = new ArrayList<PageListChildst>();

	public static SqPhotoLayout createListFromJSONObject(JSONObject json) {
		SqPhotoLayout layout = new SqPhotoLayout();
		layout.current = json.optInt("current");
		layout.count = json.optInt("count");
		JSONArray items = json.optJSONArray("pageInfolist");
		for (int i = 0; items != null && i < items.length(); i++) {
			// optJSONObject gives null for any element that is not an object, and that null is
			// passed on.
			layout.pageList.add(PageListChildst.createFromJSON(items.optJSONObject(i)));
		}
		return layout;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<PageListChildst> getPageList() {
		return pageList;
	}
}
