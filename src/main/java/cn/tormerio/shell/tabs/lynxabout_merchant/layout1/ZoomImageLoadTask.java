/*
 * Loads one image for the zoom fragment off the main thread. doInBackground takes the URL as its
 * first parameter, tries the locally saved copy, and downloads and decodes the image only when
 * none is found. onPreExecute shows the fragment's loading dialog; onPostExecute closes it, then
 * displays and saves any bitmap.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.InputStream;
import java.net.URL;

/**
 * 加载要缩放显示的图片：先读本地保存的，没有再下载并保存
 */
@SuppressWarnings("rawtypes")
final class ZoomImageLoadTask extends AsyncTask {

	final LynxAbout_MerchantLayout1_Zoom_Fragment fragment;

	final ImageView imageView;

	/**
	 * Kept from doInBackground so onPostExecute saves the bitmap under the same URL it was loaded
	 * from.
	 */
	String url;

	ZoomImageLoadTask(LynxAbout_MerchantLayout1_Zoom_Fragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadingDialog.show(ResourceUtils.getString(fragment.activity, R.string.str_loading));
	}

	@Override
	protected Object doInBackground(Object[] params) {
		url = (String) params[0];
		if (url == null) {
			// A null URL yields a null result: the dialog still closes and nothing is shown.
			return null;
		}
		Bitmap bitmap = AsyncImageLoader.getImageFromLocal(fragment.activity, url);
		if (bitmap == null) {
			try {
				InputStream in = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				// A failed download leaves bitmap null, so onPostExecute skips showing and saving.
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		fragment.onCancelLoadingDialog();
		if (result != null) {
			fragment.bitmap = (Bitmap) result;
			imageView.setImageBitmap(fragment.bitmap);
			// Runs for local hits too, so a locally read image is saved again.
			AsyncImageLoader.saveImageToLocal(fragment.activity, fragment.bitmap, url);
		}
	}
}
