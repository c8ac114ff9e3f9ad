/*
 * Holds one product as listed under home page ads or activities, with the same fields as
 * HotSaleList apart from currency: identity, category, price, unit, rating, product type, ad and
 * hot-sale image addresses, and a list of product images. Values are stored as the given Strings
 * with no parsing or checks. purpose starts at 1, showName and telNum start empty, the image list
 * starts empty, and everything else stays null until set. HomeModel keeps two lists of these, one
 * for ad products and one for activity products.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

import java.util.LinkedList;
import java.util.List;

/**
 * 热销商品图片
 * 
 */
public class ProductList implements VO
{
	private static final long serialVersionUID = 1L;
	private String id;// 热销商品ID
	private String thumbnail;// 热销商品图标地址
	/**
	 * Text, not a number; any arithmetic needs a parse that copes with null and bad input.
	 */
	private String price;// 热销商品价格
	private String unit;// 货币
	private String productName;// 热销商品名称
	private String productCode;
	private String hotSale;// 热销商品
	private String advertisement;// 广告地址
	private String advertisingImage;// 广告图片地址
	private String advertiseroll; // 广告图片地址
	private String unit_text; // 产品单位。
	private String hotSaleImage;// 热销商品图片地址
	private String rating; // 级别。
	private String ratingLable; // 级别名称。
	/**
	 * Held as a plain String and null until set; the class itself assigns no value here.
	 */
	private String productType; // 商品模式，1为单品，2为组合。默认单品.
	private String showName = "";// 商品分类名字
	private String categoryName;// 商品分类名字粗体。
	private String categoryCode;// 商品分类代码。
	/**
	 * Starts empty, not null, like showName, so string use needs no null check until a setter
	 * stores null.
	 */
	private String telNum = "";
	/**
	 * Starts at 1, so an item never passed to setPurpose reports 1 rather than 0.
	 */
	private int purpose = 1; // priceTab用
	/**
	 * A LinkedList, so get(index) costs time proportional to the position, while iteration and
	 * adds at either end are cheap.
	 */
	private List<ProductImageList> productImageLists = new LinkedList<ProductImageList>();

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String getAdvertisement()
	{
		return advertisement;
	}

	public String getAdvertiseroll()
	{
		return advertiseroll;
	}

	public String getAdvertisingImage()
	{
		return advertisingImage;
	}

	public String getCategoryCode()
	{
		return categoryCode;
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public String getHotSale()
	{
		return hotSale;
	}

	public String getHotSaleImage()
	{
		return hotSaleImage;
	}

	public String getId()
	{
		return id;
	}

	public String getPrice()
	{
		return price;
	}

	public String getProductCode()
	{
		return productCode;
	}

	/**
	 * Returns the live list; changes made through it alter this product.
	 */
	public List<ProductImageList> getProductImageLists()
	{
		return productImageLists;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getProductType()
	{
		return productType;
	}

	public int getPurpose()
	{
		return purpose;
	}

	public String getRating()
	{
		return rating;
	}

	public String getRatingLable()
	{
		return ratingLable;
	}

	public String getShowName()
	{
		return showName;
	}

	public String getTelNum()
	{
		return telNum;
	}

	public String getThumbnail()
	{
		return thumbnail;
	}

	public String getUnit()
	{
		return unit;
	}

	public String getUnit_text()
	{
		return unit_text;
	}

	public void setAdvertisement(String advertisement)
	{
		this.advertisement = advertisement;
	}

	public void setAdvertiseroll(String advertiseroll)
	{
		this.advertiseroll = advertiseroll;
	}

	public void setAdvertisingImage(String advertisingImage)
	{
		this.advertisingImage = advertisingImage;
	}

	public void setCategoryCode(String categoryCode)
	{
		this.categoryCode = categoryCode;
	}

	public void setCategoryName(String categoryName)
	{
		this.categoryName = categoryName;
	}

	public void setHotSale(String hotSale)
	{
		this.hotSale = hotSale;
	}

	public void setHotSaleImage(String hotSaleImage)
	{
		this.hotSaleImage = hotSaleImage;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public void setProductCode(String productCode)
	{
		this.productCode = productCode;
	}

	/**
	 * Stores the caller's reference as is, replacing the LinkedList default; whatever List type is
	 * passed, or null, is what getProductImageLists returns afterwards.
	 */
	public void setProductImageLists(List<ProductImageList> productImageLists)
	{
		this.productImageLists = productImageLists;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public void setProductType(String productType)
	{
		this.productType = productType;
	}

	public void setPurpose(int purpose)
	{
		this.purpose = purpose;
	}

	public void setRating(String rating)
	{
		this.rating = rating;
	}

	public void setRatingLable(String ratingLable)
	{
		this.ratingLable = ratingLable;
	}

	public void setShowName(String showName)
	{
		this.showName = showName;
	}

	public void setTelNum(String telNum)
	{
		this.telNum = telNum;
	}

	public void setThumbnail(String thumbnail)
	{
		this.thumbnail = thumbnail;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	public void setUnit_text(String unit_text)
	{
		this.unit_text = unit_text;
	}

	/**
	 * Dumps the String fields and the image list; showName, telNum and purpose are not printed.
	 */
	@Override
	public String toString()
	{
		return "ProductList [unit_text=" + unit_text + ", advertiseroll=" + advertiseroll + ", productCode=" + productCode + ", advertisement=" + advertisement + ", categoryCode=" + categoryCode + ", hotSaleImage=" + hotSaleImage + ", ratingLable=" + ratingLable + ", productType=" + productType + ", id=" + id + ", unit=" + unit + ", categoryName=" + categoryName + ", price=" + price + ", thumbnail=" + thumbnail + ", hotSale=" + hotSale + ", advertisingImage=" + advertisingImage + ", rating=" + rating + ", productName=" + productName + ", productImageLists=" + productImageLists + "]";
	}
}
