/*
 * Parses one order group from JSON: an int payStatus and a children array, each element parsed by
 * AppOrderVOChildren.createFromJSON. A missing key throws JSONException. The getter returns the
 * live list, not a copy.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1.model;

import cn.tormerio.base.vo.AppOrderVOChildren;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次下单(父订单)：支付状态及按店铺拆分的子订单
 */
public final class OrderGroup {
	public int payStatus;
	public List<AppOrderVOChildren> mChildren = new ArrayList<AppOrderVOChildren>();

	public static OrderGroup createFromJSON(JSONObject json) throws JSONException {
		OrderGroup group = new OrderGroup();
		group.payStatus = json.getInt("payStatus");
		JSONArray children = json.getJSONArray("children");
		// An empty children array yields an empty list; one bad child aborts the whole group.
		for (int i = 0; i < children.length(); i++) {
			group.mChildren.add(AppOrderVOChildren.createFromJSON(children.getJSONObject(i)));
		}
		return group;
	}

	public final int getPayStatus() {
		return payStatus;
	}

	public final List<AppOrderVOChildren> getmChildren() {
		return mChildren;
	}
}
