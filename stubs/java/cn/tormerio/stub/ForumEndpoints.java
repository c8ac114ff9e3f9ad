/*
 * Stand-in for the Apps123 backend's forum and circle actions (called by shell/tabs/lynxforum, shell/tabs/circle):
 * forum_getSectionList (collection "sections": id, sectionName), forum_addTopic (into "topics", which
 * MemberEndpoints' forum_getTopicByPage lists by section or member) and tabs_getCircleComments (the circle's
 * posts and replies: "comments" rows with type "circle", customizeTabId, memberId, comment, pic, address,
 * createDate, and commentId on a reply; stored by ShopEndpoints' tabs_addComment).
 */
package cn.tormerio.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

public class ForumEndpoints {

	static final int PAGE_SIZE = 10;

	public static void register(Apps123Server server) {
		// 版块分页
		server.add("forum_getSectionList", (params, store) -> {
			List<JSONObject> sections = store.select("sections");
			int current = Store.num(params.get("current"), 1);
			JSONObject answer = new JSONObject(true);
			answer.put("current", current);
			answer.put("count", sections.size());
			answer.put("pageListInfos", Store.page(sections, current, PAGE_SIZE));
			return answer;
		});
		// 发帖: the member must exist
		server.add("forum_addTopic", (params, store) -> {
			if (store.find("members", "id", params.get("memberId")) == null) {
				return MemberEndpoints.status(0, "请先登录");
			}
			JSONObject topic = new JSONObject(true);
			for (String key : new String[] { "sectionId", "memberId", "title", "content", "pic" }) {
				topic.put(key, params.containsKey(key) ? params.get(key) : "");
			}
			topic.put("createDate", ShopEndpoints.now());
			topic.put("readingTimes", "0");
			topic.put("replyCount", "0");
			topic.put("top", false);
			store.insert("topics", topic);
			return MemberEndpoints.status(1, null);
		});
		// 圈子动态分页, newest first: the tab's posts (memberId: one member's); commentId: that post ("comment") and its replies
		server.add("tabs_getCircleComments", (params, store) -> {
			String commentId = params.get("commentId");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject row : store.select("comments", "type", "circle", "customizeTabId", params.get("customizeTabId"))) {
				boolean reply = row.get("commentId") != null;
				if (commentId != null ? commentId.equals(row.getString("commentId"))
						: !reply && (params.get("memberId") == null || params.get("memberId").equals(row.getString("memberId")))) {
					rows.add(withMember(store, row));
				}
			}
			Collections.reverse(rows);
			rows.sort((a, b) -> String.valueOf(b.get("createDate")).compareTo(String.valueOf(a.get("createDate"))));
			int current = Store.num(params.get("current"), 1);
			JSONObject answer = new JSONObject(true);
			answer.put("current", current);
			answer.put("count", rows.size());
			answer.put("pageList", Store.page(rows, current, PAGE_SIZE));
			if (commentId != null) {
				JSONObject post = store.find("comments", "id", commentId);
				answer.put("comment", post == null ? null : withMember(store, post));
			}
			return answer;
		});
	}

	/** The row with its author's member row (all the keys MicroMallMemberVo reads) under "member". */
	static JSONObject withMember(Store store, JSONObject row) {
		JSONObject copy = new JSONObject(true);
		copy.putAll(row);
		copy.put("member", store.find("members", "id", String.valueOf(row.get("memberId"))));
		return copy;
	}
}
