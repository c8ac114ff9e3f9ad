/*
 * Parses a page of branches from JSON: the page number, the total count and one SQPageInfo per
 * element.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店分页列表：current、count、branches
 */
public class SQBrancherVo implements VO {
	private int current;
	private int count;
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();

	public static SQBrancherVo createFromJSON(JSONObject json) throws JSONException {
		SQBrancherVo vo = new SQBrancherVo();
		vo.current = json.getInt("current");
		vo.count = json.getInt("count");
		// The list comes from the branches key, not pageList. current, count and branches are all
		// required, and a missing one throws JSONException.
		JSONArray arr = json.getJSONArray("branches");
		for (int i = 0; i < arr.length(); i++) {
			vo.pageInfolist.add(SQPageInfo.createFromSQBranchesInforsJSON(arr.getJSONObject(i)));
		}
		return vo;
	}

	public int getCurrent() {
		return current;
	}
	public int getCount() {
		return count;
	}
	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}
}
