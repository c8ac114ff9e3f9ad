/*
 * Routes a load-more gesture to the fragment's initListData with the flags true and false, and a
 * pull-to-refresh to initAdvData with true.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.views.AppsItemClickListener;

final class ListRefreshListener implements AppsItemClickListener {
	final Home_PageLayaoutBaseLynxFragmentIormation fragment;

	ListRefreshListener(Home_PageLayaoutBaseLynxFragmentIormation fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.initListData(true, false);
	}

	@Override
	public void onRefresh() {
		// 广告加载完成后会重新加载第一页列表
		fragment.initAdvData(true);
	}
}
