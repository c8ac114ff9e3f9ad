/*
 * Bitmap helper kept as a lazily created single instance. getBitmap decodes class-loader resources
 * and keeps them behind soft references, so memory pressure can free them and the next call
 * decodes again. getStoragePath picks external storage when mounted, otherwise the app cache dir,
 * and creates the subfolder. renameBitmap writes a JPEG to external storage.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片缓存：从安装包的assets中读取图片并缓存在内存中
 */
public class BitmapCache {

	private static BitmapCache instance;

	/**
	 * Soft references let cached bitmaps be reclaimed; a cleared entry is treated as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public static BitmapCache getInstance() {
		// Locks on an interned string literal so only one instance is ever created.
		synchronized ("BitmapCache") {
			if (instance == null) {
				instance = new BitmapCache();
			}
			return instance;
		}
	}

	/**
	 * 读取图片，如 assets/projectinfo/www/css/icon.png
	 * @return 图片，不存在时返回null
	 */
	public Bitmap getBitmap(Context context, String path) {
		SoftReference<Bitmap> reference = cache.get(path);
		// A missing entry and a cleared reference both lead to decoding.
		Bitmap bitmap = reference == null ? null : reference.get();
		if (bitmap == null) {
			try {
				// Loads through the class loader; a missing resource gives null, which is returned
				// without caching.
				InputStream in = context.getClassLoader().getResourceAsStream(path);
				if (in != null) {
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// A null from decodeStream is cached too, wrapped in a reference.
					cache.put(path, new SoftReference<Bitmap>(bitmap));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 获取存储目录（有SD卡时在SD卡上，否则在应用缓存目录），目录不存在时创建
	 * @param dir 相对目录，如 包名/cachedImages
	 */
	public String getStoragePath(Context context, String dir) {
		File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment
				.getExternalStorageDirectory() : context.getCacheDir();
		File file = new File(root, dir);
		// The result of mkdirs is ignored; the path is returned either way.
		file.mkdirs();
		return file.getPath();
	}

	/**
	 * 把图片按比例压缩后保存到SD卡上
	 * @param bitmap 图片
	 * @param name 文件名
	 * @param per 压缩比例
	 * @return 文件路径
	 */
	public static String renameBitmap(Bitmap bitmap, String name, float per) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		try {
			BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			// per is scaled to a quality capped at 100, e.g. 0.8 gives 80 and 1.5 gives 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, (int) Math.min(100, per * 100), out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getPath();
	}
}
