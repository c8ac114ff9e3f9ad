/*
 * Runs in the background to shrink the comment's selected picture when it is over 500000 bytes,
 * upload it through the fragment, and then show either a thumbnail or an error dialog. The path is
 * shared through the static ImageState.selectedImagePath. The task overwrites that path with the
 * compressed file's path, so the upload uses the smaller file. A loading dialog opens in
 * onPreExecute and is closed in onPostExecute whatever the result.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

/**
 * 选中的图片大于500000字节时先压缩（xinpu_temp.jpg），再上传；成功后显示缩略图
 */
final class resizeImage extends AsyncTask<Void, Void, Boolean> {
	final CircleLayout1Fragment_tabs_Comment_layout1 fragment;
	final Context context;

	resizeImage(CircleLayout1Fragment_tabs_Comment_layout1 fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File imageFile = new File(ImageState.selectedImagePath);
		if (imageFile.exists() && imageFile.length() > 500000L) {
			// scale is the target size divided by the real size. For example, 2000000 bytes gives
			// 0.25; 10 × 0.25 = 2.5 is under 5, so 5 is passed. 800000 bytes gives 0.625 and
			// passes 2. The switch happens at 1000000 bytes.
			float scale = 500000.0F / imageFile.length();
			Bitmap bitmap = PictureReader.readPictureFroSDK(ImageState.selectedImagePath, 10.0F * scale < 5.0F ? 5 : 2);
			ImageState.selectedImagePath = BitmapCache.renameBitmap(bitmap, "xinpu_temp.jpg", scale);
			// The decoded bitmap is only needed to write the temporary file, so it is recycled
			// here, still on the background thread.
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		return fragment.uploadImage(ImageState.selectedImagePath);
	}

	@Override
	protected void onPostExecute(Boolean uploaded) {
		fragment.onCancelLoadingDialog();
		if (uploaded) {
			fragment.photoTextView.setText("");
			fragment.photoImageView.setVisibility(View.VISIBLE);
			// The thumbnail is loaded from the address the fragment stored after uploading,
			// requested at 100 by 100.
			fragment.photoImageView.startLoadImage(fragment.imageUrl, 0, true, new int[] { 100, 100 });
		} else {
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			dialog.show();
			// The message depends on the fragment's imageUploadLimited flag: a too-many-images
			// notice when it is set, otherwise a generic failure.
			dialog.setDialogMessage(fragment.imageUploadLimited ? R.string.image_upload_too_many : R.string.upload_image_faile);
			dialog.setDialogBtClickinterfaceListen(new MessageDialogListener(fragment, dialog));
		}
	}
}
