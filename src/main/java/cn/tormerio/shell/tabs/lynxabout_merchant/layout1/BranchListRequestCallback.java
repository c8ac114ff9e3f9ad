/*
 * Handles the result of one branch-list page request for the owning fragment. Both outcomes first
 * dismiss the progress dialog and stop the list's refresh and load-more indicators. A success
 * caches a first-page response, parses it into an SQBrancherVo and merges its items into
 * fragment.pageInfoList. A failed refresh clears the list and then shows either cached data or the
 * no-network view.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.view.View;

import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class BranchListRequestCallback implements HttpRequestListener {

	final LynxAbout_MerchantLayout1Fragment fragment;

	/**
	 * When true, a successful page-1 response is written to the cache, and a failed refresh is
	 * answered from the cache.
	 */
	final boolean useCache;

	final int page;

	/**
	 * True for a reload, which allows the list to be cleared; a load-more only appends.
	 */
	final boolean refresh;

	BranchListRequestCallback(LynxAbout_MerchantLayout1Fragment fragment,
			boolean useCache, int page, boolean refresh) {
		this.fragment = fragment;
		this.useCache = useCache;
		this.page = page;
		this.refresh = refresh;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		fragment.progressDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		// A failed load-more leaves the current list as it is.
		if (refresh) {
			fragment.pageInfoList.clear();
			fragment.adapter.notifyDataSetChanged();
			if (useCache) {
				// 缓存数据
				switch (fragment.filterType) {
				case 0:
					fragment.DealALLCacheView(false);
					break;
				case 1:
					fragment.DealCacheViewById(false, fragment.categoryCode);
					break;
				case 2:
					fragment.DealCacheViewById(false, fragment.productId);
					break;
				case 3:
					fragment.DealCacheViewById(false, fragment.provinceId);
					break;
				case 4:
					fragment.DealCacheViewById(false, fragment.cityId);
					break;
				case 5:
					fragment.DealCacheViewById(false, fragment.area);
					break;
				}
			} else {
				// Without the cache fallback, the list is hidden and the empty view shows its
				// no-network state.
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		fragment.progressDialog.dismiss();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (!ResourceUtils.stringIsEmpty(response)) {
			JSONObject jsonObject;
			try {
				jsonObject = AppUtilities.subStringToJSONObject(response);
				
				// The raw response is saved before it is parsed. Type 0 uses allCacheKey; types 1
				// to 5 use filterCacheKey plus the matching id.
				switch (fragment.filterType) {
				case 0:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveAndClear(
								fragment.context, fragment.allCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response, 1);
					}
					break;
				case 1:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveHasCateGoryID(
								fragment.context, fragment.filterCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response,
								1, fragment.categoryCode);
					}
					break;
				case 2:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveHasCateGoryID(
								fragment.context, fragment.filterCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response,
								1, fragment.productId);
					}
					break;
				case 3:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveHasCateGoryID(
								fragment.context, fragment.filterCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response,
								1, fragment.provinceId);
					}
					break;
				case 4:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveHasCateGoryID(
								fragment.context, fragment.filterCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response,
								1, fragment.cityId);
					}
					break;
				case 5:
					if (useCache && page == 1) {
						CacheDatabase.defaultManager().saveHasCateGoryID(
								fragment.context, fragment.filterCacheKey,
								fragment.fragmentInfo.getCustomizeTabId(), response,
								1, fragment.area);
					}
					break;
				}

				SQBrancherVo branch = SQBrancherVo.createFromJSON(jsonObject);

				if (branch != null) {
					fragment.brancherVo = branch;

					// The page number comes from the server's current value, not from the
					// requested page.
					fragment.currentPage = fragment.brancherVo.getCurrent();

					if (fragment.currentPage == 1 && refresh) {
						fragment.pageInfoList.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					List<SQPageInfo> infos = fragment.brancherVo.getPageInfolist();
					if (infos != null && infos.size() > 0) {
						if (fragment.currentPage == 1) {
							// 第一页应该把offset置为0
							fragment.adapter.offset = 0;
							fragment.pageInfoList.clear();
							fragment.adapter.notifyDataSetChanged();
							// 把广告的都放到一个SQPageInfo中
							SQPageInfo first = new SQPageInfo();
							first.setFirst(true);
							// Page 1 folds every advertisement into one synthetic item flagged
							// first, placed where the first advertisement appeared. For example,
							// [ad A, shop B, ad C] becomes [first{A, C}, shop B].
							for (int i = 0; i < infos.size(); i++) {
								if (infos.get(i).isAdvertisement()) {
									// 广告相关项
									first.getChildSQBranchesInfors().add(infos.get(i));
									// The group item is added to the list only once, when its
									// first child arrives; later ads just join its children.
									if (first.getChildSQBranchesInfors().size() > 1) {

									} else {
										fragment.pageInfoList.add(first);
									}
								} else {
									fragment.pageInfoList.add(infos.get(i));
								}
							}
						} else {
							// Later pages are appended unchanged, so advertisements there are not
							// grouped.
							fragment.pageInfoList.addAll(infos);
						}
						fragment.adapter.setCount(fragment.pageInfoList);
					}
					fragment.refreshListViewUI(true);
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
