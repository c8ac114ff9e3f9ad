/*
 * Confirms deletion of one saved item from the collect list. The left button removes the matching
 * record through CollectManager, drops the row from the fragment's list, reloads the tab's list,
 * refreshes the adapter and closes the dialog. The right button only closes it. position is the
 * row index captured at the long press.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.HashMap;
import java.util.Map;

final class CollectDeleteDialogListener2 implements DialogListener {
	final CollectItemLongClickListener2 parent;
	final ConfirmDialog dialog;
	final int position;

	CollectDeleteDialogListener2(CollectItemLongClickListener2 v1, ConfirmDialog c_, int i) {
		this.parent = v1;
		this.dialog = c_;
		this.position = i;
	}

	@Override
	public void DialogLeftBTOnClick() {
	    try {

            SQPageInfo mSQPageInfo = (SQPageInfo) parent.fragment.infoList.get(position);

            // The map carries the current customize tab ID plus the item's id, picture, title and
            // both descriptions, and DelEnter receives it as the record to remove.
            Map<String, String> map = new HashMap<>();
            map.put("tabId", AppUtilities.getLynxNewsListFragmentInfo(parent.fragment.context).getCustomizeTabId());
            map.put("productId", mSQPageInfo.getId());
            map.put("picture", mSQPageInfo.getPicture1());
            map.put("title", mSQPageInfo.getTitle());
            map.put("briefDescription", mSQPageInfo.getBriefDescription());
            map.put("detailDescription", mSQPageInfo.getDetailDescription());
            CollectManager.defaultDao().DelEnter(parent.fragment.context, map);
            // remove(get(position)) removes by object, so the first element equal to that item
            // goes. The local list is trimmed before getSQCollectList reloads for the same tab.
            parent.fragment.infoList.remove(parent.fragment.infoList.get(position));
            parent.fragment.getSQCollectList(AppUtilities.getLynxNewsListFragmentInfo(parent.fragment.context).getCustomizeTabId());
            parent.fragment.infoAdapter.setCount(parent.fragment.infoList);
            parent.fragment.infoAdapter.notifyDataSetChanged();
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
	}

	@Override
	public void DialogOneButton() {

	}
}
