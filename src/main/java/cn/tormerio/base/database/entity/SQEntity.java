/*
 * ORMLite entity in table tb_sqArticle for a favourited article, store or post, stored with the
 * favourited object's id and its module id. toSQPageInfo copies the display fields into an
 * SQPageInfo for list screens. tabId and key1 to key5 are not carried over.
 */
package cn.tormerio.base.database.entity;

import cn.tormerio.base.vo.SQPageInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收藏的资讯、门店、帖子
 */
@DatabaseTable(tableName = "tb_sqArticle")
public class SQEntity {

	/**
	 * Generated row id, distinct from productId, which identifies the favourited object.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String productId;			//收藏对象的ID
	@DatabaseField
	private String tabId;				//所属模块ID
	@DatabaseField
	private String picture;
	@DatabaseField
	private String title;
	@DatabaseField
	private String briefDescription;
	@DatabaseField
	private String detailDescription;
	/**
	 * Kept as text. toSQPageInfo treats only "true", in any letter case, as true, so "1" or null
	 * become false.
	 */
	@DatabaseField
	private String isRecommend;
	@DatabaseField
	private String isAdvertisement;
	@DatabaseField
	private String address;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String key1;
	@DatabaseField
	private String key2;
	@DatabaseField
	private String key3;
	@DatabaseField
	private String key4;
	@DatabaseField
	private String key5;

	/**
	 * 转换为列表显示的信息对象
	 */
	public SQPageInfo toSQPageInfo() {
		SQPageInfo info = new SQPageInfo();
		info.setId(productId);
		info.setTitle(title);
		// The single stored picture fills SQPageInfo's first picture slot.
		info.setPicture1(picture);
		info.setBriefDescription(briefDescription);
		info.setDetailDescription(detailDescription);
		info.setAddress(address);
		info.setPhone(phone);
		// Boolean.parseBoolean also handles a null field here, giving false.
		info.setRecommend(Boolean.parseBoolean(isRecommend));
		info.setAdvertisement(Boolean.parseBoolean(isAdvertisement));
		return info;
	}

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setKey1(String key1) {
		this.key1 = key1;
	}
	public void setKey2(String key2) {
		this.key2 = key2;
	}
	public void setKey3(String key3) {
		this.key3 = key3;
	}
	public void setKey4(String key4) {
		this.key4 = key4;
	}
	public void setKey5(String key5) {
		this.key5 = key5;
	}
}
