/*
 * Compresses and uploads the image at the shared static ImageState.imagePath in the background,
 * then updates the publish fragment's image button on the UI thread. The constructor disables the
 * button, onPreExecute shows the fragment's loading dialog, doInBackground runs compressAndUpload,
 * and onPostExecute re-enables the button in each of its branches. On success it loads a thumbnail
 * and sends a broadcast keyed to the app ID; on failure it clears the shared path, restores the
 * placeholder drawable and shows a one-button error dialog.
 */
package cn.tormerio.base.lynx.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

/**
 * 图片上传异步任务
 * 
 */
final class PhotoUploadTask extends AsyncTask {

	/**
	 * 上下文
	 */
	public final Context context;

	/**
	 * The button is disabled as soon as the task is built, so it cannot start another upload until
	 * onPostExecute re-enables it.
	 */
	public PhotoUploadTask(LynxPhoto_Info_Post_TabLayout1PulishFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
		// 设置添加图标按钮不可用
		fragment.imageView.setEnabled(false);
	}

	private Boolean compressAndUpload() {
		Boolean ret = false;
		try {
			if (!TextUtils.isEmpty(ImageState.imagePath)) {
				File file = new File(ImageState.imagePath);
				// radio is the target size divided by the actual size, so it lies below 1 here and
				// is also passed to renameBitmap.
				if (file.exists() && file.length() > 500000) {// 仅限于图片大小大于500k才进行压缩上传
					float radio = 500000.0f / (file.length() * 1.0f);
					// 压缩图片
					Bitmap bitmap = null;
					// radio * 10 < 5 means radio < 0.5, that is, the file is over 1,000,000 bytes:
					// a 2,000,000-byte file gives 0.25 and factor 5, while an 800,000-byte file
					// gives 0.625 and factor 2.
					if ((radio * 10) < 5) {
						bitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 5);
					} else {
						bitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 2);
					}
					// 对压缩后的图片另存
					ImageState.imagePath = BitmapCache.renameBitmap(bitmap, "xinpu_temp.jpg", radio);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
					AppLog.e("imagePath", ImageState.imagePath + " |");
				}
			}
			// Small or missing files reach here with the path unchanged; any exception on the way
			// leaves ret false.
			ret = fragment.uploadImage(ImageState.imagePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	final LynxPhoto_Info_Post_TabLayout1PulishFragment fragment;

	/**
	 * 后台处理图片
	 */
	@Override
	protected final Object doInBackground(Object[] params) {
		return compressAndUpload();
	}

	/**
	 * 前台处理 UI
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Boolean ret = (Boolean) result;
		if (ret != null) {
			if ((Boolean) ret) {// 成功
				fragment.imageView.setAppsFitnessImageViewImagebackgroudNull();
				fragment.imageView.setBackgroundDrawable(null);// 去除背景图
				// 加载显示图片
				String suffix = String.format("_r%dx%d", 60, 60);
				// Inserts the size suffix before the last dot, so "x/a.jpg" becomes
				// "x/a_r60x60.jpg".
				String thumbUrl = fragment.imageUrl.substring(0, fragment.imageUrl.lastIndexOf(".")) + suffix + fragment.imageUrl.substring(fragment.imageUrl.lastIndexOf("."), fragment.imageUrl.length());
				fragment.imageView.startLoadImage(thumbUrl, 0, true, new int[] { DensityUtils.dip2px(fragment.activity, 30f), DensityUtils.dip2px(fragment.activity, 30f) });
				fragment.onCancelLoadingDialog();
				fragment.imageView.setEnabled(true);// 设置添加图标按钮可用
				// 发送广播，显示已上传图片
				String broadcast = "postinfor" + AppsProjectInfo.getInstance(fragment.activity).appID;
				Intent intent = new Intent(broadcast);
				fragment.activity.sendBroadcast(intent);
			} else {
				fragment.onCancelLoadingDialog();
				fragment.imageView.setEnabled(true);// 设置添加图标按钮可用
				if (ImageState.imagePath != null) {
					ImageState.imagePath = null;
				}
				fragment.imageView.setBackgroundResource(R.drawable.publish_infor_image);
				// 显示错误提示
				String error;
				// The limit flag picks the message, and when it is set the fragment's
				// onUploadLimitReached also runs.
				if (fragment.imageUploadLimitReached) {
					fragment.onUploadLimitReached();
					error = fragment.activity.getResources().getString(R.string.upload_too_many);
				} else {
					error = fragment.activity.getResources().getString(R.string.upload_image_faile);
				}
				final ConfirmDialog confirmDialog = new ConfirmDialog(fragment.activity, 1);
				confirmDialog.show();
				confirmDialog.setDialogMessage(error);
				confirmDialog.setDialogLeftButText(R.string.sure);
				confirmDialog.setDialogBtClickinterfaceListen(new UploadDialogListener(this, confirmDialog));
			}
		} else {
			// A null result only re-enables the button, without dismissing the loading dialog or
			// showing an error.
			fragment.imageView.setEnabled(true);// 设置添加图标按钮可用
		}
		super.onPostExecute(result);
	}

	/**
	 * 预处理
	 */
	@Override
	protected final void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.activity, R.string.sumbiting));
		}
		super.onPreExecute();
	}

}// End class PhotoUploadTask
