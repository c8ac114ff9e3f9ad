/*
 * Fragment that shows the member's orders in a paged pull-to-refresh list. loadPage posts a page
 * request, and the HttpRequestListener callbacks turn the reply into order groups. Each group's
 * children are flattened into the items list, which OrderAdapter renders. Paging state (pageIndex,
 * isLastPage) comes from each reply. The fragment registers a broadcast receiver in onCreate and
 * unregisters it in onDestroy, and onResume either redraws the cached groups or reloads page 1
 * when none are cached or needReload is set.
 */
package cn.tormerio.base.lynx.order;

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
import android.widget.LinearLayout;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.AppOrderVOChildren;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.model.OrderGroup;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.model.OrderListResponse;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单
 * 
 */
public class LynxProductListLayout1OrderFragment extends AppsNormalFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener,ItemClickListener{

	/** List **/
	private ArrayList<OrderGroup> orderGroups;
	/**
	 * Flattened child orders backing the adapter; it is cleared and refilled in place, so the
	 * adapter built over it in onCreateView keeps the same list.
	 */
	private ArrayList<AppOrderVOChildren> items;
	private OrderAdapter adapter;
	private View rootView;
	private AppsEmptyView emptyView;
	private AppsRefreshListView listView;
	private boolean isLastPage;
	public String username;
	protected LoadingDialog loadingDialog; 
	HttpRequest requestHelper;
	private String requestUrl;
	private String serverUrl;
	/**
	 * Page the server last reported as current; onLoadMore asks for pageIndex + 1.
	 */
	protected int pageIndex = 1;
	private Context context;
	/**
	 * When true, the next onResume discards the cached groups, resets this flag and reloads from
	 * page 1.
	 */
	public boolean needReload = false;
	private LinearLayout contentLayout;
	private BroadcastReceiver receiver;
	
	/**
	 * Creates the receiver once and reuses it, then registers it for the action
	 * "updateorderstatus" plus the app ID, so only broadcasts for this app's ID reach it. Each
	 * call registers again.
	 */
	public void RegisterReeiverBoast(){
		if (receiver == null) {
			receiver = new OrderUpdateReceiver(this);
		}
		String name = "updateorderstatus"+AppsProjectInfo.getInstance(context).appID;
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(name);
	    context.registerReceiver(receiver, filter);
	}

	/**
	 * Builds a fresh HttpRequest for each call and posts project ID, stored member ID and page
	 * number. The reply arrives in httpRequestDidFinish or httpRequestDidFail, because this
	 * fragment is passed as the listener.
	 */
	private void loadPage(int pageId) {
		requestHelper = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(context).appID);
		params.put("memberId",(String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
		params.put("current", String.valueOf(pageId));
		params.put("jsoncallback", "apps123callback");
		StringBuffer mUrL = new StringBuffer();
		mUrL.append(serverUrl).append("/Apps123/tabs_getZXOrderList.action");
		requestUrl = mUrL.toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context,R.string.str_loading));
		}
		requestHelper.post(this, requestUrl, params);
		Log.i("cx", "mUrL---*****" + requestUrl);
		Log.i("cx", "params---*****" + params);
	}

	/** 网络请求异常时调用 */
	@Override
	public void httpRequestDidFail(HttpRequest sender, String message) {
		// Loading and refresh indicators stop first, so they end even when the list is kept.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// Orders already on screen stay visible after a failed request; the empty view appears
		// only when nothing was loaded.
		if (orderGroups != null && orderGroups.size() > 0) {
			return;
		}
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);

	}

	@Override
	public void httpRequestDidFinish(HttpRequest sender, String message,String Type) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (!TextUtils.isEmpty(Type)) {
			try {
				JSONObject returnJSON = AppUtilities.subStringToJSONObject(Type);
				if (returnJSON != null) {
					OrderListResponse item = OrderListResponse.createFromJSON(returnJSON);
					if (item != null) {
						pageIndex = item.getCurrent();
					}
					ArrayList<OrderGroup> datas = item.getmAppOrderVOList();

					// A reply whose current page is 1 replaces the list; any other page number is
					// appended. For example, current = 2 with 10 groups adds them after the 10
					// already held.
					boolean isLoaderMore = item.getCurrent() != 1 ? true : false;
					if (!isLoaderMore) {
						orderGroups.clear();
						adapter.notifyDataSetChanged();
						if (datas != null && datas.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
							orderGroups = datas;
							contentLayout.setVisibility(View.VISIBLE);
							
							items.clear();
							adapter.notifyDataSetChanged();
							for (OrderGroup mmItem : orderGroups) {
								if (mmItem.getmChildren() != null && mmItem.getmChildren().size()> 0) {
									for (AppOrderVOChildren mAppOrderVOChildrenitem : mmItem.getmChildren()) {
										Log.i("gdc","mAppOrderVOChildrenitem.getPayType()"+ mAppOrderVOChildrenitem.getPayType());
										// Copies the group's pay status onto each child as a
										// string, because the adapter reads the pay status from
										// the child.
										mAppOrderVOChildrenitem.setPayStatus(mmItem.getPayStatus()+ "");
										items.add(mAppOrderVOChildrenitem);
									}
								}
							}
							adapter.setCount(items);
						} else {
							listView.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.VISIBLE);
							emptyView.setEmptyShow();
							
							contentLayout.setVisibility(View.GONE);
						}
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
						if (datas.size() > 0) {

							// Appended groups are followed by a full rebuild of items from every
							// group, not only the new ones, so item positions stay in group order.
							orderGroups.addAll(datas);
							items.clear();
							adapter.notifyDataSetChanged();
							for (OrderGroup mmItem : orderGroups) {
								if (mmItem.getmChildren() != null && mmItem.getmChildren().size()> 0) {
									for (AppOrderVOChildren mAppOrderVOChildrenitem : mmItem.getmChildren()) {
										mAppOrderVOChildrenitem.setPayStatus(mmItem.getPayStatus()+ "");
										items.add(mAppOrderVOChildrenitem);
									}
								}
							}
							adapter.setCount(items);
						}
					}

					if (orderGroups != null && orderGroups.size() > 0) {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						emptyView.setEmptyShow();
						contentLayout.setVisibility(View.GONE);
					}

					// Paging stops once the number of groups held reaches the reply's count. For
					// example, count 25 with 20 groups held enables pull-to-load, while 25 held
					// marks the last page.
					if (orderGroups != null
							&& orderGroups.size() < item.getCount()) {
						listView.setIsLastPage(false);
						listView.setPullLoadEnable(true);
						isLastPage = false;
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);

					} else {
						isLastPage = true;
						listView.setIsLastPage(true);
						listView.stopLoadMore();
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
					// This block runs last and sets the final visibility. A non-empty list shows
					// the list and content layout; an empty one shows only the empty view.
					if (orderGroups != null && orderGroups.size() > 0) {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
					} else {
						emptyView.setEmptyShow();
						contentLayout.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	public void initData() {
		onRefresh();
	}

	/**
	 * Needs the adapter to exist already, so onCreateView creates it before calling this.
	 */
	public void initView(View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.micro_mall_order_empty);
		listView = (AppsRefreshListView) view.findViewById(R.id.micro_mall_order_listView);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		contentLayout = (LinearLayout)view.findViewById(R.id.microc_mallorder_linearlayout);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity context is stored before registering the receiver and reading config, since
		// both use it.
		context = getActivity();
		orderGroups = new ArrayList<OrderGroup>();
		items = new ArrayList<AppOrderVOChildren>();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(context).getServer();

		String name = (String)ConfigUtils.readConfig(context, "MicroMallloginFile", "savemUsername",null, 5);
		username = name;
		RegisterReeiverBoast();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_base_lynx_order_view, container, false);
		adapter = new OrderAdapter(items, context);
		initView(rootView);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	/**
	 * The exception is caught because unregisterReceiver throws when the receiver is not currently
	 * registered.
	 */
	public void unRegisterReeiverBoast(){
		try {
		context.unregisterReceiver(receiver);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Bundle bundle = new Bundle();
		// The position is checked against items before the child order's ID and the tab ID are
		// pushed to the detail fragment.
		if (items != null && items.size()>0 && position < items.size()) {
			bundle.putSerializable("orderId", items.get(position).getId());
			bundle.putSerializable("customizetabId", fragmentInfo.getCustomizeTabId());
			LynxProductListLayout1OrderDatailFragment oddfragment = new LynxProductListLayout1OrderDatailFragment();
			oddfragment.setArguments(bundle);
			navigationFragment.pushNext(oddfragment, true);
		} 

		
	}

	@Override
	public void onLoadMore() {
		if (!isLastPage) {
			// The dialog shown by loadPage is dismissed straight away, so loading more shows no
			// dialog.
			loadPage(pageIndex + 1);
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);

	}

	@Override
	public void onResume() {
		// Cached groups are redrawn without a request. Their children keep the pay status copied
		// in during loading, since they are the same objects.
		if (orderGroups.size() > 0 && needReload == false) {
			listView.setVisibility(View.VISIBLE);
			items.clear();
			adapter.notifyDataSetChanged();
			for (OrderGroup mmItem : orderGroups) {
				if (mmItem.getmChildren() != null && mmItem.getmChildren().size()> 0) {
					for (AppOrderVOChildren mAppOrderVOChildrenitem : mmItem.getmChildren()) {
						items.add(mAppOrderVOChildrenitem);
					}
				}
			}
			adapter.setCount(items);
			if (isLastPage) {
				listView.setIsLastPage(true);
			} else {
				listView.setIsLastPage(false);
				listView.setPullLoadEnable(true);
			}
		} else {
			if (needReload == true) {
				needReload = false;
			}
			// Runs when no groups are held or a reload was requested, and fetches page 1.
			initData();
		}

		super.onResume();
		setTitle(context.getResources().getString(R.string.micro_mall_order_detail));
	}

}
