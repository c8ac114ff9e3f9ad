/*
 * Holds a name and icon plus, for each channel prefix (android, html, ios, website, wechat and an
 * unprefixed group), a LinkShow, QRcode and URL string. Values are only stored and returned as
 * given; nothing is built or checked, and with no toString override the default Object text is
 * printed.
 */
package cn.tormerio.base.vo.nh;

import java.io.Serializable;

public class MianDownLoafListBean implements Serializable{
	/**
	 * Each channel group has three independent strings: setting one channel's URL leaves its QR
	 * code and the other groups untouched.
	 */
	private String androidLinkShow;
	private String androidQRcode;
	private String androidUrl;
	private String htmlLinkShow;
	private String htmlQRcode;
	private String htmlUrl;
	private String icon;
	private String iosLinkShow;
	private String iosQRcode;
	private String iosUrl;
	/**
	 * The unprefixed group uses capitalised field names; their getters are getLinkShow, getQRcode
	 * and getUrl, so bean tools that derive property names from accessors see linkShow, QRcode and
	 * url.
	 */
	private String LinkShow;
	private String name;
	private String QRcode;
	private String Url;
	/**
	 * The website group keeps its address in a field named website rather than a websiteUrl, so
	 * its getter is getWebsite.
	 */
	private String website;
	private String websiteLinkShow;
	private String websiteQRcode;
	private String wechatLinkShow;
	private String wechatQRcode;
	private String wechatUrl;

	public String getAndroidLinkShow() {
		return androidLinkShow;
	}

	public String getAndroidQRcode() {
		return androidQRcode;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public String getHtmlLinkShow() {
		return htmlLinkShow;
	}

	public String getHtmlQRcode() {
		return htmlQRcode;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getIcon() {
		return icon;
	}

	public String getIosLinkShow() {
		return iosLinkShow;
	}

	public String getIosQRcode() {
		return iosQRcode;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public String getLinkShow() {
		return LinkShow;
	}

	public String getName() {
		return name;
	}

	public String getQRcode() {
		return QRcode;
	}

	public String getUrl() {
		return Url;
	}

	public String getWebsite() {
		return website;
	}

	public String getWebsiteLinkShow() {
		return websiteLinkShow;
	}

	public String getWebsiteQRcode() {
		return websiteQRcode;
	}

	public String getWechatLinkShow() {
		return wechatLinkShow;
	}

	public String getWechatQRcode() {
		return wechatQRcode;
	}

	public String getWechatUrl() {
		return wechatUrl;
	}

	public void setAndroidLinkShow(String androidLinkShow) {
		this.androidLinkShow = androidLinkShow;
	}

	public void setAndroidQRcode(String androidQRcode) {
		this.androidQRcode = androidQRcode;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setHtmlLinkShow(String htmlLinkShow) {
		this.htmlLinkShow = htmlLinkShow;
	}

	public void setHtmlQRcode(String htmlQRcode) {
		this.htmlQRcode = htmlQRcode;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIosLinkShow(String iosLinkShow) {
		this.iosLinkShow = iosLinkShow;
	}

	public void setIosQRcode(String iosQRcode) {
		this.iosQRcode = iosQRcode;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	/**
	 * The parameter linkShow differs in case from the field LinkShow, so the plain assignment
	 * writes the field without this.
	 */
	public void setLinkShow(String linkShow) {
		LinkShow = linkShow;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * qRcode and QRcode are distinct names in Java, so this assigns the field, as setUrl does with
	 * url and Url.
	 */
	public void setQRcode(String qRcode) {
		QRcode = qRcode;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setWebsiteLinkShow(String websiteLinkShow) {
		this.websiteLinkShow = websiteLinkShow;
	}

	public void setWebsiteQRcode(String websiteQRcode) {
		this.websiteQRcode = websiteQRcode;
	}

	public void setWechatLinkShow(String wechatLinkShow) {
		this.wechatLinkShow = wechatLinkShow;
	}

	public void setWechatQRcode(String wechatQRcode) {
		this.wechatQRcode = wechatQRcode;
	}

	public void setWechatUrl(String wechatUrl) {
		this.wechatUrl = wechatUrl;
	}

}
