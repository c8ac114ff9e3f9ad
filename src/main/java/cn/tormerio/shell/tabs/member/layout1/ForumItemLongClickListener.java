/*
 * On a long press of a saved forum row, shows a ConfirmDialog asking whether to delete it.
 * DeleteDialogListener handles its sure and quit buttons for this position.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

// listview 子项长按事件
final class ForumItemLongClickListener implements View.OnLongClickListener {
final CollectForumAdapter adapter;
final int position;
ForumItemLongClickListener(CollectForumAdapter collectForumAdapter, int pos) {
	adapter = collectForumAdapter;
	position = pos;
}
@Override
public boolean onLongClick(View v) {
	ConfirmDialog collectDialog = new ConfirmDialog(adapter.context, 2);
	collectDialog.show();
	collectDialog.setDialogMessage(R.string.is_delete);
	collectDialog.setDialogLeftButText(R.string.sure);
	collectDialog.setDialogRightButText(R.string.quit);
	collectDialog.setDialogBtClickinterfaceListen(new DeleteDialogListener(this, collectDialog));

	// Returning false leaves the long press unconsumed, so the row's click listener may still fire
	// on release.
	return false;
}
}
