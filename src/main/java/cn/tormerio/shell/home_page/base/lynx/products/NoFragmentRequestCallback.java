/*
 * Applies the outcome of one product-list POST to a Home_PageBaseLynxProductsListNoFragment by
 * writing into its fields listView, emptyView, productList, adapter, currentPage and lastPage.
 * Both success and failure first stop the list's refresh and load-more indicators and dismiss the
 * loading dialog, then show either the list or the empty view.
 */
package cn.tormerio.shell.home_page.base.lynx.products;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;

/**
 * 请求回调接口
 *
 */
final class NoFragmentRequestCallback implements HttpRequestListener {

	final Home_PageBaseLynxProductsListNoFragment fragment;
	/**
	 * The page number sent with the request; when it is 1, the returned items replace the list
	 * instead of being appended.
	 */
	final int requestMode;

	NoFragmentRequestCallback(Home_PageBaseLynxProductsListNoFragment fragment, int requestMode) {
		this.fragment = fragment;
		this.requestMode = requestMode;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String result) {
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		// Failure keeps existing products on screen; the no-network view appears only when nothing
		// has been loaded.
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
	public final void httpRequestDidFinish(HttpRequest request, String result, String responseData) {
		fragment.listView.stopLoadMore();
		fragment.listView.stopRefresh();
		fragment.onCancelLoadingDialog();
		// With an empty response body, nothing is shown or hidden.
		if (!TextUtils.isEmpty(responseData)) {
			Log.i("data-----------", "responseData" + responseData);
			// 列表展示json
			try {
				SpecialPhotoInfoTabVO calistvo = SpecialPhotoInfoTabVO
						.createFromJSON(AppUtilities.subStringToJSONObject(responseData));
				if (calistvo != null) {
					fragment.currentPage = calistvo.getCurrent();
					if (calistvo.getPageInfoList() != null) {
						// Example: a refresh (page 1) clears the old items before adding the new
						// ones, while page 3 is appended after pages 1 and 2.
						if (requestMode == 1) {
							fragment.productList.clear();
							fragment.adapter.notifyDataSetChanged();
						}
						if (calistvo.getPageInfoList() != null
								&& calistvo.getPageInfoList().size() > 0)
							fragment.productList.addAll(calistvo.getPageInfoList());

					}
					if (fragment.productList.size() > 0)
						fragment.adapter.setCount(fragment.productList);
					// Load-more stays enabled while fewer items are held than the server's total
					// count; for example, 40 of 40 marks the last page.
					if (fragment.productList != null && (fragment.productList.size() < calistvo.getCount())) {
						fragment.lastPage = false;
						fragment.listView.setIsLastPage(false);
						fragment.listView.setPullLoadEnable(true);
					} else {
						fragment.lastPage = true;
						fragment.listView.setIsLastPage(true);
					}
				}
			} catch (Exception e) {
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
