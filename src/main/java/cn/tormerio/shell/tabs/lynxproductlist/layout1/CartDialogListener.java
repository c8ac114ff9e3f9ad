/*
 * Handles button events from the single-button confirm dialog shown for a product that is off the
 * shelf. Only the one-button tap does anything: it closes that dialog, and the other callbacks are
 * empty.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CartDialogListener implements DialogListener {
	
	final ProductListAdapter adapter;
	final ConfirmDialog dialog;
	
	CartDialogListener(ProductListAdapter productListAdapter, ConfirmDialog confirmDialog) {
		this.adapter = productListAdapter;
		this.dialog = confirmDialog;
	}
	
	@Override
	public void callBack() {}

	@Override
	public void DialogLeftBTOnClick() {}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {}
}
