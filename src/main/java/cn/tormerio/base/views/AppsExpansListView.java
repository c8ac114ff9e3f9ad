/*
 * List view that measures to its full content height and forwards load-more requests and row
 * clicks to AppsExpansListViewLoadMoreListener. With no listener set, both are ignored.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * 展开全部行的列表（放在 ScrollView 中），底部“查看更多”
 */
public class AppsExpansListView extends AppsRefreshListView implements AdapterView.OnItemClickListener {

	private AppsExpansListViewLoadMoreListener loadMoreListener;

	public AppsExpansListView(Context context) {
		this(context, null);
	}

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers itself as the item click listener; a later setOnItemClickListener would
		// replace it and stop doOnClick.
		setOnItemClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes the list measure every row. The value is shifted right by
		// 2 because the top two bits of a MeasureSpec hold the mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	@Override
	public void onClick(View v) {
		// Every click routed to this view triggers loadMore.
		loadMore();
	}

	@Override
	protected void loadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (loadMoreListener != null) {
			loadMoreListener.doOnClick(position);
		}
	}

	public void setMAppsExpansListViewLoadMoreListenter(AppsExpansListViewLoadMoreListener listener) {
		loadMoreListener = listener;
	}
}
