/*
 * Dismisses the confirm dialog when its single button is pressed. callBack and the left and right
 * button callbacks do nothing here.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ShopDialogCancelListener implements DialogListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail detailFragment;

	final ConfirmDialog dialog;

	ShopDialogCancelListener(Home_PageLayaoutBaseLynxFragmentShopDetail detailFragment,ConfirmDialog dialog) {
		this.detailFragment = detailFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void callBack() {
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}
}
