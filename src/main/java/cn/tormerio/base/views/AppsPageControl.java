/*
 * Row of round dots. setPageSize rebuilds one dot per page and selects page 0; setCurrentPage
 * recolors the dots so only the one at page is white.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播图下方的页码圆点
 */
public class AppsPageControl extends LinearLayout {

	public AppsPageControl(Context context) {
		this(context, null);
	}

	public AppsPageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setPageSize(int size) {
		removeAllViews();
		// The diameter is 6 dp: at density 3 each dot is 18 px, with 9 px margins on both sides.
		int d = (int) (6 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < size; i++) {
			LayoutParams lp = new LayoutParams(d, d);
			lp.setMargins(d / 2, 0, d / 2, 0);
			addView(new View(getContext()), lp);
		}
		setCurrentPage(0);
	}

	public void setCurrentPage(int page) {
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// A page outside 0..count-1 leaves every dot gray. New drawables are created for each
			// dot on every call.
			dot.setColor(i == page ? Color.WHITE : Color.GRAY);
			getChildAt(i).setBackgroundDrawable(dot);
		}
	}
}
