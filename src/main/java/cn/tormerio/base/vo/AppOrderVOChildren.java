/*
 * Holds one order record, with buyer contact, payment, delivery and product data, filled from a
 * JSON object by createFromJSON. The parser reads each key with the strict org.json get accessors,
 * so one missing or mistyped key stops the parse with a JSONException and no partial object is
 * returned. It then builds the nested product list by handing each array element to
 * ProductOrderVO.createFromJSON. The other methods only read and write fields; amount, img, price,
 * productCode, productId and productName are never filled by the parser and keep their defaults
 * unless a setter is called.
 */
package cn.tormerio.base.vo;

import cn.tormerio.shell.tabs.lynxproductlist.layout1.model.ProductOrderVO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppOrderVOChildren implements VO {
	private String activationTime;

	/**
	 * Not read by createFromJSON, so a parsed order has 0 here until setAmount is called.
	 */
	private int amount;

	private String branchInfoId;

	private String cancelDate;

	private String createDate;
	private String createName;
	/**
	 * Boxed, but after createFromJSON it is never null, because getBoolean either returns a value
	 * or throws.
	 */
	private Boolean enable;
	private String id;
	private String memberId;
	private String microMartId;
	private String modifyName;
	private String modifyTime;
	private String orderNO;
	private String parent;
	private String payDate;
	private String payIDS;
	private String payMoney;
	private String payStatus;
	private String payType;

	private String sequence;
	private int status;
	private String subject;
	/**
	 * Boxed like transportCost and price; the parser always stores a non-null number here, while
	 * price stays null unless set by hand.
	 */
	private Double totalMoney;
	private int version;
	private String bookingPeople;

	private Double transportCost;
	/**
	 * After createFromJSON this is never null: an empty JSON array gives an empty list.
	 */
	private ArrayList<ProductOrderVO> productOrderVOList;
	private String personAddress;
	private String personEmail;
	private String personMobilePhone;
	private String personName;
	private String personSex;
	private String personTel;
	private String postCode;
	private String productCode;
	private String productId;
	private String productName;
	private Double price;
	private String img;
	private String productType;
	private String productvo;
	private String projectId;
	private String projectName;

	private String remark;
	private String expressNO;

	/**
	 * Builds a new object per call and fills it field by field in the order shown; the first
	 * failing key ends the call with a JSONException, so callers get either a fully read order or
	 * an exception.
	 */
	public static AppOrderVOChildren createFromJSON(JSONObject json)
			throws JSONException {
		AppOrderVOChildren appOrderVO = new AppOrderVOChildren();
		appOrderVO.setActivationTime(json.getString("activationTime"));
		appOrderVO.setBookingPeople(json.getString("bookingPeople"));
		appOrderVO.setBranchInfoId(json.getString("branchInfoId"));
		appOrderVO.setCancelDate(json.getString("cancelDate"));
		// The "children" key must exist and hold an array, or getJSONArray throws and the whole
		// parse fails even though every other key is present.
		JSONArray jsonarr = json.getJSONArray("children");
		ArrayList<AppOrderVOChildren> appOrderVOChildrenList = new ArrayList<AppOrderVOChildren>();
		appOrderVO.setCreateDate(json.getString("createDate"));
		appOrderVO.setCreateName(json.getString("createName"));
		// getBoolean accepts a JSON boolean and throws for a value it cannot read as one, which
		// also aborts the parse.
		appOrderVO.setEnable(json.getBoolean("enable"));

		appOrderVO.setExpressNO(json.getString("expressNO"));
		appOrderVO.setId(json.getString("id"));
		appOrderVO.setMemberId(json.getString("memberId"));
		appOrderVO.setMicroMartId(json.getString("microMartId"));
		appOrderVO.setModifyName(json.getString("modifyName"));
		appOrderVO.setModifyTime(json.getString("modifyTime"));
		appOrderVO.setOrderNO(json.getString("orderNO"));
		appOrderVO.setParent(json.getString("parent"));
		appOrderVO.setPayDate(json.getString("payDate"));
		appOrderVO.setPayIDS(json.getString("payIDS"));
		appOrderVO.setPayMoney(json.getString("payMoney"));
		appOrderVO.setPayStatus(json.getString("payStatus"));
		appOrderVO.setPayType(json.getString("payType"));

		appOrderVO.setPersonAddress(json.getString("personAddress"));
		appOrderVO.setPersonEmail(json.getString("personEmail"));
		appOrderVO.setPersonMobilePhone(json.getString("personMobilePhone"));
		appOrderVO.setPersonName(json.getString("personName"));
		appOrderVO.setPersonSex(json.getString("personSex"));
		appOrderVO.setPersonTel(json.getString("personTel"));
		appOrderVO.setPostCode(json.getString("postCode"));
		appOrderVO.setProductType(json.getString("productType"));
		appOrderVO.setProductvo(json.getString("productvo"));
		appOrderVO.setProjectId(json.getString("projectId"));
		appOrderVO.setProjectName(json.getString("projectName"));
		appOrderVO.setRemark(json.getString("remark"));
		appOrderVO.setSequence(json.getString("sequence"));
		// status and version are read with getInt, so a key holding a non-numeric value aborts the
		// parse.
		appOrderVO.setStatus(json.getInt("status"));
		appOrderVO.setSubject(json.getString("subject"));
		// totalMoney and transportCost go through getDouble, while payMoney above is kept as the
		// string read by getString.
		appOrderVO.setTotalMoney(json.getDouble("totalMoney"));
		appOrderVO.setVersion(json.getInt("version"));
		appOrderVO.setTransportCost(json.getDouble("transportCost"));
		// Like "children", this key is required; a missing key throws here rather than producing
		// an empty list.
		JSONArray productOrderVOLists = json.getJSONArray("productOrderVOList");
		ArrayList<ProductOrderVO> productOrderVOList = new ArrayList<ProductOrderVO>();

		// With an empty array the loop is skipped and the order gets an empty list, for example
		// "productOrderVOList": [] gives size 0.
		if (productOrderVOLists != null && productOrderVOLists.length() > 0) {
			for (int i = 0; i < productOrderVOLists.length(); i++) {
				// Each element must be a JSON object; a number or string at any index makes
				// getJSONObject throw and ends the parse.
				JSONObject object = productOrderVOLists.getJSONObject(i);

				ProductOrderVO productOrderVO = ProductOrderVO
						.createFromJSON(object);
				productOrderVOList.add(productOrderVO);
			}

		}
		// The list is stored even when empty, so getProductOrderVOList never returns null for a
		// parsed order.
		appOrderVO.setProductOrderVOList(productOrderVOList);
		return appOrderVO;
	}

	public String getActivationTime() {
		return activationTime;
	}

	public int getAmount() {
		return amount;
	}

	public String getBookingPeople() {
		return bookingPeople;
	}

	public String getBranchInfoId() {
		return branchInfoId;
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

	public Boolean getEnable() {
		return enable;
	}

	public String getExpressNO() {
		return expressNO;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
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

	public String getParent() {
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

	public Double getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this order.
	 */
	public ArrayList<ProductOrderVO> getProductOrderVOList() {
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

	public int getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public Double getTotalMoney() {
		return totalMoney;
	}

	public Double getTransportCost() {
		return transportCost;
	}

	public int getVersion() {
		return version;
	}

	public void setActivationTime(String activationTime) {
		this.activationTime = activationTime;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setBookingPeople(String bookingPeople) {
		this.bookingPeople = bookingPeople;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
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

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public void setExpressNO(String expressNO) {
		this.expressNO = expressNO;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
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

	public void setParent(String parent) {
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

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Stores the given reference as is; a null argument makes the getter return null afterwards.
	 */
	public void setProductOrderVOList(
			ArrayList<ProductOrderVO> productOrderVOList) {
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

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setTransportCost(Double transportCost) {
		this.transportCost = transportCost;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
