/*
 * GridView that measures to its full content height instead of scrolling, for use inside a
 * scrolling parent.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的网格（嵌在列表 / ScrollView 中）
 */
public class AppsFollowListView extends GridView {

	public AppsFollowListView(Context context) {
		super(context);
	}

	public AppsFollowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits MeasureSpec's size bits, whose top two bits hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
