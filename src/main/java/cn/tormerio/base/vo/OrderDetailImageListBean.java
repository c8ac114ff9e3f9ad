/*
 * Holds one image record for a product line item, the element type of OrderDetailListBean's image
 * list. All eleven fields are strings and pass through plain accessors with no checks or
 * conversion.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

public class OrderDetailImageListBean implements Serializable {
	/**
	 * Fixed serialization id; bump it only for incompatible changes such as a changed field type.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String activationTime;
	/**
	 * Only a String here, not a nested object, so nothing links this image back to a product bean
	 * in memory.
	 */
	private String appProductVO;
	private String createDate;
	private String enable;
	/**
	 * Stored exactly as given; the bean does not check that it is a well-formed URL.
	 */
	private String imageURL;
	private String modifyName;
	private String modifyTime;
	/**
	 * Kept as text, so sorting images by it as strings puts "10" before "9" unless callers parse
	 * it first.
	 */
	private String sequence;
	private String title;
	private String version;

	public String getActivationTime() {
		return activationTime;
	}

	public String getAppProductVO() {
		return appProductVO;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEnable() {
		return enable;
	}

	public String getId() {
		return id;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getSequence() {
		return sequence;
	}

	public String getTitle() {
		return title;
	}

	public String getVersion() {
		return version;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAppProductVO(String appProductVO) {
		this.appProductVO = appProductVO;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
