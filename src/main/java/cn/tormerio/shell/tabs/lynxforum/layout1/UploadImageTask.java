/*
 * Uploads the image at ImageState.uploadPath through fragment.uploadImage on a background thread
 * and reports the outcome to uiHandler as message 1 or 0. The submitting dialog is shown
 * beforehand only if the fragment has one.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Context;
import android.os.AsyncTask;

import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 上传帖子配图，结果交给 UiHandler（成功后发帖）
 */
final class UploadImageTask extends AsyncTask<Void, Void, Boolean> {
	final LynxforumLayout1ListFragment fragment;
	final Context context;

	UploadImageTask(LynxforumLayout1ListFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null)
			fragment.loadingDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean uploaded = fragment.uploadImage(ImageState.uploadPath);
		// Sent from the worker thread; handleMessage runs on the thread whose looper uiHandler was
		// created with.
		fragment.uiHandler.sendEmptyMessage(uploaded ? 1 : 0);
		return uploaded;
	}
}
