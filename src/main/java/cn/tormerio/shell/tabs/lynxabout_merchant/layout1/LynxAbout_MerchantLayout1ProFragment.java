/*
 * Shows a tab's province entries in a pull-to-refresh list and lets the user pick one or choose
 * "all". requestData POSTs the tab id, and the reply arrives in httpRequestDidFinish or
 * httpRequestDidFail; when caching is on, a successful reply is stored and a failed request falls
 * back to the stored copy. Loaded data goes into the entities list, which the adapter shares, with
 * an "all" entry flagged first put in front. Tapping a real entry highlights it and pushes a city
 * fragment with that entry's id; tapping "all" sends a tab-specific broadcast and then runs a
 * delayed pop task.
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
import cn.tormerio.base.vo.nh.AppsDocProENtity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/*
 * 省
 */
@SuppressLint("ValidFragment")
public class LynxAbout_MerchantLayout1ProFragment extends AppsNormalFragment implements HttpRequestListener,LoadingDialogListener,AppsItemClickListener,ItemClickListener{
	
	protected LoadingDialog loadingDialog;
	protected HttpRequest httpRequest;
	protected AppsRefreshListView listView;
	protected String serverUrl;
	protected Context context;
	protected String requestUrl;
	protected AppsEmptyView emptyView;
	private ProvinceAdapter adapter;
	private View selectedView;//保存用户选中的View
	private String tabId;
	/**
	 * Index of the highlighted row; -1 means nothing is selected, and onResume re-highlights only
	 * when it is 0 or more.
	 */
	private int selectedPosition=-1;
	/**
	 * Created in onCreate and handed to the adapter, so it is changed in place and never replaced.
	 */
	ArrayList<AppsDocProENtity> entities;
	protected Boolean openCache = false;// 是否开启缓存
	
	public LynxAbout_MerchantLayout1ProFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public LynxAbout_MerchantLayout1ProFragment(AppsRootFragment navigationFragment,
								   int fragmentIndex) {
		super(navigationFragment, fragmentIndex);
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		//清除选中的View和保存的位置
		if(selectedView!=null){
			// The old highlight is cleared before reloading, since a new list may put a different
			// entry at the saved position.
			TextView tv = (TextView) selectedView.findViewById(R.id.pro_textview_title);
			tv.setBackgroundDrawable(null);
			ImageView iv = (ImageView) selectedView.findViewById(R.id.pro_selectimage);
			iv.setVisibility(View.INVISIBLE);
		}
		selectedView=null;
		selectedPosition=-1;
		
		if(httpRequest==null){
			// Created lazily on the first request and reused for later refreshes.
			httpRequest = new HttpRequest(context);
		}

		// 参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId",tabId);
		
		params.put("jsoncallback", "apps123callback");
		
		// URL
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/mctab_getBranchProvinces.action").toString();//服务器请求

		// 请求数据
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context,R.string.str_loading));
		}
		// This fragment is the listener, so the result comes back through httpRequestDidFinish or
		// httpRequestDidFail.
		httpRequest.post(this, requestUrl, params);
	}
	/** 处理第一级本地缓存数据 */
	public void DealFirstLevelCacheView(boolean isEmptyContent) {
		if (openCache) {
			// The cache is keyed by requestUrl and tabId, so requestData must already have set
			// requestUrl.
			ArrayList<AppsDocProENtity> enties= ReadFirstCacheDate();
			if (enties != null && enties.size() > 0) {
				//如果数据库有数据，则进行清除数据，加载数据库的数据
				entities.clear();
				adapter.notifyDataSetChanged();
				// The synthetic "all" entry sits at index 0, so three cached provinces give a list
				// of four.
				AppsDocProENtity enty = new AppsDocProENtity();
				enty.setProvinceName(context.getResources().getString(R.string.all_content));
				enty.setFirst(true);
				entities.add(enty);
				entities.addAll(enties);
			}
			if (entities != null && entities.size() > 0) {
				adapter.setCount(entities);
			} else {
				// The caller picks the message: true shows the empty-content view and false shows
				// the no-network view.
				if (isEmptyContent) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					emptyView.setNotNetShow();
				}
			}

		}
	}
	/**
	 * Returns an empty list when caching is off, so callers never receive null from that branch.
	 */
	public ArrayList<AppsDocProENtity> ReadFirstCacheDate() {
		ArrayList<AppsDocProENtity> entites = new ArrayList<AppsDocProENtity>();
		if (openCache) {
			return CacheDatabase.defaultManager().ReadAppsDocProENtityfromDetailCache(context,requestUrl, tabId);
		}
		return entites;
		
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String errMsg) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if(openCache){
			// A failed request counts as no network, so when there is no cached data the not-net
			// view is shown.
			DealFirstLevelCacheView(false);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,String response) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// An empty response leaves both the list and the views exactly as they were.
		if (!TextUtils.isEmpty(response)&&response != null) {
			if (openCache) {
				// The raw response is saved before parsing, replacing what the cache held for this
				// URL and tab.
				CacheDatabase.defaultManager().saveAndClear(context,requestUrl,tabId,response,1);
			}
			JSONArray array = AppUtilities.subStringToJSONArray(response);
			if(array!=null){
				try {
					ArrayList<AppsDocProENtity> enties = AppsDocProENtity.createFromJSON(array);
					// Old entries are cleared only after a non-empty parse; if nothing parses, the
					// previous list stays on screen.
					if (enties != null && enties.size() > 0) {
						//有新数据，则清除旧数据后加载
						entities.clear();
						adapter.notifyDataSetChanged();
						AppsDocProENtity enty = new AppsDocProENtity();
						enty.setProvinceName(context.getResources().getString(R.string.all_content));
						enty.setFirst(true);
						entities.add(enty);
						entities.addAll(enties);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			if(entities!=null&&entities.size()>0){
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				//更新数据
				adapter.setCount(entities);
			}else{
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			}
		}
	}

	public void initView(View view) {
		listView = (AppsRefreshListView) view.findViewById(R.id.branches_layout3_pro_listView);
		listView.setRefreshListViewListener(this);
		listView.setDividerHeight(0);
		// The adapter already exists because onCreate runs before onCreateView.
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.branches_layout3_pro_emptyview_base);
		// Only pull-to-refresh is enabled, and it reaches requestData through onRefresh.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = getActivity();
		// Caching defaults to off when the config entry is absent.
		openCache = (Boolean) ConfigUtils.readConfig(context,"cache.data", "OpenCache", false, 2);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		entities = new ArrayList<AppsDocProENtity>();
		adapter = new ProvinceAdapter(entities,context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_pro_view,container,false);
		// The fragment's arguments must carry "customizeTabId"; it is used in every request and
		// cache lookup.
		tabId =(String) this.getArguments().get("customizeTabId");
		fragmentInfo=AppUtilities.getLynxShopNameListFragmentInfo(context);
		initView(view);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The entry flagged first is the "all" entry; every other entry is a real province.
		if(!entities.get(position).isFirst()){//非第一个
				selectedPosition=position;
				//前一个之前选中的View
				if(selectedView!=null){
					TextView tv = (TextView) selectedView.findViewById(R.id.pro_textview_title);
					tv.setBackgroundDrawable(null);
					ImageView iv = (ImageView) selectedView.findViewById(R.id.pro_selectimage);
					iv.setVisibility(View.INVISIBLE);
				}
				//保存选中的View
				 selectedView = view;
				((TextView) selectedView.findViewById(R.id.pro_textview_title)).setBackgroundResource(R.drawable.select_bg);
				((ImageView) selectedView.findViewById(R.id.pro_selectimage)).setVisibility(View.VISIBLE);
				
				Bundle data = new Bundle();
				data.putSerializable("customizeTabId",tabId);
				// The selected entry's id goes to the city fragment together with the tab id.
				data.putSerializable("id", entities.get(position).getId());//拿省id
				
				LynxAbout_MerchantLayout1CityFragment frag = new LynxAbout_MerchantLayout1CityFragment(navigationFragment, 0);
				navigationFragment.pushNext(frag, true);
				frag.setArguments(data);
		}else{//已经选择全部
			// Because the action name ends with tabId, only receivers registered for this tab
			// react to it.
			String action1 = "SQAbout_MerchantLayout1FragmentALL" + tabId;
			Intent mIntent = new Intent(action1);
			context.sendBroadcast(mIntent);
			Handler mHandler = new Handler();
			PopNavigationTask mThread = new PopNavigationTask(this);
			// The pop task runs on this thread's looper 100 ms after the broadcast is sent.
			mHandler.postDelayed(mThread, 100);
		}
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onRefresh() {
		requestData();
		
	}
	
	@Override
	public void onResume() {
		// When the fragment returns with data already loaded, it rebinds the list and restores the
		// highlight instead of fetching again.
		if(entities!=null&&entities.size()>0){
			adapter.setCount(entities);
			if(selectedPosition>=0){
				// The highlight is reapplied to the view the adapter returns for the saved
				// position.
				selectedView=adapter.getView(selectedPosition, null, null);
				if(selectedView!=null){
					TextView tv = (TextView) selectedView.findViewById(R.id.pro_textview_title);
					tv.setBackgroundResource(R.drawable.select_bg);
					ImageView iv = (ImageView) selectedView.findViewById(R.id.pro_selectimage);
					iv.setVisibility(View.VISIBLE);
				}
			}
		}else{
			// An empty list, such as on first display, triggers a fetch.
			requestData();
		}
		super.onResume();
		// fragmentInfo is set in onCreateView, so it is not null by the time onResume runs.
		setTitle(fragmentInfo.getTitle());
		
	}
}
