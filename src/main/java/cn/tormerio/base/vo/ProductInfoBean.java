/*
 * Holds one product's display and pricing data as String properties plus a list of sub-image
 * objects, each exposed through getters and setters. Most fields start null, but purpose starts as
 * "1", showName and telNum as empty strings, and the image list as an empty ArrayList. Those can
 * be read without a null check until a setter replaces them. purpose has two setters, one taking
 * an int that is turned into its decimal text, so both paths leave a String in the same field.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class ProductInfoBean implements VO{

	private static final long serialVersionUID = 1L;
	private String advertisement;//商品推广
	private String advertisingImage;//推广图片
	private String appId;
	private String branchInfoId;//分店信息ID
	private String categoryCode;//产品分类代码
	private String categoryName;//产品分类名称
	private String createName;//创建人
	private String currency;//货币
	private String customizeTabId;//自定义标签ID
	private String id;
	private String memberId;//会员ID
	private String merchantId;//商户ID
	private String microMartId; //微超市ID
	/**
	 * Both prices are text, so the caller must parse them before comparing; nothing checks that
	 * preferentialPrice is not above price.
	 */
	private String preferentialPrice;//优惠价格
	private String price;//价格
	private String productCode;//商品代码
	private String productId; //商品ID
	/**
	 * Public and created non-null, so code may add images right after construction; because the
	 * field is public, it can also be reassigned or set to null without going through the setter.
	 */
	public List<SpecialPhotoInfoTabVO.ProductImageVO> productImageVOList = new ArrayList<SpecialPhotoInfoTabVO.ProductImageVO>();//子图片
	private String productName;//商品名称
	private String productType; //商品类型
	private String purpose = "1"; //商品属性，默认为"1"
	private String rating;//评分
	private String ratingLable;//评分标签
	private String recommend;//推荐
	private String remark;//备注
	/**
	 * Sequence is text, so ordering by it as a string puts "10" before "9".
	 */
	private String sequence; //排序
	/**
	 * Empty-string defaults mean these two return "" rather than null until set; passing null to
	 * their setters brings null back.
	 */
	private String showName = ""; //展示名称
	private String telNum = ""; //联系电话
	private String thumbnail; //缩略图
	private String unit; //单位
	private String unit_text; //单位文字
	

	public String getAdvertisement() {
		return advertisement;
	}

	public String getAdvertisingImage() {
		return advertisingImage;
	}

	public String getAppId() {
		return appId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCreateName() {
		return createName;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMicroMartId() {
		return microMartId;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * Returns the live list, not a copy, so adding or removing through the result changes this
	 * bean's images.
	 */
	public List<SpecialPhotoInfoTabVO.ProductImageVO> getProductImageVOList() {
		return productImageVOList;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getPurpose() {
		return purpose;
	}

	public String getRating() {
		return rating;
	}

	public String getRatingLable() {
		return ratingLable;
	}

	public String getRecommend() {
		return recommend;
	}

	public String getRemark() {
		return remark;
	}

	public String getSequence() {
		return sequence;
	}

	public String getShowName() {
		return showName;
	}

	public String getTelNum() {
		return telNum;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * Returns unit_text, which is stored separately from unit; the class does not keep the two in
	 * step.
	 */
	public String getUnit_text() {
		return unit_text;
	}

	public void setAdvertisement(String advertisement) {
		this.advertisement = advertisement;
	}

	public void setAdvertisingImage(String advertisingImage) {
		this.advertisingImage = advertisingImage;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}

	public void setPreferentialPrice(String preferentialPrice) {
		this.preferentialPrice = preferentialPrice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Stores the given reference without copying, so later changes to the caller's list show up
	 * here. Passing null makes the getter return null.
	 */
	public void setProductImageVOList(List<SpecialPhotoInfoTabVO.ProductImageVO> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	/**
	 * Converts the number with String.valueOf, for example 2 becomes "2" and -1 becomes "-1"; no
	 * range check is made.
	 */
	public void setPurpose(int purpose) {
		this.purpose = String.valueOf(purpose);
	}

	/**
	 * Stores the text unchanged, null included, which replaces the "1" default; a literal null
	 * argument picks this overload because int cannot take null.
	 */
	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRatingLable(String ratingLable) {
		this.ratingLable = ratingLable;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnit_text(String unit_text) {
		this.unit_text = unit_text;
	}


}
