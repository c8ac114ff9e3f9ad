/*
 * Answers the delete-confirm dialog for one cart row: the left button deletes the product at the
 * stored position and refreshes the list, and the right button only closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CartDeleteDialogListener implements DialogListener {
	
	final CartItemLongClickListener listener;
	final ConfirmDialog dialog;
	final int position;
	CartDeleteDialogListener(CartItemLongClickListener cartItemLongClickListener, ConfirmDialog dialog, int position) {
		this.listener = cartItemLongClickListener;
		this.dialog = dialog;
		this.position = position;
	}
	
	public final void DialogLeftBTOnClick() {
		try {
			listener.fragment.productDao.delete(listener.fragment.productList.get(position));
			listener.fragment.getProductList();
			listener.fragment.productAdapter.setCount(listener.fragment.productList);
			listener.fragment.productAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog closes even when the delete or the refresh throws, because the exception is
		// only printed.
		dialog.DialgCancel();
	}
	
	public final void DialogOneButton() {

	}

	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	public final void callBack() {

	}
}
