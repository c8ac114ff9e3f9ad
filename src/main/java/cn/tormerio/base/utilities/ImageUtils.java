/*
 * Static shortcuts that forward to AsyncImageLoader's sized, original-size and rounded loading
 * methods, passing the ImageView and URL through unchanged. setBitmapWithURLNoScale takes its
 * Context from the ImageView itself.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片显示工具类
 */
public final class ImageUtils {

	/**
	 * 下载图片，缩放到指定大小后显示
	 */
	public static void setBitmapWithURL(ImageView imageView, String url, int width, int height) {
		AsyncImageLoader.imageloadSize(imageView, url, width, height);
	}

	/**
	 * 下载图片，按原大小显示
	 */
	public static void setBitmapWithURLNoScale(ImageView imageView, String url) {
		AsyncImageLoader.imageload(imageView.getContext(), imageView, url);
	}

	/**
	 * 下载图片，设为圆角后显示
	 */
	public static void imageload_yuan(Context context, ImageView imageView, String url) {
		AsyncImageLoader.imageloadRound(context, imageView, url);
	}
}
