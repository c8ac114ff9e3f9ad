/*
 * Holds a transport fee result for one product and branch: two int amounts plus a string code,
 * reason and ids, set and read through plain accessors.
 */
package cn.tormerio.base.vo.mode;

import cn.tormerio.base.vo.VO;

public class Fee implements VO {
	private String branchInfoId;
	private String code;
	/**
	 * Plain ints, so an unset amount reads as 0 rather than null; no unit or rounding is applied
	 * here.
	 */
	private int minTotalTransportFee;
	private String productId;
	private String reason;
	private int totalTransportFee;

	public String getBranchInfoId() {
		return branchInfoId;
	}

	public String getCode() {
		return code;
	}

	public int getMinTotalTransportFee() {
		return minTotalTransportFee;
	}

	public String getProductId() {
		return productId;
	}

	public String getReason() {
		return reason;
	}

	public int getTotalTransportFee() {
		return totalTransportFee;
	}

	public void setBranchInfoId(String branchInfoId) {
		this.branchInfoId = branchInfoId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMinTotalTransportFee(int minTotalTransportFee) {
		this.minTotalTransportFee = minTotalTransportFee;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setTotalTransportFee(int totalTransportFee) {
		this.totalTransportFee = totalTransportFee;
	}

	/**
	 * Prints reason, totalTransportFee, branchInfoId and code only; productId and
	 * minTotalTransportFee do not appear in the text.
	 */
	@Override
	public String toString() {
		return "Fee [reason=" + reason + ", totalTransportFee=" + totalTransportFee + ", branchInfoId=" + branchInfoId
				+ ", code=" + code + "]";
	}
}
