/*
 * Loads one image for the shop image-zoom fragment off the UI thread and shows it fitted to the
 * screen width. onPreExecute shows the fragment's loading dialog. doInBackground tries the shared
 * image cache first, then a file in the fragment's photo directory named after the URL's last path
 * segment, and then an HTTP GET. onPostExecute dismisses the dialog, stores the bitmap on the
 * fragment, scales and centres it with a matrix, and writes it back to the cache.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 商家图片放大页面的图片加载任务（与资讯的 ImageLoadTask 相同）
 */
@SuppressWarnings("rawtypes")
final class ShopImageLoadTask extends AsyncTask {

	final Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom fragment;

	final ImageView imageView;

	/**
	 * Set in doInBackground and read again in onPostExecute as the cache key, so it carries the
	 * URL from the worker thread to the UI thread.
	 */
	String imageUrl;

	ShopImageLoadTask(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.activity, R.string.str_loading));
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The first execute argument must be a String URL; a null URL skips all loading, and
		// onPostExecute then only dismisses the dialog.
		imageUrl = (String) params[0];
		if (imageUrl == null) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			bitmap = AsyncImageLoader.getImageFromLocal(fragment.activity, imageUrl);
			if (bitmap != null) {
				return bitmap;
			}
			File file = new File(Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom.photoDirectory,
					imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
			if (file.exists()) {
				FileInputStream in = new FileInputStream(file.getPath());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(new HttpGet(imageUrl));
				// Only status 200 is decoded; any other status leaves bitmap null.
				if (response.getStatusLine().getStatusCode() == 200) {
					bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());
				}
			}
		} catch (Exception e) {
			// Any I/O or decode error ends here and null is returned, so onPostExecute leaves the
			// view unchanged.
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object result) {
		fragment.onCancelLoadingDialog();
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			fragment.bitmap = bitmap;
			// 按屏幕宽度缩放
			float scale = (float) fragment.screenWidth / bitmap.getWidth();
			imageView.setImageBitmap(bitmap);
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale, 0, 0);
			// Centres the image vertically from its scaled height, e.g. a 480x800 bitmap at
			// screenWidth 720 gives scale 1.5 and height 1200; in a 1000 px view the offset is
			// (1000-1200)/2 = -100. The offset uses the view height at this moment, which is 0
			// before layout.
			matrix.postTranslate(0, (imageView.getHeight() - bitmap.getHeight() * scale) / 2);
			imageView.setImageMatrix(matrix);
			// Runs for every decoded bitmap, including one that was just read from the cache.
			AsyncImageLoader.saveImageToLocal(fragment.activity, bitmap, imageUrl);
		}
	}
}
