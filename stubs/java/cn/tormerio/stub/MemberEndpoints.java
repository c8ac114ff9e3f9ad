/*
 * Stand-in for the Apps123 backend's member actions (called by shell/tabs/member): login, registration,
 * passwords, the member's data, image upload, the member agreement and the member's forum topics.
 * Collections: "members" (id, appId, userName, surname, mobilePhone, email, password, headPortrait, background, ...),
 * "memberTabs" (customizeTabId: joinphone, scoreRule of the member benefits tab; agreement of the Member tab),
 * "topics" (id, sectionId, memberId, title, content, createDate, readingTimes, replyCount, top).
 */
package cn.tormerio.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

public class MemberEndpoints {

	/** tabs_getMember's keys, in the order the app reads them (a missing key drops the rest). */
	static final String[] MEMBER_KEYS = { "activated", "activationCode", "age", "headPortrait", "background",
			"createDate", "isHandle", "token", "userName", "isNoComment", "password", "mobilePhone", "surname",
			"appId", "city", "name", "email", "ggLatitude", "ggLongitude", "id", "latitude", "longitude", "type" };

	static final int PAGE_SIZE = 10;

	public static void register(Apps123Server server) {
		// 登录: userName is the mobile phone or the email
		server.add("tabs_memberLogin", (params, store) -> {
			String name = String.valueOf(params.get("userName"));
			JSONObject member = store.find("members", "appId", params.get("projectId"), "mobilePhone", name);
			if (member == null) {
				member = store.find("members", "appId", params.get("projectId"), "email", name);
			}
			if (member == null) {
				return status(0, "用户不存在");
			}
			if (!member.getString("password").equals(params.get("password"))) {
				return status(0, "密码错误");
			}
			JSONObject answer = status(1, null);
			answer.put("id", member.getString("id"));
			answer.put("userName", member.getString("userName"));
			return answer;
		});
		// 注册: a mobile phone or email already taken is refused
		server.add("tabs_memberRegistration", (params, store) -> {
			if (store.find("members", "appId", params.get("appId"), "mobilePhone", params.get("mobilePhone")) != null) {
				return status(0, "该手机号已被注册");
			}
			if (store.find("members", "appId", params.get("appId"), "email", params.get("email")) != null) {
				return status(0, "该邮箱已被注册");
			}
			JSONObject member = new JSONObject(true);
			member.put("appId", params.get("appId"));
			member.put("merchantId", params.get("merchantId"));
			member.put("userName", params.get("mobilePhone"));
			member.put("surname", params.get("surname"));
			member.put("mobilePhone", params.get("mobilePhone"));
			member.put("email", params.get("email"));
			member.put("password", params.get("password"));
			member.put("token", params.get("token") == null ? "" : params.get("token"));
			member.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			store.insert("members", member);
			JSONObject answer = status(1, null);
			answer.put("memberId", member.getString("id"));
			answer.put("userName", member.getString("userName"));
			return answer;
		});
		// 找回密码: the email must belong to a member
		server.add("tabs_memRetrievePwd", (params, store) -> store.find("members", "email", params.get("email")) == null
				? status(0, "该邮箱未注册") : status(1, "null"));
		// 会员资料, with the benefits tab's joinphone and scoreRule
		server.add("tabs_getMember", (params, store) -> {
			JSONObject member = store.find("members", "id", params.get("memberId"));
			if (member == null) {
				return status(0, "用户不存在");
			}
			JSONObject answer = new JSONObject(true);
			for (String key : MEMBER_KEYS) {
				Object value = member.get(key);
				if (value == null) {
					value = key.equals("age") ? (Object) 0
							: key.equals("activated") || key.startsWith("is") ? (Object) false : "";
				}
				answer.put(key, value);
			}
			JSONObject tab = store.find("memberTabs", "customizeTabId", params.get("customizetabId"));
			if (tab != null) {
				answer.put("joinphone", tab.getString("joinphone"));
				answer.put("scoreRule", tab.getString("scoreRule"));
			}
			return answer;
		});
		// 图片上传 (multipart): the server keeps the file; a plain JSON answer with its address.
		// A project (appId) with an imageLimit keeps no more files than that: "image upload too many".
		server.add("imageUpload_uploadImage", (params, store) -> {
			JSONObject answer = new JSONObject(true);
			String file = params.get("file");
			JSONObject project = store.find("projects", "id", params.get("appId"));
			synchronized (store) {
				if (file != null && project != null && project.containsKey("imageLimit")
						&& store.images.size() > project.getIntValue("imageLimit")) {
					store.images.remove(file);
					file = null;
					answer.put("msg", "image upload too many");
				}
			}
			answer.put("status", file != null && store.image(file) != null);
			answer.put("url", file == null ? "" : store.baseUrl + "/upload/" + file);
			answer.putIfAbsent("msg", file == null ? "no file" : "");
			return answer.toJSONString();
		});
		// 修改会员资料: headPortrait, background or surname
		server.add("tabs_updateMember", (params, store) -> {
			JSONObject member = store.find("members", "id", params.get("memberId"));
			if (member == null) {
				return status(0, "用户不存在");
			}
			for (String key : new String[] { "headPortrait", "background", "surname" }) {
				if (params.containsKey(key)) {
					member.put(key, params.get(key));
				}
			}
			return status(1, null);
		});
		// 修改密码: the old password must match
		server.add("tabs_changeMemberPwdForZX", (params, store) -> {
			JSONObject member = store.find("members", "id", params.get("memberId"));
			if (member == null || !member.getString("password").equals(params.get("oldPassword"))) {
				return status(0, "原密码错误");
			}
			member.put("password", params.get("newPassword"));
			return status(1, null);
		});
		// 会员协议 of the Member tab
		server.add("tabs_getZXAgreement", (params, store) -> {
			JSONObject tab = store.find("memberTabs", "customizeTabId", params.get("customizeTabId"));
			JSONObject answer = status(tab == null ? 0 : 1, null);
			answer.put("content", tab == null ? "" : tab.getString("agreement"));
			return answer;
		});
		// 帖子分页: by member (my topics) or by section, newest first
		server.add("forum_getTopicByPage", (params, store) -> {
			List<JSONObject> topics = params.containsKey("memberId")
					? store.select("topics", "memberId", params.get("memberId"))
					: store.select("topics", "sectionId", params.get("sectionId"));
			topics = new ArrayList<JSONObject>(topics);
			topics.sort((a, b) -> String.valueOf(b.get("createDate")).compareTo(String.valueOf(a.get("createDate"))));
			int current = Store.num(params.get("current"), 1);
			JSONObject answer = new JSONObject(true);
			answer.put("current", current);
			answer.put("count", topics.size());
			answer.put("pageListInfosList", Store.page(topics, current, PAGE_SIZE));
			return answer;
		});
		// 删除帖子
		server.add("forum_delTopic", (params, store) -> status(store.delete("topics", "id", params.get("topicId")) > 0 ? 1 : 0,
				null));
	}

	static JSONObject status(int status, String reason) {
		JSONObject answer = new JSONObject(true);
		answer.put("status", status);
		if (reason != null) {
			answer.put("reason", reason);
		}
		return answer;
	}
}
