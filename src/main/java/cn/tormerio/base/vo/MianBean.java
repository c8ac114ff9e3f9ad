/*
 * Holds the lists of one response, advertisements, information and product categories, products,
 * advertised products and branches, each created empty so reads return an empty list rather than
 * null. The fields are public as well as behind getters, and both return the stored list itself.
 */
package cn.tormerio.base.vo;

import java.util.ArrayList;
import java.util.List;

public class MianBean implements VO {
	private static final long serialVersionUID = 1L;
	/**
	 * Public, so callers may replace or change the list directly without going through the setter.
	 */
	public List<MianAdTopBean> advertisements = new ArrayList<MianAdTopBean>();
	public List<ProductCategoryBean> informations = new ArrayList<ProductCategoryBean>();
	public List<ProductCategoryBean> productClass = new ArrayList<ProductCategoryBean>();
	public List<ProductInfoBean> productList = new ArrayList<ProductInfoBean>();
	public List<ProductInfoBean> advertiseProducts = new ArrayList<ProductInfoBean>();
	public List<ShopNameListBean> branchInfoList = new ArrayList<ShopNameListBean>();

	public List<ProductInfoBean> getAdvertiseProducts() {
		return advertiseProducts;
	}

	public List<MianAdTopBean> getAdvertisements() {
		return advertisements;
	}

	public List<ShopNameListBean> getBranchInfoList() {
		return branchInfoList;
	}

	public List<ProductCategoryBean> getInformations() {
		return informations;
	}

	public List<ProductCategoryBean> getProductClass() {
		return productClass;
	}

	public List<ProductInfoBean> getProductList() {
		return productList;
	}

	/**
	 * The setters store the given reference; passing null makes the matching getter return null
	 * instead of an empty list.
	 */
	public void setAdvertiseProducts(List<ProductInfoBean> advertiseProducts) {
		this.advertiseProducts = advertiseProducts;
	}

	public void setAdvertisements(List<MianAdTopBean> advertisements) {
		this.advertisements = advertisements;
	}

	public void setBranchInfoList(List<ShopNameListBean> branchInfoList) {
		this.branchInfoList = branchInfoList;
	}

	public void setInformations(List<ProductCategoryBean> informations) {
		this.informations = informations;
	}

	public void setProductClass(List<ProductCategoryBean> productClass) {
		this.productClass = productClass;
	}

	public void setProductList(List<ProductInfoBean> productList) {
		this.productList = productList;
	}
}
