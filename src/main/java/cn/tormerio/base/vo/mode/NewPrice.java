/*
 * Serializable holder for a cart model's latest price and status, filled through setters. code is
 * a String, so compare it against "1", not 1. price stays 0 until it is set.
 */
package cn.tormerio.base.vo.mode;

import java.io.Serializable;

/**
 * 购物车型号的最新价格及状态(code 1 可购买，2-4 不可购买，reason 原因)
 */
public class NewPrice implements Serializable {
	private String id;
	private String code;
	private String reason;
	private float price;

	public String getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public float getPrice() {
		return price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
