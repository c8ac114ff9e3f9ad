/*
 * Parses one page of the info list, reading the same keys as Category: current, count and
 * pageInfolist, with each element turned into a PageInfo in order. A missing key throws
 * JSONException, and getPageInfolist returns the live list.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息列表 值对象（分页）
 */
public class PhotoInfoTabVO implements VO {
	private int current;				//当前页
	private int count;					//总条数
	private ArrayList<PageInfo> pageInfolist = new ArrayList<PageInfo>();

	/**
	 * 由json对象创建信息列表
	 */
	public static PhotoInfoTabVO createFromJSON(JSONObject json) throws JSONException {
		PhotoInfoTabVO vo = new PhotoInfoTabVO();
		vo.current = json.getInt("current");
		vo.count = json.getInt("count");
		JSONArray arr = json.getJSONArray("pageInfolist");
		for (int i = 0; i < arr.length(); i++) {
			vo.pageInfolist.add(PageInfo.createFromJSON(arr.getJSONObject(i)));
		}
		return vo;
	}

	public int getCurrent() {
		return current;
	}
	public int getCount() {
		return count;
	}
	public ArrayList<PageInfo> getPageInfolist() {
		return pageInfolist;
	}
}
