/*
 * Shows the cities of one province as a pull-to-refresh list, where the user can open a city's
 * districts or choose the whole province. onCreate builds the list, the adapter and the loading
 * dialog. onCreateView reads the province and tab ids from the arguments. onResume either shows
 * the list it already holds or calls requestCities. The HTTP callbacks rebuild the shared cities
 * list with an "all" entry at index 0, cache the raw response when caching is on, and fall back to
 * that cache when the request fails. Tapping a real city pushes the district fragment; tapping the
 * "all" entry broadcasts the province and schedules a pop.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.tormerio.base.vo.nh.AppsDocCityENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * This lint check flags fragments that have non-default constructors; it is suppressed because
 * this class has a two-argument constructor that takes the navigation root and jump type.
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1CityFragment extends AppsNormalFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener,ItemClickListener {
	
	/** 上下文对象 **/
	protected Context context;
	/** 服务器地址 **/
	protected String serverUrl;
	/** 请求地址*/
	protected String requestUrl;
	/** 空View **/
	protected AppsEmptyView emptyView;
	/** http网络请求器 **/
	protected HttpRequest requester;
	/** 进度对话框 **/
	protected LoadingDialog loadingDialog;
	/** 刷新ListView **/
	protected AppsRefreshListView listView;
	/** 城市信息实体类列表 **/
	private ArrayList<AppsDocCityENtity> cities;
	/** 城市信息适配器 **/
	private CityAdapter adapter;
	/** 标签Id **/
	private String tabId;
	/** 对应的ProvinceId **/
	private String provinceId;
	/** 选中项的位置 **/
	private int selectedIndex = -1;
	/** 选中的视图 **/
	private View selectedView;
	/** 是否读取缓存  **/
	protected Boolean openCache = false;
	/** 构造函数 **/
	public LynxAbout_MerchantLayout1CityFragment() {
		super();
	}

	public LynxAbout_MerchantLayout1CityFragment(AppsRootFragment navigationFragment, int jumpActionType) {
		super(navigationFragment, jumpActionType);
	}
	
	/**
	 * 请求接口 获取城市列表
	 */
	private void requestCities() {
		// A refresh starts with nothing selected. The highlighted row loses its background and
		// check image, and selectedIndex goes back to -1, so onResume will not highlight an old
		// position again.
		if(selectedView!=null){
			TextView textView=(TextView) selectedView.findViewById(R.id.city_textview_title);
			textView.setBackgroundDrawable(null);
			ImageView imageView=(ImageView) selectedView.findViewById(R.id.city_selectimage);
			imageView.setVisibility(View.INVISIBLE);
		}
		selectedView=null;
		selectedIndex = -1;
		// The requester is created once, the first time it is needed, and later refreshes reuse
		// it.
		if (requester == null) {
			requester = new HttpRequest(context);
		}

		// 配置提交的信息
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("customizeTabId", tabId);
		parameters.put("jsoncallback", "apps123callback");
		parameters.put("provinceId", provinceId);

		// 构建http请求地址
		StringBuffer address = new StringBuffer();
		address.append(serverUrl);
		address.append("/Apps123/mctab_getBranchCitys.action");
		// requestUrl is kept in a field because it is part of the cache key. httpRequestDidFinish
		// saves under it and ReadFirstCacheDate reads under it, so it must be set before the post
		// for a failure callback to find the cached copy.
		requestUrl = address.toString();

		// Post请求到服务器
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The result arrives later, through httpRequestDidFinish or httpRequestDidFail on this
		// fragment.
		requester.post(LynxAbout_MerchantLayout1CityFragment.this, requestUrl, parameters);
	}
	/**请求第一页数据是否存在缓存
	* @param tag  假如缓存存在，tag等于false,表示请求失败,不是空数据视图。
	* 假如没有缓存，tag等于true,表示是空数据视图,请求失败视图。
	 */
	public void DealFirstLevelCacheView(boolean tag) {
		// Does nothing unless caching is on. A non-empty cache replaces the list; otherwise the
		// list already held stays. Only when that list is empty too does tag choose the view: true
		// gives the empty-content view and false the no-network view. httpRequestDidFail passes
		// false.
		if(openCache){
			//first page get from cache first
			ArrayList<AppsDocCityENtity> temp =ReadFirstCacheDate();
			if (temp != null && temp.size() > 0) {
				// The rebuilt list puts the "all" entry, marked by setFirst(true), at index 0
				// ahead of the cached cities, so three cached cities give four rows. onItemClick
				// uses that flag to tell the two kinds of row apart.
				cities.clear();
				adapter.notifyDataSetChanged();
				AppsDocCityENtity entity=new AppsDocCityENtity();
				entity.setCityName(context.getResources().getString(R.string.all_content));
				entity.setFirst(true);
				cities.add(entity);
				cities.addAll(temp);
			}
			if (cities != null && cities.size() > 0) {
				adapter.setCount(cities);
				
				
			} else if(tag){
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
				
				
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);	
				emptyView.setNotNetShow();
			}

		}

	}
	/**从缓存中读取数据
	 */
	public ArrayList<AppsDocCityENtity> ReadFirstCacheDate() {
		ArrayList<AppsDocCityENtity> citys = new ArrayList<AppsDocCityENtity>();
		// With caching off this returns an empty list. With caching on it returns whatever the
		// cache lookup gives for this URL, tab and province.
		if (openCache) {
			citys = CacheDatabase.defaultManager().ReadAppsDocCityENtityfromDetailCacheByProvinceId(context,
					requestUrl, tabId, provinceId);
		}
		return citys;
	}
	/*********************************************http请求回调函数************************************************/
	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		// Both list indicators are stopped so the pull-to-refresh header does not keep spinning
		// after the request ends.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if(openCache){
			DealFirstLevelCacheView(false);
		}else{
			//显示空数据或者请求失败视图
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty response skips both caching and parsing, so the list shown before stays in
		// place.
		if(!TextUtils.isEmpty(result)&&result!=null){
			// The raw text is cached before it is parsed, so it is stored even if parsing then
			// fails.
			if(openCache){
				//save result to cache
				CacheDatabase.defaultManager().saveHasCateGoryID(context, requestUrl, tabId,result,1, provinceId);
			}
			// If the conversion gives null, or createFromJSON throws, the cities list is left as
			// it was.
			JSONArray jsonArray = AppUtilities.subStringToJSONArray(result);
			if(jsonArray != null){
				//解析数据，封装为列表
				try {
					ArrayList<AppsDocCityENtity> temps = AppsDocCityENtity.createFromJSON(jsonArray);
					// Only a non-empty parse replaces the list. An empty array keeps the previous
					// cities.
					if (temps!=null&&temps.size() > 0) {
						cities.clear();
						adapter.notifyDataSetChanged();
						AppsDocCityENtity entity=new AppsDocCityENtity();
						entity.setCityName(context.getResources().getString(R.string.all_content));
						entity.setFirst(true);
						cities.add(entity);
						cities.addAll(temps);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The empty view replaces the list only when there are no entries at all, not even
			// from an earlier load.
			if (cities != null && cities.size() > 0) {
				//显示列表，可以进行刷新操作
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(cities);
				
			}  else {
				//显示空数据便于用户点击刷新获取数据
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			
			}
}
	}
	/*********************************************构造UI界面************************************************/
	/** 初始化View **/
	public void initView(View view) {
		/** 获取刷新列表视图 **/
		listView=(AppsRefreshListView) view.findViewById(R.id.branches_layout3_city_listView);
        // The fragment itself handles pull-to-refresh (onRefresh) and row taps (onItemClick). The
        // adapter bound here is the one created in onCreate, which runs before onCreateView.
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);	
        emptyView=(AppsEmptyView) view.findViewById(R.id.branches_layout3_city_emptyview_base);
        //禁用上拉加载
     	listView.setPullLoadEnable(false);
		//启用下拉刷新
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		
	}

	/**
	 * 隐藏进度条
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All of this setup happens before onCreateView, so initView finds the adapter and the
		// cities list ready.
		context = getActivity();
		fragmentInfo = AppUtilities.getLynxShopNameListFragmentInfo(context);
		// 是否读取缓存
		openCache = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false,
				2);
		// 进度条
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// 获取当前服务器地址
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		// 初始化列表与Adapter
		cities = new ArrayList<AppsDocCityENtity>();
		// The adapter wraps the same cities object that the callbacks later clear and refill.
		// Their changes appear after notifyDataSetChanged or setCount.
		adapter = new CityAdapter(cities, context);
		super.onCreate(savedInstanceState);
	}

	/**创建View视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_city_view, container, false);
		// The province id comes from the "id" argument and the tab id from "customizeTabId". Both
		// are sent with every request and used as cache keys, so the caller must set these
		// arguments before this view is created.
		provinceId= (String) getArguments().get("id");
		tabId = (String) getArguments().getSerializable("customizeTabId");
		initView(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes cities directly, and index 0 holds the "all" entry, whose isFirst is
		// true.
		if(!cities.get(position).isFirst()){
			selectedIndex =position;
			// Only one row is highlighted at a time: the previous row is reset before the tapped
			// row gets the select background and the visible check image.
			if(selectedView!=null){
				TextView textView=(TextView) selectedView.findViewById(R.id.city_textview_title);
				textView.setBackgroundDrawable(null);
				ImageView imageView=(ImageView) selectedView.findViewById(R.id.city_selectimage);
				imageView.setVisibility(View.INVISIBLE);
			}
			selectedView=view;
			TextView textView=(TextView) selectedView.findViewById(R.id.city_textview_title);
			textView.setBackgroundResource(R.drawable.select_bg);
			ImageView imageView=(ImageView) selectedView.findViewById(R.id.city_selectimage);
			imageView.setVisibility(View.VISIBLE);
			// The district fragment gets the tab id and the tapped city's id under
			// "customizeTabId" and "cityId", the keys its onCreateView reads.
			Bundle bundle=new Bundle();
			bundle.putSerializable("customizeTabId",tabId );
			bundle.putSerializable("cityId", cities.get(position).getId());
			AppsNormalFragment fragment=new LynxAbout_MerchantLayout1DistrictFragment(navigationFragment, 0);
			navigationFragment.pushNext(fragment, true);
			fragment.setArguments(bundle);
		}else{
			// Choosing "all" sends the province id on an action built from the tab id; for
			// example, tab 7 gives SQAbout_MerchantLayout1Fragmentpro7. CityPopRunnable then runs
			// 100 ms later through a Handler on this thread.
			String BROADCAST_ACTION = "SQAbout_MerchantLayout1Fragment"+"pro"+tabId;
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra("provinceId",provinceId);	// 设置参数
			context.sendBroadcast(intent);
			new Handler().postDelayed(new CityPopRunnable(LynxAbout_MerchantLayout1CityFragment.this), 100);
			
		}
		
	}

	@Override
	public void onLoadMore() {
		//禁用上拉加载更多
	}

	/**
	 * Pull-to-refresh reloads from the server, and requestCities also clears the selection.
	 */
	@Override
	public void onRefresh() {
		//数据列表刷新
		requestCities();
	}
	
	@Override
	public void onResume() {
		// When the fragment resumes with a list already held, it shows that list again without a
		// network call. If an index was saved, the row the adapter returns for that index is
		// highlighted. Only an empty list triggers requestCities, which is how the first resume
		// loads data.
		if(cities!=null&&cities.size()>0){
			adapter.setCount(cities);
			if(selectedIndex >= 0){
				selectedView = adapter.getView(selectedIndex, null, null);
				if(selectedView != null){
					TextView textView=(TextView) selectedView.findViewById(R.id.city_textview_title);
					textView.setBackgroundResource(R.drawable.select_bg);
					ImageView imageView=(ImageView) selectedView.findViewById(R.id.city_selectimage);
					imageView.setVisibility(View.VISIBLE);
				}}
		}else{
			requestCities();
		}
		super.onResume();
		// 重新设置标题
		setTitle(fragmentInfo.getTitle());
	}

}
