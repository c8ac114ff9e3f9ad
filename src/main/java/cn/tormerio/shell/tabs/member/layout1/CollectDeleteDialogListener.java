/*
 * Answers the delete-confirm dialog for one collected post. The left button removes the post at
 * the stored position from the collection store and from the in-memory list, reloads the
 * collection for the current post tab and redraws the adapter. The right button only closes the
 * dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import java.util.HashMap;
import java.util.Map;

import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.SQPageInfo;

final class CollectDeleteDialogListener implements DialogListener {

	final CollectItemLongClickListener listener;
	
	final ConfirmDialog dialog;
	
	final int position;
	 
	CollectDeleteDialogListener(CollectItemLongClickListener collectItemLongClickListener,
			final ConfirmDialog dialog, int position) {
		this.listener = collectItemLongClickListener;
		this.dialog = dialog;
		this.position = position;
	}

	
	public final void DialogLeftBTOnClick() {
		try {
			SQPageInfo sq = listener.fragment.postList.get(position);
			// The entry given to DelEnter is described by the post tab's customize ID together
			// with the post's ID, picture, title and both descriptions.
			Map<String, String> collectdata = new HashMap<String, String>();
			collectdata.put("tabId",  AppUtilities.getPostFragmentInfo(listener.fragment.context).getCustomizeTabId());
			collectdata.put("productId", sq.getId());
			collectdata.put("picture", sq.getPicture1());
			collectdata.put("title", sq.getTitle());
			collectdata.put("briefDescription", sq.getBriefDescription());
			collectdata.put("detailDescription", sq.getDetailDescription());
			
			
			CollectManager.defaultDao().DelEnter(listener.fragment.context, collectdata);
			// Removal goes by object, so the first list element equal to the post at this position
			// is the one removed.
			listener.fragment.postList.remove(listener.fragment.postList.get(position));
			listener.fragment.getSQCollectList(AppUtilities.getPostFragmentInfo(listener.fragment.context).getCustomizeTabId());
			listener.fragment.postAdapter.setCount(listener.fragment.postList);
			listener.fragment.postAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog closes even after a failed delete, because errors are only printed.
		dialog.DialgCancel();
	}
	
	public final void DialogOneButton() {

	}

	public final void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	public final void callBack() {

	}
}
