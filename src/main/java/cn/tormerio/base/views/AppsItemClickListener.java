/*
 * Pair of callbacks for refresh and load-more requests from a list view.
 */
package cn.tormerio.base.views;

/**
 * AppsRefreshListView 下拉刷新 / 加载更多回调
 */
public interface AppsItemClickListener {
	public void onRefresh();

	public void onLoadMore();
}
