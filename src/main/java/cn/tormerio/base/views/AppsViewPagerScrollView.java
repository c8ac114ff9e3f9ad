/*
 * A ScrollView that records where a touch starts and, on each move, declines to intercept when
 * horizontal travel exceeds vertical travel, which leaves sideways swipes to its children. For
 * example, dx 30 with dy 10 returns false, while equal travel falls through to normal
 * interception.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内含横向轮播的 ScrollView：横向滑动不拦截
 */
public class AppsViewPagerScrollView extends ScrollView {

	private float downX;
	private float downY;

	public AppsViewPagerScrollView(Context context) {
		super(context);
	}

	public AppsViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
