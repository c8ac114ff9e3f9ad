/*
 * Links one image address to a product through id, productId and imageURL, all Strings null until
 * set. HotSaleList and ProductList each carry a list of these.
 */
package cn.tormerio.shell.home_page.base.lynx3.model;

import cn.tormerio.base.vo.VO;

public class ProductImageList implements VO
{
	private static final long serialVersionUID = 1L;
	private String id;
	private String productId;
	private String imageURL;

	public String getId()
	{
		return id;
	}

	public String getImageURL()
	{
		return imageURL;
	}

	public String getProductId()
	{
		return productId;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setImageURL(String imageURL)
	{
		this.imageURL = imageURL;
	}

	public void setProductId(String productId)
	{
		this.productId = productId;
	}

	/**
	 * Prints id, imageURL and then productId, in that order.
	 */
	@Override
	public String toString()
	{
		return "ProductImageList [id=" + id + ", imageURL=" + imageURL + ", productId=" + productId + "]";
	}
}
