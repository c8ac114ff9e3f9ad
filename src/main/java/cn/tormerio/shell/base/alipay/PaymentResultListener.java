/*
 * Receives the failure or success of a payment, together with the PayClient that made it and a
 * text string.
 */
package cn.tormerio.shell.base.alipay;

/**
 * 支付宝支付结果的回调
 */
public interface PaymentResultListener {
	void alipayClientDidPayFail(PayClient payClient, String tipString);

	void alipayClientDidPaySuccess(PayClient payClient, String tipString);
}
