/*
 * Holds one shop record as a flat set of string properties. Each property has one getter and one
 * setter that read and write its field directly, with no conversion, validation or cross-field
 * checks. There is no explicit constructor, so callers use the implicit no-argument one, which
 * leaves every field null until a setter runs. Since equals and hashCode are not overridden, two
 * instances with identical values are still unequal and hash differently.
 */
package cn.tormerio.base.vo;

public class ShopNameListBean implements VO{
	/**
	 * Java serialization compares this value when reading a stored instance back. Changing it
	 * makes previously serialized forms fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private String address;
	private String advertisingImage;
	/**
	 * Yes/no style attributes such as allowCreditcard, allowEatin and the have* fields are kept as
	 * raw strings. Nothing here parses them, so any text, the empty string or null is accepted,
	 * and callers must agree on the encoding.
	 */
	private String allowCreditcard;
	private String allowEatin;
	private String androidUrl;
	private String appId;
	private String area;
	private String bigcategoryId;
	private String branchName;
	
	private String city;
	private String country;
	private String createName;
	private String currency;
	private String customizetabId;
	private String email;
	private String enable;
	private String fax;
	/**
	 * This second coordinate pair is stored separately from latitude and longitude further down.
	 * No code keeps the two pairs consistent, so updating one pair leaves the other unchanged.
	 */
	private String ggLatitude;
	private String ggLongitude;
	private String haveCarpark;
	private String haveTakeway;
	private String haveWifi;
	private String haveWC;


	
	/**
	 * The id is an ordinary string with no uniqueness or non-null check here. Two beans may carry
	 * the same id, and an unset id stays null.
	 */
	private String id;
	private String imageUrl;
	private String iosUrl;
	private String isAdvertisement;
	private String isRecommend;
	private String keyword;
	private String landline;
	/**
	 * Coordinates are strings rather than numbers, so no range check applies. A value such as
	 * "91.5" or "abc" is stored and returned unchanged, and any numeric parsing is left to
	 * callers.
	 */
	private String latitude;
	private String longDescription;
	private String longitude;
	private String manager;
	private String memberId;
	private String merchantId;
	private String modifyName;
	private String phone;
	/**
	 * The eight picture slots are separate fields, not a collection, so their order is fixed by
	 * name. Adding a ninth picture means adding a new field plus its getter and setter, and unused
	 * slots stay null.
	 */
	private String pic1;
	private String pic2;
	private String pic3;
	private String pic4;
	private String pic5;
	private String pic6;
	private String pic7;
	private String pic8;
	private String province;
	private String serviceHours;
	private String shortDescription;
	private String tel;
	private String transport;
	private String unit;
	private String webUrl;
	/**
	 * Getters return the stored reference as is. A field that was never set comes back as null,
	 * never as an empty string.
	 */
	public String getAddress() {
		return address;
	}
	public String getAdvertisingImage() {
		return advertisingImage;
	}
	public String getAllowCreditcard() {
		return allowCreditcard;
	}
	public String getAllowEatin() {
		return allowEatin;
	}
	public String getAndroidUrl() {
		return androidUrl;
	}
	public String getAppId() {
		return appId;
	}
	public String getArea() {
		return area;
	}
	public String getBigcategoryId() {
		return bigcategoryId;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getCreateName() {
		return createName;
	}
	public String getCurrency() {
		return currency;
	}
	public String getCustomizetabId() {
		return customizetabId;
	}
	public String getEmail() {
		return email;
	}
	public String getEnable() {
		return enable;
	}
	public String getFax() {
		return fax;
	}
	public String getGgLatitude() {
		return ggLatitude;
	}
	public String getGgLongitude() {
		return ggLongitude;
	}
	public String getHaveCarpark() {
		return haveCarpark;
	}
	public String getHaveTakeway() {
		return haveTakeway;
	}
	/**
	 * By JavaBeans naming, this getter exposes a property called haveWC, because the second letter
	 * of HaveWC is not uppercase. Introspection-based mappers therefore read it under that exact
	 * name.
	 */
	public String getHaveWC() {
		return haveWC;
	}
	public String getHaveWifi() {
		return haveWifi;
	}
	public String getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getIosUrl() {
		return iosUrl;
	}
	/**
	 * Because this is a get-prefixed String getter and not a boolean is-getter, bean introspection
	 * names the property isAdvertisement. The same applies to getIsRecommend.
	 */
	public String getIsAdvertisement() {
		return isAdvertisement;
	}
	public String getIsRecommend() {
		return isRecommend;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getLandline() {
		return landline;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongDescription() {
		return longDescription;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getManager() {
		return manager;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getModifyName() {
		return modifyName;
	}
	public String getPhone() {
		return phone;
	}
	public String getPic1() {
		return pic1;
	}
	public String getPic2() {
		return pic2;
	}
	public String getPic3() {
		return pic3;
	}
	public String getPic4() {
		return pic4;
	}
	public String getPic5() {
		return pic5;
	}
	public String getPic6() {
		return pic6;
	}
	public String getPic7() {
		return pic7;
	}
	public String getPic8() {
		return pic8;
	}
	public String getProvince() {
		return province;
	}
	public String getServiceHours() {
		return serviceHours;
	}
	public String getShortDescription() {
		return shortDescription;
	}
	public String getTel() {
		return tel;
	}
	public String getTransport() {
		return transport;
	}
	public String getUnit() {
		return unit;
	}
	public String getWebUrl() {
		return webUrl;
	}
	/**
	 * Setters store the argument without trimming, copying or checking it. Passing null clears the
	 * field, and a later getter call then returns null.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAdvertisingImage(String advertisingImage) {
		this.advertisingImage = advertisingImage;
	}
	public void setAllowCreditcard(String allowCreditcard) {
		this.allowCreditcard = allowCreditcard;
	}
	public void setAllowEatin(String allowEatin) {
		this.allowEatin = allowEatin;
	}
	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBigcategoryId(String bigcategoryId) {
		this.bigcategoryId = bigcategoryId;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setCustomizetabId(String customizetabId) {
		this.customizetabId = customizetabId;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	/**
	 * Setting this value does not touch setLatitude's field, and the reverse holds too. A caller
	 * that updates a location must call both pairs of setters if both pairs are meant to match.
	 */
	public void setGgLatitude(String ggLatitude) {
		this.ggLatitude = ggLatitude;
	}
	public void setGgLongitude(String ggLongitude) {
		this.ggLongitude = ggLongitude;
	}
	public void setHaveCarpark(String haveCarpark) {
		this.haveCarpark = haveCarpark;
	}
	public void setHaveTakeway(String haveTakeway) {
		this.haveTakeway = haveTakeway;
	}
	public void setHaveWifi(String haveWifi) {
		this.haveWifi = haveWifi;
	}
	public void setHaveWC(String haveWC) {
		this.haveWC = haveWC;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}
	public void setIsAdvertisement(String isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}
	public void setIsRecommend(String isRecommend) {
		this.isRecommend = isRecommend;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setLandline(String landline) {
		this.landline = landline;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setManager(String manager) {
		this.manager = manager;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * Each picture setter writes only its own slot. Setting pic3 while pic1 and pic2 are null is
	 * allowed, so the slots can have gaps.
	 */
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}
	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}
	public void setPic4(String pic4) {
		this.pic4 = pic4;
	}
	public void setPic5(String pic5) {
		this.pic5 = pic5;
	}
	public void setPic6(String pic6) {
		this.pic6 = pic6;
	}
	public void setPic7(String pic7) {
		this.pic7 = pic7;
	}
	public void setPic8(String pic8) {
		this.pic8 = pic8;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setServiceHours(String serviceHours) {
		this.serviceHours = serviceHours;
	}
	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setTransport(String transport) {
		this.transport = transport;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * Like every other setter, this one accepts any string with no format check. The value need
	 * not be a well-formed URL.
	 */
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	
	
}
