/*
 * Holds one store's display data as six String fields, each null until its setter runs, with plain
 * getters, setters and a toString for logging. HomeModel keeps a list of these for its store list.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

/**门店列表展示
 */
public class BranchInfoList implements VO
{
	private static final long serialVersionUID = 1L;
	private String id;
	private String phone;
	private String address;
	private String tel;
	private String advertisingImage;
	private String branchName;

	/**
	 * Exposes the class's fixed serialization version constant, returning 1 on every call.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getAddress()
	{
		return address;
	}

	public String getAdvertisingImage()
	{
		return advertisingImage;
	}

	public String getBranchName()
	{
		return branchName;
	}

	public String getId()
	{
		return id;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getTel()
	{
		return tel;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAdvertisingImage(String advertisingImage)
	{
		this.advertisingImage = advertisingImage;
	}

	public void setBranchName(String branchName)
	{
		this.branchName = branchName;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setTel(String tel)
	{
		this.tel = tel;
	}

	/**
	 * Builds a bracketed name=value dump of all six fields in declaration order; unset fields
	 * print as the word null.
	 */
	@Override
	public String toString()
	{
		return "BranchInfoList [id=" + id + ", phone=" + phone + ", address=" + address + ", tel=" + tel + ", advertisingImage=" + advertisingImage + ", branchName=" + branchName + "]";
	}
}
