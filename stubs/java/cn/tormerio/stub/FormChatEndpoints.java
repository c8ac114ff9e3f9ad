/*
 * Stand-in for the Apps123 backend's custom form, feedback, coupon and chat actions (called by shell/tabs/flexi_form,
 * user_feedback, simple_coupon, online_chat) and for the Kick chat service's message delivery (the Kick SDK stand-in
 * in stubs/java/com/kick posts there). Collections: "flexiForms" (customizeTabId, id, inputType, inputLabel,
 * inputValue, required), "flexiFormRecords" (customizeTabId, projectId, token, fields{label: value}),
 * "feedbacks" (customizeTabId, appId, emailSubject, question, askedBy, imageURL),
 * "coupons" (customizeTabId, id, title, picture1, briefDescription, couponEndDate),
 * "welcomeWords" (customizeTabId, content), "chatMessages" (appID, tabID, body, attachmentLink, sendDate).
 */
package cn.tormerio.stub;

import java.net.URLDecoder;

import com.alibaba.fastjson.JSONObject;

public class FormChatEndpoints {

	public static void register(Apps123Server server) {
		// 表单字段
		server.add("tabs_getFlexiForm", (params, store) -> store.select("flexiForms", "customizeTabId",
				params.get("customizeTabId")));
		// 提交表单: fieldKey/fieldValue are ","-joined URL-encoded labels and values (" " = empty)
		server.add("tabs_saveFlexiForm", (params, store) -> {
			String[] keys = String.valueOf(params.get("fieldKey")).split(",", -1);
			String[] values = String.valueOf(params.get("fieldValue")).split(",", -1);
			JSONObject fields = new JSONObject(true);
			for (int i = 0; i < keys.length; i++) {
				if (!keys[i].isEmpty()) {
					fields.put(URLDecoder.decode(keys[i], "UTF-8"),
							i < values.length ? URLDecoder.decode(values[i], "UTF-8").trim() : "");
				}
			}
			JSONObject record = new JSONObject(true);
			record.put("customizeTabId", params.get("customizeTabId"));
			record.put("projectId", params.get("projectId"));
			record.put("token", params.get("token"));
			record.put("fields", fields);
			store.insert("flexiFormRecords", record);
			return result(record.get("id"));
		});
		// 意见反馈
		server.add("tabs_addFeedback", (params, store) -> {
			JSONObject feedback = new JSONObject(true);
			for (String key : new String[] { "customizeTabId", "appId", "emailSubject", "question", "askedBy", "imageURL" }) {
				feedback.put(key, params.get(key));
			}
			store.insert("feedbacks", feedback);
			return result(feedback.get("id"));
		});
		// 优惠券列表和详情
		server.add("tabs_getSimpleCouponList", (params, store) -> store.select("coupons", "customizeTabId",
				params.get("customizeTabId")));
		server.add("tabs_getSimpleCoupon", (params, store) -> {
			JSONObject coupon = store.find("coupons", "id", params.get("tabContentId"));
			return coupon == null ? new JSONObject() : coupon;
		});
		// 在线客服欢迎词
		server.add("tabs_getWelcomeWords", (params, store) -> {
			JSONObject words = store.find("welcomeWords", "customizeTabId", params.get("customizeTabId"));
			JSONObject answer = new JSONObject(true);
			answer.put("content", words == null ? "" : words.getString("content"));
			return answer;
		});
		// Kick聊天服务：收下一条发出的消息
		server.add("kick_sendMessage", (params, store) -> {
			JSONObject message = new JSONObject(true);
			for (String key : new String[] { "appID", "tabID", "body", "attachmentLink", "sendDate" }) {
				message.put(key, params.get(key));
			}
			store.insert("chatMessages", message);
			JSONObject answer = new JSONObject(true);
			answer.put("status", 1);
			return answer;
		});
	}

	static JSONObject result(Object id) {
		JSONObject answer = new JSONObject(true);
		answer.put("isSuccess", 1);
		answer.put("id", id);
		return answer;
	}
}
