/*
 * Decodes an image file with a caller-chosen sample size, and reports whether external storage is
 * mounted.
 */
package cn.tormerio.base.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

/**
 * 读取本地图片
 */
public final class PictureReader {

	/**
	 * 按采样率读取SD卡上的图片
	 * @param path 图片路径
	 * @param sampleSize 采样率，2表示宽高各缩小一半
	 */
	public static Bitmap readPictureFroSDK(String path, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A size of 4 decodes a 2000×1000 image as 500×250; BitmapFactory treats values of 1 or
		// less as 1.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 是否有SD卡
	 */
	public static boolean isHasSdcard() {
		// True only for the fully mounted state; a read-only mount reports a different state and
		// gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
