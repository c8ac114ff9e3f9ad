/*
 * Holds one recommended store for the home page: a picture address (pic1), id, phone, address, tel
 * and branch name, all Strings null until set. It matches BranchInfoList except that pic1 takes
 * the place of advertisingImage.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

/**
 * 推荐门店list
 * 
 */
public class RecommendBranchInfoList implements VO
{
	private static final long serialVersionUID = 1L;

	private String pic1;
	private String id;
	private String phone;
	private String address;
	private String tel;
	private String branchName;

	/**
	 * Returns the class's fixed serialization version constant, 1.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getAddress()
	{
		return address;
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

	public String getPic1()
	{
		return pic1;
	}

	public String getTel()
	{
		return tel;
	}

	public void setAddress(String address)
	{
		this.address = address;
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

	public void setPic1(String pic1)
	{
		this.pic1 = pic1;
	}

	public void setTel(String tel)
	{
		this.tel = tel;
	}

	/**
	 * Prints all six fields starting with pic1; unset ones print as null.
	 */
	@Override
	public String toString()
	{
		return "RecommendBranchInfoList [pic1=" + pic1 + ", id=" + id + ", phone=" + phone + ", address=" + address + ", tel=" + tel + ", branchName=" + branchName + "]";
	}
}
