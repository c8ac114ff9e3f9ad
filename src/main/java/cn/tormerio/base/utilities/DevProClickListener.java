/*
 * Server picker dialog callbacks. Each button sets the AppsDataInfo server to Dev118, Dev108 or
 * production. It also sets the shared AppUtilities.isProduction flag to match and closes the
 * dialog. Back only closes it, leaving the current server unchanged.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsDataInfo;

/**
 * 开发/生产服务器选择对话框：Dev118、Dev108、Pro
 */
final class DevProClickListener implements DialogListener {
	final Context context;
	final ConfirmDialog dialog;

	DevProClickListener(Context context, ConfirmDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	/** Dev118 */
	@Override
	public void DialogLeftBTOnClick() {
		AppsDataInfo.getInstance(context).SetDevelopment_118Server();
		// Kept in step with the server choice so that code reading the flag sees development.
		AppUtilities.isProduction = false;
		dialog.DialgCancel();
	}

	/** Dev108 */
	@Override
	public void DialogRigtBTOnClick() {
		AppsDataInfo.getInstance(context).SetDevelopment_108Server();
		AppUtilities.isProduction = false;
		dialog.DialgCancel();
	}

	/** Pro */
	@Override
	public void DialogOneButton() {
		AppsDataInfo.getInstance(context).SetProductionServer();
		AppUtilities.isProduction = true;
		dialog.DialgCancel();
	}

	/** 返回键 */
	@Override
	public void callBack() {
		dialog.DialgCancel();
	}
}
