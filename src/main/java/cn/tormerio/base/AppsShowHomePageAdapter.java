package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsFitnessImageView;

import java.util.ArrayList;

/**
 * 首页图片轮播适配器
 */
public class AppsShowHomePageAdapter extends PagerAdapter implements View.OnClickListener {

	private ArrayList<AppsFitnessImageView> imageViews;
	private Context context;
	private AppsShowImageViewListener listener;

	public AppsShowHomePageAdapter(Context context, ArrayList<AppsFitnessImageView> imageViews) {
		this.context = context;
		this.imageViews = imageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppsFitnessImageView imageView = imageViews.get(position);
		imageView.setTag(position);
		imageView.setOnClickListener(this);
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View v) {
		if (listener != null)
			listener.didClick(v, (Integer) v.getTag());
	}

	public void setAppsShowImageViewListener(AppsShowImageViewListener listener) {
		this.listener = listener;
	}

	public void setCount(ArrayList<AppsFitnessImageView> imageViews) {
		this.imageViews = imageViews;
		this.notifyDataSetChanged();
	}
}
