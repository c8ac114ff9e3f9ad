/*
 * A plain holder for one order's submission fields, linked to the submit-order fragment. All
 * values are package-private strings that callers fill in directly.
 */
package cn.tormerio.base.lynx.car;

final class OrderSubmitParams {
	final LynxProductListLayout1SubmitOrderCarFragment fragment;
	OrderSubmitParams(LynxProductListLayout1SubmitOrderCarFragment fragment) {
		this.fragment = fragment;
	}
	// 订单编码
	String orderNo;
	// 订单title
	String orderTitle;
	// 订单描述
	String orderDesc;
	// 付款状态
	String payStatus;
	// 订单总价
	String orderPrice;
	// 下单时间
	String orderTime;
	// 用户备注
	String memberNote;

}
