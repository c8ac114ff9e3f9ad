/*
 * On a long press, shows a two-button confirmation dialog asking whether to delete the entry. The
 * dialog is given a CollectDeleteDialogListener3 holding this listener, the dialog and the pressed
 * position.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**长按条目时触发*
 * */
final class CollectItemLongClickListener3 implements
		AdapterView.OnItemLongClickListener {
	final MemberLayout1Fragment_Collet owner;

	CollectItemLongClickListener3(MemberLayout1Fragment_Collet collet) {
		this.owner = collet;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		ConfirmDialog dialog = new ConfirmDialog(owner.context, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener3(this,
				dialog, position));
		// Returning true consumes the long press, so the normal item click listener is not also
		// called for it.
		return true;
	}
}
