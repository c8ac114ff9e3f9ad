/*
 * Handles the button of the payment-success dialog. Pressing it cancels the dialog, broadcasts an
 * order-status intent, then pops the order-detail fragment 200 ms later through
 * PopFragmentRunnable.
 */
package cn.tormerio.base.lynx.order;

import android.content.Intent;
import android.os.Handler;

import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class PaySuccessDialogListener implements DialogListener
{
	final AlipayResultListener								parentListener;
	final ConfirmDialog												dialog;
	
	PaySuccessDialogListener(AlipayResultListener parentListener, ConfirmDialog dialog)
	{
		super();
		this.parentListener = parentListener;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick()
	{
	}

	public final void DialogOneButton()
	{
		dialog.cancel();
		// 通知订单界面更新订单状态,更新订单完成后弹回前一个频道
		String action = "updateorderstatus" + AppsProjectInfo.getInstance(parentListener.fragment.context).appID;
		Intent intent = new Intent(action);
		parentListener.fragment.context.sendBroadcast(intent);
		new Handler().postDelayed(new PopFragmentRunnable(this), 200);
	}

	public final void DialogRigtBTOnClick()
	{
	}

	public final void callBack()
	{
	}
}
