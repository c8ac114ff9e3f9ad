/*
 * Shows images from a URL list as pages of a ViewPager whose height follows a design ratio.
 * configHW stores the ratio and requests layout, onMeasure turns the given width into an exact
 * height, and setDatas builds one image view per URL and installs a new adapter. An optional flag
 * stops ancestors from intercepting touches while the pager is being touched.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.tormerio.base.AppsShowPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按设计宽高比显示的图片轮播，图片由 URL 列表给出
 */
public class AppsPdImagViewPager extends ViewPager {

	private int configWidth;
	private int configHeight;
	private boolean noParentViewScoll;

	public AppsPdImagViewPager(Context context) {
		super(context);
	}

	public AppsPdImagViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设计稿上的宽、高，高度按此比例随宽度变化 */
	public void configHW(int width, int height) {
		configWidth = width;
		configHeight = height;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (configWidth > 0) {
			// Integer math: width 720 with a 640 by 320 design gives 720 * 320 / 640 = 360. A zero
			// configWidth skips this step and keeps the parent's height spec, which also avoids
			// dividing by zero.
			int height = MeasureSpec.getSize(widthMeasureSpec) * configHeight / configWidth;
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setDatas(List<String> urls) {
		ArrayList<AppsImageView> imageViews = new ArrayList<AppsImageView>();
		for (String url : urls) {
			AppsImageView imageView = new AppsImageView(getContext());
			imageView.setScaleType(AppsImageView.ScaleType.FIT_XY);
			// The second argument is the view's position in the list, because size() is read
			// before the add.
			imageView.startLoadImage(url, imageViews.size(), true);
			imageViews.add(imageView);
		}
		setAdapter(new AppsShowPageAdapter(getContext(), imageViews));
	}

	/** true 时滑动期间不让外层滚动 */
	public void setNoParentViewScoll(boolean noParentViewScoll) {
		this.noParentViewScoll = noParentViewScoll;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (noParentViewScoll) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
