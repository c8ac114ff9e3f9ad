/*
 * Shows a paged, pull-to-refresh list of branches with advertisements, filtered by category,
 * product, province, city or district, and by a name search. onCreate registers broadcast actions
 * that are handled by FilterActionReceiver. loadBranches sends the current filterType, the
 * matching filter field and searchText, and hands the response to BranchListRequestCallback.
 * refreshListViewUI then chooses between the list and the empty view and decides whether more
 * pages remain. When the filters change, clearAddageds empties the list, and the next onResume
 * reloads it from page 1.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.SQBrancherVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lynx关于商家：分店列表（广告条、地区/分类筛选、搜索）
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1Fragment extends AppsRootFragment implements ListAdapterClickListener,
		AppsItemClickListener, ItemClickListener, LoadingDialogListener, View.OnClickListener {

	/**
	 * Every filter action is this prefix plus a filter name plus the tab id, so separate tab
	 * instances only receive their own broadcasts.
	 */
	private static final String ACTION_PREFIX = "SQAbout_MerchantLayout1Fragment";

	Context context;
	LoadingDialog progressDialog;
	AppsRefreshListView listView;
	AppsEmptyView emptyView;
	LynxAbout_MerchantLayout1ListViewAdapter adapter;
	ArrayList<SQPageInfo> pageInfoList;
	SQBrancherVo brancherVo;
	int currentPage = 1;
	/** 0全部 1一级分类 2二级分类 3省 4市 5区 */
	int filterType = 0;
	String categoryCode;
	String productId;
	String provinceId;
	String cityId;
	String area;
	String searchText = "";
	/** 缓存用的请求地址 */
	String allCacheKey;
	/**
	 * Starts equal to allCacheKey; DealCacheViewById reads the cache under it, with the tab id
	 * plus the filter id as the entry key.
	 */
	String filterCacheKey;
	private String tabId;
	private HttpRequest httpRequest;
	private FilterActionReceiver filterReceiver;
	/**
	 * Read from the OpenCache entry of cache.data in onCreate, defaulting to false, and passed to
	 * every request callback.
	 */
	private Boolean cacheEnabled = false;

	public LynxAbout_MerchantLayout1Fragment() {
		super();
	}

	public LynxAbout_MerchantLayout1Fragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// When no info was supplied, it is looked up from the context before tabId is read from
		// it.
		if (fragmentInfo == null) {
			fragmentInfo = AppUtilities.getLynxShopNameListFragmentInfo(context);
		}
		tabId = fragmentInfo.getCustomizeTabId();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		progressDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// A single address serves every filter; it is both the request URL and the cache key.
		allCacheKey = AppsDataInfo.getInstance(context).getServer() + "/Apps123/mctab_getAllBranchInfoByPage.action";
		filterCacheKey = allCacheKey;
		pageInfoList = new ArrayList<SQPageInfo>();
		adapter = new LynxAbout_MerchantLayout1ListViewAdapter(pageInfoList, context);
		adapter.listener = this;
		// A single receiver covers the six filter actions and the search action added below. It
		// must stay registered until onDestroy, which unregisters it.
		filterReceiver = new FilterActionReceiver(this, ACTION_PREFIX + "ALL" + tabId, ACTION_PREFIX + "category" + tabId,
				ACTION_PREFIX + "productId" + tabId, ACTION_PREFIX + "pro" + tabId, ACTION_PREFIX + "city" + tabId,
				ACTION_PREFIX + "township" + tabId);
		IntentFilter filter = new IntentFilter();
		filter.addAction(filterReceiver.allAction);
		filter.addAction(filterReceiver.categoryAction);
		filter.addAction(filterReceiver.productAction);
		filter.addAction(filterReceiver.provinceAction);
		filter.addAction(filterReceiver.cityAction);
		filter.addAction(filterReceiver.areaAction);
		filter.addAction("shopSearch" + AppsProjectInfo.getInstance(context).appID);
		context.registerReceiver(filterReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_view, container, false);
		view.findViewById(R.id.merchant_area_bt).setOnClickListener(this);
		view.findViewById(R.id.merchant_type_bt).setOnClickListener(this);
		view.findViewById(R.id.merchant_search_bt).setOnClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.merchant_emptyview);
		listView = (AppsRefreshListView) view.findViewById(R.id.merchant_listView);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.isOpenGestureDetector(true);
		listView.setRefreshListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(fragmentInfo.getTitle());
		// Returning to a list that is already loaded rebinds it without a request. Only an empty
		// list, such as one emptied by clearAddageds, triggers a first-page load.
		if (pageInfoList.size() > 0) {
			adapter.setCount(pageInfoList);
			refreshListViewUI(true);
		} else {
			onRefresh();
		}
	}

	@Override
	public void onDestroy() {
		// Undo onCreate's registration and drop queued what=1 messages, so nothing queued on the
		// adapter's handler is delivered after the fragment is destroyed.
		context.unregisterReceiver(filterReceiver);
		adapter.handler.removeMessages(1);
		super.onDestroy();
	}

	/**
	 * 请求一页分店，按当前的筛选条件
	 */
	void loadBranches(int page, boolean refresh) {
		// The HttpRequest is created on first use and reused for later pages.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", tabId);
		params.put("branchName", searchText);
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		// Only the filter selected by filterType is sent; for example, 4 adds just cityId. For 0,
		// or any value outside 1 to 5, no filter is added and only the name search applies.
		switch (filterType) {
		case 1:
			params.put("categoryCode", categoryCode);
			break;
		case 2:
			params.put("productId", productId);
			break;
		case 3:
			params.put("provinceId", provinceId);
			break;
		case 4:
			params.put("cityId", cityId);
			break;
		case 5:
			params.put("district", area);
			break;
		}
		// The dialog is shown before posting; onCancelLoadingDialog dismisses it.
		progressDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		// The callback gets the page and the refresh flag, so it can tell a first-page refresh
		// from a load-more.
		httpRequest.post(new BranchListRequestCallback(this, cacheEnabled, page, refresh), allCacheKey, params);
	}

	/** 全部分店的缓存 */
	public void DealALLCacheView(boolean isEmptyContent) {
		// Reads the cache stored under allCacheKey for this tab.
		DealCacheView(CacheDatabase.defaultManager().ReadCache(context, allCacheKey, fragmentInfo.getCustomizeTabId()));
	}

	/** 筛选后分店的缓存 */
	public void DealCacheViewById(boolean isEmptyContent, String id) {
		// The entry key is the tab id with the filter id appended; for example, tab 7 and id 12
		// read key "712".
		DealCacheView(CacheDatabase.defaultManager().ReadCache(context, filterCacheKey,
				fragmentInfo.getCustomizeTabId() + id));
	}

	private void DealCacheView(String cache) {
		// With no cached text, the no-network empty view is shown. Otherwise the cached response
		// is replayed through the normal callback as a fresh page 1 with caching off.
		if (ResourceUtils.stringIsEmpty(cache)) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		} else {
			new BranchListRequestCallback(this, false, 1, true).httpRequestDidFinish(null, allCacheKey, cache);
		}
	}

	/** 列表有数据则显示列表，否则显示空视图 */
	public void refreshListViewUI(boolean isOnline) {
		if (pageInfoList.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isOnline) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
		// Grouped entries (isFirst) count each of their child branches, and the others count one
		// each. One group of 3 plus 2 single rows gives 5; with a server count of 5, this is the
		// last page.
		int loaded = 0;
		for (SQPageInfo info : pageInfoList) {
			loaded += info.isFirst() ? info.getChildSQBranchesInfors().size() : 1;
		}
		// A null brancherVo, meaning no response yet or just cleared, also counts as the last
		// page, which stops load-more.
		listView.setIsLastPage(brancherVo == null || loaded >= brancherVo.getCount());
	}

	/** 筛选条件变化：清空已加载的分店和广告，返回列表时重新加载 */
	public void clearAddageds() {
		// Queued what=1 messages are removed before the advertisement list is emptied. brancherVo
		// is reset so paging starts over.
		adapter.handler.removeMessages(1);
		adapter.advertisementList.clear();
		pageInfoList.clear();
		adapter.notifyDataSetChanged();
		brancherVo = null;
	}

	/** 按名称搜索 */
	public void SearchWord() {
		// loadBranches reads searchText, so it must be set before this call; the search restarts
		// from page 1.
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadBranches(1, true);
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after currentPage, with refresh false.
		loadBranches(currentPage + 1, false);
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("customizeTabId", tabId);
		AppsNormalFragment fragment = null;
		switch (v.getId()) {
		case R.id.merchant_area_bt:
			fragment = new LynxAbout_MerchantLayout1ProFragment(this, 0);
			break;
		case R.id.merchant_type_bt:
			fragment = new LynxAbout_MerchantLayout1TypeListFragment(this, 0);
			break;
		case R.id.merchant_search_bt:
			// The search page is pushed without the bundle and returns early. The area and type
			// pages get the tab id as arguments, set after the push.
			navigationFragment.pushNext(new LynxAbout_MerchantLayout1_SearchFragment(), true);
			return;
		}
		navigationFragment.pushNext(fragment, true);
		fragment.setArguments(bundle);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The size check skips positions beyond the data. Grouped isFirst entries do not open a
		// detail page.
		if (position < pageInfoList.size() && !pageInfoList.get(position).isFirst()) {
			openDetail(pageInfoList.get(position).getId());
		}
	}

	private void openDetail(String branchId) {
		LynxAbout_MerchantLayout1DetailFragment detail = new LynxAbout_MerchantLayout1DetailFragment(navigationFragment, 0, branchId);
		navigationFragment.pushNext(detail, true);
		// The list's fragmentInfo is handed to the detail page after the push.
		detail.fragmentInfo = fragmentInfo;
	}

	@Override
	public void sqAbout_MerchantLayout1ListViewAdapterDidClick(LynxAbout_MerchantLayout1ListViewAdapter adapter,
			int index) {
		// Advertisement clicks index into the adapter's advertisementList, not pageInfoList.
		openDetail(adapter.advertisementList.get(index).getId());
	}

	@Override
	public void onCancelLoadingDialog() {
		progressDialog.dismiss();
	}
}
