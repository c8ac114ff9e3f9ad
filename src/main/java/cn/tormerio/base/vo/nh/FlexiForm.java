/*
 * Turns a JSON array of custom form fields into a list of FlexiForm objects, one per element, kept
 * in array order.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义表单的一个字段
 */
public class FlexiForm implements VO {
	private String id;
	private String inputType;			//intro_button, intro_form, numeral, text, date, *time, checkbox, radio, textarea, camera, email
	private String inputLabel;
	private String inputValue;			//选项（逗号分隔）或说明文字
	private boolean required;

	public static ArrayList<FlexiForm> createFromJSON(JSONArray json) throws JSONException {
		ArrayList<FlexiForm> list = new ArrayList<FlexiForm>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject item = json.getJSONObject(i);
			FlexiForm form = new FlexiForm();
			// id and inputType are read with getString, which throws JSONException if either is
			// absent and so aborts the whole list. Label and value fall back to empty strings.
			form.id = item.getString("id");
			form.inputType = item.getString("inputType");
			form.inputLabel = item.optString("inputLabel");
			form.inputValue = item.optString("inputValue");
			// A value of 1 marks the field required. A missing key reads as 0 and any other number
			// also gives false, so the field is optional.
			form.required = item.optInt("required") == 1;
			list.add(form);
		}
		return list;
	}

	public String getId() {
		return id;
	}
	public String getInputType() {
		return inputType;
	}
	public String getInputLabel() {
		return inputLabel;
	}
	public String getInputValue() {
		return inputValue;
	}
	public boolean isRequired() {
		return required;
	}
}
