/*
 * Parses one external link, with its title, picture and address, from JSON. Each field uses
 * optString, so a missing key becomes an empty string rather than an error.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 外链：标题、图片、链接地址
 */
public class PageListChildst implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String picture1;
	private String URL;

	public static PageListChildst createFromJSON(JSONObject json) {
		PageListChildst item = new PageListChildst();
		item.title = json.optString("title");
		item.picture1 = json.optString("picture1");
		item.URL = json.optString("URL");
		return item;
	}

	public String getTitle() {
		return title;
	}

	public String getPicture1() {
		return picture1;
	}

	public String getURL() {
		return URL;
	}
}
