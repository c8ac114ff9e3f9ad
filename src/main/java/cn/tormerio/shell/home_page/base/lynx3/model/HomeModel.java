/*
 * Gathers the home page's content sections into one object: eight lists covering ad banners,
 * product categories, products per category, products under ads, recommended stores, the store
 * list, activity products and information categories. Getters hand out the live list, so callers
 * that add to it change the model directly. Setters swap in a new list reference.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.MianAdTopBean;
import cn.tormerio.base.vo.VO;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页实体
 * 
 */
public class HomeModel implements VO
{
	private static final long serialVersionUID = 1L;
	/**
	 * All eight lists are created eagerly here, so a fresh model returns empty lists and readers
	 * can iterate without a null check until a setter stores null.
	 */
	private List<MianAdTopBean> advertisements = new ArrayList<MianAdTopBean>();//首页广告图片

	private List<ProductClass> productClass = new ArrayList<ProductClass>();// 商品类别

	private List<HotSaleList> hotSaleList = new ArrayList<HotSaleList>();// 商品分类下的商品

	private List<ProductList> advertiseProducts = new ArrayList<ProductList>();// 首页广告下的商品

	private List<RecommendBranchInfoList> recommendBranchInfoList = new ArrayList<RecommendBranchInfoList>();// 推荐门店

	private List<BranchInfoList> branchInfoList = new ArrayList<BranchInfoList>();// 门店列表

	private List<ProductList> productList = new ArrayList<ProductList>();// 首页活动下产品

	/**
	 * Typed as ProductClass, so information categories take the product-category shape of id,
	 * itemName, level, categoryPicture, code and customizeTabId.
	 */
	private List<ProductClass> informations = new ArrayList<ProductClass>();// 资讯里的分类

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public List<ProductList> getAdvertiseProducts()
	{
		return advertiseProducts;
	}

	public List<MianAdTopBean> getAdvertisements()
	{
		return advertisements;
	}

	public List<BranchInfoList> getBranchInfoList()
	{
		return branchInfoList;
	}

	public List<HotSaleList> getHotSaleList()
	{
		return hotSaleList;
	}

	public List<ProductClass> getInformations()
	{
		return informations;
	}

	public List<ProductClass> getProductClass()
	{
		return productClass;
	}

	public List<ProductList> getProductList()
	{
		return productList;
	}

	public List<RecommendBranchInfoList> getRecommendBranchInfoList()
	{
		return recommendBranchInfoList;
	}

	/**
	 * Replaces the list reference with the caller's own list, not a copy; passing null makes the
	 * matching getter return null from then on.
	 */
	public void setAdvertiseProducts(List<ProductList> advertiseProducts)
	{
		this.advertiseProducts = advertiseProducts;
	}

	public void setAdvertisements(List<MianAdTopBean> advertisements)
	{
		this.advertisements = advertisements;
	}

	public void setBranchInfoList(List<BranchInfoList> branchInfoList)
	{
		this.branchInfoList = branchInfoList;
	}

	public void setHotSaleList(List<HotSaleList> hotSaleList)
	{
		this.hotSaleList = hotSaleList;
	}

	public void setInformations(List<ProductClass> informations)
	{
		this.informations = informations;
	}

	public void setProductClass(List<ProductClass> productClass)
	{
		this.productClass = productClass;
	}

	public void setProductList(List<ProductList> productList)
	{
		this.productList = productList;
	}

	public void setRecommendBranchInfoList(List<RecommendBranchInfoList> recommendBranchInfoList)
	{
		this.recommendBranchInfoList = recommendBranchInfoList;
	}

	/**
	 * Concatenates each list's own toString, so the output nests every element's field dump and
	 * grows long for a full page.
	 */
	@Override
	public String toString()
	{
		return "HomeModel [advertisements=" + advertisements + ", productClass=" + productClass + ", hotSaleList=" + hotSaleList + ", advertiseProducts=" + advertiseProducts + ", recommendBranchInfoList=" + recommendBranchInfoList + ", branchInfoList=" + branchInfoList + ", productList=" + productList + ", informations=" + informations + "]";
	}

}
