/*
 * Handles the reply to the paged list request of a list fragment. On success it parses the JSON
 * into fragment.listCache and records the current page. It then rebuilds fragment.pages as the ad
 * header page (if any), followed by the earlier content pages (dropped on a refresh), followed by
 * the new items. A refresh with shouldCache set also stores the raw reply in CacheDatabase. On
 * failure it falls back to cached list data when only the header or nothing is shown. Both paths
 * dismiss the loading dialog and stop the refresh or load-more indicator, chosen by isRefresh.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ListLoadCallback implements HttpRequestListener {

	private final Home_PageLayaoutBaseLynxFragmentIormation fragment;

	/**
	 * True for a pull-to-refresh; it picks which indicator stops and whether earlier content pages
	 * are thrown away.
	 */
	final boolean isRefresh;

	/**
	 * This is checked only together with isRefresh, to decide whether the raw reply text is
	 * cached.
	 */
	final boolean shouldCache;

	ListLoadCallback(
			Home_PageLayaoutBaseLynxFragmentIormation fragment_,
			boolean isRefresh_,
			boolean shouldCache_) {
		fragment = fragment_;
		isRefresh = isRefresh_;
		shouldCache = shouldCache_;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String tag) {
		// 获取失败的处理
		fragment.loadingDialog.dismiss();
		if (isRefresh) {
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		// The cache fallback runs when there are no pages, or when the only page is the ad header
		// at index 0.
		if (fragment.pages.size() == 0 || (fragment.pages.size() == 1 && fragment.pages.get(0).isFirst())) {
			fragment.DealListCacheData();
		}
		fragment.refreshListViewUI(false, true);
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String tag, String response) {
		fragment.loadingDialog.dismiss();
		// An empty reply is not parsed; the indicators are still stopped below.
		if (ResourceUtils.stringIsEmpty(response)) {
			// 出错的情况
			// 更新列表请求
			fragment.refreshListViewUI(true, true);
		} else {
			// 列表全部数据
			try {
				JSONObject object = AppUtilities
						.subStringToJSONObject(response);
				fragment.listCache = SQPageInfo
						.createPhotoInfoTabFromJSON(object);
				if (fragment.listCache != null) {
					fragment.currentPage = fragment.listCache.getCurrent();
					
					// 先把原先Pages里面的非广告内容拷贝一份出来，再进行后续的处理
					List<SQPageInfo> copy = new ArrayList<SQPageInfo>();
					// Content pages are copied before pages.clear() and skip every page flagged
					// isFirst, so the ad header is not copied twice.
					for(int i = 0; i<fragment.pages.size(); i++){
						if(!fragment.pages.get(i).isFirst()){
							copy.add(fragment.pages.get(i));
						}
					}
					
					List<SQPageInfo> dataList = fragment.listCache.getPageInfolist();
					SQPageInfo sqPageInfo = null;
					// The header is kept only if it sits at index 0.
					if (fragment.pages.size() > 0
							&& fragment.pages.get(0).isFirst()) {
						sqPageInfo = fragment.pages.get(0);
					}
					
					// For pages [ad, A, B], a load-more returning [C] gives [ad, A, B, C], while a
					// refresh returning [A'] gives [ad, A'].
					if (isRefresh) {
						// 下拉刷新
						copy.clear();
					}
					fragment.pages.clear();
					if (sqPageInfo != null) {
						// 第一页有广告的
						fragment.pages.add(sqPageInfo);
					}
					
					AppLog.e("====is null ? ====", fragment.pages + " : " + copy + " : " + dataList);
					fragment.pages.addAll(copy);
					fragment.pages.addAll(dataList);
					
					fragment.refreshListViewUI(true, true);
					fragment.adapter.notifyDataSetChanged();
				}
				// The reply is cached even if parsing produced no page info, as long as no
				// JSONException was thrown.
				if (isRefresh && shouldCache) {
					CacheDatabase.defaultManager().saveHasCateGoryID(
							fragment.context, fragment.listUrl,
							fragment.newsTabId, response, 1,
							fragment.categoryId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 更新列表请求
		if (isRefresh) {
			// The indicator is stopped on every success path, including an empty reply.
			fragment.listView.stopRefresh();
		} else {
			fragment.listView.stopLoadMore();
		}
		fragment.refreshListViewUI(true, true);
	}

}
