/*
 * Image loading that runs each LoadTask twice: first on a pool thread, then posted again to the
 * main looper. The pool run checks the local cache file, downloads on a miss, optionally saves,
 * scales and rounds. The main-thread run puts the bitmap into the ImageView, unless a list row has
 * since been reused for another item, and calls the listener. The static methods share one pool of
 * three threads; each instance has its own pool sized by max.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步图片加载：在后台线程中下载图片，回到主线程显示并回调ImageLoadListener
 */
public class AsyncImageLoader {

	/**
	 * Main-looper handler used by every LoadTask to switch back to the main thread.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());

	/** 静态加载方法共用的线程池 */
	private static ExecutorService staticExecutor = Executors.newFixedThreadPool(3, new DaemonThreadFactory());

	/**
	 * Per-instance pool; its threads are daemons, so they do not keep the process alive.
	 */
	private ExecutorService executor;

	public AsyncImageLoader() {
		this(3);
	}

	/**
	 * @param max 同时下载的最大数量
	 */
	public AsyncImageLoader(int max) {
		executor = Executors.newFixedThreadPool(max, new DaemonThreadFactory());
	}

	/**
	 * 下载图片并设置为ImageView的图片
	 */
	public static void imageload(Context context, ImageView imageView, String url) {
		// The static loaders always cache downloads and set the image rather than the background.
		staticExecutor.execute(new LoadTask(context, url, imageView, null, 0, 0, false, true, false, null));
	}

	/**
	 * 下载图片，设为圆角后设置为ImageView的图片
	 */
	static void imageloadRound(Context context, ImageView imageView, String url) {
		staticExecutor.execute(new LoadTask(context, url, imageView, null, 0, 0, true, true, false, null));
	}

	/**
	 * 下载图片，缩放到指定大小后设置为ImageView的图片
	 */
	static void imageloadSize(ImageView imageView, String url, int width, int height) {
		staticExecutor.execute(new LoadTask(imageView.getContext(), url, imageView, null, width, height, false, true,
				false, null));
	}

	/**
	 * 下载图片，完成后回调
	 * @param imageView 不为null时设置为它的图片
	 * @param isCache 是否保存到本地缓存目录
	 */
	public void loadBitmap(Context context, String url, ImageView imageView, ImageLoadListener listener,
			boolean isCache) {
		executor.execute(new LoadTask(context, url, imageView, null, 0, 0, false, isCache, false, listener));
	}

	/**
	 * 列表中加载图片，ImageView的tag仍为position或url时设为其背景
	 */
	public void synImage(Context context, String url, int position, ImageView imageView) {
		// The row position is compared with the view's tag when the result arrives.
		executor.execute(new LoadTask(context, url, imageView, position, 0, 0, false, true, true, null));
	}

	/**
	 * 加载图片并按ImageView的宽度等比缩放
	 */
	public void synImageResize(Context context, String url, int position, ImageView imageView, boolean isCache,
			ImageLoadListener listener) {
		// Falls back to the screen width when the view has not been laid out yet and reports width
		// 0.
		int width = imageView.getWidth() > 0 ? imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		// A height of -1 makes LoadTask keep the aspect ratio.
		executor.execute(new LoadTask(context, url, imageView, position, width, -1, false, isCache, true, listener));
	}

	/**
	 * 加载圆角图片
	 */
	public void synImageRound(Context context, String url, int position, ImageView imageView, boolean isCache,
			ImageLoadListener listener) {
		executor.execute(new LoadTask(context, url, imageView, position, 0, 0, true, isCache, true, listener));
	}

	/**
	 * 加载图片并缩放到指定大小
	 */
	public void synLimitedSizeImage(Context context, String url, int width, int height, int position,
			ImageView imageView, boolean isCache, ImageLoadListener listener) {
		executor.execute(new LoadTask(context, url, imageView, position, width, height, false, isCache, true, listener));
	}

	/**
	 * 加载图片，缩放到指定大小并设为圆角
	 */
	public void synLimitedSizeRadiusImage(Context context, String url, int width, int height, int position,
			ImageView imageView, boolean isCache, ImageLoadListener listener) {
		executor.execute(new LoadTask(context, url, imageView, position, width, height, true, isCache, true, listener));
	}

	/**
	 * 读取本地图片文件
	 */
	public static Bitmap loadBitmapFromUrl(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 本地缓存文件：存储目录/包名/cachedImages/文件名
	 */
	private static File getLocalFile(Context context, String url) {
		// Makes sure the directory exists before building the file path.
		String dir = BitmapCache.getInstance().getStoragePath(context, context.getPackageName() + "/cachedImages");
		// Only the last path segment names the file, e.g. "img/a/photo.jpg" gives "photo.jpg".
		return new File(dir, url.substring(url.lastIndexOf("/") + 1));
	}

	/**
	 * 把图片保存到本地缓存目录
	 */
	public static void saveImageToLocal(Context context, Bitmap bitmap, String url) {
		try {
			FileOutputStream out = new FileOutputStream(getLocalFile(context, url));
			// Names ending in ".png" (any case) are saved as PNG; all others as JPEG, at quality
			// 100.
			bitmap.compress(url.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
					100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从本地缓存目录读取图片，没有时返回null
	 */
	public static Bitmap getImageFromLocal(Context context, String url) {
		File file = getLocalFile(context, url);
		// A missing file gives null, which makes LoadTask download.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/**
	 * 下载网络图片
	 */
	static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s to connect and 30 s to read; a timeout is caught and returns null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 下载线程为守护线程，不阻止程序退出
	 */
	private static final class DaemonThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	}

	/**
	 * 加载任务：先在后台线程中读取缓存或下载，再回到主线程中显示和回调
	 */
	private static final class LoadTask implements Runnable {
		private final Context context;
		private final String url;
		private final ImageView imageView;
		/** 列表中的位置，ImageView被复用后不再显示 */
		private final Integer position;
		/** 缩放的宽高，0表示不缩放，高为-1时按宽等比缩放 */
		private final int width;
		private final int height;
		private final boolean round;
		private final boolean isCache;
		/** true 设为背景，false 设为图片 */
		private final boolean asBackground;
		private final ImageLoadListener listener;
		/**
		 * Carries the result from the pool run to the main-thread run; loaded selects which run is
		 * happening.
		 */
		private Bitmap bitmap;
		private boolean loaded = false;

		LoadTask(Context context, String url, ImageView imageView, Integer position, int width, int height,
				boolean round, boolean isCache, boolean asBackground, ImageLoadListener listener) {
			this.context = context;
			this.url = url;
			this.imageView = imageView;
			this.position = position;
			this.width = width;
			this.height = height;
			this.round = round;
			this.isCache = isCache;
			this.asBackground = asBackground;
			this.listener = listener;
		}

		@Override
		public void run() {
			if (!loaded) {
				// 后台线程
				bitmap = getImageFromLocal(context, url);
				if (bitmap == null) {
					bitmap = download(url);
					if (bitmap != null && isCache) {
						saveImageToLocal(context, bitmap, url);
					}
				}
				if (bitmap != null && width > 0) {
					// With no fixed height, height follows the width ratio. For example, 400x300
					// scaled to width 200 gives 300*200/400 = 150.
					int h = height > 0 ? height : bitmap.getHeight() * width / bitmap.getWidth();
					bitmap = Bitmap.createScaledBitmap(bitmap, width, h, true);
				}
				if (bitmap != null && round) {
					// Rounding is applied after scaling.
					bitmap = AppUtilities.getRoundedCornerBitmap(bitmap);
				}
				loaded = true;
				// Posts this same task, which now takes the else branch on the main thread.
				handler.post(this);
			} else {
				// 主线程
				if (bitmap != null && imageView != null) {
					Object tag = imageView.getTag();
					// Set only if the row was not reused: no position, no tag, or a tag still
					// equal to this position or URL.
					if (position == null || tag == null || position.equals(tag) || url.equals(tag)) {
						if (asBackground) {
							// Background use is chosen by the list loaders; the others set the
							// image.
							imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
						} else {
							imageView.setImageBitmap(bitmap);
						}
					}
				}
				if (listener != null) {
					// The listener is called even when loading failed, with a null bitmap.
					listener.imageLoaded(bitmap, url);
				}
			}
		}
	}
}
