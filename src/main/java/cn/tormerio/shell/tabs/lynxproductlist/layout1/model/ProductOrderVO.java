/*
 * Parses one product line of an order from JSON: quantity, unit price, product and model names,
 * and an image array parsed element by element with ProductListItem.createFromJSON. Every key is
 * required; a missing one throws JSONException. The getters return the parsed values and the live
 * image list.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中的一个商品行(型号名为"颜色/尺寸")
 */
public final class ProductOrderVO {
	public int amount;
	public double price;
	public String productName;
	public String productModelName;
	/**
	 * Order follows the productImageVOList array; an empty array gives an empty list.
	 */
	public ArrayList<ProductListItem> productImageVOList = new ArrayList<ProductListItem>();

	public static ProductOrderVO createFromJSON(JSONObject json) throws JSONException {
		ProductOrderVO item = new ProductOrderVO();
		item.amount = json.getInt("amount");
		item.price = json.getDouble("price");
		item.productName = json.getString("productName");
		item.productModelName = json.getString("productModelName");
		JSONArray images = json.getJSONArray("productImageVOList");
		for (int i = 0; i < images.length(); i++) {
			item.productImageVOList.add(ProductListItem.createFromJSON(images.getJSONObject(i)));
		}
		return item;
	}

	public final int getAmount() {
		return amount;
	}

	public final double getPrice() {
		return price;
	}

	public final String getProductName() {
		return productName;
	}

	public final String getProductModelName() {
		return productModelName;
	}

	public final ArrayList<ProductListItem> getProductImageVOList() {
		return productImageVOList;
	}
}
