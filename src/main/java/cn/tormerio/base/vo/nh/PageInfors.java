/*
 * Builds a detail record from JSON by reflection, matching each declared field of the class to the
 * JSON key with the same name.
 */
package cn.tormerio.base.vo.nh;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import cn.tormerio.base.vo.VO;

/**
 * 信息详情 值对象
 */
public class PageInfors implements VO {
	public String URL;					//外链地址
	private String id;
	private String title;
	private String date;
	private String detailDescription;
	private String briefDescription;
	private String picture1;
	private String sharePic;
	private String phone;

	/**
	 * 由json对象创建信息详情
	 */
	public static PageInfors createFromJSON(JSONObject json) throws JSONException {
		PageInfors infors = new PageInfors();
		// Every declared field is a String, so each matching key is read with getString and
		// stored. Keys that are absent or JSON null leave the field null. setAccessible lets the
		// private fields be written.
		for (Field field : PageInfors.class.getDeclaredFields()) {
			if (json.has(field.getName()) && !json.isNull(field.getName())) {
				try {
					field.setAccessible(true);
					field.set(infors, json.getString(field.getName()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return infors;
	}

	public String getURL() {
		return URL;
	}
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getDate() {
		return date;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getPicture1() {
		return picture1;
	}
	public String getSharePic() {
		return sharePic;
	}
	public String getPhone() {
		return phone;
	}
}
