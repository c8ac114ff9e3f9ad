/*
 * Holds one product category as twelve String properties with plain getter/setter pairs that store
 * and return values unchanged, with null for anything never set.
 */
package cn.tormerio.base.vo;

/**
 * 产品分类
 */
public class ProductCategoryBean implements VO{

	/**
	 * Only takes effect if the VO type makes this class Serializable, since Serializable is not
	 * named here directly.
	 */
	private static final long serialVersionUID = 1L;
	private String audit;
	private String briefDescription;
	private String categoryPicture;
	/**
	 * The code is a free String; its uniqueness or format is not checked here.
	 */
	private String code;
	private String createName;
	private String customizeTabId;
	private String id;
	private String itemName;
	/**
	 * Level is text, so comparing levels as strings puts "10" before "2"; convert to a number
	 * before ordering.
	 */
	private String level;
	private String modifyName;
	private String projectId;
	private String sysTabName;
	/**
	 * Getters have no fallback or defaults; each returns exactly what the matching setter last
	 * stored.
	 */
	public String getAudit() {
		return audit;
	}
	public String getBriefDescription() {
		return briefDescription;
	}
	public String getCategoryPicture() {
		return categoryPicture;
	}
	public String getCode() {
		return code;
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
	public String getItemName() {
		return itemName;
	}
	public String getLevel() {
		return level;
	}
	public String getModifyName() {
		return modifyName;
	}
	public String getProjectId() {
		return projectId;
	}
	public String getSysTabName() {
		return sysTabName;
	}
	public void setAudit(String audit) {
		this.audit = audit;
	}
	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
	}
	public void setCategoryPicture(String categoryPicture) {
		this.categoryPicture = categoryPicture;
	}
	public void setCode(String code) {
		this.code = code;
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
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}
	
	
}
