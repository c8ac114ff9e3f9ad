package cn.tormerio.shell.tabs.flexi_form.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ValidationErrorDialogClickListener implements DialogListener {
	final ConfirmDialog dialog;
	final Flexi_FormLayout1Fragment fragment;

	ValidationErrorDialogClickListener(final Flexi_FormLayout1Fragment f, final ConfirmDialog cd) {
		this.fragment = f;
		this.dialog = cd;
	}

	@Override
	public void callBack() {

	}

	@Override
	public void DialogLeftBTOnClick() {

	}

	@Override
	public void DialogOneButton() {
		this.dialog.DialgCancel();
	}

	@Override
	public void DialogRigtBTOnClick() {

	}
}
