/*
 * Reports a scroll as handled only when it is mostly vertical: it returns false when |distanceX|
 * exceeds |distanceY| (for example 10 against 4) and true otherwise, including when the two are
 * equal.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class HomeViewGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	final LynxHomeViewPage homePage;
	
	HomeViewGestureListener(LynxHomeViewPage homePage) {
		this.homePage = homePage;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {//手势滚动
		if (Math.abs(distanceX) > Math.abs(distanceY)) {
			return false;
		}else {
			return true;
		}
	}
	
}
