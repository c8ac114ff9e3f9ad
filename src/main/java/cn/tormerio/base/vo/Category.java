/*
 * Parses one page of the info list: current, count and the pageInfolist array, with each element
 * turned into a PageInfo in order. A missing key or a non-numeric current or count makes
 * createFromJSON throw JSONException. The getter returns the live list, so changes to it show in
 * the object.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三级信息列表缓存 值对象（缓存的是 tabs_getPhotoInfoTabList 的第一页）
 */
public class Category implements VO {
	private int current;
	private int count;
	private ArrayList<PageInfo> listCategoryChild = new ArrayList<PageInfo>();

	public static Category createFromJSON(JSONObject json) throws JSONException {
		Category category = new Category();
		category.current = json.getInt("current");
		category.count = json.getInt("count");
		JSONArray arr = json.getJSONArray("pageInfolist");
		for (int i = 0; i < arr.length(); i++) {
			category.listCategoryChild.add(PageInfo.createFromJSON(arr.getJSONObject(i)));
		}
		return category;
	}

	public int getCurrent() {
		return current;
	}
	public int getCount() {
		return count;
	}
	public ArrayList<PageInfo> getListCategoryChild() {
		return listCategoryChild;
	}
}
