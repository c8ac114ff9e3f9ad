/*
 * Reacts to a payment result from the pay client by showing a one-button confirm dialog on the
 * order-detail fragment's context. Failure shows "purchase failed" and its button just closes the
 * dialog; success shows "purchase succeeded" and its button goes to PaySuccessDialogListener,
 * which broadcasts an order-status update and leaves the page.
 */
package cn.tormerio.base.lynx.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.base.alipay.PayClient;
import cn.tormerio.shell.base.alipay.PaymentResultListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class AlipayResultListener implements PaymentResultListener
{
	/**
	 * The dialog listeners reach the fragment's context and navigation through
	 * parentListener.fragment.
	 */
	final LynxProductListLayout1OrderDatailFragment	fragment;

	AlipayResultListener(LynxProductListLayout1OrderDatailFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public final void alipayClientDidPayFail(PayClient payClient, String info)
	{
		ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, 1);
		confirmDialog.show();
		confirmDialog.setDialogMessage("购买失败");
		confirmDialog.setDialogSumitButText(R.string.str_fixed);
		confirmDialog.setDialogBtClickinterfaceListen(new DialogCancelListener(this, confirmDialog));
	}

	public final void alipayClientDidPaySuccess(PayClient payClient, String info)
	{
		ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context, 1);
		confirmDialog.show();
		confirmDialog.setDialogMessage("购买成功");
		confirmDialog.setDialogSumitButText(R.string.str_fixed);
		confirmDialog.setDialogBtClickinterfaceListen(new PaySuccessDialogListener(this, confirmDialog));
	}

}
