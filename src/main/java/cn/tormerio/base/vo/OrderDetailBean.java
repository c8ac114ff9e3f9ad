/*
 * Holds one order as a mutable serializable bean: the order-level fields are strings, except
 * transportCost, which is a float. It also keeps a reference to an OrderDetailParentBean and a
 * list of OrderDetailListBean line items, and each item carries its own image list and branch-info
 * bean. Each getter returns its field as it is, and each setter stores its argument as it is, with
 * no validation, conversion or copying. As a result, the returned list and parent are shared with
 * whoever holds them. No call order is required; an unset field stays null, except transportCost,
 * which reads 0.0, and the item list, which starts empty.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单item数据
 */
public class OrderDetailBean implements Serializable {

	/**
	 * Fixed at 1 so Java serialization does not derive an id from the class shape. Adding or
	 * removing fields then keeps older streams readable, and absent fields get their defaults.
	 * Change it only for incompatible edits, such as changing a field's type.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String memberId;
	/**
	 * The date fields are plain strings; the bean neither parses nor checks their format, and it
	 * does not compare createDate, payDate and cancelDate with each other.
	 */
	private String createDate;
	private String payDate;
	private String createName;
	private String cancelDate;
	private String enable;
	private String expressNO;
	private String expressQuery;
	private String modifyName;
	private String modifyTime;
	private String orderNO;
	private String microMartId;
	private String payIDS;
	private String payStatus;
	/**
	 * payMoney and totalMoney are kept as text and never parsed here, so any sum or comparison
	 * needs a parse by the caller first.
	 */
	private String payMoney;
	private String status;
	private String payType;
	private String version;
	private String subject;
	private String personAddress;
	private String personMobilePhone;
	private String personName;
	private String personTel;
	private String personEmail;
	private String postCode;
	private String personSex;
	/**
	 * A primitive float, so it reads 0.0 when never set and cannot mark "unknown". It also holds
	 * only about seven significant digits: 12345.67 is stored as 12345.669921875.
	 */
	private float transportCost;
	private String totalMoney;
	private String remark;
	private String projectName;
	private String projectId;
	private String bookingPeople;
	private String productType;
	private String productvo;
	private String branchInfoId;
	private String sequence;
	/**
	 * Unlike OrderDetailListBean, where branchInfoVO is an OrderDetailListBrandInfoBean, this
	 * field is only a String. Setting one does not touch the other.
	 */
	private String branchInfoVO;
	/**
	 * Stays null until setParent is called; the bean keeps the caller's instance rather than a
	 * copy.
	 */
	private OrderDetailParentBean parent;
	/**
	 * Starts as an empty ArrayList, so getProductOrderVOList returns a non-null list until
	 * setProductOrderVOList(null) replaces it.
	 */
	private ArrayList<OrderDetailListBean> productOrderVOList = new ArrayList<OrderDetailListBean>();

	public String getBookingPeople() {
		return bookingPeople;
	}

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public String getBranchInfoVO() {
		return branchInfoVO;
	}

	public String getCancelDate() {
		return cancelDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateName() {
		return createName;
	}

	public String getEnable() {
		return enable;
	}

	public String getExpressNO() {
		return expressNO;
	}

	public String getExpressQuery() {
		return expressQuery;
	}

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMicroMartId() {
		return microMartId;
	}

	public String getModifyName() {
		return modifyName;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public OrderDetailParentBean getParent() {
		return parent;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getPayIDS() {
		return payIDS;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPayType() {
		return payType;
	}

	public String getPersonAddress() {
		return personAddress;
	}

	public String getPersonEmail() {
		return personEmail;
	}

	public String getPersonMobilePhone() {
		return personMobilePhone;
	}

	public String getPersonName() {
		return personName;
	}

	public String getPersonSex() {
		return personSex;
	}

	public String getPersonTel() {
		return personTel;
	}

	public String getPostCode() {
		return postCode;
	}

	/**
	 * Returns the live list itself, so adding or removing items through the result changes this
	 * bean. The declared type is List, although the field is an ArrayList.
	 */
	public List<OrderDetailListBean> getProductOrderVOList() {
		return productOrderVOList;
	}

	public String getProductType() {
		return productType;
	}

	public String getProductvo() {
		return productvo;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getRemark() {
		return remark;
	}

	public String getSequence() {
		return sequence;
	}

	public String getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	/**
	 * Returns 0.0 if setTransportCost was never called, which cannot be told apart from a real
	 * zero charge.
	 */
	public float getTransportCost() {
		return transportCost;
	}

	public String getVersion() {
		return version;
	}

	public void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public void setBranchInfoVO(String branchInfoVO) {
		this.branchInfoVO = branchInfoVO;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setExpressNO(String expressNO) {
		this.expressNO = expressNO;
	}

	public void setExpressQuery(String expressQuery) {
		this.expressQuery = expressQuery;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMicroMartId(String microMartId) {
		this.microMartId = microMartId;
	}

	public void setModifyName(String modifyName) {
		this.modifyName = modifyName;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	/**
	 * Stores the reference directly, so later changes to that parent object show through this
	 * bean.
	 */
	public void setParent(OrderDetailParentBean parent) {
		this.parent = parent;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayIDS(String payIDS) {
		this.payIDS = payIDS;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPersonAddress(String personAddress) {
		this.personAddress = personAddress;
	}

	public void setPersonEmail(String personEmail) {
		this.personEmail = personEmail;
	}

	public void setPersonMobilePhone(String personMobilePhone) {
		this.personMobilePhone = personMobilePhone;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public void setPersonSex(String personSex) {
		this.personSex = personSex;
	}

	public void setPersonTel(String personTel) {
		this.personTel = personTel;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	/**
	 * Accepts only an ArrayList, so a List from elsewhere must be copied into one first. Passing
	 * null replaces the starting empty list, and the getter then returns null.
	 */
	public void setProductOrderVOList(
			ArrayList<OrderDetailListBean> productOrderVOList) {
		this.productOrderVOList = productOrderVOList;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setProductvo(String productvo) {
		this.productvo = productvo;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Stored as given and not reconciled with payMoney, transportCost or the item prices; the bean
	 * computes no totals.
	 */
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * Any float is accepted unchecked, including negative values and NaN.
	 */
	public void setTransportCost(float transportCost) {
		this.transportCost = transportCost;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
