/*
 * Shows the districts of one city as a pull-to-refresh list whose first row stands for the whole
 * city. onCreate builds the list, the adapter and the loading dialog. onCreateView takes the city
 * and tab ids from the arguments that the city fragment sets, and onResume calls requestDistricts
 * only while the list is empty. The HTTP callbacks rebuild the shared districts list with an "all"
 * entry at index 0, cache the raw response when caching is on, and fall back to that cache on
 * failure. A tap broadcasts either the city or the chosen district, then schedules a pop of this
 * screen.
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
import cn.tormerio.base.vo.nh.AppsDocDistrictsENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The city fragment uses the two-argument constructor when it pushes this screen, so the lint
 * check on non-default fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1DistrictFragment extends AppsNormalFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener,ItemClickListener{
	/** 上下文对象 **/
	protected Context context;
	/** 空View **/
	protected AppsEmptyView emptyView;
	/** 服务器地址 **/
	protected String serverUrl;
	/** 请求地址*/
	protected String requestUrl;
	/** http网络请求器 **/
	protected HttpRequest requester;
	/** 进度对话框 **/
	protected LoadingDialog loadingDialog;
	/** 标签Id **/
	private String tabId;
	/** 城市对应Id **/
	private String cityId;
	/** 刷新ListView **/
	protected AppsRefreshListView listView;
	/** 区域信息实体类列表 **/
	private ArrayList<AppsDocDistrictsENtity> districts;
	/** 区域信息适配器 **/
	private DistrictAdapter adapter;
	/** 选中项的位置 **/
	private int selectedIndex = -1;
	/** 是否读取缓存  **/
	protected Boolean openCache = false;
	/** 构造函数 **/
	public LynxAbout_MerchantLayout1DistrictFragment() {
		super();
	}

	public LynxAbout_MerchantLayout1DistrictFragment(AppsRootFragment navigationFragment, int jumpActionType) {
		super(navigationFragment, jumpActionType);
	}
	/**
	 * 请求接口 获取区域列表
	 */
	private void requestDistricts() {
		// The requester is created once, the first time it is needed, and later refreshes reuse
		// it.
		if (requester == null) {
			requester = new HttpRequest(context);
		}

		// 配置提交的信息
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("customizeTabId", tabId);
		parameters.put("jsoncallback", "apps123callback");
		parameters.put("cityId", cityId);

		// 构建http请求地址
		StringBuffer address = new StringBuffer();
		address.append(serverUrl);
		address.append("/Apps123/mctab_getExitBranchDistricts.action");
		// requestUrl is stored because it is part of the cache key. The success callback saves
		// under it, and ReadFirstCacheDate reads under it together with tabId and cityId.
		requestUrl = address.toString();

		// Post请求到服务器
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The result arrives later, through httpRequestDidFinish or httpRequestDidFail on this
		// fragment.
		requester.post(LynxAbout_MerchantLayout1DistrictFragment.this, requestUrl, parameters);
	}
	/**请求第一页数据是否存在缓存
	 * @param tag  假如缓存存在，tag等于false,表示请求失败,不是空数据视图。
	 * 假如没有缓存，tag等于true,表示是空数据视图,请求失败视图。
	 */
	public void DealFirstLevelCacheView(boolean tag) {
		// Does nothing unless caching is on. A non-empty cache replaces the list; otherwise the
		// districts already held stay. When that list is empty too, tag true shows the
		// empty-content view and false shows the no-network view, which is what the failure
		// callback asks for.
		if(openCache){
			//first page get from cache first
			ArrayList<AppsDocDistrictsENtity> temp =ReadFirstCacheDate();
			if (temp != null && temp.size() > 0) {
				// The "all" entry, marked by setFirst(true), goes to index 0 before the cached
				// districts, so two cached districts give three rows.
				districts.clear();
				adapter.notifyDataSetChanged();
				AppsDocDistrictsENtity entity=new AppsDocDistrictsENtity();
				entity.setDistrictsName(context.getResources().getString(R.string.all_content));
				entity.setFirst(true);
				districts.add(entity);
				districts.addAll(temp);
			}
			if (districts != null && districts.size() > 0) {
				adapter.setCount(districts);
				
				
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
	public ArrayList<AppsDocDistrictsENtity> ReadFirstCacheDate() {
		ArrayList<AppsDocDistrictsENtity> citys = new ArrayList<AppsDocDistrictsENtity>();
		// With caching off this returns an empty list. Otherwise it returns whatever the cache
		// holds for this URL, tab and city.
		if (openCache) {
			citys = CacheDatabase.defaultManager().ReadAppsDocDistrictsENtityfromDetailCacheByCityId(context,
					requestUrl, tabId, cityId);
		}
		return citys;
	}

	/*********************************************http请求回调函数************************************************/
	@Override
	public void httpRequestDidFail(HttpRequest request, String message) {
		onCancelLoadingDialog();
		// Only the refresh indicator is stopped here; load-more is disabled in initView.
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
		listView.stopRefresh();
		// An empty response skips caching and parsing, so the districts shown before stay in
		// place.
		if(!TextUtils.isEmpty(result)&&result!=null){
			// The raw text is cached before it is parsed, so it is stored even if parsing then
			// fails.
			if(openCache){
				//save result to cache
				CacheDatabase.defaultManager().saveHasCateGoryID(context, requestUrl, tabId,result,1, cityId);
			}
			JSONArray jsonArray = AppUtilities.subStringToJSONArray(result);
			if(jsonArray != null){
				//解析数据，封装为列表
				try {
					ArrayList<AppsDocDistrictsENtity> temps = AppsDocDistrictsENtity.createFromJSON(jsonArray);
					// Only a non-empty parse replaces the list. An empty array, a null conversion
					// or an exception keeps the previous districts.
					if (temps!=null&&temps.size() > 0) {
						districts.clear();
						adapter.notifyDataSetChanged();
						AppsDocDistrictsENtity entity=new AppsDocDistrictsENtity();
						entity.setDistrictsName(context.getResources().getString(R.string.all_content));
						entity.setFirst(true);
						districts.add(entity);
						districts.addAll(temps);
						adapter.setCount(districts);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The empty view takes the list's place only when no districts are held at all.
			if (districts != null && districts.size() > 0) {
				//显示列表，可以进行刷新操作
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(districts);
				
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
		listView=(AppsRefreshListView) view.findViewById(R.id.branches_layout3_district_listView);
        // The fragment handles pull-to-refresh (onRefresh) and row taps (onItemClick). The adapter
        // bound here comes from onCreate, which runs before onCreateView.
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);	
        emptyView=(AppsEmptyView) view.findViewById(R.id.branches_layout3_district_emptyview_base);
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
		// This setup runs before onCreateView, so initView finds the adapter and the districts
		// list ready.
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
		districts = new ArrayList<AppsDocDistrictsENtity>();
		// The adapter wraps the same districts object that the callbacks clear and refill.
		adapter = new DistrictAdapter(districts, context);
		super.onCreate(savedInstanceState);
	}

	/**创建View视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_district_view, container, false);
		// cityId is read with get and tabId with getSerializable; the city fragment stores both
		// with putSerializable under these keys. Both are sent with each request and used as cache
		// keys.
		cityId= (String) getArguments().get("cityId");
		tabId = (String) getArguments().getSerializable("customizeTabId");
		initView(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is the "all" entry. It sends the city id on this tab's "city" action (tab 7 gives
		// SQAbout_MerchantLayout1Fragmentcity7), and DistrictPopRunnable runs 100 ms later.
		if(districts.size()>0&&districts.get(position).isFirst()){
			String BROADCAST_ACTION = "SQAbout_MerchantLayout1Fragment"+"city"+tabId;
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra("cityId",cityId);	// 设置参数
			context.sendBroadcast(intent);
			new Handler().postDelayed(new DistrictPopRunnable(LynxAbout_MerchantLayout1DistrictFragment.this), 100);
		}else{
			// Any other row sends that district's id as "area" on this tab's "township" action,
			// then schedules DistrictPopAltRunnable after the same 100 ms delay.
			String BROADCAST_ACTION = "SQAbout_MerchantLayout1Fragment"+"township"+tabId;
			Intent intent = new Intent(BROADCAST_ACTION);
			intent.putExtra("area", districts.get(position).getId());	// 设置参数
			context.sendBroadcast(intent);
			new Handler().postDelayed(new DistrictPopAltRunnable(LynxAbout_MerchantLayout1DistrictFragment.this), 100);
			
		}

	}

	@Override
	public void onLoadMore() {
		//禁用上拉加载更多
	}

	/**
	 * Pull-to-refresh asks the server for the districts again.
	 */
	@Override
	public void onRefresh() {
		//数据列表刷新
		requestDistricts();
	}
	@Override
	public void onResume() {
		// When the fragment resumes with a list already held, it shows that list again without a
		// request. Only an empty list calls requestDistricts, which is how the first resume loads
		// data.
		if(districts!=null&&districts.size()>0){
			adapter.setCount(districts);
		}else{
			requestDistricts();
		}
		super.onResume();
		// 重新设置标题
		setTitle(fragmentInfo.getTitle());
	}

}
