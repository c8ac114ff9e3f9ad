/*
 * On a long press on a forum row, opens a two-button delete confirmation. It is wired to a
 * ForumDeleteDialogListener that carries this listener's row position.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ForumLongClickListener implements View.OnLongClickListener {
	final MyForumAdapter adapter;
	final int position;
	ForumLongClickListener(MyForumAdapter bb1,int i) {
		adapter = bb1;
		position = i;
	}
	@Override
	public boolean onLongClick(View arg0) {
		 ConfirmDialog dialog = new ConfirmDialog(
				 adapter.context,2);
			dialog.show();
			dialog.setDialogMessage(R.string.is_delete);
			dialog.setDialogLeftButText(R.string.sure);
			dialog.setDialogRightButText(R.string.quit);
			dialog.setDialogBtClickinterfaceListen(new ForumDeleteDialogListener(ForumLongClickListener.this,  dialog));

		// Returning false leaves the long press unconsumed, so on release the row's click listener
		// may also run.
		return false;
	}
}
