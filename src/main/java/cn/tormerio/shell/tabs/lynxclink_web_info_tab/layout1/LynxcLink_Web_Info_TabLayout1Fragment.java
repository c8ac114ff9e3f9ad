/*
 * Loads a paged list of entries with pictures from the server and shows them two per row in a
 * pull-to-refresh list, falling back to the cache or an empty view. onRefresh and onLoadMore call
 * loadPage, which posts the request. httpRequestDidFinish parses the reply, saves it to the cache
 * and merges it into pageItems and listItems; on failure or an empty reply the cached copy is
 * shown. onCreate must run before onCreateView, because initView attaches the adapter built there.
 * onResume starts the first load only when no rows exist yet.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppLog;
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
import cn.tormerio.base.vo.SqPhotoLayout;
import cn.tormerio.base.vo.nh.PageListChildList;
import cn.tormerio.base.vo.nh.PageListChildst;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/***
 * 相册
 * 
 */
public class LynxcLink_Web_Info_TabLayout1Fragment extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener, ItemClickListener {

	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private PageListAdapter adapter;

	private Context context;
	private HttpRequest httpRequest;

	/** 服务器地址 */
	private String serverUrl;
	/** 请求server 返回结果 缓存用URL */
	private String requestUrl;

	/**
	 * pageItems is the flat list of every entry received across pages. listItems groups the same
	 * entries into rows of at most two and is the list given to the adapter.
	 */
	public ArrayList<PageListChildst> pageItems;
	public ArrayList<PageListChildList> listItems;
	/**
	 * Taken from the "current" field of the last parsed reply; onLoadMore asks for this value plus
	 * one.
	 */
	protected int currentPage = 1;
	/**
	 * Set once the number of entries received reaches the reply's total count; while true,
	 * onLoadMore sends no request.
	 */
	protected boolean isLastPage;

	protected Boolean cacheEnabled = false;// 是否缓存开关
	private SqPhotoLayout cachedLayout; // 最近一次解析或读取缓存的数据
	private boolean useDemoData = false;// 是否使用模拟数据
	/** 自定义加载对话框 */
	private LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useDemoData = false;
		context = this.getActivity();
		pageItems = new ArrayList<>();
		listItems = new ArrayList<>();

		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		adapter = new PageListAdapter(this, listItems,context);

		// Caching is off unless the config entry "OpenCache" in "cache.data" is set; the default
		// read is false.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		

	}
	/**
	 * 加载 demo 数据
	 */
	public String ReadDemoDateText() {
		return AppUtilities.startParse(context, "assets/demo_data/weblink_demo_data.info");
	}

	/** 读取加载url的缓存 */
	public SqPhotoLayout ReadFirstCacheDate() {
		// Returns null when caching is off or nothing is stored. The lookup key is requestUrl plus
		// a fixed key string, so it only matches after loadPage has set requestUrl.
		SqPhotoLayout cachedLayout = null;

		if (cacheEnabled) {
			cachedLayout = CacheDatabase.defaultManager().ReadWebLinkDetailCache(context, requestUrl, "402881e53537f04f013550ef33df002a");

		}

		return cachedLayout;

	}

	/** 处理allcacheview 数据 */
	public void DealALLCacheView(boolean isonline) {
		// Rebuilds the screen from the cached reply. isonline picks the empty message: "no
		// content" when the server answered with nothing, "no network" when the request failed.
		pageItems.clear(); 
		if (cacheEnabled) {
			SqPhotoLayout photocachedLayout = ReadFirstCacheDate();
			if (photocachedLayout != null) {
				cachedLayout = photocachedLayout;
				currentPage = cachedLayout.getCurrent();
			}
		}
		if ((cachedLayout != null) && (cachedLayout.getPageList().size() > 0)) {
			if (currentPage == 1) {
				pageItems.clear();
			}
			// pageItems is pointed at the cached layout's own list, not filled by copying, so
			// later additions go into that list.
			pageItems = cachedLayout.getPageList();
		}

		// Example: a cache with a total count of 10 and 10 entries marks the last page; with 6
		// entries pull-to-load stays on.
		if (pageItems != null && (cachedLayout != null && pageItems.size() >= cachedLayout.getCount())) {// 判断是否是最后一页
			isLastPage = true;
			listView.setIsLastPage(isLastPage);
		} else {
			isLastPage = false;
			listView.setIsLastPage(isLastPage);
			listView.setPullLoadEnable(true);
		}

		//如果缓存请求的listItems不为空 将数据填充到界面
		if (adapter != null && pageItems != null && pageItems.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			if (currentPage == 1) {
				this.listItems.clear();
				adapter.notifyDataSetChanged();
			}

			// Rows are built only when the row list is empty. For page 1 it was just cleared, so
			// the cache fully replaces the rows; for other pages existing rows are kept.
			if (this.listItems.isEmpty()) {
				this.listItems.addAll(convertToListViewPageInfoList(pageItems));
			}
			//更新适配器中的数据
			adapter.setCount(listItems);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isonline) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}

	}

	/** 展现demo数据 */
	public void ShowDamoData(String string) {
		// Handles the demo asset text the same way as a server reply: it saves the text to the
		// cache, parses it, and merges its entries into pageItems. When currentPage is 1,
		// pageItems is cleared before the merge.
		if (string != null) {
			JSONObject json = null;
			try {
				json = AppUtilities.subStringToJSONObject(string);
				if (json != null) {
					CacheDatabase.defaultManager().saveAndClear(context, requestUrl, "402881e53537f04f013550ef33df002a", string, 1);//保存缓存
					cachedLayout = SqPhotoLayout.createListFromJSONObject(json);
				}

				if (cachedLayout != null) {

					currentPage = cachedLayout.getCurrent();
					if (cachedLayout.getPageList().size() > 0) {
						if (currentPage == 1) {
							pageItems.clear();
						}
						pageItems.addAll(cachedLayout.getPageList());
					}

					if (pageItems != null && pageItems.size() >= cachedLayout.getCount()) {// 判断是否是最后一页
						isLastPage = true;
						listView.setIsLastPage(isLastPage);
						listView.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
						this.listItems.addAll(convertToListViewPageInfoList(pageItems)); 
						adapter.setCount(listItems);
						emptyView.setVisibility(View.GONE);
					} else {
						isLastPage = false;
						listView.setIsLastPage(isLastPage);
						listView.setPullLoadEnable(true);
						listView.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// On page 1 the row list is cleared before the rows are added, so the shown rows are
			// rebuilt from all of pageItems.
			if (adapter != null && pageItems != null && pageItems.size() > 0) {// 如果缓存请求的listItems不为空
																				// 将数据填充到界面
				if (currentPage == 1) {
					this.listItems.clear();
					adapter.notifyDataSetChanged();
				}
				this.listItems.addAll(convertToListViewPageInfoList(pageItems));
				adapter.setCount(listItems);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_lynxclink_web_info_view, container, false);
		initView(rootView);
		return rootView;
	}

	/**
	 * 基本数据初始化
	 */
	public void initData() {

		onRefresh();

	}

	/**
	 * 控件初始化
	 */
	public void initView(View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.sqlink_web_info_layout1_emtyView);
		listView = (AppsRefreshListView) view.findViewById(R.id.sqlink_web_info_layout1_listView);
		listView.setRefreshListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);

	}

 

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		// The dialog and the list's refresh and load-more indicators are stopped first, whatever
		// the reply holds.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();

		if (useDemoData) {// 演示数据

			ShowDamoData(ReadDemoDateText());

		} else {
			//检查从服务器上获得的相册数据是否为空
			if (!TextUtils.isEmpty(result)) {
				if (result != null) {
					JSONObject json = null;
					try {
						json = AppUtilities.subStringToJSONObject(result);
						if (json != null) {
							// The raw reply is saved under requestUrl before it is parsed, so
							// DealALLCacheView can replay it later.
							CacheDatabase.defaultManager().saveAndClear(context, requestUrl, "402881e53537f04f013550ef33df002a", result, 1);//保存缓存
							cachedLayout = SqPhotoLayout.createListFromJSONObject(json);

						}
						
						if (cachedLayout != null) {
							currentPage = cachedLayout.getCurrent();
							if (cachedLayout.getPageList().size() > 0) {
								// Page 1 clears both lists, so a refresh replaces the earlier
								// rows; any later page is appended.
								if (currentPage == 1) {
									pageItems.clear();
									this.listItems.clear();
								}
							
								pageItems.addAll(cachedLayout.getPageList());
								// Only the new page's entries are grouped and appended, so earlier
								// rows are not regrouped. Example: a first page of 3 entries gives
								// rows [2,1], and a second page of 2 adds a row [2], giving
								// [2,1,2].
								this.listItems.addAll(convertToListViewPageInfoList(cachedLayout.getPageList())); 
							}

							// Example: with a total count of 10, page 1 with 6 entries keeps
							// load-more on; page 2 adds 4, 10 >= 10 sets the last page.
							if (pageItems != null && pageItems.size() >= cachedLayout.getCount()) {// 判断是否是最后一页
								isLastPage = true;
								listView.setIsLastPage(isLastPage);
							} else {
								isLastPage = false;
								listView.setIsLastPage(isLastPage);
								listView.setPullLoadEnable(true);
							}

							if (this.listItems != null && this.listItems.size() > 0) {// 如果listItems不为空 将数据填充到界面
								adapter.setCount(this.listItems);
								listView.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
							} else {
								listView.setVisibility(View.GONE);
								emptyView.setVisibility(View.VISIBLE);
								emptyView.setEmptyContentShow();
							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					AppLog.i("PhotoFristList-mPageChildList", pageItems.size()+"|"+this.listItems.size());
				}
			}else{
				
					if (cacheEnabled) {
						DealALLCacheView(true);
					}
			}


		}

	
	}

	@Override
	public void onLoadMore() {
		if (!isLastPage) {
			loadPage(currentPage + 1);
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);

	}

	@Override
	public void onResume() {
		super.onResume();
		// When returning to this fragment with rows already loaded, the rows and paging state are
		// rebound without a new request; otherwise onRefresh loads page 1.
		if (listItems != null && listItems.size() > 0) {
			adapter.setCount(listItems);
			if (isLastPage) {
				listView.setIsLastPage(isLastPage);
			} else {
				listView.setIsLastPage(isLastPage);
				listView.setPullLoadEnable(true);

			}
		} else {
			initData();
		}
	}

	/** 把数据重新组织 */
	public ArrayList<PageListChildList> convertToListViewPageInfoList(ArrayList<PageListChildst> list) {
		ArrayList<PageListChildList> pageListChildList = new ArrayList<PageListChildList>();
		PageListChildList pageChildList;
		ArrayList<PageListChildst> pageList;
		int row = 0, column = 0, rowCount = 0;
		//每行两个 计算行数
		if (list.size() >= 2 && list.size() % 2 == 0) {
			rowCount = list.size() / 2;  
		} else {
			rowCount = list.size() / 2 + 1;
		}
		for (row = 0; row < rowCount; row++) {//遍历每一行
			pageChildList = new PageListChildList();
			pageList = new ArrayList<PageListChildst>();
			//只有一行时 全部放入该行
			if (rowCount < 2) {
				column = list.size();
			} else if (row == rowCount - 1) {
				column = list.size() % 2 == 0 ? 2 : 1;
			} else {
				column = 2;
			}
			
			//将请求到的数据分批填入pageList 每一组最多2个
			for (int j = 0; j < column; j++) {
				pageList.add(list.get(row * 2 + j));
			}
			pageChildList.setPageChildList(pageList);
			pageListChildList.add(pageChildList);

		}
		return pageListChildList;

	}

	/**
	 * Posts a request for the given page number. The HttpRequest is created once and reused.
	 */
	private void loadPage(int position) {
		if (httpRequest == null)
			httpRequest = new HttpRequest(context);

		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());

		params.put("current", String.valueOf(position));
        
		params.put("jsoncallback", "apps123callback");
		
		
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/mctab_searchPhotoInfo.action");
		// requestUrl is the endpoint without parameters; it also serves as the cache key, so every
		// page shares the same cache entry.
		requestUrl = sb.toString();
		 if (loadingDialog != null) loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		httpRequest.post(this, sb.toString(), params);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();

		if (useDemoData) {// 演示数据

			ShowDamoData(ReadDemoDateText());

		} else {
			// Without caching, a failed request always ends on the empty view, even if rows were
			// already shown.
			if (cacheEnabled) {
				DealALLCacheView(false);
			} else {
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	
	}

	

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	
}
