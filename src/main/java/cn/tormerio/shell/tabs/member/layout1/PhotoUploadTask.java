/*
 * Uploads the chosen photo in the background, with the path flowing in and out through
 * ImageState.photoPath. The constructor disables a view chosen by open, and onPreExecute shows the
 * submitting dialog. The worker shrinks files over 500000 bytes and posts the file through the
 * fragment. On success, onPostExecute passes URLupload to postPeoPleImageData; on failure it
 * re-enables the view and shows an error dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

final class PhotoUploadTask extends AsyncTask<Object, Void, Boolean> {
	final MemberLayout1Fragment fragment;
	public final Context context;

	public PhotoUploadTask(MemberLayout1Fragment fragment, Context context) {
		this.fragment =fragment;
		this.context = context;
		// When open equals 1 PoepleImage is disabled, otherwise LinearLayoutBg is. The failure
		// branch re-enables the same view.
		if (fragment.open == 1) {
			fragment.PoepleImage.setEnabled(false);
		} else {
			fragment.LinearLayoutBg.setEnabled(false);
		}
	}

	@Override
	protected void onPreExecute() {
		fragment.loginDialog.show(ResourceUtils.getString(context,
				R.string.sumbiting));
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Object... arg0) {
		return uploadPhoto();
	}

	private Boolean uploadPhoto() {
		Boolean retStr = false;
		try {
			String imagePath = "";
			if (!TextUtils.isEmpty(ImageState.photoPath)) {
				File file = new File(ImageState.photoPath);
				if (file.exists() && file.length() > 500000) {
					// per is the share of 500000 bytes in the file size, and per1 is ten times
					// that. A 2,000,000-byte file gives 0.25 and 2.5, so 5 is passed. An
					// 800,000-byte file gives 0.625 and 6.25, so 2 is passed.
					float per = (float) 500000 / (file.length() * 1.0f);
					float per1 = 10 * per;
					Bitmap bmp = null;
					if (per1 < 5.0f) {
						bmp = PictureReader.readPictureFroSDK(ImageState.photoPath, 5);
					} else {
						bmp = PictureReader.readPictureFroSDK(ImageState.photoPath, 2);
					}
					imagePath = BitmapCache.renameBitmap(bmp, "xinpu_temp.jpg",
							per);

					if (bmp != null && !bmp.isRecycled()) {
						bmp.recycle();
					}
					// The reduced file's path replaces photoPath, so the upload below sends the
					// new file. Files at or under 500000 bytes are sent unchanged.
					ImageState.photoPath = imagePath;
					imagePath = ImageState.photoPath + " |";
					AppLog.e("imagePath", imagePath);
				}

			}
			retStr = fragment.postPhotofile(ImageState.photoPath);

		} catch (Exception e) {
			// A failure leaves retStr false, which leads to the failure branch in onPostExecute.
			e.printStackTrace();
		}
		return retStr;
	}

	@Override
	protected void onPostExecute(Boolean flag) {
		if (flag != null) {
			if (flag.booleanValue() == true) {
				fragment.postPeoPleImageData(null,
						fragment.URLupload,
						fragment.open);
			} else {
				if (fragment.open == 1) {
					fragment.PoepleImage.setEnabled(true);
				} else {
					fragment.LinearLayoutBg.setEnabled(true);
				}
				fragment.onCancelLoadingDialog();
				fragment.URLupload = null;
				String upLoad_str = fragment.mContext.getResources()
						.getString(R.string.upload_image_faile);
				// isUPToMany switches the message to the too-many text and is reset, so the next
				// failure shows the generic message.
				if (fragment.isUPToMany) {
					fragment.isUPToMany = false;
					upLoad_str = fragment.mContext.getResources().getString(
							R.string.upload_too_many);
				}
				ConfirmDialog dialog = new ConfirmDialog(fragment.mContext,
						1);
				dialog.show();
				dialog.setDialogMessage(upLoad_str);

				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogBtClickinterfaceListen(new UploadFailDialogListener(PhotoUploadTask.this, dialog));
			}

		}
		super.onPostExecute(flag);
	}
}
