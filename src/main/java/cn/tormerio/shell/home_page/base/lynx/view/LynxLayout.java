/*
 * LinearLayout that places every view of a BaseAdapter side by side in a row, each filling the
 * parent with a 3 dp margin on the left and right; setAdapter replaces all current children each
 * time. Touch handling is left to LinearLayout.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.tormerio.base.utilities.DensityUtils;

public class LynxLayout extends LinearLayout  {
	private Context context;
	private BaseAdapter adapter;
	
	public LynxLayout(Context context) {
		super(context);
	}

	public LynxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor stores the context, which setAdapter needs for the dp-to-pixel
		// conversion; the one-argument constructor leaves it null.
		this.context=context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev); // 父容器向下进行事件传递
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}



	public void setAdapter(BaseAdapter adapter){
		this.adapter=adapter;
		removeAllViews();
		 for(int i = 0; i < adapter.getCount(); i++){
			 // Views are asked for with no recycled view and no parent, so each call builds fresh
			 // children.
			 View view = adapter.getView(i, null, null);
			 setOrientation(LinearLayout.HORIZONTAL);
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			 params.leftMargin = DensityUtils.dip2px(context, 3.0F);
			 params.rightMargin = DensityUtils.dip2px(context, 3.0F);
			 addView(view, params);
		 }
	 }
}
