/*
 * Handles the reply to the advertisement request of a list fragment. On success it turns up to
 * five parsed entries into Advertisement objects. It keeps them as one header page, flagged with
 * isFirst, at the front of fragment.pages, or it removes that page when no ads came back. Both
 * outcomes then start the list load with initListData. On failure it falls back to cached ads if
 * none are held, and then either loads the list or redraws the pages already there.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;

import java.util.List;

final class ListAdvCallback implements HttpRequestListener {

	private final Home_PageLayaoutBaseLynxFragmentIormation fragment;
	
	/**
	 * When true, the request came from pull-to-refresh and the loading dialog is not dismissed
	 * here.
	 */
	final boolean isRefresh;

	ListAdvCallback(
			Home_PageLayaoutBaseLynxFragmentIormation fragment_,
			boolean isRefresh_) {
		fragment = fragment_;
		isRefresh = isRefresh_;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String tag) {
		// 请求失败
		if (!isRefresh) {
			fragment.loadingDialog.dismiss();
		}
		// The cache is used only when no ads are in memory, so ads already on screen survive a
		// failed request.
		if (fragment.advertisements.size() == 0) {
			fragment.DealAdvCacheView();
		}
		// With no pages at all the list is loaded from scratch; otherwise the pages already held
		// are only redrawn.
		if (fragment.pages.size() == 0) {
			// 加载列表
			fragment.initListData(false, true);
		} else {
			fragment.refreshListViewUI(false, true);
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String tag, String response) {
		// 获取最新的广告位
		if (!isRefresh) {
			fragment.loadingDialog.dismiss();
		}
		// An empty reply skips parsing but still falls through to the list load at the end.
		if (ResourceUtils.stringIsEmpty(response)) {
			fragment.refreshListViewUI(true, true);
		} else {
			try {
				SQPageInfo pageInfo = SQPageInfo
						.createPhotoInfoTabFromJSON(AppUtilities
								.subStringToJSONObject(response));
				if (pageInfo != null) {
					List<SQPageInfo> dataList = pageInfo.getPageInfolist();
					// The ads are cleared only after parsing succeeds, so they are replaced and do
					// not pile up; a parse error leaves the old ads in place.
					fragment.advertisements.clear();
					// 取5条广告
					for (int i = 0; i < dataList.size() && i < 5; i++) {
						SQPageInfo pageInfo2 = dataList.get(i);
						Advertisement advertisement = new Advertisement();
						advertisement.setPhotoimage(pageInfo2.getPicture1());
						advertisement.setTitle(pageInfo2.getTitle());
						advertisement.setURL(pageInfo2.getURL());
						fragment.advertisements.add(advertisement);
					}
					// Both branches edit the pages in the same way; the header page lives only at
					// index 0.
					if (!isRefresh) {
						// 判断广告是否存在，不存在，表头要删除
						if (fragment.advertisements.size() > 0) {
							// 创建一个只包含广告的页面，并以此页面重新设置有广告资源的页面
							SQPageInfo sqPagdInfo = new SQPageInfo();
							sqPagdInfo.setFirst(true);
							sqPagdInfo.setAdvertisementList(fragment.advertisements);
							// An existing header page at index 0 is replaced instead of a second
							// one being added in front.
							if (fragment.pages.size() > 0
									&& fragment.pages.get(0).isFirst()) {
								fragment.pages.set(0, sqPagdInfo);
							} else {
								fragment.pages.addFirst(sqPagdInfo);
							}
						} else {
							// 删除第一页广告资源页面
							if (fragment.pages.size() > 0
									&& fragment.pages.get(0).isFirst()) {
								// With no ads, the header page is removed so the list starts with
								// content.
								fragment.pages.pollFirst();
							}
						}
					} else {
						// 下拉刷新
						if (fragment.advertisements.size() > 0) {
							SQPageInfo sqPageInfo = new SQPageInfo();
							sqPageInfo.setFirst(true);
							sqPageInfo.setAdvertisementList(fragment.advertisements);
							if (fragment.pages.size() > 0
									&& fragment.pages.get(0).isFirst()) {
								fragment.pages.set(0, sqPageInfo);
							} else {
								fragment.pages.addFirst(sqPageInfo);
							}
						} else {
							// 删除第一页广告资源页面
							if (fragment.pages.size() > 0
									&& fragment.pages.get(0).isFirst()) {
								fragment.pages.pollFirst();
							}
						}
					}
					// The adapter is notified after the pages change so the header is redrawn.
					fragment.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				// On a parse error the ads and pages are left as they were, and the list load
				// below still runs.
				e.printStackTrace();
			}
		}
		// 加载列表
		fragment.initListData(false, true);
	}

}
