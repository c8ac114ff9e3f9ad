/*
 * A mutable record for one product entry that has been read from a JSON object. createFromJSON is
 * the only code here that builds one from data. It reads every field through the strict getters of
 * org.json and copies each value in through the matching setter. The getters and setters only read
 * and write the public fields, so callers can also read or change those fields directly.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListItem {
	public String activationTime;
	public String createDate;
	public String createName;
	public String id;
	public String imageURL;
	public String title;
	public String modifyTime;
	public String modifyName;
	/**
	 * Boxed, so it stays null until it is set; createFromJSON always sets it from the JSON
	 * boolean.
	 */
	public Boolean enable;
	/**
	 * Defaults to 0 on a new item until setVersion or createFromJSON assigns it.
	 */
	public int version;

	/**
	 * Each key is read with getString, getBoolean or getInt, which throw JSONException when the
	 * key is absent or its value cannot be read as that type. The exception escapes, so the caller
	 * gets no item at all rather than a partly filled one. Any keys in the object that are not
	 * read here are ignored.
	 */
	public static ProductListItem createFromJSON(JSONObject product) throws JSONException {
		ProductListItem item = new ProductListItem();
		item.setActivationTime(product.getString("activationTime"));
		item.setCreateDate(product.getString("createDate"));
		item.setCreateName(product.getString("createName"));
		item.setCreateName(product.getString("createName"));
		item.setEnable(product.getBoolean("enable"));
		item.setId(product.getString("id"));
		item.setImageURL(product.getString("imageURL"));
		item.setModifyName(product.getString("modifyName"));
		item.setModifyTime(product.getString("modifyTime"));
		item.setTitle(product.getString("title"));
		item.setVersion(product.getInt("version"));
		return item;
	}

	public final String getActivationTime() {
		return activationTime;
	}

	public final String getCreateDate() {
		return createDate;
	}

	public final String getCreateName() {
		return createName;
	}

	public final Boolean getEnable() {
		return enable;
	}

	public final String getId() {
		return id;
	}

	public final String getImageURL() {
		return imageURL;
	}

	public final String getModifyName() {
		return modifyName;
	}

	public final String getModifyTime() {
		return modifyTime;
	}

	public final String getTitle() {
		return title;
	}

	public final int getVersion() {
		return version;
	}

	public final void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public final void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public final void setCreateName(String createName) {
		this.createName = createName;
	}

	public final void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public final void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public final void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setVersion(int version) {
		this.version = version;
	}
}
