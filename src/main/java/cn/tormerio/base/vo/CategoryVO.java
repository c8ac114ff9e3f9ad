/*
 * Category record filled from JSON by reflection: createFromJSON walks every field declared on the
 * class and copies the JSON value with the same name into it, skipping only isFirst. Adding a
 * field therefore makes a JSON key of that name required.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryVO implements Serializable {

	public static CategoryVO createFromJSON(JSONObject json)
			throws JSONException {
		CategoryVO categoryVO = new CategoryVO();

		// getDeclaredFields includes private fields, which setAccessible below opens for writing.
		Field[] fields = CategoryVO.class.getDeclaredFields();
		for (Field field : fields) {
			String key = field.getName();
			if (key.equals("isFirst")) {
				continue;
			}
			// json.get sits outside the try, so any missing key throws JSONException and ends the
			// whole call.
			Object value = json.get(key);
			try {
				field.setAccessible(true);
				// A value of the wrong type, such as "level":"2" as a string for the int field,
				// fails here, is printed and leaves that field at its default of 0.
				field.set(categoryVO, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return categoryVO;
	}

	private String code;
	private String customizeTabId;
	private String id;

	private String itemName;

	
	private int level;
	private String parentCode;
	private String projectId;
	private String sysTabName;
	private boolean isFirst;

	public String getCode() {
		return code;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getId() {
		return id;
	}

	public String getItemName() {
		return itemName;
	}

	public int getLevel() {
		return level;
	}

	public String getParentCode() {
		return parentCode;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

}
