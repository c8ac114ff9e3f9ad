/*
 * Shows a paged, pull-to-refresh list of products from the server. Products are chosen by
 * category, by attribute filters or by product name, according to a request type read from the
 * fragment arguments. onCreate reads the arguments and registers a receiver for product list and
 * search broadcasts. onCreateView builds the adapter, adds a menu strip to the host activity's
 * navigation bar and wires the list. onResume either shows products already held or loads page 1.
 * loadProducts posts the request with a callback built from this fragment and the page number, and
 * tapping a row pushes a product detail fragment onto the navigation stack.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.RefreshListViewListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LynxProductListLayout1Fragment extends AppsRootFragment implements LoadingDialogListener, AppsItemClickListener, RefreshListViewListener {

	/**
	 * 外部传值获取商品属性标记
	 */
	int requestType = 1;
	/**
	 * loadProducts compares requestType with these codes to pick the endpoint and parameters.
	 * Category (1) is also the default when no type argument is given.
	 */
	int TYPE_ATTRIBUTE = 2;
	int TYPE_NAME = 3;
	private int TYPE_CATEGORY = 1;
	
	private Context context;
	
	/**
	 * 传入的分类CODE
	 */
	String categoryCode;
	/**
	 * Holds the fromPage argument, or an empty string. A value of "Home" makes the menu button
	 * visible.
	 */
	private String fromPage;
	/**
	 * Set only when no fromPage argument is given. It then copies the categoryCode argument, or is
	 * empty.
	 */
	String fallbackCategoryCode;
	
	/**
	 * 筛选用的商品属性
	 */
	ArrayList<ProductConditionBean> attributeConditions = new ArrayList<ProductConditionBean>();
	
	/**
	 * 页面加载和刷新
	 */
	int page = 1;
	/**
	 * While true, onLoadMore requests nothing. onResume also passes it to the list view.
	 */
	boolean isLastPage;
	ProductListAdapter adapter;
	
	/**
	 * 滚动列表
	 */
	AppsRefreshListView listView;
	AppsEmptyView emptyView;
	private LoadingDialog loadingDialog;

	/**
	 * Sent with every request. If it is still empty when the view is created, it is read from the
	 * stored product list fragment info; otherwise its value overrides the id in that info.
	 */
	String customizeTabId;

	public LynxProductListLayout1Fragment() {
		super();
	}

	/** 商品详情页以反射创建，压入其所在的栈 */
	public LynxProductListLayout1Fragment(AppsRootFragment navigationFragment, int containerId) {
		super(navigationFragment.currentFragmentActivity, containerId);
		this.navigationFragment = navigationFragment;
	}
	
	/**
	 * Must run after onCreateView has created the adapter and menuButton, because it attaches the
	 * adapter and sets up the menu button.
	 */
	public void initView(View rootView) {
		
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// Stays hidden until onResume finds products already loaded.
		listView.setVisibility(View.INVISIBLE);
		
		menuButton.setBackgroundResource(R.drawable.right_meun);

		searchLayout =  (LinearLayout) rootView.findViewById(R.id.liner_search);
		searchLayout.setOnClickListener(new SearchClickListener(this));
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
	}

	private ProductReceiver productReceiver;
	
	private LinearLayout searchLayout;

	/**
	 * Sent as the productName parameter when requestType is 3.
	 */
	String productName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context is taken before anything else because the dialog, the stored fragment info
		// and the receiver registration all use it.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		fragmentInfo = AppUtilities.getLynxProductListFragmentInfo(context);
		serverAddress = AppsDataInfo.getInstance(context).getServer();
		productList = new ArrayList<SpecialPageInfo>();
		// A missing or empty argument becomes an empty string rather than null, so it can be sent
		// directly as a request parameter.
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("categoryCode"))) {
			categoryCode = getArguments().getString("categoryCode");
		}else{
			categoryCode = "";
		}
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("fromPage"))) {
			fromPage = getArguments().getString("fromPage");
		}else{
			fromPage = "";
			if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("categoryCode"))) {
				fallbackCategoryCode = getArguments().getString("categoryCode");
			}else{
				fallbackCategoryCode = "";
			}
		}
		// The attribute filters used when requestType is 2. Without this argument the list stays
		// empty and no attribute keys are sent.
		if(getArguments() != null && getArguments().getSerializable("list_value") != null){
			attributeConditions = (ArrayList<ProductConditionBean>) getArguments().getSerializable("list_value");
		}
		// REGUST_TYPE arrives as a string. For example, "2" selects attribute filtering, and a
		// non-numeric value makes parseInt throw NumberFormatException.
		if (getArguments() != null && getArguments().getString("REGUST_TYPE") != null && !TextUtils.isEmpty(getArguments().getString("REGUST_TYPE"))) {
			requestType = Integer.parseInt(getArguments().getString("REGUST_TYPE"));
		}else{
			requestType = 1;
		}
		super.onCreate(savedInstanceState);
		// 接收商品列表和搜索的广播
		IntentFilter fiVariousShopOrders = new IntentFilter();
		fiVariousShopOrders.addAction("productList");
		fiVariousShopOrders.addAction("productSearch");
		productReceiver = new ProductReceiver(this);
		// Paired with unregisterReceiver in onDestroy. The receiver is given this fragment.
		context.registerReceiver(productReceiver, fiVariousShopOrders);
	}

	private String serverAddress;
	private HttpRequest requester;
	ArrayList<SpecialPageInfo> productList;
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_products_view, container, false);
		
		// An id already set on this fragment wins over the stored one; otherwise the stored id is
		// adopted.
		if (TextUtils.isEmpty(customizeTabId)) {
			customizeTabId = AppUtilities.getLynxProductListFragmentInfo(context).getCustomizeTabId();
		}else{
			fragmentInfo.setCustomizeTabId(customizeTabId);
		}
		
		// The cast throws ClassCastException unless the host activity is an AppsFragmentActivity.
		AppsFragmentActivity rootActivity = (AppsFragmentActivity) context;
		
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		navigationContainer = (RelativeLayout) rootActivity.appsFragmentGetNavigationView();
		choiceView = inflater.inflate(R.layout.fragment_tabs_lynxproductlist_layout1_choice, null);
		// The choice strip goes into the activity's navigation bar, outside this fragment's
		// layout, so onDestroyView has to remove it again.
		navigationContainer.addView(choiceView, layoutParams);
		menuButton = (Button) choiceView.findViewById(R.id.button);
		/*
		 * 初始化数据
		 */
		adapter = new ProductListAdapter(productList, context);
		// The menu button appears only when the fragment was opened from "Home", compared without
		// regard to case.
		if (!TextUtils.isEmpty(fromPage) && fromPage.equalsIgnoreCase("Home")) {
			menuButton.setVisibility(View.VISIBLE);
		}
		/*
		 * 初始化控件
		 */
		initView(rootView);
		return rootView;
	}
	
	private RelativeLayout navigationContainer;
	private View choiceView;
	private RelativeLayout.LayoutParams layoutParams;
	private Button menuButton;
	
	@Override
	public void onDestroy() {
		// Balances the registration in onCreate, so the receiver does not outlive the fragment.
		context.unregisterReceiver(productReceiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Without this, the strip would stay in the shared navigation bar after the view is gone.
		navigationContainer.removeView(choiceView);
		super.onDestroyView();
	}
	
	@Override
	public void onLoadMore() {
		// Asks for the page after the current one; for example, page 2 leads to a request for page
		// 3.
		if (!isLastPage) {//有数据的情况下加载
			loadProducts(this.page+1);
		}
	}
	
	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1.
		loadProducts(1);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);// 显示导航条
		// 设置标题
		if (fragmentInfo != null && !TextUtils.isEmpty(fragmentInfo.getTitle())) {
			setTitle(fragmentInfo.getTitle());
		} else {
			setTitle(context.getResources().getString(R.string.micromall_products));
		}
		// 加载数据。
		if (productList != null && productList.size() > 0) {
			if (productList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(productList);
				// Keeps the list's pull-to-load-more state in line with the stored last-page flag.
				if (isLastPage) {
					listView.setIsLastPage(true);
				} else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * cn.tormerio.base.views.AppsItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose product has no id are ignored. The position is used directly as an index into
		// productList.
		if (productList != null && productList.get(position) != null && productList.get(position).getId() != null) {
			// The detail page gets a new fragment info with this tab's id, tab name and layout,
			// and the generic products title.
			AppsFragmentInfo info = new AppsFragmentInfo();
			info.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			info.setTitle(context.getResources().getString(R.string.micromall_products));
			info.setSysTabName(fragmentInfo.getSysTabName());
			info.setLayout(fragmentInfo.getLayout());
			// The detail fragment receives the product's id, purpose, display name and phone
			// number as arguments.
			Bundle args = new Bundle();
			args.putSerializable("mId", productList.get(position).getId());
			args.putSerializable("purpose", productList.get(position).getPurpose());
			args.putSerializable("showName", productList.get(position).getShowName());
			args.putSerializable("telNum", productList.get(position).getTelNum());
			LynxProductListLayout1FragmentDetail ipdf = new LynxProductListLayout1FragmentDetail();
			ipdf.setArguments(args);
			ipdf.mIsFromProductCerter = true;
			navigationFragment.pushNext(ipdf, true);
			ipdf.fragmentInfo = info;
		}
	}

	/**
	 * Builds the request for page tempPage and posts it. The HttpRequest is created on the first
	 * call and reused after that. Every request carries the tab id, the page as "current", a fixed
	 * jsoncallback name and status "2".
	 */
	protected final void loadProducts(int tempPage) {
		if (requester == null) {
			requester = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("current", String.valueOf(tempPage));
		params.put("jsoncallback", "apps123callback");
		params.put("status", "2");
		StringBuffer url = new StringBuffer();
		// Attribute mode posts comma-joined keys and values, plus the category code, to the
		// attribute endpoint.
		if(requestType == TYPE_ATTRIBUTE){
			url = url.append(serverAddress).append("/Apps123/tabs_getProductListByAttribute.action");
			StringBuffer attributeKey = new StringBuffer();
			StringBuffer attributeValue = new StringBuffer();
			/*
			 * 选择“全部”的属性以@代替
			 */
			for(int i = 0 ; i < attributeConditions.size() ; i++){
				// Every condition except the last is followed by a comma, conditions with an empty
				// value are skipped, and the value "全部" is sent as "@". For example, (color, red),
				// (size, empty), (brand, 全部) give keys "color,brand" and values "red,@".
				if(i ==attributeConditions.size() - 1){
					if (TextUtils.isEmpty(attributeConditions.get(i).getAttributeValue())) {
						//用户什么都没选择 直接过
					}else{
						if (attributeConditions.get(i).getAttributeValue().trim().equalsIgnoreCase("全部")) {
							attributeKey.append(attributeConditions.get(i).getAttributeKey());
							attributeValue.append("@");
						}else{
							attributeKey.append(attributeConditions.get(i).getAttributeKey());
							attributeValue.append(attributeConditions.get(i).getAttributeValue());
						}
						
					}
				}else{
					if (TextUtils.isEmpty(attributeConditions.get(i).getAttributeValue())) {
						//用户什么都没选择 直接过
					}else{
						if (attributeConditions.get(i).getAttributeValue().trim().equalsIgnoreCase("全部")) {
							attributeKey.append(attributeConditions.get(i).getAttributeKey()).append(",");
							attributeValue.append("@,");
						}else{
							attributeKey.append(attributeConditions.get(i).getAttributeKey()).append(",");
							attributeValue.append(attributeConditions.get(i).getAttributeValue()).append(",");
						}
					}
				}
			}
			// The keys and values are sent only if at least one condition had a value.
			if (!attributeValue.toString().trim().equalsIgnoreCase("")) {
				params.put("attributekey", attributeKey.toString());
				params.put("attributeValue", attributeValue.toString());
			}
			params.put("categoryCode", categoryCode);
		}else if(requestType == TYPE_CATEGORY){
			// Category mode sends only the parameters common to every request.
			url = url.append(serverAddress).append("/Apps123/tabs_getZXProductListByCategory.action");
		}else if(requestType == TYPE_NAME){
			// Name mode uses the category endpoint and adds the search text.
			params.put("productName", productName);
			url = url.append(serverAddress).append("/Apps123/tabs_getZXProductListByCategory.action");
		}
		// 显示loading
		if (loadingDialog != null) {
			// The loading dialog goes up before the request is posted. The user can close it
			// through onCancelLoadingDialog.
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The callback is built from this fragment and the page that was requested.
		requester.post(new ProductListCallback(this, tempPage), url.toString(), params);		
	}
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
