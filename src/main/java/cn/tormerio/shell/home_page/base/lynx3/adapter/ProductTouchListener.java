/*
 * Touch listener that stores its cell's position in the adapter's selectedPosition and returns
 * false, so the touch is not consumed and normal click and scroll handling still runs.
 */
package cn.tormerio.shell.home_page.base.lynx3.adapter;

import android.view.MotionEvent;
import android.view.View;

final class ProductTouchListener implements View.OnTouchListener {
	final ProductClassAdapter adapter;
	final int position;

	ProductTouchListener(ProductClassAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		adapter.selectedPosition = position;
		return false;
	}
}
