/*
 * Shows a paged product list with pull-to-refresh and load-more. onCreate reads the arguments
 * (category code, category names, attribute conditions, query type) and registers a
 * ProductListReceiver for "productList" and "productSearch" broadcasts. onCreateView inflates the
 * list and adds a choice bar to the activity's navigation view. onResume sets the title and either
 * reshows the products already held or loads page 1. loadProducts picks the endpoint and
 * parameters by queryType (category, attribute or name) and posts them with a
 * ListFragmentRequestCallback that is given the requested page. A tapped item opens a detail
 * fragment. The receiver is unregistered in onDestroy and the choice bar is removed in
 * onDestroyView.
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
 * 在线商品 - Layout 1列表
 * 
 */
public class Home_PageBaseLynxProductsListFragment extends AppsRootFragment implements LoadingDialogListener, AppsItemClickListener, ItemClickListener {

	/**
	 * Set from getActivity() in onCreate; the receiver is registered and unregistered on this same
	 * context.
	 */
	private Context context;

	AppsEmptyView emptyView;

	/** webservice的根路径 */
	private String server;

	/** 查询的标签ID */
	String tabId;

	/** 列表 */
	AppsRefreshListView listView;

	/** 列表Adapter */
	ProductListAdapter adapter;

	/** 列表页面数据 */
	ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo> productList;

	/** 加载等待框 */
	private LoadingDialog loadingDialog;

	/** http请求 */
	private HttpRequest requestHelper;

	/**
	 * The activity's title bar; choiceView is added to it in onCreateView and removed in
	 * onDestroyView, so recreating the view does not stack copies.
	 */
	private RelativeLayout navigationView;

	private View choiceView;

	private RelativeLayout.LayoutParams layoutParams;

	/**
	 * A button inside choiceView; onResume hides it each time.
	 */
	private Button menuButton;

	/**
	 * This is never null after onCreate: it is "" when the argument is missing or empty, and it is
	 * sent as categoryCode or bigCateGoryCode.
	 */
	String categoryCode;

	/** Receiver 接收筛选状态 */
	private ProductListReceiver receiver;

	/** 是否为最后一页 */
	boolean isLastPage;

	/** 当前页数 */
	int currentPage = 1;

	/** 1按分类2按属性 3按名字 */
	int queryType = 1;

	/**
	 * attributeQueryType, nameQueryType and categoryQueryType are the values loadProducts compares
	 * against queryType.
	 */
	int attributeQueryType = 2;

	int nameQueryType = 3;

	private int categoryQueryType = 1;

	/** 筛选条件 */
	ArrayList<ProductConditionBean> conditions = new ArrayList<ProductConditionBean>();

	/** 搜索关键字 */
	String productName;

	/**
	 * Shown only when the arguments carry "fromMore".
	 */
	private LinearLayout searchLayout;

	/**
	 * Falls back to the categoryCode argument when there is no "bigCategory" argument.
	 */
	private String bigCategory;

	/**
	 * smallCategoryName and bigCategoryName are only used as title sources in onResume.
	 */
	private String smallCategoryName = null;

	private String bigCategoryName = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The context must be set first, since the dialog, fragment info and server lookup below
		// all need it.
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		fragmentInfo = AppUtilities.getLynxProductListFragmentInfo(context);
		server = AppsDataInfo.getInstance(context).getServer();
		productList = new ArrayList<SpecialPhotoInfoTabVO.SpecialPageInfo>();
		// 商品的分类编号
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("categoryCode"))) {
			categoryCode = getArguments().getString("categoryCode");
			if (getArguments().getString("bigCategory") != null) {
				bigCategory = getArguments().getString("bigCategory");
			} else {
				bigCategory = getArguments().getString("categoryCode");
			}
		} else {
			categoryCode = "";
		}

		// With this block and the one below, any non-null arguments set queryType to 2 and load
		// conditions from "list_value", whether or not "fromMore" is present.
		if (getArguments() != null && getArguments().getString("fromMore") != null) {
			// 按照属性筛选
			queryType = 2;
			conditions.clear();
			// 属性键值对
			if (getArguments().getSerializable("list_value") != null) {
				// An unchecked cast; a "list_value" of another type throws ClassCastException.
				conditions.addAll((ArrayList<ProductConditionBean>) getArguments().getSerializable("list_value"));
			}
		}
		if (getArguments() != null && getArguments().getString("smallCategoryName") != null) {
			smallCategoryName = getArguments().getString("smallCategoryName");
		}
		if (getArguments() != null && getArguments().getString("bigCategoryName") != null) {
			bigCategoryName = getArguments().getString("bigCategoryName");
		}
		if (getArguments() != null && getArguments().getString("fromMore") == null) {
			// 按照属性筛选
			queryType = 2;
			conditions.clear();
			// 属性键值对
			if (getArguments().getSerializable("list_value") != null) {
				conditions.addAll((ArrayList<ProductConditionBean>) getArguments().getSerializable("list_value"));
			}
		}

		// Checked last, so "REGUST_TYPEs" switches the query back to category mode; with no
		// arguments queryType keeps its default of 1.
		if (getArguments() != null && getArguments().getString("REGUST_TYPEs") != null) {
			queryType = 1;
		}
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("productList");
		filter.addAction("productSearch");
		receiver = new ProductListReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		context.registerReceiver(receiver, filter);

	}

	@Override
	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.FROYO)
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_lynxiniormation_products_view, container, false);

		// If no tabId has been set, it is taken from the product-list fragment info; otherwise the
		// preset tabId is written into fragmentInfo.
		if (TextUtils.isEmpty(tabId)) {
			tabId = AppUtilities.getLynxProductListFragmentInfo(context).getCustomizeTabId();
		} else {
			fragmentInfo.setCustomizeTabId(tabId);
		}
		// The host activity must be an AppsFragmentActivity, or this cast throws.
		AppsFragmentActivity activity = (AppsFragmentActivity) context;
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		// 标题栏
		navigationView = (RelativeLayout) activity.appsFragmentGetNavigationView();
		// 筛选界面，泡在标题上边
		choiceView = inflater.inflate(R.layout.fragment_tabs_lynxproductlist_layout1_choice, null);
		// The bar fills the navigation view; onDestroyView removes it again.
		navigationView.addView(choiceView, layoutParams);
		menuButton = (Button) choiceView.findViewById(R.id.button);

		adapter = new ProductListAdapter(productList, context);
		// initView needs both the adapter and menuButton, so it must run after they are set.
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
		navigationView.removeView(choiceView);
		super.onDestroyView();
	}

	public void initView(View view) {
		// 配置界面
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);

		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// The list stays invisible until onResume finds products to show.
		listView.setVisibility(View.INVISIBLE);

		menuButton.setBackgroundResource(R.drawable.right_meun);

		searchLayout = (LinearLayout) view.findViewById(R.id.liner_search);
		if (getArguments() != null && getArguments().getString("fromMore") != null) {
			searchLayout.setVisibility(View.VISIBLE);
		} else {
			searchLayout.setVisibility(View.GONE);
		}
		searchLayout.setOnClickListener(new SearchClickListener(this));
		menuButton.setOnClickListener(new SortClickListener(this));
	}

	/** 加载列表数据 */
	protected void loadProducts(int current) {
		// One HttpRequest is created lazily and reused for every page.
		if (requestHelper == null) {
			requestHelper = new HttpRequest(context);
		}
		String url = "";
		StringBuffer requestUrl = new StringBuffer();
		Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("customizeTabId", tabId);
		hashMap.put("current", String.valueOf(current));
		hashMap.put("jsoncallback", "apps123callback");
		hashMap.put("status", "2");

		if (queryType == attributeQueryType) {
			url = requestUrl.append(server).append("/Apps123/tabs_getProductListByAttribute.action").toString();
			StringBuffer attributekeys = new StringBuffer();
			StringBuffer attributeValues = new StringBuffer();
			// Keys and values are joined with commas, and a value of "全部" is sent as "@"; for
			// example, (color, red) and (size, 全部) give attributekey "color,size" and
			// attributeValue "red,@". Conditions with an empty value are skipped.
			for (int i = 0; i < conditions.size(); i++) {
				if (i != conditions.size() - 1) {
					if (!TextUtils.isEmpty(conditions.get(i).getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim().equalsIgnoreCase("全部")) {
							attributekeys.append(conditions.get(i).getAttributeKey()).append(",");
							attributeValues.append("@,");
						} else {
							attributekeys.append(conditions.get(i).getAttributeKey()).append(",");
							attributeValues.append(conditions.get(i).getAttributeValue()).append(",");
						}
					}
				} else {
					if (!TextUtils.isEmpty(conditions.get(i).getAttributeValue())) {
						if (conditions.get(i).getAttributeValue().trim().equalsIgnoreCase("全部")) {
							attributekeys.append(conditions.get(i).getAttributeKey());
							attributeValues.append("@");
						} else {
							attributekeys.append(conditions.get(i).getAttributeKey());
							attributeValues.append(conditions.get(i).getAttributeValue());
						}
					}
				}
			}
			// The attribute parameters are sent only if at least one value was added.
			if (!attributeValues.toString().trim().equalsIgnoreCase("")) {
				hashMap.put("attributekey", attributekeys.toString());
				hashMap.put("attributeValue", attributeValues.toString());
			}
			hashMap.put("categoryCode", categoryCode);
		} else if (queryType == categoryQueryType) {
			url = requestUrl.append(server).append("/Apps123/tabs_getZXProductListByCategory.action").toString();
			hashMap.put("bigCateGoryCode", categoryCode);
		} else if (queryType == nameQueryType) {
			hashMap.put("productName", productName);
			url = requestUrl.append(server).append("/Apps123/tabs_getZXProductListByCategory.action").toString();
		}

		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The callback is given the requested page number along with this fragment.
		requestHelper.post(new ListFragmentRequestCallback(this, current), url, hashMap);
	}

	@Override
	public void onRefresh() {// 刷新
		// A refresh always asks for page 1.
		loadProducts(1);
	}

	@Override
	public void onLoadMore() {// 加载更多
		// On the last page, a load-more sends no request and shows no dialog.
		if (!isLastPage) {// 还有数据，则继续往后加载
			loadProducts(currentPage + 1);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		super.showNavigationBar(true);// 显示导航栏
		menuButton.setVisibility(View.GONE);

		// The title comes from the small category name (not during a name search, queryType 3),
		// then the big category name, then fragmentInfo's title, then a default string.
		if (smallCategoryName != null && queryType != 3) {
			setTitle(smallCategoryName); // 根据小分类名配置标题
		} else if (!TextUtils.isEmpty(bigCategoryName)) {
			setTitle(bigCategoryName);
		} else if (fragmentInfo != null && !TextUtils.isEmpty(fragmentInfo.getTitle())) {
			setTitle(fragmentInfo.getTitle()); // 根据页面信息的标题设置标题
		} else {
			setTitle(context.getResources().getString(R.string.micromall_products));
		}
		// Products already held, for example after coming back from a detail page, are reshown
		// with their last-page state and no new request; an empty list loads page 1.
		if (productList != null && productList.size() > 0) {
			if (productList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(productList);
				if (isLastPage) {
					listView.setIsLastPage(true);
				} else {
					// 还有一页数据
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

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into productList, and items with no id are
		// ignored.
		if (productList != null && productList.get(position) != null && productList.get(position).getId() != null) {

			// The detail page gets its own fragment info, copying the tab id, system tab name and
			// layout, with a fixed products title.
			AppsFragmentInfo fragmentInfo2 = new AppsFragmentInfo();
			fragmentInfo2.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			fragmentInfo2.setTitle(context.getResources().getString(R.string.micromall_products));
			fragmentInfo2.setSysTabName(fragmentInfo.getSysTabName());
			fragmentInfo2.setLayout(fragmentInfo.getLayout());

			Bundle arguments = new Bundle();
			arguments.putSerializable("mId", productList.get(position).getId());
			arguments.putSerializable("purpose", productList.get(position).getPurpose());
			arguments.putSerializable("showName", productList.get(position).getShowName());
			arguments.putSerializable("telNum", productList.get(position).getTelNum());

			LynxProductListLayout1FragmentDetail fragmentDetail = new LynxProductListLayout1FragmentDetail();
			fragmentDetail.setArguments(arguments);
			fragmentDetail.mIsFromProductCerter = true;
			navigationFragment.pushNext(fragmentDetail, true);
			fragmentDetail.fragmentInfo = fragmentInfo2;

		}
	}
}
