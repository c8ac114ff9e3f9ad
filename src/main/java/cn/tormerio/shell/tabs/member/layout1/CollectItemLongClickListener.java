/*
 * On a long press on a collected post row, shows a two-button confirm dialog asking whether to
 * delete, and passes its clicks to a CollectDeleteDialogListener for that row's position.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class CollectItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final MemberLayout1Fragment_Collet fragment;
	
	CollectItemLongClickListener(MemberLayout1Fragment_Collet member_layout1fragment_collet) {
		this.fragment = member_layout1fragment_collet;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		final ConfirmDialog dialog = new ConfirmDialog(fragment.context,2);
		dialog.show();
		dialog.setDialogMessage(R.string.is_delete);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener(this,dialog,position));
        // Returning true consumes the long press, so the row's item click listener is not also
        // triggered.
        return true;
	}
}
