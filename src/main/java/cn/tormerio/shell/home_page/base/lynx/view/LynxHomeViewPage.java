/*
 * ViewPager that reports touch phases to a TouchEventListener and tells a tap from a swipe by the
 * net horizontal distance moved. While a finger is down it asks the ancestor three levels up not
 * to intercept, so enclosing scrollers leave the gesture to the pager, and it lifts that on up or
 * cancel. Set the listener before the first touch, since down, up and cancel call it directly.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.tormerio.base.utilities.AppLog;

public class LynxHomeViewPage extends ViewPager {
	private GestureDetector gestureDetector = new GestureDetector(new HomeViewGestureListener(LynxHomeViewPage.this));
	private TouchEventListener listener;
	float totalMove=0;
	float currentX = 0;
	float lastX = 0;
	private ViewGroup parentView;
	
	public LynxHomeViewPage(Context context) {
		super(context);
	}

	public LynxHomeViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public void SetLynxHomeViewPageListener(TouchEventListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev); // 父容器向下进行事件传递
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Looked up again on every event, so it follows the current view hierarchy.
		parentView =(ViewGroup) getParent().getParent().getParent();
		switch (event.getAction()) { // 判断事件类型
		case MotionEvent.ACTION_DOWN:
			parentView.requestDisallowInterceptTouchEvent(true);
			listener.onTouchEventACTION_DOWN();
			totalMove=0;
			currentX = event.getRawX();
			lastX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			parentView.requestDisallowInterceptTouchEvent(true);
			currentX = event.getRawX();
			// Signed raw-X deltas are summed, so 30 pixels right then 25 left nets 5 and still
			// counts as a tap.
			totalMove = totalMove + currentX - lastX;
			lastX = currentX;
			if(listener!=null)listener.onTouchEventACTION_ACTION_MOVE();
			break;
		case MotionEvent.ACTION_UP:
			parentView.requestDisallowInterceptTouchEvent(false);
			// 滑动趋近于0,当做点击事件处理
			AppLog.i("ACTION_UP-moveTotal", "" + totalMove);
			// A net move of 10 pixels or less counts as a tap; anything larger reports the end of
			// a swipe.
			if (Math.abs(totalMove) <= 10) {
				listener.onTouchEventACTION_ACTION_Click();
			} else {
				listener.onTouchEventACTION_ACTION_UP();
			}
			totalMove=0;
			break;
		case MotionEvent.ACTION_CANCEL:
			parentView.requestDisallowInterceptTouchEvent(false);
			// A cancelled gesture counts as a swipe end, so the owner resumes its timer.
			listener.onTouchEventACTION_ACTION_UP();
			break;
		}
		boolean res;
		// Exceptions from ViewPager's own handling are printed and the event is reported as not
		// consumed, so they do not spread.
		try{
			 res= super.onTouchEvent(event);
			
		} catch (Exception e) {
			e.printStackTrace();
			res=false;
		}
		return res;
	}
}
