/*
 * Runs before each draw of the form, and repositions the submit button once the layout is
 * measured, but only when the fragment has set its isScrooto flag.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.view.ViewTreeObserver;

/**
 * 布局完成后（宽度已知）调整提交按钮的位置
 */
final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final Flexi_FormLayout1Fragment fragment;

	LayoutPreDrawListener(Flexi_FormLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreDraw() {
		// The flag is cleared before adjusting, so one request triggers one adjustment. Returning
		// true lets the frame draw.
		if (fragment.isScrooto) {
			fragment.isScrooto = false;
			fragment.AdjustSumbitBtPosition(fragment.layouttype);
		}
		return true;
	}
}
