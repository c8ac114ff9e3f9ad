/*
 * Background task that uploads the selected image file, then on the main thread either submits the
 * feedback with the image path, title, short description and upload URL, or on failure hides the
 * loading dialog, re-enables the submit button and shows a one-button error dialog. Before the
 * upload starts, the fragment's submitting dialog is shown if it exists.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.content.Context;
import android.os.AsyncTask;

import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 图片上传异步任务：上传成功后提交反馈（带图片地址）
 */
final class ImageUploadTask extends AsyncTask {

	final User_FeedbackLayout1Fragment fragment;

	final Context context;

	ImageUploadTask(User_FeedbackLayout1Fragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fragment.postPhotofile(ImageState.selectedPath);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result is unboxed as a Boolean, so postPhotofile must return a non-null Boolean.
		if ((Boolean) result) {
			fragment.postData(ImageState.selectedPath, fragment.title, fragment.ShortDescription, fragment.URLupload);
		} else {
			fragment.onCancelLoadingDialog();
			fragment.mEnquirySumbit.setEnabled(true);
			final ConfirmDialog dialog = new ConfirmDialog(context, 1);
			dialog.show();
			// isUPToMany selects the too-many message over the generic upload failure.
			dialog.setDialogMessage(fragment.isUPToMany ? R.string.upload_too_many : R.string.upload_image_faile);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new SubmitFailedDialogListener(fragment, dialog));
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		if (fragment.loginDialog != null) {
			fragment.loginDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
		}
		super.onPreExecute();
	}
}
