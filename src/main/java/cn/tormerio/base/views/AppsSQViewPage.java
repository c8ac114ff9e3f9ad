/*
 * Adds no behavior of its own: both constructors pass straight to ViewPager, so it pages exactly
 * like ViewPager.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 列表头部的图片轮播
 */
public class AppsSQViewPage extends ViewPager {

	public AppsSQViewPage(Context context) {
		super(context);
	}

	public AppsSQViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
