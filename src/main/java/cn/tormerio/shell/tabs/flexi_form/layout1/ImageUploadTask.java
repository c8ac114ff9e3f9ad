/*
 * Uploads the picture chosen for a form's image field and fills the field with the result. The
 * shared path is ImageState.imagePath; files over 500000 bytes are first recompressed to a
 * temporary file whose path replaces it. The fragment's postPhotofile then sends it. On the UI
 * thread, the field is found by ImageState.pickPosition: on success it gets ImageState.imageUrl
 * and its preview bitmap, and on failure it is cleared and an error dialog is shown.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

/**
 * 图片上传异步任务：上传选中的图片，成功后把地址填入图片字段
 */
final class ImageUploadTask extends AsyncTask {

	final Flexi_FormLayout1Fragment fragment;

	final Context context;

	ImageUploadTask(Flexi_FormLayout1Fragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Any exception during compression or upload is caught and leaves ret false, so
		// onPostExecute takes the failure branch.
		Boolean ret = false;
		try {
			if (!TextUtils.isEmpty(ImageState.imagePath)) {
				File file = new File(ImageState.imagePath);
				if (file.exists() && file.length() > 500000) {// 仅限于图片大小大于500k才进行压缩上传
					// The ratio is 500000 divided by the file size; 2000000 bytes gives 0.25 and
					// passes 5, while 800000 bytes gives 0.625 and passes 2.
					float radio = 500000.0f / (file.length() * 1.0f);
					Bitmap bitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, (radio * 10) < 5 ? 5 : 2);
					ImageState.imagePath = BitmapCache.renameBitmap(bitmap, "xinpu_temp.jpg", radio);
				}
			}
			ret = fragment.postPhotofile(ImageState.imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	protected final void onPostExecute(Object result) {
		fragment.onCancelLoadingDialog();
		// The cast assumes the view at the saved position is the image field whose button started
		// the pick.
		AppsFlexiFormCameraView view = (AppsFlexiFormCameraView) fragment.AppsFlexiFormBaseViewList
				.get(ImageState.pickPosition);
		if ((Boolean) result) {
			view.SetSaveInputValue(ImageState.imageUrl);
			view.imageView.setImageBitmap(view.bitmap);
		} else {
			view.SetInputValueEmpty();
			final ConfirmDialog confirmDialog = new ConfirmDialog(context, 1);
			confirmDialog.show();
			// The message depends on the fragment's isUPToMany flag: too many uploads when it is
			// set, otherwise a generic failure.
			confirmDialog.setDialogMessage(fragment.isUPToMany ? R.string.upload_too_many : R.string.upload_image_faile);
			confirmDialog.setDialogLeftButText(R.string.sure);
			confirmDialog.setDialogBtClickinterfaceListen(new FailDialogClickListener(fragment, confirmDialog));
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		// The loading dialog is shown only when the fragment has one.
		if (fragment.loginDialog != null) {
			fragment.loginDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
		}
		super.onPreExecute();
	}
}
