/*
 * Parses a page of forum sections from JSON: the page number, the total count and, for each
 * element of pageListInfos, a PageList with the section's id and name.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛版块分页：当前页、总数和本页的版块
 */
public class ForumInfors implements VO {
	private int current;
	private int count;
	private ArrayList<PageList> pageListInfos = new ArrayList<PageList>();

	public static ForumInfors createFromJSON(JSONObject json) throws JSONException {
		ForumInfors infors = new ForumInfors();
		infors.current = json.getInt("current");
		infors.count = json.getInt("count");
		// Every key here is required, because getInt, getJSONArray and getString throw
		// JSONException when a key is missing, so one incomplete section fails the whole page.
		JSONArray arr = json.getJSONArray("pageListInfos");
		for (int i = 0; i < arr.length(); i++) {
			PageList section = new PageList();
			// PageList's fields are private but are written directly here, because the enclosing
			// class can reach the private members of its nested class.
			section.id = arr.getJSONObject(i).getString("id");
			section.sectionName = arr.getJSONObject(i).getString("sectionName");
			infors.pageListInfos.add(section);
		}
		return infors;
	}

	public int getCurrent() {
		return current;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<PageList> getPageListInfos() {
		return pageListInfos;
	}

	/**
	 * 版块
	 */
	public static class PageList implements VO {
		private String id;
		private String sectionName;

		public String getId() {
			return id;
		}

		public String getSectionName() {
			return sectionName;
		}
	}
}
