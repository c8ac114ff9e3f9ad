/*
 * A cart line item stored through ORMLite, where each field marked @DatabaseField is a column and
 * the rest live only in memory. The class holds no logic beyond getters and setters, so every rule
 * on its values is kept by the cart classes that read and write it. The cart fragment loads rows
 * whose type column is 2. CartController and QuantityTextWatcher then change amount on these
 * objects and save them back through the DAO. Being Serializable lets a whole list of them travel
 * inside a Bundle to the order screen.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Serializable is needed because the cart fragment passes its ArrayList of these through
 * Bundle.putSerializable, and Cloneable backs the clone method at the end.
 */
public class ShoppingCart implements Serializable,Cloneable {
	
	/**
	 * generatedId makes the database assign the key on insert, so a new object holds 0 until it is
	 * created. A DAO update matches its row by this value.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	// 购物车编号
	@DatabaseField()
	private String recordId;
	// 添加商品到购物车的时间
	@DatabaseField()
	private String time;
	// 商品数量
	@DatabaseField()
	private int amount;
	// 商品价格
	@DatabaseField()
	private float price;
	// 尺寸
	@DatabaseField()
	private String sizes;
	// 颜色
	@DatabaseField()
	private String colors;
	// 用途
	@DatabaseField()
	private String purpose = "1";
	// 收货人
	@DatabaseField()
	private String showName = "";
	// 联系方式
	@DatabaseField()
	private String telNum = "";
	// 产品描述
	@DatabaseField()
	private String discrible;
	// 门店名称
	@DatabaseField()
	private String branchName;
	// 货币符号
	@DatabaseField()
	private String currency;
	// 单位ID
	@DatabaseField()
	private String unit;
	// 单位名称
	@DatabaseField()
	private String unit_text;
	// 评价星级
	@DatabaseField()
	private String rating;
	// 产品图片
	@DatabaseField()
	private String imageUrl;
	// 产品描述
	@DatabaseField()
	private String my_desc;
	// 产品名称
	@DatabaseField()
	private String title;
	// 产品编码ID
	@DatabaseField()
	private String productCode;
	/**
	 * The cart fragment filters on this column with the value 2, so a row with any other type
	 * never appears in the cart list.
	 */
	@DatabaseField()
	private int type;
	// 会员ID
	@DatabaseField()
	private String memberId;
	// 模块ID
	@DatabaseField()
	private String modeId;
	// 门店ID
	@DatabaseField()
	private String branchInfoId;

	//门店模块中的名称
	@DatabaseField()
	private String modelName;
	private String reason;
	private int status;
	/**
	 * Both fees start at -1 rather than 0 and are not columns, so each object built for a loaded
	 * row carries -1 until a setter runs.
	 */
	private int totalTransportFee = -1;
	private int minTransportFee = -1;

	/**
	 * This column is kept apart from title. CartController shows title, and toString leaves this
	 * field out.
	 */
	@DatabaseField()
	private String productName;
	
	/**
	 * titleFlag is in memory only and starts at -1.
	 */
	private int titleFlag = -1;
	
	/**
	 * code is an in-memory string that starts as "-1", not a number.
	 */
	private String code = "-1";
	public int getTotalTransportFee() {
		return totalTransportFee;
	}

	public void setTotalTransportFee(int totalTransportFee) {
		this.totalTransportFee = totalTransportFee;
	}

	public int getMinTransportFee() {
		return minTransportFee;
	}

	public void setMinTransportFee(int minTransportFee) {
		this.minTransportFee = minTransportFee;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getModeId() {
		return modeId;
	}

	public void setModeId(String modeId) {
		this.modeId = modeId;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getUnit_text() {
		return unit_text;
	}

	public void setUnit_text(String unit_text) {
		this.unit_text = unit_text;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * No range check here. CartController shows any amount of 0 or less as 1, and
	 * QuantityTextWatcher caps typed values at 9999 before calling this.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * A float unit price. Totals come from amount times this value and are formatted to two
	 * decimals by the callers.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getSizes() {
		return sizes;
	}

	public void setSizes(String sizes) {
		this.sizes = sizes;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	/**
	 * Holds JSON array text. CartController shows the first entry as the spec line and the second
	 * as the stock line.
	 */
	public String getDiscrible() {
		return discrible;
	}

	public void setDiscrible(String discrible) {
		this.discrible = discrible;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMy_desc() {
		return my_desc;
	}

	public void setMy_desc(String my_desc) {
		this.my_desc = my_desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	
	public int getTitleFlag() {
		return titleFlag;
	}

	public void setTitleFlag(int titleFlag) {
		this.titleFlag = titleFlag;
	}

	/**
	 * The text leaves out reason, status, minTransportFee, modelName, productName and code, so it
	 * cannot be used to check those.
	 */
	@Override
	public String toString() {
		return "ShoppingCart [id=" + id + ", recordId=" + recordId + ", time="
				+ time + ", amount=" + amount + ", price=" + price + ", sizes="
				+ sizes + ", colors=" + colors + ", purpose=" + purpose
				+ ", showName=" + showName + ", telNum=" + telNum
				+ ", discrible=" + discrible + ", branchName=" + branchName
				+ ", currency=" + currency + ", unit=" + unit + ", unit_text="
				+ unit_text + ", rating=" + rating + ", imageUrl=" + imageUrl
				+ ", my_desc=" + my_desc + ", title=" + title
				+ ", productCode=" + productCode + ", type=" + type
				+ ", memberId=" + memberId + ", modeId=" + modeId
				+ ", branchInfoId=" + branchInfoId + ", totalTransportFee="
				+ totalTransportFee + ", titleFlag=" + titleFlag + "]";
	}
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Every field is a primitive or a String, so the shallow copy from Object.clone gives an
	 * independent object. It keeps the same id, though, so saving the copy through the DAO would
	 * target the original row.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
