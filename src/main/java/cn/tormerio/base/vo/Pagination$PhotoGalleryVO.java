/*
 * Read-only value object holding one gallery id string, with no setter.
 */
package cn.tormerio.base.vo;

/**
 * 相册（分页列表中的一项）值对象
 */
public class Pagination$PhotoGalleryVO implements VO {
	private String photoGalleryId;

	public String getPhotoGalleryId() {
		return photoGalleryId;
	}
}
