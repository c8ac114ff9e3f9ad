/*
 * On a long press in the collect list, shows a two-button dialog asking whether to delete. The
 * left button confirms and the right one quits. The dialog is handed a
 * CollectDeleteDialogListener2 bound to the pressed position.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class CollectItemLongClickListener2 implements android.widget.AdapterView.OnItemLongClickListener {
	final MemberLayout1Fragment_Collet fragment;

	CollectItemLongClickListener2(MemberLayout1Fragment_Collet collet) {
		this.fragment = collet;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.context, 2);
        dialog.show();
        dialog.setDialogMessage(R.string.is_delete);
        dialog.setDialogLeftButText(R.string.sure);
        dialog.setDialogRightButText(R.string.quit);

        dialog.setDialogBtClickinterfaceListen(new CollectDeleteDialogListener2(CollectItemLongClickListener2.this, dialog, position));
        // Returning true consumes the long press, so no item click follows it.
        return true;
	}
}
