/*
 * ImageView that either fixes its size before loading, or resizes after loading to the screen
 * width with proportional height. The start method sets fitScreenWidth and onLoadingComplete reads
 * it, so the flag must be set before load begins.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * 按指定宽高（或按屏幕宽度等比）显示图片的 ImageView
 */
public class AppsFitnessImageView extends AppsImageView {

	public int tag;
	/** 加载完成后按屏幕宽度等比适配 */
	private boolean fitScreenWidth;

	public AppsFitnessImageView(Context context) {
		super(context);
	}

	public AppsFitnessImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param wh 显示的宽、高
	 */
	public void startLoadImage(String url, int position, boolean cache, int[] wh) {
		fitScreenWidth = false;
		// The size is applied before the request starts, so the layout does not wait for the
		// image.
		fitSize(null, wh);
		load(url, cache, null);
	}

	/** 首页 layout14/15 的轮播图：宽度铺满屏幕，高度等比 */
	public void startReSizeLoadImageForHp1415(String url, int position, boolean cache, HashMap<String, Object> bitmapMap) {
		fitScreenWidth = true;
		load(url, cache, bitmapMap);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// super stores the bitmap in the caller's map before resizing.
		super.onLoadingComplete(imageUri, view, loadedImage);
		if (fitScreenWidth && loadedImage != null) {
			int w = getResources().getDisplayMetrics().widthPixels;
			// A 600×400 image on a 1080 px screen becomes 1080×720.
			fitSize(loadedImage, new int[] { w, loadedImage.getHeight() * w / loadedImage.getWidth() });
		}
	}

	/** 把控件大小设为 wh，图片拉伸填满 */
	public void fitSize(Bitmap bitmap, int[] wh) {
		// Reuses existing LayoutParams so fields set by the parent, such as margins, are kept;
		// only when none exist are plain ones created.
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(wh[0], wh[1]);
		} else {
			lp.width = wh[0];
			lp.height = wh[1];
		}
		setLayoutParams(lp);
		// FIT_XY stretches the image to the new size without keeping its aspect ratio.
		setScaleType(ScaleType.FIT_XY);
	}

	public void setImageViewBackgroud(int resId) {
		setImageViewBackgroundResource(resId);
	}

	public void setAppsFitnessImageViewImagebackgroudNull() {
		setImageDrawable(null);
	}
}
