/*
 * Handles the delete confirmation for a saved forum post. The left button removes the post at the
 * long-pressed position from the database and from the fragment's list, then reloads the screen.
 * Every button closes the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class DeleteDialogListener implements DialogListener {
final ForumItemLongClickListener parent;
final ConfirmDialog dialog;
DeleteDialogListener(ForumItemLongClickListener forumItemLongClickListener, ConfirmDialog collectDialog) {
	parent = forumItemLongClickListener;
	dialog = collectDialog;
}
@Override
public void DialogRigtBTOnClick() {//quit
	dialog.DialgCancel();
}

@Override
public void DialogOneButton() {
	dialog.DialgCancel();
}

@Override
public void DialogLeftBTOnClick() {//sure
	// The database delete runs first; if it throws, the list is left unchanged and the dialog
	// still closes.
	try {
		parent.adapter.fragment.forumDao.delete(parent.adapter.fragment.forumList.get(parent.position));
		parent.adapter.fragment.forumList.remove(parent.adapter.fragment.forumList.get(parent.position));
		parent.adapter.fragment.initData();
	} catch (Exception e) {
		e.printStackTrace();
	}
	dialog.DialgCancel();
}

@Override
public void callBack() {
	dialog.DialgCancel();
}
}
