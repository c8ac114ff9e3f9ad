/*
 * Loads one bitmap off the UI thread for the fragment passed in and shows it in the given
 * ImageView. onPreExecute shows the fragment's loading dialog. doInBackground tries three sources
 * in turn: the local image cache, then a file named after the URL's last path segment in the
 * photos directory, then an HTTP GET. onPostExecute hides the dialog, stores the bitmap on the
 * fragment, redraws the view and saves the image to the cache. The task reads and writes the
 * fragment's fields directly and expects the image URL as its first execute parameter.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * The task is a raw AsyncTask, so the parameter and result are plain Objects; the parameter is
 * cast to a String URL and the result to a Bitmap.
 */
@SuppressWarnings("rawtypes")
public final class ImageLoadTask extends AsyncTask {

	Home_PageLayaoutBaseLynxFragmentZoomIormation fragment;

	ImageView imageView;

	public ImageLoadTask(Home_PageLayaoutBaseLynxFragmentZoomIormation out,
			ImageView imageView_) {
		super();
		fragment = out;
		imageView = imageView_;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		// The dialog is dismissed even when the result is null, so a failed load hides the spinner
		// and leaves the image view as it was.
		fragment.onCancelLoadingDialog();
		if (bitmap != null) {
			// The bitmap is stored before the save call because saveImageToLocal is passed
			// fragment.bitmap.
			fragment.bitmap = bitmap;
			fragment.refreshImage(imageView, bitmap, false);
			// 把加载好的图片保存到本地
			AsyncImageLoader.saveImageToLocal(fragment.activity, fragment.bitmap,
					fragment.imageUrl);
		}
		super.onPostExecute(bitmap);
	}

	@Override
	protected void onPreExecute() {
		// onPreExecute runs on the UI thread before doInBackground; with no dialog on the
		// fragment, the load simply runs with no spinner.
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.activity,
					R.string.str_loading));
		}
		super.onPreExecute();
	}

	private Bitmap loadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			String imageUrl = params[0];
			// A null URL gives a null result, so onPostExecute only dismisses the dialog.
			if (imageUrl == null) {
				return null;
			}
			// 先判断本地是不是有保存了，如果存在就直接针对缓存的图片进行处理加载
			bitmap = AsyncImageLoader.getImageFromLocal(fragment.activity,
					fragment.imageUrl);
			// A cache hit returns at once, with no disk or network access.
			if (bitmap != null) {
				return bitmap;
			}

			// The image is decoded at full size in ARGB_8888, which takes 4 bytes per pixel, so a
			// 1000 x 1000 image needs about 4 MB.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inSampleSize = 1;
			String filenameString = params[0];
			if (params[0] != null && params[0].length() != 0) {
				// The file name is the text after the last slash, so ".../a/b.jpg" gives "b.jpg";
				// a URL with no slash gives -1 + 1 = 0, which keeps the whole string.
				int indexOf = params[0].lastIndexOf("/");
				filenameString = params[0].substring(indexOf + 1);
			} else {
				filenameString = null;
			}
			// 判断文件夹是否存在。
			File dir = new File(Home_PageLayaoutBaseLynxFragmentZoomIormation.photosShowDir);
			if (!dir.exists()) {
				// 如果图片文件夹不存在，则直接创建，确保存在；
				dir.mkdir();
			}
			File file = new File(dir, filenameString);
			try {
				// A file already in the photos directory is used before the network; this method
				// does not write downloaded data into that file.
				if (file.exists()) {
					// 根据图片文件的路径获得这个图片文件
					FileInputStream io = new FileInputStream(file.getPath());
					// 将图片文件转换成bitmap类型。
					bitmap = BitmapFactory.decodeStream(io, null, opts);

					// 关闭输入流
					io.close();
				} else {
					HttpClient client = new DefaultHttpClient();
					HttpGet request = new HttpGet(params[0]);
					HttpResponse response = client.execute(request);
					int resCode = response.getStatusLine().getStatusCode();
					// Any status other than 200 leaves the bitmap null.
					if (resCode == 200) {
						bitmap = BitmapFactory.decodeStream(response
								.getEntity().getContent(), null, opts);
					}
				}
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is an Error and not an Exception, so it needs its own catch;
				// when decoding runs out of memory, the result is null.
				e.printStackTrace();
			}
		} catch (Exception e) {
			// Any other failure, such as a bad URL or an I/O error, is logged, and the bitmap
			// stays null unless decoding had already finished.
			e.printStackTrace();
		}
		return bitmap;
	}
}
