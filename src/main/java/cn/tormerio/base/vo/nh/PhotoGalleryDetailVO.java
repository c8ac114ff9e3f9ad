/*
 * Wraps the picture address of one gallery image. It is read from JSON with optString, so an
 * absent key gives an empty string.
 */
package cn.tormerio.base.vo.nh;

import org.json.JSONObject;

import cn.tormerio.base.vo.VO;

/**
 * 相册中的一张图片 值对象
 */
public class PhotoGalleryDetailVO implements VO {
	private String pictureURL;

	public static PhotoGalleryDetailVO createFromJSON(JSONObject json) {
		PhotoGalleryDetailVO vo = new PhotoGalleryDetailVO();
		vo.pictureURL = json.optString("pictureURL");
		return vo;
	}

	public String getPictureURL() {
		return pictureURL;
	}
}
