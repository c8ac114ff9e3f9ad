/*
 * Handles the exit-confirmation dialog. The left button closes the dialog, clears the stored
 * password info, stops AppsLocationService and finishes the activity. The right button only closes
 * the dialog, and the other callbacks do nothing.
 */
package cn.tormerio.base;

import android.content.Intent;

import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsLocationService;

final class AppsExitDialogListener implements DialogListener {

	final AppsFragmentActivity	activity;

	AppsExitDialogListener(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	public final void DialogLeftBTOnClick() {
		this.activity.appsDialogView.DialgCancel();
		AppsPasswordInfo.getInstance(this.activity).clear();
		this.activity.stopService(new Intent(this.activity, AppsLocationService.class));
		this.activity.finish();
	}
	
	public final void DialogOneButton() {
		
	}
	
	public final void DialogRigtBTOnClick() {
		this.activity.appsDialogView.DialgCancel();
	}

	public final void callBack() {
	}
}
