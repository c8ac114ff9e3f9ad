/*
 * Shows a second-level list of categories for one category code and tab. The list is fetched by
 * POST from the server and, when caching is switched on in config, also backed by a local cache.
 * onResume starts a load only while the list is empty, and pull-to-refresh reloads it. A
 * successful response is cached, parsed into CategoryVO items and placed behind a synthetic "all"
 * entry, while a failure falls back to the cache or to the empty view. Tapping a row sends a
 * broadcast whose action ends with the tab id, then posts a runnable 100 ms later.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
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
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1TypeListSecondFragment extends AppsNormalFragment implements HttpRequestListener,LoadingDialogListener, AppsItemClickListener, ItemClickListener {
	
	protected Context context;
	protected LoadingDialog loadingDialog;
	protected HttpRequest requestHelper;
	protected AppsEmptyView emptyView;
	protected AppsRefreshListView listView;
	/**
	 * Built on the same categories list object, so changes to that list followed by setCount or
	 * notifyDataSetChanged update the rows.
	 */
	private CategorySecondAdapter categoryAdapter;
	
	/**缓存url**/
	protected String requestUrl;
	
	/**服务器地址**/
	protected String serverUrl;	

	/**
	 * Taken from the "code" argument; sent as a request parameter, used as part of the cache key
	 * and put in the category broadcast.
	 */
	protected String categoryCode;
	/**
	 * Taken from the "customizeTabId" argument; used in the request, in the cache key and as the
	 * suffix of both broadcast action names, so only receivers registered for this tab get them.
	 */
	private String tabId;
	protected ArrayList<CategoryVO> categories;
	/**
	 * Set in onCreate from the OpenCache entry of the cache.data config, defaulting to false; it
	 * gates every cache read and write.
	 */
	protected Boolean cacheEnabled = false;

	public LynxAbout_MerchantLayout1TypeListSecondFragment() {
		super();
	}

	public LynxAbout_MerchantLayout1TypeListSecondFragment(AppsRootFragment navigationFragment, int requestCode) {
		super(navigationFragment, requestCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		fragmentInfo = AppUtilities.getLynxShopNameListFragmentInfo(context);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		categories = new ArrayList<CategoryVO>();
		categoryAdapter = new CategorySecondAdapter(categories, context);
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_type_second_view, container, false);
		// Both keys are read from the arguments bundle, which must be set by whoever creates the
		// fragment; a null bundle would throw here.
		categoryCode = (String) this.getArguments().get("code");
		tabId = (String) this.getArguments().get("customizeTabId");
		initView(view);
		return view;
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// After a load, row 0 is the synthetic "all" item (isFirst true), which broadcasts the
		// parent category code; any other row broadcasts that item's code as productId. Either way
		// the runnable runs 100 ms later on a Handler for the current thread.
		if (categories.size() > 0 && categories.get(position).isFirst()) {
			Intent intent = new Intent("SQAbout_MerchantLayout1Fragmentcategory" + tabId);
			intent.putExtra("mCategorycode", categoryCode);
			context.sendBroadcast(intent);
			new Handler().postDelayed(new PopRunnable(LynxAbout_MerchantLayout1TypeListSecondFragment.this), 100);
		} else {
			Intent intent = new Intent("SQAbout_MerchantLayout1FragmentproductId" + tabId);
			intent.putExtra("productId", categories.get(position).getCode());
			context.sendBroadcast(intent);
			new Handler().postDelayed(new ProductPopRunnable(LynxAbout_MerchantLayout1TypeListSecondFragment.this), 100);
		}
	}
	
	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.sq_merchant_type_listView);
		listView.setRefreshListViewListener(LynxAbout_MerchantLayout1TypeListSecondFragment.this);
		listView.setDividerHeight(0);
		listView.setAdapter(categoryAdapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.sq_merchant_type_emptyview_base);
		// Only pull-to-refresh is enabled, and with load-more disabled onLoadMore does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
	}

	/**
	 * 初次加载数据
	 */
	private void loadData() {
		// Created lazily on the first load and reused for every refresh.
		if (requestHelper == null) {
			requestHelper = new HttpRequest(context);
		}
		
		//交互所需参数，封装到Map中
		Map<String, String> map = new HashMap<String, String>();
		//对应栏目的ID
		map.put("customizeTabId", this.tabId);
		map.put("categoryCode", this.categoryCode);
		map.put("jsoncallback", "apps123callback");
		//请求URL
		StringBuffer sb = new StringBuffer();
		sb.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action");
		// Kept in a field because it is also the cache key that ReadFirstCacheDate reads and
		// httpRequestDidFinish writes.
		requestUrl = sb.toString();
		//链接网络，显示等候的loading
		if(loadingDialog != null){
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The result comes back through httpRequestDidFinish or httpRequestDidFail, and both
		// dismiss the loading dialog.
		requestHelper.post(this, requestUrl, map);
	}
	
	@Override
	public void onLoadMore() {

	}
	
	@Override
	public void onRefresh() {
		loadData();
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onResume() {
		// Coming back to the fragment with categories already loaded only rebinds the adapter
		// instead of sending a new request.
		if (categories != null && categories.size() > 0)
			categoryAdapter.setCount(categories);
		else {
			loadData();
		}
		super.onResume();
		this.setTitle(fragmentInfo.getTitle());
	}
	
	/**
	 * 访问缓存时的数据处理
	 */
	public void DealFirstLevelCacheView(boolean notLoadIcon) {
		// Called from httpRequestDidFail with notLoadIcon false, so the no-network state shows
		// when the cache yields nothing and no rows are loaded.
		if (cacheEnabled) {
			//缓存数据处理
			ArrayList<CategoryVO> list = ReadFirstCacheDate();
			// Cached items replace the list only when there is at least one; otherwise rows
			// already on screen stay, and the empty view appears only if the list is empty.
			if (list != null && list.size() > 0) {
				categories.clear();
				categoryAdapter.notifyDataSetChanged();
				// 添加“全部分类”item
				CategoryVO vo = new CategoryVO();
				// The synthetic "all" entry goes in at index 0, so n cached items give n + 1 rows.
				vo.setItemName(context.getResources().getString(R.string.all_content));
				vo.setFirst(true);
				categories.add(vo);
				categories.addAll(list);
			}

			if (categories != null && categories.size() > 0) {
				categoryAdapter.setCount(categories);
			} else {
				if (notLoadIcon) {
					// 显示数据为空的状态
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
				else{
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}
		}
	}

	//读取缓存数据
	public ArrayList<CategoryVO> ReadFirstCacheDate() {
		// Returns an empty list when caching is off; the database result is passed on as it is,
		// which is why the caller also checks for null.
		ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();
		if (cacheEnabled) {
			list = CacheDatabase.defaultManager().ReadCategoryVOfromDetailCacheByCategorycode(context, requestUrl, tabId, categoryCode);
		}
		return list;
	}
	
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String content) {
		// The dialog and both list indicators are stopped before parsing, so they end even when
		// the content is empty or fails to parse.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		//获取数据
		if (!TextUtils.isEmpty(content) && content != null) {
			try {
				JSONArray jsonArray = AppUtilities.subStringToJSONArray(content);
				//缓存操作
				if (cacheEnabled) {
					// The raw response string is cached before its items are parsed, under the
					// same url, tab id and category code that ReadFirstCacheDate reads.
					CacheDatabase.defaultManager().saveHasCateGoryID(context, requestUrl, tabId, content, 1, categoryCode);
				}
				
				ArrayList<CategoryVO> list = new ArrayList<CategoryVO>();
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object;
						object = jsonArray.getJSONObject(i);
						CategoryVO vo = CategoryVO.createFromJSON(object);
						list.add(vo);
					}
				}
				// An empty array keeps the previous rows. Example: three objects from the server
				// give four rows, with the "all" entry at index 0.
				if(list.size() > 0){
					categories.clear();
					categoryAdapter.notifyDataSetChanged();
					// 添加“全部分类”item
					CategoryVO vo = new CategoryVO();
					vo.setItemName(context.getResources().getString(R.string.all_content));
					vo.setFirst(true);
					categories.add(vo);
					categories.addAll(list);
					categoryAdapter.setCount(categories);
				}
				// Because an empty response never clears categories, the empty view appears only
				// if nothing has been loaded yet.
				if (categories.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				}
			} catch (JSONException e) {
				// A parse error leaves the list as it was; the loading state was already cleared
				// above.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errorMsg) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		// With caching on, the cache decides between rows and the no-network view; with it off,
		// the empty-content view replaces the list even if rows were loaded before.
		if(cacheEnabled){
			DealFirstLevelCacheView(false);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}

}
