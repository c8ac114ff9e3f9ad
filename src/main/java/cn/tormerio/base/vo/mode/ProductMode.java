/*
 * Holds one model of a product as mostly string fields, with the two price fields kept as float;
 * each field is set and read through plain accessors, and toString builds a one-line dump of them
 * all. Stock, weight, sequence and version stay strings, so any numeric use needs parsing by the
 * caller.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

public class ProductMode implements Serializable {
	private String activationTime;
	private String attributeMap;
	private String createDate;
	private String createName;
	private String enable;
	private String id;
	private String modelName;
	private String modifyName;
	private String modifyTime;
	private String originalAttr;
	/**
	 * Both prices are float, which holds about seven significant decimal digits; longer amounts
	 * are rounded when stored.
	 */
	private float originalprice;
	private float price;
	private String productId;
	private String sequence;
	private String stock;
	/**
	 * valueIds and attributeMap are single strings; any list or map written inside them is not
	 * split or parsed here.
	 */
	private String valueIds;
	private String version;
	private String weight;

	public String getActivationTime() {
		return activationTime;
	}

	public String getAttributeMap() {
		return attributeMap;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}

	public String getModelName() {
		return modelName;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getOriginalAttr() {
		return originalAttr;
	}

	public float getOriginalprice() {
		return originalprice;
	}

	public float getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getSequence() {
		return sequence;
	}

	public String getStock() {
		return stock;
	}

	public String getValueIds() {
		return valueIds;
	}

	public String getVersion() {
		return version;
	}

	public String getWeight() {
		return weight;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAttributeMap(String attributeMap) {
		this.attributeMap = attributeMap;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setOriginalAttr(String originalAttr) {
		this.originalAttr = originalAttr;
	}

	public void setOriginalprice(float originalprice) {
		this.originalprice = originalprice;
	}

	/**
	 * The int overload of the setter: Java picks it for int arguments and widens the value to
	 * float; above 2^24 the widening rounds, so 16777217 is stored as 16777216.0.
	 */
	public void setOriginalprice(int originalprice) {
		this.originalprice = originalprice;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * The same int overload for price, with the same widening: setPrice(5) stores 5.0f, identical
	 * to setPrice(5f).
	 */
	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setValueIds(String valueIds) {
		this.valueIds = valueIds;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Reads the two prices through their getters rather than the fields; both getters return the
	 * field unchanged, so the output is the same either way. The float values print through
	 * Float.toString, so a price set from the int 5 shows as 5.0.
	 */
	@Override
	public String toString() {
		return "ProductMode [activationTime=" + activationTime + ", attributeMap=" + attributeMap + ", createDate="
				+ createDate + ", createName=" + createName + ", enable=" + enable + ", id=" + id + ", modelName="
				+ modelName + ", modifyName=" + modifyName + ", modifyTime=" + modifyTime + ", originalAttr="
				+ originalAttr + ", originalprice=" + getOriginalprice() + ", price=" + getPrice() + ", productId="
				+ productId + ", sequence=" + sequence + ", stock=" + stock + ", valueIds=" + valueIds + ", version="
				+ version + ", weight=" + weight + "]";
	}

}
