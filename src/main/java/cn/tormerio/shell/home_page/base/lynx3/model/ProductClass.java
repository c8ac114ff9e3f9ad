/*
 * Describes one product category for the home page: id, display name, level, icon address, code
 * and customizeTabId, all Strings left null until set. HomeModel uses this type both for its
 * product categories and for its information categories.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

/**
 * 产品分类
 * 
 */
public class ProductClass implements VO
{
	private static final long serialVersionUID = 1L;
	private String id;//产品分类ID
	private String itemName;//分类名称
	private String level;//产品结构等级
	private String categoryPicture;//产品分类图标地址
	private String code;//规格
	private String customizeTabId;//父级标记
	
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getCategoryPicture()
	{
		return categoryPicture;
	}

	public String getCode()
	{
		return code;
	}
	
	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public String getId()
	{
		return id;
	}

	public String getItemName()
	{
		return itemName;
	}

	public String getLevel()
	{
		return level;
	}

	public void setCategoryPicture(String categoryPicture)
	{
		this.categoryPicture = categoryPicture;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	/**
	 * Prints id, itemName, level, categoryPicture and code; customizeTabId is not included, so log
	 * lines will not show the parent marker.
	 */
	@Override
	public String toString() {
		return "ProductClass [id=" + id + ", itemName=" + itemName + ", level=" + level + ", categoryPicture="
				+ categoryPicture + ", code=" + code + "]";
	}

}
