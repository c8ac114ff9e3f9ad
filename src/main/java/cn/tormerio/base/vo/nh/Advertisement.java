/*
 * Holds one advertisement slot as three strings set through plain setters. Nothing here parses
 * JSON, so whatever builds it must fill each field itself.
 */
package cn.tormerio.base.vo.nh;

import cn.tormerio.base.vo.VO;

/**
 * 广告位：图片、标题、链接
 */
public class Advertisement implements VO {
	private String photoimage;
	private String title;
	private String URL;

	public String getPhotoimage() {
		return photoimage;
	}
	public void setPhotoimage(String photoimage) {
		this.photoimage = photoimage;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String URL) {
		this.URL = URL;
	}
}
