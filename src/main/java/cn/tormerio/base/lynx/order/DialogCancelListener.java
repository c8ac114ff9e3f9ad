/*
 * Button handler for the payment-failure dialog. Only the single-button press does anything,
 * cancelling the dialog; the left, right and callBack hooks are left empty.
 */
package cn.tormerio.base.lynx.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class DialogCancelListener implements DialogListener
{
	final AlipayResultListener								parentListener;
	final ConfirmDialog												dialog;

	DialogCancelListener(AlipayResultListener parentListener, ConfirmDialog dialog)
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
	}

	public final void DialogRigtBTOnClick()
	{
	}

	public final void callBack()
	{
	}
}
