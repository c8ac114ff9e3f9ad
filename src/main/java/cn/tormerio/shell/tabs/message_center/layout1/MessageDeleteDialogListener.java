/*
 * Reacts to the message delete dialog opened by the detail fragment, which labels the left button
 * cancel and the right button confirm. The right button deletes the shown message, pops the
 * navigation stack and closes the dialog. The left button's handler is empty.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**删除消息**/
final class MessageDeleteDialogListener implements DialogListener {
final Message_CenterLayout1FragmentDetail owner;

	 MessageDeleteDialogListener(Message_CenterLayout1FragmentDetail fragment,
			ConfirmDialog confirmDialog) {
		this.owner = fragment;
		this.dialog = confirmDialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {


	}

	@Override
	public final void DialogRigtBTOnClick() {
		try {
			// A failing delete, including a service that was never created, is only printed; the
			// page is popped and the dialog closed anyway.
			owner.messageService.deleteMessageById(owner.message.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		owner.navigationFragment.pop();
		dialog.DialgCancel();

	}

	private final ConfirmDialog dialog;

	@Override
	public final void callBack() {

	}

	@Override
	public final void DialogOneButton() {

	}
}
