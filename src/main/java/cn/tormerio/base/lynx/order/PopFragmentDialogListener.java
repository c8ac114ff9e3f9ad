/*
 * Button handler for a one-button confirm dialog on the order-detail fragment. Pressing it closes
 * the dialog through DialgCancel and then pops the fragment from its navigation stack; the other
 * hooks are empty.
 */
package cn.tormerio.base.lynx.order;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class PopFragmentDialogListener implements DialogListener
{
	final LynxProductListLayout1OrderDatailFragment	fragment;
	final ConfirmDialog													dialog;

	PopFragmentDialogListener(LynxProductListLayout1OrderDatailFragment fragment, ConfirmDialog confirmDialog1)
	{
		super();
		this.fragment = fragment;
		dialog = confirmDialog1;
	}

	public final void DialogLeftBTOnClick()
	{
	}

	public final void DialogOneButton()
	{
		dialog.DialgCancel();
		fragment.navigationFragment.pop();
	}

	public final void DialogRigtBTOnClick()
	{
	}

	public final void callBack()
	{
	}

}
