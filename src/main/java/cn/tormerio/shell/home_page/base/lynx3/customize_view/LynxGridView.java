/*
 * GridView that measures its full content height instead of scrolling, so it can sit inside a
 * scrolling parent and show every row.
 */
package cn.tormerio.shell.home_page.base.lynx3.customize_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LynxGridView extends GridView{

	public LynxGridView(Context context) {
		super(context);
	}
	public LynxGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LynxGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 高度按内容全部展开，不滚动
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec,
		// whose top two bits hold the mode; with AT_MOST the grid takes as much height as its rows
		// need.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
