/*
 * Stand-in for the Apps123 backend's information-tab actions not served elsewhere: publishing a supply/demand
 * post (mctab_addPhotoInfoTab -> collection infoItems: customizeTabId, supplyAndDemand = type, memberId, title,
 * phone, detailDescription, picture1 = pic, createDate). The lists, detail and categories these tabs read are
 * served by HomeSubEndpoints, MerchantEndpoints and ShopEndpoints from the same collections.
 */
package cn.tormerio.stub;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.alibaba.fastjson.JSONObject;

public class ContentEndpoints {

	public static void register(Apps123Server server) {
		// 发布供求信息: stored, then listed by mctab_searchPhotoInfo and shown by tabs_getPhotoInfoTab
		server.add("mctab_addPhotoInfoTab", (params, store) -> {
			Date now = new Date();
			JSONObject post = new JSONObject(true);
			post.put("projectId", params.get("appId"));
			post.put("merchantId", params.get("merchantId"));
			post.put("customizeTabId", params.get("customizeTabId"));
			post.put("supplyAndDemand", params.get("type"));
			post.put("memberId", params.get("memberId"));
			post.put("title", params.get("title"));
			post.put("phone", params.get("phone"));
			post.put("briefDescription", "");
			post.put("detailDescription", params.get("detailDescription"));
			post.put("picture1", params.get("pic") == null ? "" : params.get("pic"));
			post.put("sharePic", "");
			post.put("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
			post.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
			store.insert("infoItems", post);
			JSONObject answer = new JSONObject(true);
			answer.put("isSuccess", 1);
			return answer;
		});
	}
}
