/*
 * Shows a paged product list that starts in name-search mode, fetching each page by POST from the
 * configured server and rendering it through ProductListAdapter. onCreate reads the search text,
 * category code and attribute conditions from the arguments and registers NoFragmentReceiver; that
 * receiver's broadcasts switch requestType and call loadPage(1). loadPage builds the URL and
 * parameters from requestType, and NoFragmentRequestCallback writes the results back into
 * productList, currentPage and lastPage. Pull-to-refresh and load-more on the list drive page 1
 * and the following page, and tapping an item pushes a product detail screen.
 */
package cn.tormerio.shell.home_page.base.lynx.products;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.shell.tabs.lynxproductlist.layout1.ProductListAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Home页的列表
 * 
 */
public class Home_PageBaseLynxProductsListNoFragment extends AppsRootFragment implements
		LoadingDialogListener, AppsItemClickListener, ItemClickListener {
	/**
	 * The hosting activity, captured in onCreate and used for requests, the dialog, resources and
	 * registering and unregistering the receiver.
	 */
	private Context context;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Registered in onCreate and unregistered in onDestroy, both through the same context.
	 */
	private NoFragmentReceiver receiver;
	/** 自定义loadingDialogDialog **/
	private LoadingDialog loadingDialog;
	/** 服务器地址 ***/
	private String serverUrl;
	/** 商品分类 **/
	String categoryCode;
	/**
	 * Copy of the category code from the arguments at creation; unlike categoryCode, broadcasts do
	 * not overwrite it.
	 */
	private String savedCategoryCode;
	/** 网络请求工具 **/
	private HttpRequest httpRequest;
	/**
	 * Page number last reported by the server; onLoadMore asks for currentPage + 1.
	 */
	int currentPage = 1;// 当前页
	/**
	 * Set by the request callback once the list holds at least the server's total count;
	 * onLoadMore makes no request while it is true.
	 */
	boolean lastPage;

	/** 控件部分 ***/
	AppsRefreshListView listView;
	/**
	 * Shown in place of the list when productList is still empty after a response or a failure.
	 */
	AppsEmptyView emptyView;
	ProductListAdapter adapter;
	/** 数据 ***/
	ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> productList;
	/** 搜索栏控件 **/
	private LinearLayout searchLayout;

	/**
	 * Chooses which URL and parameters loadPage uses by comparing against the three mode values
	 * below; onCreate sets it to searchMode, and broadcasts change it later.
	 */
	int requestType = 1;
	/**
	 * An empty value is filled in onCreateView from the stored list fragment info; broadcasts can
	 * replace it.
	 */
	String customizeTabId;// 当前模块的自定义模块id

	/**
	 * The three mode values differ, so requestType selects at most one branch in loadPage.
	 */
	int attributeMode = 2;// 属性搜索请求
	int searchMode = 3;// 名称搜索请求
	private int categoryMode = 1;// 分类请求

	String searchText;// 搜索输入的文字
	/**
	 * Attribute filters taken from the list_value argument or a productList broadcast, each with a
	 * key and a value.
	 */
	ArrayList<ProductConditionBean> conditions = new ArrayList<ProductConditionBean>();// 分类属性

	/**
	 * 读取数据
	 * 
	 * @param requestMode
	 *            页码
	 */
	protected final void loadPage(int requestMode) {
		// Created on first use, once onCreate has set context.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(context);
		}
		// Every mode sends the tab id, the page number as current, the JSONP callback name and
		// status 2.
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("current", String.valueOf(requestMode));
		params.put("jsoncallback", "apps123callback");
		params.put("status", "2");
		StringBuffer url = new StringBuffer();// 地址
		String requestUrl = "";
		if (requestType == attributeMode) {// 属性筛选
			requestUrl = url.append(serverUrl)
					.append("/Apps123/tabs_getProductListByAttribute.action").toString();
			// Keys and values are built as two parallel comma-separated lists; a condition with an
			// empty value is left out of both, and the value 全部 is sent as @. Example: color=red
			// then size=全部 gives keys "color,size" and values "red,@".
			StringBuffer key = new StringBuffer();
			StringBuffer attribute = new StringBuffer();
			for (int i = 0; i < conditions.size(); i++) {
				// Every condition except the last gets a trailing comma.
				if (i != (conditions.size() - 1)) {
					if (!TextUtils.isEmpty(conditions.get(i).getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							key.append(conditions.get(i).getAttributeKey())
									.append(",");// 属性key
							attribute.append("@,");// 属性值
						} else {
							key.append(conditions.get(i).getAttributeKey())
									.append(",");// 属性key
							attribute.append(conditions.get(i)
									.getAttributeValue()).append(",");// 属性值
						}
					}
				} else {
					if (!TextUtils.isEmpty(conditions.get(i).getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim()
								.equalsIgnoreCase("全部")) {
							key.append(conditions.get(i).getAttributeKey());// 属性key
							attribute.append("@");// 属性值
						} else {
							key.append(conditions.get(i).getAttributeKey());// 属性key
							attribute.append(conditions.get(i)
									.getAttributeValue());// 属性值
						}
					}
				}
			}
			// The attribute pair is sent only when at least one value was appended; otherwise the
			// request carries only the category.
			if(!attribute.toString().trim().equalsIgnoreCase("")){
				params.put("attributekey", key.toString());// 属性key
				params.put("attributeValue", attribute.toString());// 属性值
			}
			
			// The attribute query sends the category as categoryCode, while the other two modes
			// use bigCateGoryCode.
			params.put("categoryCode", categoryCode);// 品牌分类
		} else if (requestType == categoryMode) {// 分类筛选
			requestUrl = url.append(serverUrl)
					.append("/Apps123/tabs_getZXProductListByCategory.action").toString();
			params.put("bigCateGoryCode", categoryCode);// 品牌分类
		} else if (requestType == searchMode) {// 模糊查询
			params.put("productName", searchText);// 产品名称（模糊查询）
			requestUrl = url.append(serverUrl)
					.append("/Apps123/tabs_getZXProductListByCategory.action").toString();
			params.put("bigCateGoryCode", categoryCode);// 品牌分类
		}
		if (loadingDialog != null) {
			loadingDialog
					.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The callback keeps this page number, so that a page-1 response replaces the list and
		// later pages append to it.
		httpRequest.post(new NoFragmentRequestCallback(this, requestMode),
				requestUrl, params);

	}

	/**
	 * The adapter must already exist, because the list is bound to it here (onCreateView builds it
	 * first); the list stays invisible until a response or onResume shows it, and the search bar
	 * starts hidden.
	 */
	public void initView(View mainView) {
		emptyView = (AppsEmptyView) mainView.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) mainView.findViewById(R.id.listView);
		listView.setDividerHeight(0);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		// The fragment receives the list's refresh and load-more events, which arrive in onRefresh
		// and onLoadMore.
		listView.setRefreshListViewListener(this);
		listView.setVisibility(View.INVISIBLE);
		searchLayout = (LinearLayout) mainView.findViewById(R.id.liner_search);
		searchLayout.setVisibility(View.GONE);
		searchLayout.setOnClickListener(new NoFragmentSearchClickListener(this));
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All fields are set up before super.onCreate is called, and the mode at creation is
		// always name search, using the text argument.
		context = this.getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		fragmentInfo = AppUtilities.getLynxProductListFragmentInfo(context);
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		productList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();

		searchText = getArguments().getString("text");
		requestType = searchMode;// 名称搜索

		// A missing or empty categoryCode becomes an empty string, which makes NoFragmentReceiver
		// ignore productList broadcasts.
		if (getArguments() != null
				&& !TextUtils.isEmpty(getArguments().getString("categoryCode"))) {
			categoryCode = getArguments().getString("categoryCode");
			savedCategoryCode = getArguments().getString("categoryCode");
		} else {
			categoryCode = "";
		}
		// conditions keeps its empty initial list unless list_value is present.
		if (getArguments() != null
				&& getArguments().getSerializable("list_value") != null) {
			conditions = (ArrayList<ProductConditionBean>) getArguments()
					.getSerializable("list_value");
		}
		super.onCreate(savedInstanceState);
		// 注册广播接收属性搜索
		IntentFilter filter = new IntentFilter();
		filter.addAction("productList");
		filter.addAction("productSearch");
		// Receives attribute-filter (productList) and name-search (productSearch) broadcasts for
		// as long as the fragment exists.
		receiver = new NoFragmentReceiver(this);
		context.registerReceiver(receiver, filter);
	}

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_products_view,
				container, false);
		// A tab id that was already set is copied into fragmentInfo instead, so that item taps
		// carry it.
		if (TextUtils.isEmpty(customizeTabId)) {
			customizeTabId = AppUtilities.getLynxProductListFragmentInfo(context)
					.getCustomizeTabId();
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
		}
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Wraps the same productList instance that the callback fills.
		adapter = new ProductListAdapter(productList, context);

		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the productList index, and rows whose item has no id do
		// nothing.
		if (productList != null && productList.get(position) != null
				&& productList.get(position).getId() != null) {
			// The detail screen gets a new info object that copies tab id, system tab name and
			// layout from this fragment and takes the products string as its title.
			AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setCustomizeTabId(this.fragmentInfo
					.getCustomizeTabId());
			fragmentInfo.setTitle(context.getResources().getString(
					R.string.micromall_products));
			fragmentInfo.setSysTabName(this.fragmentInfo.getSysTabName());
			fragmentInfo.setLayout(this.fragmentInfo.getLayout());

			Bundle detailsBundle = new Bundle();
			// The detail screen receives only the product id, under mId.
			detailsBundle.putSerializable("mId", productList.get(position)
					.getId());
			LynxProductListLayout1FragmentDetail nextFragment = new LynxProductListLayout1FragmentDetail();
			nextFragment.setArguments(detailsBundle);
			nextFragment.mIsFromProductCerter = true;
			navigationFragment.pushNext(nextFragment, true);
			nextFragment.fragmentInfo = fragmentInfo;
		}
	}

	@Override
	public void onLoadMore() {
		// No request is made once the last page has been reached.
		if (!lastPage) {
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
		super.showNavigationBar(true);
		// The title falls back to the products string when fragmentInfo has none.
		if (fragmentInfo != null
				&& !TextUtils.isEmpty(fragmentInfo.getTitle())) {
			setTitle(fragmentInfo.getTitle());
		} else {
			setTitle(context.getResources().getString(R.string.micromall_products));
		}
		// On return with products already loaded, the list is only shown again and its last-page
		// state restored; an empty list loads page 1 afresh.
		if (productList != null && productList.size() > 0) {
			if (productList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(productList);
				if (lastPage) {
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
}
