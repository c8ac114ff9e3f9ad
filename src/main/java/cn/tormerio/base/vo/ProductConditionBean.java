/*
 * Describes one product filter condition as eight String properties with plain getter/setter
 * pairs. The condition is an attribute key and value tied to a big and a small category code.
 */
package cn.tormerio.base.vo;

/**
 * 商品筛选条件
 */
public class ProductConditionBean implements VO{

	private static final long serialVersionUID = 1L;
	/**
	 * Key and value are set separately, so a condition can hold a value with no key or the
	 * reverse; the class does not check them as a pair.
	 */
	private String attributeKey;
	private String attributeValue;
	/**
	 * The two category codes are independent; nothing checks that the small code falls under the
	 * big one.
	 */
	private String bigCategoryCode;
	private String createName;
	private String customizeTabId;
	private String id;
	private String smallCategoryCode;
	private String version;
	public String getAttributeKey() {
		return attributeKey;
	}
	public String getAttributeValue() {
		return attributeValue;
	}
	public String getBigCategoryCode() {
		return bigCategoryCode;
	}
	public String getCreateName() {
		return createName;
	}
	public String getCustomizeTabId() {
		return customizeTabId;
	}
	public String getId() {
		return id;
	}
	public String getSmallCategoryCode() {
		return smallCategoryCode;
	}
	public String getVersion() {
		return version;
	}
	public void setAttributeKey(String attributeKey) {
		this.attributeKey = attributeKey;
	}
	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	public void setBigCategoryCode(String bigCategoryCode) {
		this.bigCategoryCode = bigCategoryCode;
	}
	public void setCreateName(String createName) {
		this.createName = createName;
	}
	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSmallCategoryCode(String smallCategoryCode) {
		this.smallCategoryCode = smallCategoryCode;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
