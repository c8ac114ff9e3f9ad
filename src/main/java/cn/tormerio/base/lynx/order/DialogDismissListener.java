/*
 * Closes a one-button confirm dialog through DialgCancel when its only button is pressed, without
 * acting on the fragment; the left, right and callBack hooks do nothing.
 */
package cn.tormerio.base.lynx.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class DialogDismissListener implements DialogListener
{
	final LynxProductListLayout1OrderDatailFragment	fragment;
	final ConfirmDialog dialog;
	DialogDismissListener(LynxProductListLayout1OrderDatailFragment fragment, ConfirmDialog dialog)
	{
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}
	public final void DialogLeftBTOnClick()
	{
	}
	public final void DialogOneButton()
	{
		dialog.DialgCancel();
	}

	public final void DialogRigtBTOnClick()
	{
	}

	public final void callBack()
	{
	}
}
