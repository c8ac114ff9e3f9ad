/*
 * Empty FrameLayout subclass that serves as one carousel page.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 首页轮播的一页
 */
public class AppsPageView extends FrameLayout {

	public AppsPageView(Context context) {
		super(context);
	}
}
