/*
 * Mutable bean pairing an image string with a url string; both stay null until set.
 */
package cn.tormerio.base.vo;

/**
 * 首页顶部广告：图片和链接
 */
public class MianAdTopBean implements VO {
	private String image;
	private String url;

	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
