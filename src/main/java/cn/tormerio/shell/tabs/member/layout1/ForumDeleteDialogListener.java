/*
 * Listener for the forum delete confirmation. The left button asks the forum fragment to delete
 * the data at the long-pressed position. Every button and callBack then closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class ForumDeleteDialogListener implements DialogListener {
	final ConfirmDialog dialog;
	final ForumLongClickListener longClickListener;
	ForumDeleteDialogListener(ForumLongClickListener bc1,ConfirmDialog c_) {
		longClickListener = bc1;
		dialog = c_;
	}
	@Override
	public void DialogLeftBTOnClick() {
		try {
			longClickListener.adapter.forumFragment.deleteData(longClickListener.position);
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
	public void callBack() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
