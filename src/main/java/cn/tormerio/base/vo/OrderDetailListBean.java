/*
 * Holds one product line inside an order, linking OrderDetailBean's item list to a typed
 * OrderDetailListBrandInfoBean and a list of OrderDetailImageListBean. Quantity, price and
 * descriptive fields are plain strings, set and read with no checks.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.List;

public class OrderDetailListBean implements Serializable {
	/**
	 * Fixed serialization id; this bean and its nested image and branch-info beans must all be
	 * serializable for the whole item to serialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * amount and price are text and never multiplied here. A line total such as 3 × 19.90 = 59.70
	 * must be computed by a caller after parsing.
	 */
	private String amount;
	/**
	 * Typed as OrderDetailListBrandInfoBean, while OrderDetailBean's field of the same name is a
	 * String.
	 */
	private OrderDetailListBrandInfoBean branchInfoVO;
	private String color;
	private String price;
	private String productCode;
	private String productId;
	/**
	 * Starts null, unlike OrderDetailBean's item list, so getProductImageVOList returns null until
	 * a list is set.
	 */
	private List<OrderDetailImageListBean> productImageVOList;
	private String productModelName;
	private String productName;
	private String productType;
	private String size;

	public String getAmount() {
		return amount;
	}

	public OrderDetailListBrandInfoBean getBranchInfoVO() {
		return branchInfoVO;
	}

	public String getColor() {
		return color;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductId() {
		return productId;
	}

	public List<OrderDetailImageListBean> getProductImageVOList() {
		return productImageVOList;
	}

	public String getProductModelName() {
		return productModelName;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductType() {
		return productType;
	}

	public String getSize() {
		return size;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBranchInfoVO(OrderDetailListBrandInfoBean branchInfoVO) {
		this.branchInfoVO = branchInfoVO;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Keeps the caller's list by reference, so later edits to that list show through this bean.
	 */
	public void setProductImageVOList(
			List<OrderDetailImageListBean> productImageVOList) {
		this.productImageVOList = productImageVOList;
	}

	public void setProductModelName(String productModelName) {
		this.productModelName = productModelName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setSize(String size) {
		this.size = size;
	}

}
