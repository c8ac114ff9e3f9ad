/*
 * Holds one selectable value under an attribute key: its name, image URL, the key and product ids
 * it carries, and a default flag, all stored and returned as given.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

public class ValueListBean implements Serializable{
	/**
	 * A plain boolean read by isDeFault; it is false until setDeFault(true) is called.
	 */
	private boolean deFault;
	private String id;
	private String imageUrl;
	private String keyId;
	private String productId;
	private String valueName;

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * keyId is a free string; nothing here ties it to the id of any AttributeKeyListBean.
	 */
	public String getKeyId() {
		return keyId;
	}

	public String getProductId() {
		return productId;
	}

	public String getValueName() {
		return valueName;
	}

	public boolean isDeFault() {
		return deFault;
	}

	public void setDeFault(boolean deFault) {
		this.deFault = deFault;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	@Override
	public String toString() {
		return "ValueListBean [deFault=" + deFault + ", id=" + id + ", imageUrl=" + imageUrl + ", keyId=" + keyId
				+ ", productId=" + productId + ", valueName=" + valueName + "]";
	}

}
