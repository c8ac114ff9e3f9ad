/*
 * Handles the click on a cart row's delete button. It opens a two-button ConfirmDialog asking
 * whether to delete the product and hands the dialog to CartItemDeleteDialogListener, which
 * removes the entry at the stored position.
 */
package cn.tormerio.base.lynx.car;

import android.view.View;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 删除按钮的onClick监听器
 */
final class CartItemDeleteClickListener implements View.OnClickListener {
    final CartController owner;
	/**
	 * Index into the fragment's cartList, captured when the listener was made.
	 */
	final int           position;
	
	CartItemDeleteClickListener(CartController owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public final void onClick(final View v) {
		final ConfirmDialog dialog = new ConfirmDialog(owner.context,2);
		dialog.show();
        dialog.setDialogMessage(R.string.is_delete_this_product);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CartItemDeleteDialogListener(this, dialog));
	}
}
