/*
 * Shows a paged, searchable list of posts split into two tabs: supply (tabType 2) and demand
 * (tabType 1). Each tab keeps its own accumulated list, page number and last-page flag, while
 * pageList mirrors whichever tab is shown and backs the adapter. onResume, the tab buttons and
 * search all go through SetData, which either reuses the stored list or calls onRefresh to fetch
 * page 1; pulling to load more calls onLoadMore for the next page. Every response lands in
 * httpRequestDidFinish, which merges it into the active tab and updates the last-page and
 * empty-view state. A broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * only sets forceRefresh, so the reload waits for the next SetData call.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.lynx.post.LynxPhoto_Info_Post_TabLayout1DetailFragment;
import cn.tormerio.base.lynx.post.LynxPhoto_Info_Post_TabLayout1PulishFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LynxPhoto_Info_Post_TabLayout7Fragment extends AppsRootFragment implements
		View.OnClickListener, HttpRequestListener, LoadingDialogListener,
		AppsItemClickListener, RefreshListViewListener {

	protected AppsEmptyView emptyView;// 空视图
	protected HttpRequest httpRequest;// HTTP请求对象
	protected String serverUrl;// 服务器访问URL
	protected LoadingDialog loadingDialog;// 进度条对话框
	protected String requestUrl;// 请求的URL
	protected AppsRefreshListView listView;

	private boolean isLoading = false;// 是否在加载中
	Context context;

	/**
	 * Read from config in onCreate with a default of false; when true, an unsearched first page of
	 * either tab is saved to CacheDatabase.
	 */
	protected Boolean cacheEnabled = false;// 是否打开缓存
	/**
	 * Set once the tab's accumulated list reaches the server's total count; while true, onLoadMore
	 * sends no request for that tab.
	 */
	private boolean supplyLastPage = false;
	private boolean demandLastPage = false;
	/**
	 * Holds the page number the server reports back, not the one requested; onLoadMore asks for
	 * this value plus one.
	 */
	private int supplyPage = 1;// 当前第几页
	private int demandPage = 1;// 当前第几页

	protected TextView searchAllText;
	/**
	 * The adapter was built around this instance, so it is cleared and refilled from supplyList or
	 * demandList rather than replaced.
	 */
	protected ArrayList<SQPageInfo> pageList;
	private cn.tormerio.base.lynx.post.SQPageAdapter postAdapter;// 数据源Adapter
	protected TextView searchButton;
	protected EditText searchEdit;

	protected String searchKey;
	private TextView supplyButton;
	private TextView buyButton;
	private TextView publishButton;
	private BroadcastReceiver receiver;
	/**
	 * Last parsed response; its getCount is the server's total item count, used for the last-page
	 * test.
	 */
	SQPageInfo currentPage;
	/**
	 * Set by a tab switch, a search or the broadcast; SetData clears it and reloads page 1 instead
	 * of reusing the stored list.
	 */
	boolean forceRefresh = false;

	/**
	 * Rows accumulated across pages for each tab, so switching tabs can show them again without a
	 * request.
	 */
	private ArrayList<SQPageInfo> supplyList;
	private ArrayList<SQPageInfo> demandList;
	// 供求 2 求购 1
	private int tabType = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this.getActivity();
		pageList = new ArrayList<SQPageInfo>();
		supplyList = new ArrayList<SQPageInfo>();
		demandList = new ArrayList<SQPageInfo>();
		postAdapter = new cn.tormerio.base.lynx.post.SQPageAdapter(pageList, context);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		// Registering here and unregistering in onDestroy keeps the receiver alive for the
		// fragment's whole lifetime, not just while its view exists.
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxcpost_tab_info_view, container, false);

		searchAllText = (TextView) view.findViewById(R.id.search_all_list);
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);

		publishButton = (TextView) view.findViewById(R.id.pushlish_infor);
		supplyButton = (TextView) view.findViewById(R.id.supply_bt);
		buyButton = (TextView) view.findViewById(R.id.buy_bt);

		supplyButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);

		listView.setAdapter(postAdapter);
		// Both pull gestures feed back into onRefresh and onLoadMore through the listener set
		// below.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);

		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		searchButton = (TextView) view.findViewById(R.id.search_le2);
		searchEdit = (EditText) view.findViewById(R.id.ed_search_le2);
		searchButton.setOnClickListener(new SearchClickListener(this));

		return view;
	}

	/**
	 * Posts one page request for the active tab; the result arrives in httpRequestDidFinish or
	 * httpRequestDidFail, and both dismiss the loading dialog shown here. A single HttpRequest is
	 * created lazily and then reused.
	 */
	private void loadPage(int mPage) {
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		Map<String, String> mParams = new HashMap<String, String>();
		mParams.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		mParams.put("current", String.valueOf(mPage));
		mParams.put("jsoncallback", "apps123callback");
		// The tab type goes to the server so it returns only supply or only demand posts.
		mParams.put("supplyAndDemand", String.valueOf(tabType));
		// An empty or null key is left out, so both mean no search filter.
		if (!TextUtils.isEmpty(searchKey)) {
			mParams.put("searchKey", searchKey);
		}
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_searchPhotoInfo.action")
				.toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, mParams);
		Log.i("cx", "mUrl----------" + requestUrl);
		Log.i("cx", "params-----------" + mParams);

	}

	@Override
	public void onDestroyView() {
		ResourceUtils.hideKeyboard(context, searchEdit.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	/**
	 * The action includes the app ID, so only broadcasts named "postinfor" plus this app's ID set
	 * forceRefresh.
	 */
	public void RegisterReeiverBoast() {
		if (receiver == null) {
			receiver = new PostRefreshReceiver(this);
		}
		String intentFiler = "postinfor" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(intentFiler);
		context.registerReceiver(receiver, mIntentFilter);
	}

	/**
	 * Shows the active tab's stored rows when there are some and no refresh is forced; otherwise
	 * requests page 1. Because the tab buttons and search set forceRefresh first, they always
	 * reload, whereas onResume can reuse data: 20 stored supply rows with the flag false are shown
	 * without any request.
	 */
	public void SetData() {
		if (tabType == 2) {
			if (supplyList != null && supplyList.size() > 0 && !forceRefresh) {
				if (supplyList.size() > 0) {
					pageList.clear();
					// The adapter is notified while the list is empty; setCount then hands it the
					// refilled rows.
					postAdapter.notifyDataSetChanged();
					pageList.addAll(supplyList);
					listView.setVisibility(View.VISIBLE);
					postAdapter.setCount(pageList);
					// The stored last-page flag is reapplied, so reused data keeps load-more off
					// when every row is already present.
					if (supplyLastPage) {
						postAdapter.setCount(pageList);
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);// 加载更多
					}
				}
			} else {
				// The flag is cleared before the request, so a broadcast that arrives during
				// loading sets it again for the next SetData call.
				if (forceRefresh) {
					forceRefresh = false;
				}

				onRefresh();
			}
		} else {
			if (demandList != null && demandList.size() > 0 && !forceRefresh) {
				if (demandList.size() > 0) {
					pageList.clear();
					postAdapter.notifyDataSetChanged();
					pageList.addAll(demandList);
					listView.setVisibility(View.VISIBLE);
					postAdapter.setCount(pageList);
					if (demandLastPage) {
						postAdapter.setCount(pageList);
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);// 加载更多
					}
				}
			} else {
				if (forceRefresh) {
					forceRefresh = false;
				}

				onRefresh();
			}
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (tabType == 2) {
			if (supplyList == null || supplyList.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		} else {
			if (demandList == null || demandList.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			} else {
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String realUrl) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// Nothing is parsed or updated for an empty response, beyond having stopped the dialog and
		// spinners.
		if (!TextUtils.isEmpty(realUrl) && realUrl != null) {
			try {
				SQPageInfo sqPageInforInfo = SQPageInfo.createPhotoInfoTabFromJSON(AppUtilities
						.subStringToJSONObject(realUrl));
				if (sqPageInforInfo != null) {
					currentPage = sqPageInforInfo;
					if (tabType == 2) {
						// The tab's page counter follows the server's reported current page.
						supplyPage = currentPage.getCurrent();
					} else {
						demandPage = currentPage.getCurrent();
					}
				}
				if (tabType == 2) {
					// Only a first page without a search key is cached, with the tab type as the
					// last argument so the two tabs are saved apart.
					if (cacheEnabled && supplyPage == 1 && TextUtils.isEmpty(searchKey))
						CacheDatabase.defaultManager().saveHasCateGoryID(context, requestUrl,
								fragmentInfo.getCustomizeTabId(), realUrl, 1, "2");
				} else {
					if (cacheEnabled && demandPage == 1 && TextUtils.isEmpty(searchKey))
						CacheDatabase.defaultManager().saveHasCateGoryID(context, requestUrl,
								fragmentInfo.getCustomizeTabId(), realUrl, 1, "1");
				}

				// 数据处理
				if (currentPage != null && currentPage.getPageInfolist().size() >= 0) {
					pageList.clear();
					postAdapter.notifyDataSetChanged();
					// 如果是第一页，清空
					if (currentPage.getCurrent() == 1) {
						if (tabType == 2) {
							supplyList.clear();
						} else {
							demandList.clear();
						}
					}
					// 添加更新到列表
					if (tabType == 2) {
						supplyList.addAll(currentPage.getPageInfolist());
						pageList.addAll(supplyList);
					} else {
						demandList.addAll(currentPage.getPageInfolist());
						pageList.addAll(demandList);
					}
					postAdapter.setCount(pageList);
				}
				// 判断是否是最后一页
				if (tabType == 2) {
					// With a total count of 25 and pages of 10, two pages give 20 < 25 and
					// load-more stays on; the third page brings 25, which sets the last-page flag.
					if (supplyList != null && supplyList.size() >= currentPage.getCount()) {
						supplyLastPage = true;
						listView.setIsLastPage(true);
					} else {
						supplyLastPage = false;
						// 还有数据，还可以加载更多
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);// 加载更多
					}

					if (supplyList == null || supplyList.size() == 0) {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				} else {
					if (demandList != null && demandList.size() >= currentPage.getCount()) {
						demandLastPage = true;
						listView.setIsLastPage(true);
					} else {
						demandLastPage = false;
						// 还有数据，还可以加载更多
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);// 加载更多
					}

					if (demandList == null || demandList.size() == 0) {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				}

			} catch (JSONException e) {
				// A parse failure is only printed; the spinners are already stopped and the shown
				// rows stay as they were.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pushlish_infor:
			// Publishing needs a logged-in user; otherwise the member screen opens instead.
			if (!AppUtilities.isLogin(context)) {
				AppUtilities.JumpToMember(context);
			} else {
				AppsFragmentInfo info = new AppsFragmentInfo();
				info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				info.setTitle(fragmentInfo.getTitle());
				info.setSysTabName(fragmentInfo.getSysTabName());
				info.setLayout(fragmentInfo.getLayout());
				LynxPhoto_Info_Post_TabLayout1PulishFragment fragment = new LynxPhoto_Info_Post_TabLayout1PulishFragment(
						navigationFragment, 0);
				navigationFragment.pushNext(fragment, true);
				fragment.fragmentInfo = info;
			}
			break;

		case R.id.supply_bt:
			// Clicking the tab already shown does nothing; switching clears the search key and
			// forces a reload of page 1 for the new tab.
			if (tabType != 2) {
				searchKey = "";
				tabType = 2;
				setTabSelectStatus();
				forceRefresh = true;
				SetData();
			}

			break;

		case R.id.buy_bt:
			if (tabType != 1) {
				searchKey = "";
				tabType = 1;
				setTabSelectStatus();
				forceRefresh = true;
				SetData();
			}
			break;

		default:
			break;
		}

	}

	public void unRegisterReeiverBoast() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; it is caught here and only printed.
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int flag, long arg3) {
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		info.setTitle(fragmentInfo.getTitle());
		info.setSysTabName(fragmentInfo.getSysTabName());
		info.setLayout(fragmentInfo.getLayout());
		String id = pageList.get(flag).getId();
		// 功能打开具体分类的详情
		LynxPhoto_Info_Post_TabLayout1DetailFragment fragment = new LynxPhoto_Info_Post_TabLayout1DetailFragment(
				navigationFragment, 0, id);
		this.pushNext(fragment, true);
		fragment.fragmentInfo = info;
	}

	@Override
	public void onLoadMore() {
		if (tabType == 2) {
			if (!supplyLastPage) {
				int nextPage = supplyPage + 1;
				loadPage(nextPage);
			}
		} else {
			if (!demandLastPage) {
				int nextPage = demandPage + 1;
				loadPage(nextPage);
			}
		}

	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onResume() {
		setTabSelectStatus();
		SetData();
		super.onResume();
	}

	/**
	 * Swaps the background drawables and gives the active tab black text, with the other tab in
	 * the secondary colour.
	 */
	public void setTabSelectStatus() {
		if (tabType == 2) {
			supplyButton.setBackgroundResource(R.drawable.info_post_left1);
			buyButton.setBackgroundResource(R.drawable.info_post_left2);
			supplyButton.setTextColor(context.getResources().getColor(R.color.black));
			buyButton.setTextColor(context.getResources().getColor(R.color.regist_compersonal));

		} else {
			supplyButton.setBackgroundResource(R.drawable.info_post_right1);
			buyButton.setBackgroundResource(R.drawable.info_post_right2);
			supplyButton.setTextColor(context.getResources().getColor(R.color.regist_compersonal));
			buyButton.setTextColor(context.getResources().getColor(R.color.black));
		}
	}

}
