/*
 * Shows a paged list of photo info posts in two tabs, supply (tabType 2) and demand (tabType 1).
 * Each tab keeps its own loaded rows, page number and last-page flag, and items, the adapter's
 * list, is refilled from whichever tab is active. SetData either redisplays the active tab's rows
 * or calls onRefresh, which runs loadPage; httpRequestDidFinish then merges the response, caches
 * unfiltered first pages and updates the last-page and empty-view state. refreshFlag is set by tab
 * switches, search and the post-info broadcast, and it forces the next SetData to reload page 1.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout1;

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
import cn.tormerio.base.lynx.post.SQPageAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 
 * tab 图片信息
 *
 */
public class LynxPhoto_Info_Post_TabLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,
		LoadingDialogListener, AppsItemClickListener, ItemClickListener {

	/********************************************************************************************
	 * *****************************************变量定义区 **
	 ********************************************************************************************/
	protected ArrayList<SQPageInfo> items;

	/**
	 * Set to the host activity in onCreate and used for requests, resources and receiver
	 * registration.
	 */
	Context context;

	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;// 空白视图

	private SQPageAdapter adapter;

	protected EditText searchInput;
	protected TextView searchButton;

	private boolean pending = false;
	protected HttpRequest requester;

	/**
	 * Read from config in onCreate with a default of false; when true, an unfiltered first page of
	 * either tab is stored in CacheDatabase.
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Per-tab paging state: the last-page flags stop onLoadMore, and the page numbers hold the
	 * server's most recent current page for each tab.
	 */
	private boolean supplyLastPage = false;
	private boolean buyLastPage = false;
	private int supplyPage = 1;
	private int buyPage = 1;
	/**
	 * An empty or null key means no filter: loadPage sends searchKey only when it is non-empty,
	 * and a tab switch clears it.
	 */
	protected String searchKey;

	/**
	 * When true, SetData ignores the active tab's loaded rows and reloads page 1, clearing the
	 * flag first.
	 */
	boolean refreshFlag = false;

	SQPageInfo currentPage;
	/**
	 * These accumulate every page loaded for each tab; items is refilled from the active one.
	 */
	private ArrayList<SQPageInfo> supplyList;
	private ArrayList<SQPageInfo> buyList;

	protected LoadingDialog loadingDialog;
	protected String serverUrl;

	/**
	 * Holds the most recent request URL, which also serves as the cache key in
	 * httpRequestDidFinish.
	 */
	protected String url;

	protected TextView searchAllList;
	private BroadcastReceiver receiver;// 接收发布信息的广播

	private TextView publishButton;
	private TextView supplyButton;
	private TextView buyButton;
	/**
	 * 2:供 1:求 默认值是2
	 * **/
	private int tabType = 2;

	/**
	 * Creates the requester on first use and then reuses it, with this fragment as the listener.
	 * Only the current tabType is sent, and the response is applied to whichever tab is active
	 * when it arrives.
	 */
	private void loadPage(int page) {
		if (requester == null) {
			requester = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		// Tells the server which tab to query: 2 for supply, 1 for demand.
		params.put("supplyAndDemand", String.valueOf(tabType));

		if (!TextUtils.isEmpty(searchKey)) {
			params.put("searchKey", searchKey);
		}
		url = new StringBuffer().append(serverUrl).append("/Apps123/mctab_searchPhotoInfo.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}

		requester.post(this, url, params);
		Log.i("cx", "mUrl----------" + url);
		Log.i("cx", "params-----------" + params);
	}

	/**
	 * Called from onCreate and paired with unRegisterReeiverBoast in onDestroy; the action name is
	 * tied to this app's ID.
	 */
	public void RegisterReeiverBoast() {

		if (receiver == null)
			receiver = new PostInfoReceiver(this);
		String ACTION_NAME = "postinfor" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_NAME);
		context.registerReceiver(receiver, filter);
	}

	/**
	 * Reuses the active tab's rows without a network call only when they are non-empty and no
	 * refresh was requested; otherwise it reloads page 1. For example, returning from a detail
	 * page with 20 supply rows redisplays them, while a received broadcast makes the next onResume
	 * reload.
	 */
	public void SetData() {

		if (tabType == 2) {
			if (supplyList != null && supplyList.size() > 0 && !refreshFlag) {

				if (supplyList.size() > 0) {

					// items is emptied and refilled so it holds only the active tab's rows, never
					// a mix of both tabs.
					items.clear();
					adapter.notifyDataSetChanged();
					items.addAll(supplyList);

					listView.setVisibility(View.VISIBLE);
					adapter.setCount(items);
					// Restores the tab's own last-page state, because the list view is shared by
					// both tabs.
					if (supplyLastPage) {
						adapter.setCount(items);
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				}

			} else {
				// The flag is cleared before reloading, so a later SetData call can reuse the rows
				// that this load fetches.
				if (refreshFlag) {
					refreshFlag = false;
				}
				onRefresh();
			}
		} else {
			if (buyList != null && buyList.size() > 0 && !refreshFlag) {

				if (buyList.size() > 0) {
					items.clear();
					adapter.notifyDataSetChanged();
					items.addAll(buyList);

					listView.setVisibility(View.VISIBLE);
					adapter.setCount(items);
					if (buyLastPage) {
						adapter.setCount(items);
						listView.setIsLastPage(true);
					} else {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
				}

			} else {
				if (refreshFlag) {
					refreshFlag = false;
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
			if (buyList == null || buyList.size() == 0) {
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
	public void httpRequestDidFinish(HttpRequest request, String tag, String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(response) && response != null) {

			try {

				SQPageInfo pageInfo = SQPageInfo
						.createPhotoInfoTabFromJSON(AppUtilities.subStringToJSONObject(response));
				// A null parse leaves currentPage and the page counters at their previous values.
				if (pageInfo != null) {
					currentPage = pageInfo;
					if (tabType == 2) {
						supplyPage = pageInfo.getCurrent();
					} else {
						buyPage = pageInfo.getCurrent();
					}
				}
				// 缓存
				if (tabType == 2) {
					// Only an unfiltered page 1 is cached, tagged "2" or "1" to tell the tabs
					// apart.
					if (cacheEnabled && supplyPage == 1 && TextUtils.isEmpty(searchKey)) {
						CacheDatabase.defaultManager().saveHasCateGoryID(context, url,
								fragmentInfo.getCustomizeTabId(), response, 1, "2");
					}
				} else {
					if (cacheEnabled && buyPage == 1 && TextUtils.isEmpty(searchKey)) {
						CacheDatabase.defaultManager().saveHasCateGoryID(context, url,
								fragmentInfo.getCustomizeTabId(), response, 1, "1");
					}
				}

				if (currentPage != null && currentPage.getPageInfolist().size() >= 0) {

					items.clear();
					adapter.notifyDataSetChanged();
					// Page 1 means a refresh, so the tab's list is cleared before appending and a
					// reload replaces rows instead of duplicating them. Later pages append: 10
					// rows plus a 10-row page 2 gives 20.
					if (currentPage.getCurrent() == 1) {
						if (tabType == 2) {
							supplyList.clear();
						} else {
							buyList.clear();
						}

					}
					if (tabType == 2) {
						supplyList.addAll(currentPage.getPageInfolist());
						items.addAll(supplyList);
					} else {
						buyList.addAll(currentPage.getPageInfolist());
						items.addAll(buyList);
					}

					adapter.setCount(items);

				}
				if (tabType == 2) {
					// The tab is on its last page once its loaded rows reach the server's total
					// count. For example, with a count of 25, page 3 bringing the total to 25 sets
					// the flag, since 25 >= 25.
					if (supplyList != null && supplyList.size() >= currentPage.getCount()) {
						supplyLastPage = true;
						listView.setIsLastPage(true);
					} else {
						supplyLastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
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
					if (buyList != null && buyList.size() >= currentPage.getCount()) {
						buyLastPage = true;
						listView.setIsLastPage(true);
					} else {
						buyLastPage = false;
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
					}
					if (buyList == null || buyList.size() == 0) {
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						emptyView.setEmptyContentShow();
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				}

			} catch (JSONException e) {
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
		case R.id.supply_bt:

			if (tabType != 2) {
				searchKey = "";
				tabType = 2;
				setTabSelectStatus();
				refreshFlag = true;
				SetData();
			}
			break;
		case R.id.buy_bt:
			if (tabType != 1) {
				searchKey = "";
				tabType = 1;
				setTabSelectStatus();
				refreshFlag = true;
				SetData();
			}

			break;
		case R.id.pushlish_infor:

			// Publishing requires login; without it the user is sent to the member screen.
			if (!AppUtilities.isLogin(context)) {
				AppUtilities.JumpToMember(context);
			} else {

				// The publish screen gets a copy of this tab's id, title, system name and layout.
				AppsFragmentInfo finfo = new AppsFragmentInfo();
				finfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				finfo.setTitle(fragmentInfo.getTitle());
				finfo.setSysTabName(fragmentInfo.getSysTabName());
				finfo.setLayout(fragmentInfo.getLayout());
				LynxPhoto_Info_Post_TabLayout1PulishFragment fragment = new LynxPhoto_Info_Post_TabLayout1PulishFragment(
						navigationFragment, 0);
				navigationFragment.pushNext(fragment, true);
				fragment.fragmentInfo = finfo;
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter wraps items, so items must stay the same list instance; the code clears and
		// refills it but never reassigns it.
		context = getActivity();
		items = new ArrayList<SQPageInfo>();
		supplyList = new ArrayList<SQPageInfo>();
		buyList = new ArrayList<SQPageInfo>();
		adapter = new SQPageAdapter(items, context);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 缓存开关
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);

		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_lynxcpost_tab_info_view, container, false);

		searchAllList = (TextView) v.findViewById(R.id.search_all_list);

		listView = (AppsRefreshListView) v.findViewById(R.id.listView);

		publishButton = (TextView) v.findViewById(R.id.pushlish_infor);
		supplyButton = (TextView) v.findViewById(R.id.supply_bt);
		buyButton = (TextView) v.findViewById(R.id.buy_bt);
		supplyButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);

		// 空白页面
		emptyView = (AppsEmptyView) v.findViewById(R.id.emptyview_base);

		searchButton = (TextView) v.findViewById(R.id.search_le2);
		searchInput = (EditText) v.findViewById(R.id.ed_search_le2);
		// The search button is handled by SearchClickListener, which sets searchKey and triggers a
		// reload.
		searchButton.setOnClickListener(new SearchClickListener(this));

		return v;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// 隐藏软键盘
		ResourceUtils.hideKeyboard(context, searchInput.getWindowToken());
		super.onDestroyView();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		AppsFragmentInfo finfo = new AppsFragmentInfo();
		finfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		finfo.setTitle(fragmentInfo.getTitle());
		finfo.setSysTabName(fragmentInfo.getSysTabName());
		finfo.setLayout(fragmentInfo.getLayout());
		String detailId = items.get(position).getId();
		LynxPhoto_Info_Post_TabLayout1DetailFragment fragment = new LynxPhoto_Info_Post_TabLayout1DetailFragment(
				navigationFragment, 0, detailId);
		pushNext(fragment, true);
		fragment.fragmentInfo = finfo;

	}

	@Override
	public void onLoadMore() {
		if (tabType == 2) {
			if (!supplyLastPage) {
				loadPage(supplyPage + 1);
			}
		} else {
			if (!buyLastPage) {
				loadPage(buyPage + 1);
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
	 * The selected tab gets black text and the other gets the regist_compersonal color, with left
	 * or right backgrounds depending on which tab is active.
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

	public void unRegisterReeiverBoast() {
		try {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, so any exception is caught and only logged.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
