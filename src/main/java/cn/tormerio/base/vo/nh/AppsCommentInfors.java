/*
 * Parses a page of comments from a JSON object, turning each element of its pageList array into a
 * CommentVO in array order.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class AppsCommentInfors implements VO {
	private List<CommentVO> pageList = new ArrayList<CommentVO>();

	public static AppsCommentInfors createFromJSON(JSONObject json) throws JSONException {
		AppsCommentInfors infors = new AppsCommentInfors();
		// getJSONArray throws when pageList is absent, so the caller gets an exception rather than
		// an empty list; an empty array yields an empty list.
		JSONArray arr = json.getJSONArray("pageList");
		for (int i = 0; i < arr.length(); i++) {
			infors.pageList.add(CommentVO.createFromJSON(arr.getJSONObject(i)));
		}
		return infors;
	}

	public List<CommentVO> getPageList() {
		return pageList;
	}
}
