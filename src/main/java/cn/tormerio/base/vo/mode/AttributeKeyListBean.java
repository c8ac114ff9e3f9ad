/*
 * Holds one attribute key of a product as string fields plus the list of ValueListBean entries
 * under it; values are only stored and returned through the accessors, with nothing parsed or
 * checked.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;
import java.util.List;

public class AttributeKeyListBean implements Serializable{
	private String editablePrice;
	private String id;
	private String isShowImage;
	private String keyName;
	private String productId;
	/**
	 * The setter stores and the getter returns this same list reference, so changes made through
	 * the returned list show in this bean; it is null until setValueList is called.
	 */
	private List<ValueListBean> valueList;

	public String getEditablePrice() {
		return editablePrice;
	}

	public String getId() {
		return id;
	}

	public String getIsShowImage() {
		return isShowImage;
	}

	public String getKeyName() {
		return keyName;
	}

	public String getProductId() {
		return productId;
	}

	public List<ValueListBean> getValueList() {
		return valueList;
	}

	public void setEditablePrice(String editablePrice) {
		this.editablePrice = editablePrice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsShowImage(String isShowImage) {
		this.isShowImage = isShowImage;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setValueList(List<ValueListBean> valueList) {
		this.valueList = valueList;
	}

	@Override
	public String toString() {
		return "AttributeKeyListBean [editablePrice=" + editablePrice + ", id=" + id + ", isShowImage=" + isShowImage
				+ ", keyName=" + keyName + ", productId=" + productId + ", valueList=" + valueList;
	}

}
