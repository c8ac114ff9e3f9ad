/*
 * Before each draw, records the item view's current left offset in the adapter's leftCache under
 * its position. Returning true lets the draw proceed.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.view.View;
import android.view.ViewTreeObserver;

final class ProductPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final LynxProductAdapter adapter;
	final int position;
	final View itemView;

	ProductPreDrawListener(LynxProductAdapter listAdapter, int position, View view) {
		this.adapter = listAdapter;
		this.position = position;
		this.itemView = view;
	}

	@Override
	public final boolean onPreDraw() {
		this.adapter.leftCache.put(this.position, this.itemView.getLeft());
		return true;
	}
}
