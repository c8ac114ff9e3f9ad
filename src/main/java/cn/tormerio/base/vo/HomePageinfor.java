/*
 * Home page value object: merchant profile strings, a list of Platform entries and a list of
 * picture URLs. Only setters are shown for every field except picArry, which also has a getter, so
 * the other values can be written but not read back here.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;

/**
 * 首页信息：商家资料、发布平台和轮播图片
 */
public class HomePageinfor implements VO {
	/**
	 * Every profile value is a String, latitude and longitude included, so nothing here checks
	 * number formats.
	 */
	private String address;
	private String appId;
	private String area;
	private String city;
	private String companyName;
	private String country;
	private String customizetabId;
	private String description;
	private String email;
	private String fax;
	private String ggLatitude;
	private String ggLongitude;
	private String id;
	private String imageUrl;
	private String latitude;
	private String logo;
	private String longitude;
	private String merchantId;
	private String postCode;
	private String province;
	private String webSite;
	private String phone;
	private String share;
	/**
	 * Set only through setmPlatformList, which keeps the list object it is given.
	 */
	private ArrayList<Platform> mPlatformList;
	/**
	 * Null until setPicArry runs; getPicArry returns the same list object, so a caller's changes
	 * to it show up here.
	 */
	private ArrayList<String> picArry;

	public void setAddress(String address) {
		this.address = address;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}
	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setShare(String share) {
		this.share = share;
	}
	public void setmPlatformList(ArrayList<Platform> mPlatformList) {
		this.mPlatformList = mPlatformList;
	}
	public ArrayList<String> getPicArry() {
		return picArry;
	}
	public void setPicArry(ArrayList<String> picArry) {
		this.picArry = picArry;
	}
}
