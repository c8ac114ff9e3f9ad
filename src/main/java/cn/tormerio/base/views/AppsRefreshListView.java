/*
 * A ListView that reports two paging gestures to one listener: releasing a downward drag at the
 * top calls onRefresh, and tapping the footer text calls onLoadMore. refreshing and loading are
 * busy flags that block repeat calls until the host calls stopRefresh or stopLoadMore. The footer
 * text shows only while pull-load is enabled and the last page has not been reached, and its label
 * follows the loading flag. The down position recorded in dispatchTouchEvent is also read by
 * onInterceptTouchEvent.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 列表：顶部下拉刷新，底部“查看更多”加载下一页
 */
public class AppsRefreshListView extends ListView implements View.OnClickListener {

	private TextView footerView;
	private AppsItemClickListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean isLastPage;
	private boolean refreshing;
	private boolean loading;
	private boolean openGestureDetector;
	private float downX;
	private float downY;

	public AppsRefreshListView(Context context) {
		this(context, null);
	}

	public AppsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setOnClickListener(this);
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added as non-selectable, so it does not act as a list item. updateFooter then hides the
		// text, because pullLoadEnable starts false.
		addFooterView(footer, null, false);
		updateFooter();
	}

	private void updateFooter() {
		footerView.setVisibility(pullLoadEnable && !isLastPage ? View.VISIBLE : View.GONE);
		footerView.setText(loading ? R.string.views_loading_more : R.string.views_load_more);
	}

	/** 点击底部“查看更多” */
	@Override
	public void onClick(View v) {
		// Taps are ignored while a load is pending; loading stays true until stopLoadMore.
		if (!loading) {
			loading = true;
			updateFooter();
			loadMore();
		}
	}

	protected void loadMore() {
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 列表在顶部时向下拉过五分之一的高度即刷新
			if (pullRefreshEnable && !refreshing && listener != null && getFirstVisiblePosition() == 0
					&& ev.getY() - downY > getHeight() / 5) {
				// For a list 1000 px tall the threshold is 1000 / 5 = 200. A release 250 px below
				// the down point fires onRefresh once, and it won't fire again until stopRefresh.
				refreshing = true;
				listener.onRefresh();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 横向滑动交给子视图（如轮播图）
		if (openGestureDetector && ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	public void setIsLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
		updateFooter();
	}

	public void setRefreshListViewListener(AppsItemClickListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void stopLoadMore() {
		loading = false;
		updateFooter();
	}

	public void isOpenGestureDetector(boolean open) {
		openGestureDetector = open;
	}

	public void removeItemClickListener() {
		setOnItemClickListener(null);
	}
}
