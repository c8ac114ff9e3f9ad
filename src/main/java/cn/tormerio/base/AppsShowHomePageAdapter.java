/*
 * Home-page carousel adapter that keeps the base paging but sends taps to an
 * AppsShowImageViewListener.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;

import cn.tormerio.base.views.AppsFitnessImageView;

import java.util.ArrayList;

/**
 * 首页图片轮播适配器
 */
public class AppsShowHomePageAdapter extends AppsShowPageAdapter {

	private AppsShowImageViewListener listener;

	public AppsShowHomePageAdapter(Context context, ArrayList<AppsFitnessImageView> imageViews) {
		super(context, imageViews);
	}

	@Override
	public void onClick(View v) {
		// The tag holds the position set in instantiateItem. Without a listener the tap is
		// ignored.
		if (listener != null)
			listener.didClick(v, (Integer) v.getTag());
	}

	public void setAppsShowImageViewListener(AppsShowImageViewListener listener) {
		this.listener = listener;
	}
}
