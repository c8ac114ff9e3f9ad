/*
 * Parses one page of orders from JSON: current, count and a groups array, each element parsed by
 * OrderGroup.createFromJSON. A missing key throws JSONException, so a partial reply yields no
 * object.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单列表(分页)：current 当前页，count 订单总数
 */
public final class OrderListResponse {
	public int current;
	public int count;
	/**
	 * Filled in array order; the getter returns this live list.
	 */
	public ArrayList<OrderGroup> mAppOrderVOList = new ArrayList<OrderGroup>();

	public static OrderListResponse createFromJSON(JSONObject json) throws JSONException {
		OrderListResponse response = new OrderListResponse();
		response.current = json.getInt("current");
		response.count = json.getInt("count");
		JSONArray groups = json.getJSONArray("groups");
		for (int i = 0; i < groups.length(); i++) {
			// One malformed group aborts the whole page, not just that entry.
			response.mAppOrderVOList.add(OrderGroup.createFromJSON(groups.getJSONObject(i)));
		}
		return response;
	}

	public final int getCurrent() {
		return current;
	}

	public final int getCount() {
		return count;
	}

	public final ArrayList<OrderGroup> getmAppOrderVOList() {
		return mAppOrderVOList;
	}
}
