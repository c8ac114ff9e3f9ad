/*
 * Plain holder for one information category: id, name, level, picture address and code, all
 * Strings that stay null until set, with matching accessors and a toString dump.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

public class Information implements VO
{
	private static final long serialVersionUID = 1L;
	private String id;
	private String itemName;
	private String level;
	/**
	 * Stored as given; nothing here checks that it is a usable picture address.
	 */
	private String categoryPicture;
	private String code;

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
	 * Lists all five fields in declaration order; null ones print as null.
	 */
	@Override
	public String toString()
	{
		return "Information [id=" + id + ", itemName=" + itemName + ", level=" + level + ", categoryPicture=" + categoryPicture + ", code=" + code + "]";
	}

}
