/*
 * Handles the two-button dialog that asks whether to cancel an order. The left button closes it
 * and cancels the fragment's current orderId, while the right button and callBack only close it.
 */
package cn.tormerio.base.lynx.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ConfirmDialogListener implements DialogListener
{
	final LynxProductListLayout1OrderDatailFragment	fragment;
	final ConfirmDialog													dialog;
	
	ConfirmDialogListener(LynxProductListLayout1OrderDatailFragment fragment, ConfirmDialog dialog)
	{
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	public final void DialogLeftBTOnClick()
	{
		dialog.DialgCancel();
		LynxProductListLayout1OrderDatailFragment.cancelOrder(fragment, fragment.orderId);
	}

	public final void DialogOneButton()
	{
	}

	public final void DialogRigtBTOnClick()
	{
		dialog.DialgCancel();
	}

	public final void callBack()
	{
		dialog.DialgCancel();
	}
}
