/*
 * Dialog showing a GridView filled by ShareGridAdapter, plus a cancel control. A grid tap passes
 * its position to DialogShareItemsListener, and the cancel control cancels the dialog. Grid taps
 * do not dismiss the dialog, so the listener must do that if it is needed.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.base.ShareGridAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 分享面板：微信、朋友圈、QQ好友、QQ空间、新浪微博、短信、复制链接
 */
public class ActionDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private DialogShareItemsListener listener;

	public ActionDialog(Context context) {
		super(context, R.style.dialog_remove_edge);
		setContentView(R.layout.dialog_gridview);
		GridView grid = (GridView) findViewById(R.id.dialog_grid);
		grid.setAdapter(new ShareGridAdapter(null, context, grid));
		grid.setOnItemClickListener(this);
		findViewById(R.id.dialog_cancell).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		cancel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, grid taps are ignored.
		if (listener != null) {
			listener.DialogShareItemsOnClick(position);
		}
	}

	public void setCancellable(boolean flag) {
		// Delegates to Dialog.setCancelable, which controls whether back and outside taps can
		// cancel the dialog.
		setCancelable(flag);
	}

	public void setDialogShareItemsBtClickinterfaceListen(DialogShareItemsListener listener) {
		this.listener = listener;
	}
}
