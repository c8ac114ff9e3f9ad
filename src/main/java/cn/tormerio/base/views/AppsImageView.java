/*
 * ImageView that loads URLs through Universal Image Loader and acts as its own loading listener.
 * load stores the caller's bitmapMap and picks cache options; onLoadingComplete then records each
 * loaded bitmap in that map under its image URI. startLoadImage and startReSizeLoadImage all
 * delegate to load and differ only in the map they pass.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;

/**
 * 按 URL 异步加载图片的 ImageView
 * bitmapMap 由调用方持有，页面销毁时回收其中的图片，所以放进去的图片不进内存缓存
 */
public class AppsImageView extends ImageView implements ImageLoadingListener {

	private HashMap<String, Object> bitmapMap;

	public AppsImageView(Context context) {
		super(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param position 调用方的序号
	 * @param cache 是否缓存
	 */
	public void startLoadImage(String url, int position, boolean cache) {
		load(url, cache, null);
	}

	public void startLoadImage(String url, int position, boolean cache, HashMap<String, Object> bitmapMap) {
		load(url, cache, bitmapMap);
	}

	/** 按控件（未布局时按屏幕）大小缩小后加载 */
	public void startReSizeLoadImage(String url, int position, boolean cache, HashMap<String, Object> bitmapMap) {
		load(url, cache, bitmapMap);
	}

	public void startLoadImagePiasso(Context context, String url) {
		// Uses the loader's default options and passes no listener, so bitmapMap is not updated
		// for this load.
		ImageLoader.getInstance().displayImage(url, this);
	}

	public void setImageViewBackgroundDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}

	public void setImageViewBackgroundResource(int resId) {
		setImageResource(resId);
	}

	protected void load(String url, boolean cache, HashMap<String, Object> bitmapMap) {
		// The map is held per view and replaced on each load, so a completed load adds to
		// whichever map the latest call passed.
		this.bitmapMap = bitmapMap;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(cache && bitmapMap == null).cacheOnDisk(cache).build();
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(this), options, this);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (bitmapMap != null) {
			// Keyed by imageUri, so loads of the same URL overwrite one entry.
			bitmapMap.put(imageUri, loadedImage);
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
