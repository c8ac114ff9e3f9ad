/*
 * Builds a list item by reflection: each declared field whose name appears as a non-null key in
 * the JSON gets json.getString of that key. Keys must match field names exactly, and absent or
 * null keys leave the field null.
 */
package cn.tormerio.base.vo;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息列表项 值对象
 */
public class PageInfo implements VO {
	private String id;
	private String title;
	private String picture1;
	private String briefDescription;
	private String detailDescription;
	private String date;
	private String price;
	private String unit;
	private String currency;
	private String rating1;
	private String rating1Lable;
	private String phone;

	/**
	 * 由json对象创建信息列表项
	 */
	public static PageInfo createFromJSON(JSONObject json) throws JSONException {
		PageInfo item = new PageInfo();
		for (Field field : PageInfo.class.getDeclaredFields()) {
			if (json.has(field.getName()) && !json.isNull(field.getName())) {
				try {
					field.setAccessible(true);
					// Every declared field is a String, so set succeeds. A field of another type
					// would fail here, have its exception printed and stay at its default. For
					// example, {"title":"A","price":12} gives title "A" and price "12".
					field.set(item, json.getString(field.getName()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return item;
	}

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public String getDate() {
		return date;
	}
	public String getPrice() {
		return price;
	}
	public String getUnit() {
		return unit;
	}
	public String getCurrency() {
		return currency;
	}
	public String getRating1() {
		return rating1;
	}
	public String getRating1Lable() {
		return rating1Lable;
	}
	public String getPhone() {
		return phone;
	}
}
