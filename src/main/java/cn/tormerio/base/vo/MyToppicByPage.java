/*
 * Parses one page of the user's forum posts: current and count as ints, plus the pageListInfosList
 * array, with each element made into a MyToppicByPagePageList in order. A missing key or a bad
 * element throws JSONException out of the factory. Unlike Category and PhotoInfoTabVO, it does not
 * implement VO.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的论坛帖子 值对象（分页）
 */
public class MyToppicByPage {
	private int current;				//当前页
	private int count;					//总条数
	private ArrayList<MyToppicByPagePageList> mMyToppicByPagePageList = new ArrayList<MyToppicByPagePageList>();

	/**
	 * 由json对象创建帖子分页列表
	 */
	public static MyToppicByPage createForumToppisByPage(JSONObject json) throws JSONException {
		MyToppicByPage vo = new MyToppicByPage();
		vo.current = json.getInt("current");
		vo.count = json.getInt("count");
		JSONArray arr = json.getJSONArray("pageListInfosList");
		for (int i = 0; i < arr.length(); i++) {
			vo.mMyToppicByPagePageList.add(MyToppicByPagePageList.createFromJSON(arr.getJSONObject(i)));
		}
		return vo;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<MyToppicByPagePageList> getmMyToppicByPagePageList() {
		return mMyToppicByPagePageList;
	}
}
