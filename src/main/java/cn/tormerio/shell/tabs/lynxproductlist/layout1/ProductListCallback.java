/*
 * Handles one page of the product list request. Both outcomes stop the load-more and refresh
 * indicators and close the loading dialog, then show the list or the empty view depending on
 * whether productList has items. On success page 1 replaces the list, later pages append, and
 * isLastPage is set once the list holds as many items as the server count. On failure existing
 * items stay visible; only an empty list shows the no-network state.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

/**
 * 商品列表请求回调
 */
final class ProductListCallback implements HttpRequestListener {

	final LynxProductListLayout1Fragment fragment;
	/**
	 * Page this request asked for, fixed at construction; only page 1 clears existing items.
	 */
	final int page;

	ProductListCallback(LynxProductListLayout1Fragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		if (fragment.productList.size() > 0) {
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		} else {
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		// An empty reply changes nothing, not even which view is visible.
		if (!TextUtils.isEmpty(response)) {
			try {
				SpecialPhotoInfoTabVO vo = SpecialPhotoInfoTabVO.createFromJSON(AppUtilities.subStringToJSONObject(response));
				if (vo != null) {
					// The fragment's page follows the page number in the reply, not the requested
					// one.
					fragment.page = vo.getCurrent();
					if (page == 1) {
						fragment.productList.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					if (vo.getPageInfoList() != null) {
						fragment.productList.addAll(vo.getPageInfoList());
					}
					fragment.adapter.setCount(fragment.productList);
					// E.g. 20 items held with count 45 is not last; 45 held is.
					fragment.isLastPage = fragment.productList.size() >= vo.getCount();
					fragment.listView.setIsLastPage(fragment.isLastPage);
				}
			} catch (Exception e) {
				// A parse error keeps earlier items; the view choice below still runs.
				e.printStackTrace();
			}
			if (fragment.productList.size() > 0) {
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.emptyView.setVisibility(View.GONE);
			} else {
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.listView.setVisibility(View.GONE);
				fragment.emptyView.setEmptyShow();
			}
		}
	}
}
