/*
 * Value object for one publishing platform entry: name, icon, store code, QR code image URL and
 * links, added time and a shelf flag; only setters are shown.
 */
package cn.tormerio.base.vo;

/**
 * 应用发布平台（应用商店）信息
 */
public class Platform implements VO {
	private String platform;
	private String QRCodeURL;
	private String addedTime;
	private String platformIcon;
	private String platformStoreCode;
	/**
	 * Primitive boolean, so it reads false until setIsShelves is called.
	 */
	private boolean isShelves;
	private String QRCodeLinks;

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setQRCodeURL(String QRCodeURL) {
		this.QRCodeURL = QRCodeURL;
	}
	public void setAddedTime(String addedTime) {
		this.addedTime = addedTime;
	}
	public void setPlatformIcon(String platformIcon) {
		this.platformIcon = platformIcon;
	}
	public void setPlatformStoreCode(String platformStoreCode) {
		this.platformStoreCode = platformStoreCode;
	}
	public void setIsShelves(boolean isShelves) {
		this.isShelves = isShelves;
	}
	public void setQRCodeLinks(String QRCodeLinks) {
		this.QRCodeLinks = QRCodeLinks;
	}
}
