/*
 * Handles the two buttons of the delete confirmation dialog that opens on a long press in the
 * collection list. The left button gathers the pressed item's fields into a map and passes it to
 * the collection DAO. It then removes the item from the fragment's list, reloads the list for the
 * current tab and rebinds the adapter. The fragment is reached through the long-click listener's
 * owner field, and both buttons end by closing the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.HashMap;
import java.util.Map;

   final class CollectDeleteDialogListener3 implements DialogListener {
	final CollectItemLongClickListener3 owner;

	 CollectDeleteDialogListener3(CollectItemLongClickListener3 listener,
			ConfirmDialog dialog, int position) {
		this.owner = listener;
		this.dialog = dialog;
		this.temp = position;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		try {
			
			// temp is the position captured at long-press time; any exception in this block,
			// including an index outside the list, is printed and the dialog still closes below.
			SQPageInfo info = (SQPageInfo) owner.owner.shopList.get(temp);
			Map<String, String> map = new HashMap<String, String>();
			map.put("tabId", AppUtilities.getLynxShopNameListFragmentInfo(
					this.owner.owner.context).getCustomizeTabId());
			map.put("productId", info.getId());
			map.put("picture", info.getPicture1());
			map.put("title", info.getTitle());
			map.put("briefDescription", info.getBriefDescription());
			map.put("detailDescription", info.getDetailDescription());
			// 调用删除方法后重新获取所有数据，重新绑定ListView
			CollectManager.defaultDao().DelEnter(this.owner.owner.context, map);
			// remove(Object) drops the first element equal to the one at temp, after the DAO call
			// above.
			this.owner.owner.shopList.remove(this.owner.owner.shopList.get(temp));
			this.owner.owner.getSQCollectList(AppUtilities
					.getLynxShopNameListFragmentInfo(this.owner.owner.context)
					.getCustomizeTabId());
			// The adapter gets the list again, is notified, and is set back on the ListView so the
			// view shows the reloaded rows.
			this.owner.owner.shopAdapter.setCount(this.owner.owner.shopList);
			this.owner.owner.shopAdapter.notifyDataSetChanged();
			this.owner.owner.listView.setAdapter(this.owner.owner.shopAdapter);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Placed outside the try, so the dialog closes whether the deletion succeeded or threw.
		dialog.DialgCancel();

	}

	@Override
	public final void DialogRigtBTOnClick() {
		// The right button only closes the dialog; nothing is deleted.
		dialog.DialgCancel();
	}

	private final ConfirmDialog dialog;

	/**条目位置**/
	private final int temp;

	@Override
	public final void callBack() {

	}

	@Override
	public final void DialogOneButton() {
		
	}
}
