/*
 * Shows a paginated list of information items, optionally headed by one entry marked first that
 * carries advertisements. onCreate resolves the ad tab id and the list tab id, preferring locally
 * stored fragment info over the arguments, and builds both request URLs from the configured
 * server. On resume with no data it posts the ad request and the list request, each with a
 * callback object that receives this fragment. The pages list is shared by reference with the
 * adapter, and any first entry is kept at index 0. Tapping a non-first row pushes a detail
 * fragment.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.Advertisement;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchNewsListAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ValidFragment", "NewApi" })
public class Home_PageLayaoutBaseLynxFragmentIormation extends AppsRootFragment
		implements AdapterView.OnItemClickListener, LoadingDialogListener {
	/*** 选中项的位置 **/
	protected int selectedIndex = -1;
	/*** 当前处于选中位置栏目的Code **/
	protected String categoryCode = "";
	/*** 当前分类 ID */
	protected String currentCategoryId = "";
	/*** 栏目 id **/
	String categoryId;
	/*** 专题页面 id **/
	String newsTabId;
	/*** 广告页面 id **/
	private String adsTabId;
	/*** 当前页数 **/
	protected int currentPage = 0;
	/*** 是否已经请求过最后一页 **/
	private boolean isLastPage;
	private boolean pendingFirst = false;
	private boolean pendingSecond = false;
	private boolean pendingThird = false;
	private HttpRequest advRequest;
	private String advUrl = null;
	String listUrl = null;
	/*** 带分页的列表数据 */
	protected AppsRefreshListView listView;
	/*** 无数据时的视图 */
	protected AppsEmptyView emptyView;
	private HttpRequest extraRequest;
	private HttpRequest listRequest;
	/*** 保存列表的位置 */
	private int savedPosition = 0;
	Context context;
	Home_PageLayoutBaseLynxSearchNewsListAdapter adapter;
	/** 该列表页面的列表缓存 对应类型 listCache */
	SQPageInfo listCache;

	// Reused ad list: DealAdvCacheView clears and refills it, then hands it to the first entry.
	ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
	// Backing list of the adapter: index 0 may be an entry with isFirst() true holding
	// advertisements, and the rest are list rows; every change needs
	// adapter.notifyDataSetChanged() to reach the screen.
	LinkedList<SQPageInfo> pages = new LinkedList<SQPageInfo>();
	String infoName;

	@SuppressLint("ValidFragment")
	public Home_PageLayaoutBaseLynxFragmentIormation(AppsFragmentActivity nav,
			int navType) {
		super(nav, navType);
	}

	public Home_PageLayaoutBaseLynxFragmentIormation() {
		super();
	}

	// 加载中对话框
	LoadingDialog loadingDialog;

	/** 数据源 */
	private ArrayList<CategoryVO> categories = new ArrayList<CategoryVO>();

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is dereferenced without a check, so arguments must be set before this
		// fragment is created.
		categoryId = getArguments().getString("tabId");
		context = getActivity();
		// A stored ad tab id wins even when empty; only a missing info object falls back to the
		// "customizedTabId" argument, unlike the news id below.
		if(AppUtilities.getLynxAdversListFragmentInfo(context)!=null){
			adsTabId = AppUtilities.getLynxAdversListFragmentInfo(context).getCustomizeTabId();
		}else{
			adsTabId = getArguments().getString("customizedTabId");
		}
		// 专题栏目 本地有的话优先使用
		if(AppUtilities.getLynxNewsListFragmentInfo(context)!=null){
			
			newsTabId = AppUtilities.getLynxNewsListFragmentInfo(context).getCustomizeTabId();
			// For the list tab id, an empty stored id also falls back to the "customizedTabId"
			// argument.
			if(TextUtils.isEmpty(newsTabId)){
				newsTabId = getArguments().getString("customizedTabId");
			}
		}else{
			newsTabId = getArguments().getString("customizedTabId");
		}
		

		// 广告页面 请求地址
		advUrl = new StringBuffer().append(AppsDataInfo.getInstance(context).getServer()).append("/Apps123/tabs_getPhotoInfoTabList.action").toString();
		// 专题页面 请求地址
		listUrl = new StringBuffer().append(AppsDataInfo.getInstance(context).getServer()).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		infoName = getArguments().getString("inforName");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater
				.inflate(
						R.layout.fragment_home_page_base_lynxiniormation,
						container, false);
		// The adapter gets pages itself, so later edits to pages are what it displays.
		adapter = new Home_PageLayoutBaseLynxSearchNewsListAdapter(pages,
				context);

		savedPosition = 0;
		emptyView = (AppsEmptyView) messageLayout.findViewById(R.id.emptyView);
		listView = (AppsRefreshListView) messageLayout
				.findViewById(R.id.layout2_listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		listView.setDividerHeight(0);
		listView.isOpenGestureDetector(true);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// Pull-to-refresh and load-more events are delivered to ListRefreshListener, which holds
		// this fragment.
		listView.setRefreshListViewListener(new ListRefreshListener(this));
		return messageLayout;
	}

	@Override
	public void onPause() {
		// The adapter's currentPage is saved here and written back in onResume, so it survives a
		// pause.
		savedPosition = adapter.currentPage;
		super.onPause();
	}

	// isAll picks the empty-content view over the no-network view, and isListView false hides both
	// views. The data counts as the last page when pages.size() reaches listCache.getCount(), or
	// when the only entry is the first one. Example: count 20 and pages of 21 (the first entry
	// plus 20 rows) is the last page with load-more still enabled. A lone first entry is the last
	// page with load-more disabled.
	public void refreshListViewUI(boolean isAll, boolean isListView) {
		if ((listCache != null && pages != null && pages.size() >= listCache
				.getCount())
				|| (pages.size() > 0 && pages.get(0).isFirst() && pages.size() <= 1)) {
			this.isLastPage = true;
			listView.setIsLastPage(true);
			if (pages.size() > 0 && pages.get(0).isFirst() && pages.size() <= 1) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else {
			this.isLastPage = false;
			listView.setIsLastPage(false);
			listView.setPullLoadEnable(true);
		}
		if (isListView) {
			// The size check includes the first entry, so a list holding only ads still shows the
			// list view.
			if (pages.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				if (isAll) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> view, View v, int position, long id) {
		// The first entry is the ad header and opens no detail page; other rows pass their id and
		// infoName to the detail fragment.
		if (!pages.get(position).isFirst()) {
			Home_PageLayaoutBaseLynxFragmentDetailIormation detailFragment = new Home_PageLayaoutBaseLynxFragmentDetailIormation(
					navigationFragment, 0, pages.get(position).getId());
			Bundle args = new Bundle();
			args.putString("inforName", infoName);
			detailFragment.setArguments(args);
			navigationFragment.pushNext(detailFragment, true);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// Closes the dialog and cancels any of the three requests that exist; exceptions are only
		// printed, so cancelling never throws.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (advRequest != null) {
				advRequest.cancelRequest();
			}
			if (extraRequest != null) {
				extraRequest.cancelRequest();
			}
			if (listRequest != null) {
				listRequest.cancelRequest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		// Lets the adapter release its pager before the view hierarchy is torn down.
		adapter.removeViewPager();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter.currentPage = savedPosition;
		// Loads only when pages is empty; a return to a filled list just recomputes the view
		// state. The list load keeps currentPage, so it requests page currentPage + 1.
		if (pages.size() == 0) {
			initAdvData(false);
			initListData(true, false);
		} else {
			refreshListViewUI(true, true);
		}
		setTitle(infoName);
	}

	// Runs only when the "OpenCache" config is true and listCache is present. It builds ads from
	// the first five or fewer cached rows, then replaces or inserts the first entry. If no ads
	// result, it removes an existing first entry. Example: 3 cached rows give 3 ads.
	public void DealAdvCacheView() {
		if ((Boolean) ConfigUtils.readConfig(context, "cache.data",
				"OpenCache", false, 2) && listCache != null) {
			// 取缓存中的前五条作为广告
			List<SQPageInfo> cachedPages = listCache.getPageInfolist();
			advertisements.clear();
			for (int i = 0; i < cachedPages.size() && i < 5; i++) {
				SQPageInfo info = cachedPages.get(i);
				Advertisement advertisement = new Advertisement();
				advertisement.setPhotoimage(info.getPicture1());
				advertisement.setTitle(info.getTitle());
				advertisement.setURL(info.getURL());
				advertisements.add(advertisement);
			}
			if (advertisements.size() > 0) {
				SQPageInfo firstPage = new SQPageInfo();
				firstPage.setFirst(true);
				firstPage.setAdvertisementList(advertisements);
				if (pages.size() > 0 && pages.get(0).isFirst()) {
					pages.set(0, firstPage);
				} else {
					pages.addFirst(firstPage);
				}
			} else if (pages.size() > 0 && pages.get(0).isFirst()) {
				pages.pollFirst();
			}
			adapter.notifyDataSetChanged();
		}
	}

	// When a cache is returned, pages becomes the existing first entry, if any, followed by the
	// cache's row list, and currentPage takes the cache's page number.
	public void DealListCacheData() {
		this.listCache = ReadListCacheData();
		if (listCache != null) {
			currentPage = listCache.getCurrent();
			List<SQPageInfo> otherPages = new ArrayList<SQPageInfo>();
			for (int i = 0; i < pages.size(); i++) {
				if (!pages.get(i).isFirst()) {
					otherPages.add(pages.get(i));
				}
			}
			List<SQPageInfo> pages1 = listCache.getPageInfolist();
			SQPageInfo firstPage;
			if (pages.size() > 0 && pages.get(0).isFirst()) {
				firstPage = pages.get(0);
			} else {
				firstPage = null;
			}
			otherPages.clear();
			pages.clear();
			if (firstPage != null) {
				pages.add(firstPage);
			}
			pages.addAll(otherPages);
			pages.addAll(pages1);
			refreshListViewUI(true, true);
			adapter.notifyDataSetChanged();
		}
	}

	public SQPageInfo ReadListCacheData() {
		// 是否开启缓存
		boolean isOpenCache = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		fragmentInfo.getCustomizeTabId();
		return null;
	}

	/***
	 * 删除当前专题内存和UI数据
	 */
	public void clearData() {
		// Keeps the first entry (the ads) and drops all rows; refreshListViewUI(true, false) then
		// hides both the list and the empty view.
		SQPageInfo firstPage;
		if (pages.size() > 0 && pages.get(0).isFirst()) {
			firstPage = pages.get(0);
		} else {
			firstPage = null;
		}
		pages.clear();
		if (firstPage != null) {
			pages.add(firstPage);
		}
		refreshListViewUI(true, false);
		adapter.notifyDataSetChanged();
	}

	// Linear search by code in categories; returns -1 when categoryCode is empty, categories is
	// empty, or nothing matches.
	public int findPositionByCategoryID() {
		int position = -1;
		if (!TextUtils.isEmpty(categoryCode)) {
			if (categories.size() > 0) {
				for (int i = 0; i < categories.size(); i++) {
					if (categories.get(i).getCode().equals(categoryCode)) {
						position = i;
						break;
					}
				}
			}
		}
		return position;
	}

	@SuppressLint("NewApi")
	public void initAdvData(final boolean isRefresh) {
		// 是否开启缓存
		boolean isOpenCache = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		// The request object is created once and reused for later ad loads, which is what lets
		// onCancelLoadingDialog cancel it.
		if (advRequest == null) {
			advRequest = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", adsTabId);
		// Ads always ask for page 1, whatever the list paging is.
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		// The dialog shows only for a non-refresh load; a pull refresh relies on the list's own
		// indicator.
		if (!isRefresh) {
			loadingDialog.show(ResourceUtils.getString(context,
					R.string.str_loading));
		}
		advRequest.post(new ListAdvCallback(this, isRefresh), advUrl, params);
	}

	public void initListData(final boolean isAll, final boolean isDelay) {
		// 是否开启缓存
		boolean isOpenCache = (Boolean) ConfigUtils.readConfig(context,
				"cache.data", "OpenCache", false, 2);
		if (listRequest == null) {
			listRequest = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", newsTabId);
		params.put("appId", AppsProjectInfo.getInstance(context).appID);
		// isDelay restarts paging, so the request asks for page 1. Otherwise the next page is
		// sent, for example currentPage 2 sends "3".
		if (isDelay) {
			currentPage = 0;
		}
		params.put("current", (currentPage + 1) + "");
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");
		// Records the category that the pending request was sent with.
		currentCategoryId = categoryId;
		loadingDialog.show(ResourceUtils.getString(context,
				R.string.str_loading));
		// The callback gets isDelay and the cache setting, so it can treat a restarted load
		// differently from load-more.
		listRequest.post(new ListLoadCallback(this, isDelay, isOpenCache), listUrl,
				params);
		// 打印请求地址和参数
		Log.i("cx","listUrl***----"+listUrl);
		Log.i("cx","params****----"+params);
	}

}
