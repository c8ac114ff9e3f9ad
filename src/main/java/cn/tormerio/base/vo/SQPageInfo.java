/*
 * One record type for news, store and post items, also used as a page wrapper holding current,
 * count and pageInfolist. @DatabaseField fields map to ORMLite columns with id as the key.
 * createSQPageInfoFromJSON fills, by reflection, every declared String or boolean field whose name
 * matches a non-null JSON key; createFromSQBranchesInforsJSON is the same call, and
 * createPhotoInfoTabFromJSON reads the paging ints and parses each pageInfolist element with it.
 */
package cn.tormerio.base.vo;

import cn.tormerio.base.vo.nh.Advertisement;

import com.j256.ormlite.field.DatabaseField;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯、门店、帖子的信息，也用作分页列表（current、count、pageInfolist）
 */
public class SQPageInfo implements VO {

	/**
	 * Not generated: the id from JSON or a caller is the ORMLite primary key, so it must be unique
	 * per stored row.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private String title;
	@DatabaseField
	private String picture1;				//图片
	@DatabaseField
	private String briefDescription;		//简介
	@DatabaseField
	private String detailDescription;		//详情
	@DatabaseField
	private String date;
	@DatabaseField
	private String createDate;				//创建时间
	@DatabaseField
	private String phone;
	@DatabaseField
	private String memberId;				//发布的会员ID
	@DatabaseField
	private String sharePic;				//分享配图
	@DatabaseField
	private String URL;						//链接
	@DatabaseField
	private String commentNum;				//评论数
	@DatabaseField
	private String branchName;				//门店名称
	@DatabaseField
	private String branchInfoId;			//门店ID
	@DatabaseField
	private String pic1;					//门店图片
	@DatabaseField
	private String address;
	@DatabaseField
	private String tel;
	@DatabaseField
	private String latitude;
	@DatabaseField
	private String longitude;
	@DatabaseField
	private String shortDescription;
	@DatabaseField
	private String longDescription;
	@DatabaseField
	private String webUrl;
	@DatabaseField
	private String androidUrl;
	@DatabaseField
	private String iosUrl;
	/**
	 * Filled from JSON only under the exact key isAdvertisement, since the parser matches field
	 * names.
	 */
	@DatabaseField
	private boolean isAdvertisement;		//是否广告
	@DatabaseField
	private boolean isRecommend;			//是否推荐

	/** 列表的第一项（广告位） */
	private boolean isFirst = false;
	/**
	 * Not columns, and skipped by the reflective parser because they are ints; only
	 * createPhotoInfoTabFromJSON sets them.
	 */
	private int current;					//当前页
	private int count;						//总条数
	/**
	 * Starts empty, not null; the page parser appends to it.
	 */
	private List<SQPageInfo> pageInfolist = new ArrayList<SQPageInfo>();
	/**
	 * Neither list is filled by the parsers here: their types are neither String nor boolean, so
	 * the reflective loop skips them even when the key exists.
	 */
	private ArrayList<Advertisement> advertisementList = new ArrayList<Advertisement>();
	private List<SQPageInfo> childSQBranchesInfors = new ArrayList<SQPageInfo>();

	/**
	 * 由json对象创建信息，json中有的字段才读取
	 */
	public static SQPageInfo createSQPageInfoFromJSON(JSONObject json) throws JSONException {
		SQPageInfo item = new SQPageInfo();
		Field fields[] = SQPageInfo.class.getDeclaredFields();
		// Walks every declared field, including the list and paging fields, which the type checks
		// below pass over.
		for (int i = 0, n = fields.length; i < n; i++) {
			Field field = fields[i];
			String fieldName = field.getName();
			// Absent or JSON-null keys leave the default: null for strings, false for booleans.
			if (!json.has(fieldName) || json.isNull(fieldName)) {
				continue;
			}
			try {
				field.setAccessible(true);
				if (field.getType() == String.class) {
					// getString also turns numbers into text, e.g. commentNum 12 becomes "12".
					field.set(item, json.getString(fieldName));
				} else if (field.getType() == boolean.class) {
					// A value that is neither a boolean nor a "true"/"false" string throws
					// JSONException, which propagates because only IllegalAccessException is
					// caught. isFirst is a boolean too, so a JSON key isFirst would set it as
					// well.
					field.set(item, json.getBoolean(fieldName));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return item;
	}

	/**
	 * 由json对象创建门店信息
	 */
	public static SQPageInfo createFromSQBranchesInforsJSON(JSONObject json) throws JSONException {
		return createSQPageInfoFromJSON(json);
	}

	/**
	 * 由json对象创建分页列表：current、count、pageInfolist
	 */
	public static SQPageInfo createPhotoInfoTabFromJSON(JSONObject json) throws JSONException {
		SQPageInfo page = new SQPageInfo();
		// Both keys are required; a missing or non-numeric value throws and the whole page fails.
		page.current = json.getInt("current");
		page.count = json.getInt("count");
		// The key is pageInfolist with a lowercase l; each element is parsed as a full item, and
		// one bad element aborts the page.
		JSONArray arr = json.getJSONArray("pageInfolist");
		for (int i = 0; i < arr.length(); i++) {
			page.pageInfolist.add(createSQPageInfoFromJSON(arr.getJSONObject(i)));
		}
		return page;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPicture1() {
		return picture1;
	}
	public void setPicture1(String picture1) {
		this.picture1 = picture1;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public String getDetailDescription() {
		return detailDescription;
	}
	public void setDetailDescription(String detailDescription) {
		this.detailDescription = detailDescription;
	}
	public String getDate() {
		return date;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getSharePic() {
		return sharePic;
	}
	public String getURL() {
		return URL;
	}
	public String getCommentNum() {
		return commentNum;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getBranchInfoId() {
		return branchInfoId;
	}
	public String getPic1() {
		return pic1;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getTel() {
		return tel;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getShortDescription() {
		return shortDescription;
	}
	public String getLongDescription() {
		return longDescription;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public String getIosUrl() {
		return iosUrl;
	}
	public String getAndroidUrl() {
		return androidUrl;
	}
	public boolean isAdvertisement() {
		return isAdvertisement;
	}
	public void setAdvertisement(boolean isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}
	public boolean isRecommend() {
		return isRecommend;
	}
	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public int getCurrent() {
		return current;
	}
	public int getCount() {
		return count;
	}
	/**
	 * Returns the live list, so a caller's changes alter this page.
	 */
	public List<SQPageInfo> getPageInfolist() {
		return pageInfolist;
	}
	public ArrayList<Advertisement> getAdvertisementList() {
		return advertisementList;
	}
	public void setAdvertisementList(ArrayList<Advertisement> advertisementList) {
		this.advertisementList = advertisementList;
	}
	public List<SQPageInfo> getChildSQBranchesInfors() {
		return childSQBranchesInfors;
	}
}
