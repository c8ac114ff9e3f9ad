/*
 * Callbacks from AppsExpansListView for load-more requests and for row clicks by position.
 */
package cn.tormerio.base.views;

public interface AppsExpansListViewLoadMoreListener {
	public void onLoadMore();

	/** 点击了第 position 行 */
	public void doOnClick(int position);
}
