/*
 * Stand-in for the Alipay mobile payment client (the billing service the app pays orders through).
 * No payment is made and no key is used: payOrder answers unpaid (alipayClientDidPayFail) unless a test
 * has called answerPaid(true) first.
 */
package cn.tormerio.shell.base.alipay;

import android.content.Context;

import java.util.Map;

public class PayClient {
	private static PayClient client;
	private static boolean paid = false;
	private PaymentResultListener listener;
	/** the last order handed over (orderNo, orderTitle, orderDesc, orderPrice, notifyURL) */
	public Map<String, String> lastOrder;

	public static PayClient defaultClient(Context context) {
		if (client == null) {
			client = new PayClient();
		}
		return client;
	}

	/** what the next payOrder answers; unpaid unless set */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void setAlipayClientListener(PaymentResultListener listener) {
		this.listener = listener;
	}

	public void payOrder(Map<String, String> order) {
		lastOrder = order;
		if (listener == null) {
			return;
		}
		if (paid) {
			listener.alipayClientDidPaySuccess(this, "9000");
		} else {
			listener.alipayClientDidPayFail(this, "6001");
		}
	}
}
