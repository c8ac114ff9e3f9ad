/*
 * Builds a coupon from JSON in which only id is required. A missing id throws JSONException, while
 * title, picture1, briefDescription and couponEndDate fall back to an empty string through
 * optString.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */
public class SimpleCouponVO implements VO {
	private String id;
	private String title;
	private String picture1;
	private String briefDescription;
	private String couponEndDate;

	public static SimpleCouponVO createFromJSON(JSONObject json) throws JSONException {
		SimpleCouponVO vo = new SimpleCouponVO();
		// getString also accepts a numeric id and returns its text form.
		vo.id = json.getString("id");
		vo.title = json.optString("title");
		vo.picture1 = json.optString("picture1");
		vo.briefDescription = json.optString("briefDescription");
		vo.couponEndDate = json.optString("couponEndDate");
		return vo;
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
	public String getCouponEndDate() {
		return couponEndDate;
	}
}
