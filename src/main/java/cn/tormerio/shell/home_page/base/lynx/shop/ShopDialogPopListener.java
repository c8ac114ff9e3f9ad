/*
 * Closes the confirm dialog and pops the shop detail off its navigation stack. callBack and the
 * single button do the same thing, so both lead back to the previous screen. The left and right
 * button callbacks do nothing.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ShopDialogPopListener implements DialogListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail detailFragment;
    
	final ConfirmDialog dialog;

	ShopDialogPopListener(Home_PageLayaoutBaseLynxFragmentShopDetail detailFragment,ConfirmDialog dialog) {
		this.detailFragment = detailFragment;
		this.dialog = dialog;
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
		detailFragment.navigationFragment.pop();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
		detailFragment.navigationFragment.pop();
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
		
	}
}
