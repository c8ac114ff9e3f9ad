/*
 * Reports the touch phases of a HorizontalScrollView to a listener without changing how it
 * scrolls. dispatchTouchEvent records the down x and marks a drag once horizontal travel passes
 * the system touch slop. On up it reports a tap first if no drag happened. Every event is then
 * passed to super unchanged.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

/**
 * 首页产品横向滚动条，把按下、滑动、抬起、轻点告诉监听者（用来停 / 开自动滚动）
 */
public class AppsHomeHorizontalscrollview extends HorizontalScrollView {

	private AppsHomeHorizontalscrollviewListener listener;
	private float downX;
	private boolean moved;

	public AppsHomeHorizontalscrollview(Context context) {
		super(context);
	}

	public AppsHomeHorizontalscrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetAppsHomeHorizontalscrollviewListener(AppsHomeHorizontalscrollviewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (listener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				moved = false;
				listener.onTouchEventACTION_DOWN();
				break;
			case MotionEvent.ACTION_MOVE:
				// Only horizontal travel counts, so a vertical drag still ends as a tap.
				if (Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
				}
				listener.onTouchEventACTION_ACTION_MOVE();
				break;
			case MotionEvent.ACTION_UP:
				// The tap callback always comes before the up callback. Other actions, such as
				// cancel, produce no callback.
				if (!moved) {
					listener.onTouchEventACTION_ACTION_Click();
				}
				listener.onTouchEventACTION_ACTION_UP();
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
