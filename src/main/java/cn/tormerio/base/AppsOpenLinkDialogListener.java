/*
 * Handles the open-link confirmation dialog. The left button only closes it. The right button
 * closes it and starts an ACTION_VIEW intent for the activity's link field.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.DialogListener;

final class AppsOpenLinkDialogListener implements DialogListener {

	final AppsFragmentActivity	activity;

	AppsOpenLinkDialogListener(final AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		this.activity.appsDialogView.DialgCancel();
	}
	
	@Override
	public final void DialogOneButton() {
		
	}
	
	@Override
	public final void DialogRigtBTOnClick() {
		this.activity.appsDialogView.DialgCancel();
		final Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(this.activity.link);
		intent.setData(uri);
		// If no installed app handles the URI, startActivity throws ActivityNotFoundException.
		this.activity.startActivity(intent);
	}

	@Override
	public final void callBack() {
	}
}
