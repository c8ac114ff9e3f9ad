/*
 * Horizontal bar made of a left arrow, a Gallery that takes the remaining width, and a right
 * arrow. Arrow taps go to AppsChooseViewListener's left and right callbacks. The Gallery is
 * exposed for callers to fill, and ScrollTo shifts it. choosePosition is static, so all instances
 * share one value.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向分类选择条：左箭头、分类列表、右箭头
 */
public class AppsChooseView extends LinearLayout implements View.OnClickListener {

	/** 当前选中的分类 */
	public static int choosePosition;

	private Gallery appsLayout;
	private TextView leftView;
	private TextView rightView;
	private AppsChooseViewListener listener;

	public AppsChooseView(Context context) {
		this(context, null);
	}

	public AppsChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		leftView = new TextView(context);
		leftView.setText("<");
		// Padding is given in raw pixels, not dp.
		leftView.setPadding(16, 0, 16, 0);
		leftView.setOnClickListener(this);
		rightView = new TextView(context);
		rightView.setText(">");
		rightView.setPadding(16, 0, 16, 0);
		rightView.setOnClickListener(this);
		appsLayout = new Gallery(context);
		appsLayout.setSpacing(0);
		addView(leftView);
		// A width of 0 with weight 1 lets the Gallery take whatever space the two arrows leave.
		addView(appsLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(rightView);
	}

	public Gallery getAppsLayout() {
		return appsLayout;
	}

	public void SetAppsChooseViewClickListent(AppsChooseViewListener listener) {
		this.listener = listener;
	}

	/** 分类列表横向移动 x */
	public void ScrollTo(int x) {
		// scrollBy moves relative to the current position, so repeated calls add up.
		appsLayout.scrollBy(x, 0);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// Only the two arrows use this listener, so any view other than leftView is treated as the
		// right arrow.
		if (v == leftView) {
			listener.leftImageClick(v);
		} else {
			listener.RigthImageClick(v);
		}
	}
}
