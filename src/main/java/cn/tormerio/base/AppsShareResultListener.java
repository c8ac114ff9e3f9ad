/*
 * Shows a short toast for each Frontia share outcome: cancelled, failed or succeeded.
 */
package cn.tormerio.base;

import android.widget.Toast;

import com.baidu.frontia.api.FrontiaSocialShareListener;

final class AppsShareResultListener implements FrontiaSocialShareListener {

	final AppsFragmentContainerActivity	activity;

	AppsShareResultListener(final AppsFragmentContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		Toast.makeText(this.activity, "分享取消", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The error code and message are not shown; every failure gives the same toast.
	 */
	@Override
	public final void onFailure(final int errorCode, final String errorMessage) {
		Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess() {
		Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
