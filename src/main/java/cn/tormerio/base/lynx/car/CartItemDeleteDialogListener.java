/*
 * Handles the buttons of the delete confirmation. The left button deletes the captured cart entry
 * from the database and from cartList and refreshes the cart; the right button only closes the
 * dialog.
 */
package cn.tormerio.base.lynx.car;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CartItemDeleteDialogListener implements DialogListener {
	final    CartItemDeleteClickListener parent;
	final    ConfirmDialog dialog;
	
	CartItemDeleteDialogListener(CartItemDeleteClickListener parent, ConfirmDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
    //删除 操作
	@Override
	public void DialogLeftBTOnClick() {
	    // Any exception while deleting is printed and swallowed, and the dialog is closed in both
	    // cases.
	    try {
	        parent.owner.fragment.ordersDao.delete(parent.owner.fragment.cartList.get(parent.position));
	        // Runs after the DAO delete because both steps look the entry up by the same index,
	        // and removing it first would shift the indexes.
	        parent.owner.fragment.cartList.remove(parent.owner.fragment.cartList.get(parent.position));
	        parent.owner.fragment.refreshCart();
        } catch (Exception e) {
            e.printStackTrace();
        }
		dialog.DialgCancel();
	    
	}
	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}
	@Override
	public void callBack() {}
	
	@Override
	public void DialogOneButton() {}
}
