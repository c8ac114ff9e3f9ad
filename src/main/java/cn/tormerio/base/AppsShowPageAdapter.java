/*
 * Pages a list of AppsImageView objects in a ViewPager, using each view itself as the page key.
 * instantiateItem adds the view, tags it with its position and routes its clicks to onClick.
 * onClick reports the view and position to an OnItemDidClickListener, and destroyItem removes the
 * view again.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;

import java.util.ArrayList;

/**
 * 图片轮播适配器
 */
public class AppsShowPageAdapter extends PagerAdapter implements View.OnClickListener {

	private ArrayList<? extends AppsImageView> imageViews;
	private Context context;
	private OnItemDidClickListener listener;

	public AppsShowPageAdapter(Context context, ArrayList<? extends AppsImageView> imageViews) {
		this.context = context;
		this.imageViews = imageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list shows zero pages.
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppsImageView imageView = imageViews.get(position);
		// onClick reads this tag back as the position. A view reused at another index is retagged
		// here.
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

	public void setAppsShowImageViewListener(OnItemDidClickListener listener) {
		this.listener = listener;
	}

	/**
	 * notifyDataSetChanged is needed after replacing the list, or the ViewPager keeps the old
	 * count.
	 */
	public void setCount(ArrayList<? extends AppsImageView> imageViews) {
		this.imageViews = imageViews;
		this.notifyDataSetChanged();
	}
}
