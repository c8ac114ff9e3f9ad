/*
 * Callback through which LynxProductAdapter reports a clicked item view and its position.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;

public interface LynxProductClickListener {

	/**
	 * 当某个item被点击
	 */
	public abstract void didClick(View peopularityView, int position);

}
