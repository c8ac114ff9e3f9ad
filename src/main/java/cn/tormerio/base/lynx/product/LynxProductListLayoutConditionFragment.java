/*
 * Lets the user pick product attribute values for one category before the product list opens.
 * onCreate reads the ids from the arguments, onCreateView binds the buttons and the expandable
 * list, and the first onResume attaches a ConditionListAdapter and posts the attribute request.
 * httpRequestDidFinish then fills the adapter or, when the category has no attributes, broadcasts
 * an empty filter and hides everything on the screen. Confirm turns the adapter's picks into one
 * key/value bean per attribute and pushes a Home_PageBaseLynxProductsListFragment with them, while
 * cancel pops back. sDataLoaded is static, so every instance reads and clears the same value.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品属性筛选 Fragment
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayoutConditionFragment extends AppsRootFragment
		implements View.OnClickListener, OnItemDidClickListener,
		HttpRequestListener, LoadingDialogListener {
	/**
	 * Shared by all instances. onResume pops this screen while it is 0 and no conditions are held,
	 * and onDestroyView sets it back to 0.
	 */
	public static int sDataLoaded = 0;
	/**
	 * Per-instance guard so the adapter is created and the request is sent only on the first
	 * onResume.
	 */
	private boolean dataLoaded = false;
	private Button sureButton, cancelButton;
	/**
	 * 上下文环境
	 */
	private FragmentActivity activity;
	/**
	 * 服务器地址
	 */
	private String server;
	/**
	 * 网路请求
	 */
	private HttpRequest requestHelper;
	/**
	 * 缓存开启
	 */
	private Boolean openCache;
	/**
	 * 展示表格
	 */
	private ExpandableListView expandableList;

	// 二级菜单条目
	private List<ProductConditionBean> conditionList;

	private AppsEmptyView emptyView;
	String smallCategoryName;

	/**
	 * Created in the first onResume before initData runs, so it already exists when
	 * httpRequestDidFinish fills it.
	 */
	private ConditionListAdapter conditionAdapter;

	/**
	 * 数据加载框
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Page所属Project的ID
	 */
	private String projectId;
	String customizeTabId;

	String categoryCode;
	private String fromPage;

	/**
	 * 空的构造方法
	 */
	public LynxProductListLayoutConditionFragment() {
		super();
	}

	/**
	 * 
	 * @param aContext
	 * @param index
	 */
	public LynxProductListLayoutConditionFragment(
			AppsFragmentActivity aContext, int index) {
		super(aContext, index);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.tormerio.base.OnItemDidClickListener#didClick(android.view.View, int)
	 */
	@Override
	public void didClick(View view, int tag) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.tormerio.base.utilities.HttpRequestListener#httpRequestDidFail(cn.
	 * cn.tormerio.base.utilities.HttpRequest, java.lang.String)
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Only the loading dialog is closed; the list and the empty view keep their current state.
		onCancelLoadingDialog();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.tormerio.base.utilities.HttpRequestListener#httpRequestDidFinish(cn.tormerio
	 * .base.utilities.HttpRequest, java.lang.String, java.lang.String)
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		Log.i("data--------", response);
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			String responseJson = "";
			// Responses of 16 characters or fewer skip AppUtilities.subString and leave nothing to
			// parse.
			if (response.length() > 16) {
				responseJson = AppUtilities.subString(response);
			}
			// When parsing throws, conditionList is not reassigned and keeps what it held before;
			// only a toast is shown.
			try {
				conditionList = JSON.parseArray(responseJson,
						ProductConditionBean.class);
			} catch (Exception e) {
				Toast.makeText(activity, "初始化数据失败", Toast.LENGTH_SHORT)
						.show();
			}
			if (conditionList == null) {
				conditionList = new ArrayList<ProductConditionBean>();
			}

			// Each attribute's comma-separated values get "全部" as a new first choice, e.g.
			// "Red,Blue" becomes "全部,Red,Blue". The beans are changed in place before the adapter
			// gets the list.
			if (conditionList != null && conditionList.size() > 0) {
				for(int i = 0;i < conditionList.size(); i++){
					ProductConditionBean  bean = conditionList.get(i);
					bean.setAttributeValue("全部,"+conditionList.get(i).getAttributeValue());
					conditionList.set(i, bean);
				}
				conditionAdapter.setData(conditionList);
				conditionAdapter.notifyDataSetChanged();
			}

			if (conditionList.size() > 0) {
				expandableList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				// The category has no attributes. An empty "productList" broadcast carries the tab
				// id and category code, and 100 ms later a PushProductsListRunnable built with
				// this fragment runs. Both buttons, the empty view and the list are hidden, so
				// this screen shows none of its own content.
				List<ProductConditionBean> tempBeans = new ArrayList<ProductConditionBean>();
				Intent intent = new Intent();
				Object[] temp = tempBeans.toArray();
				intent.putExtra("list_value", temp);
				intent.putExtra("customizeTabId", customizeTabId);
				intent.putExtra("categoryCode", categoryCode);
				intent.setAction("productList");
				activity.sendBroadcast(intent);
				new Handler().postDelayed(new PushProductsListRunnable(this),
						100);
				sureButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				emptyView.setVisibility(View.GONE);
				expandableList.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 从网络获取产品数据
	 */
	public void initData() {
		// The helper is created once and reused for later requests.
		if (requestHelper == null) {
			requestHelper = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		// 产品接口
		params.put("customizeTabId", customizeTabId);
		params.put("projectId", projectId);
		// Sends the tab id, the project id, a fixed jsoncallback name and the category code taken
		// from the "code" argument. The reply arrives in httpRequestDidFinish or
		// httpRequestDidFail, and both dismiss the dialog shown below.
		params.put("jsoncallback", "apps123callback");
		// 当前大分类的code
		params.put("code", categoryCode);
		StringBuffer buffer = new StringBuffer();
		buffer.append(server).append(
				"/Apps123/tabs_getProductAttribute.action");
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		}
		requestHelper.post(this, buffer.toString(), params);
	}

	/**
	 * 注册监听器
	 */
	public void initListener() {
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 加载视图
	 */
	public void initView(View view) {
		expandableList = (ExpandableListView) view
				.findViewById(R.id.expandablelist);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.homepage_produt_sort_emtyView);
		sureButton = (Button) view.findViewById(R.id.condition_btn_sure);
		cancelButton = (Button) view.findViewById(R.id.condition_btn_cancell);
	}

	/*
	 * (non-Javadoc)
	 * @see cn.tormerio.base.views.LoadingDialogListener#onCancelLoadingDialog()
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.condition_btn_sure:
			// Holds one inner list per attribute group with the values picked in it. An empty
			// outer list means nothing has been picked yet.
			List<List<String>> list_Value = conditionAdapter.getList_Value();
			if (list_Value.size()<= 0) {
				//系统内置提示
				Toast.makeText(activity, "亲！请先选择产品属性!", Toast.LENGTH_SHORT).show();
			} else {
				ArrayList<ProductConditionBean> tempBeans = new ArrayList<ProductConditionBean>();
				// Walks conditionList by index and reads list_Value at the same index, so the
				// adapter's list needs at least one entry per condition. A null entry, or a group
				// with no pick, is sent as "全部"; otherwise only its first picked value is used.
				for (int j = 0; j < conditionList.size(); j++) {
					String conditionsyValue = "全部";
					if (list_Value.get(j) != null && list_Value.get(j).size() > 0) {
						conditionsyValue = list_Value.get(j).get(0);
					} 
						ProductConditionBean bean = new ProductConditionBean();
						bean.setAttributeKey(conditionList.get(j)
								.getAttributeKey());
						bean.setAttributeValue(conditionsyValue);
						tempBeans.add(bean);
				}
				// The next screen receives the category names, the built beans as a serializable
				// list, the tab id, the category code, the fromMore argument and REGUST_TYPE "2".
				Home_PageBaseLynxProductsListFragment aChild = new Home_PageBaseLynxProductsListFragment();
				Bundle bundle = new Bundle();
				bundle.putString("smallCategoryName", smallCategoryName);
				bundle.putString("bigCategory", getArguments().getString("bigCategory"));
				bundle.putSerializable("list_value", tempBeans);
				bundle.putString("customizeTabId", customizeTabId);
				bundle.putString("categoryCode", categoryCode);
				bundle.putString("fromMore", getArguments().getString("fromMore"));
				bundle.putString("REGUST_TYPE", "2");
				aChild.setArguments(bundle);
				navigationFragment.pushNext(aChild, true);

			}
			break;
		case R.id.condition_btn_cancell:
			navigationFragment.pop();
			break;
		default:
			break;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, because every id below is read from it.
		activity = getActivity();
		openCache = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		// 初始化加载框
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		// 二级标题属性集合
		conditionList = new ArrayList<ProductConditionBean>();

		projectId = getArguments().getString("projectId");
		customizeTabId = getArguments().getString("customizeTabId");
		projectId = getArguments().getString("projectId");
		categoryCode = getArguments().getString("code");
		fromPage = getArguments().getString("fromPage");
		smallCategoryName = getArguments().getString("smallCategoryName");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.tormerio.base.AppsRootFragment#onCreateView(android.view.LayoutInflater,
	 * android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater
				.inflate(
						R.layout.fragment_base_lynx_products_conditon_view,
						container, false);
		// The server address is read each time the view is built, so it is set before onResume
		// calls initData.
		server = AppsDataInfo.getInstance(activity).getServer();
		initView(view);
		// 注册监听器
		initListener();
		return view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onDestroyView()
	 */
	@Override
	public void onDestroyView() {
		if (sDataLoaded != 0) {
			sDataLoaded = 0;
		}
		super.onDestroyView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// On the first resume conditionList is still the empty list from onCreate, so this pops
		// unless sDataLoaded has been set elsewhere. The rest of the method still runs after the
		// pop.
		if(sDataLoaded == 0 && conditionList.size() <= 0){
			navigationFragment.pop();
		}
		//title
		setTitle(smallCategoryName);
		// Later resumes only reattach the kept adapter, because onCreateView binds a new
		// expandableList each time the view is rebuilt.
		if (!dataLoaded) {
			// 添加列表视图适配器和数据
			conditionAdapter = new ConditionListAdapter(activity, expandableList);
			expandableList.setAdapter(conditionAdapter);
			// 从网络获取数据
			initData();
			dataLoaded = true;
		} else {
			// 已加载过数据
			expandableList.setAdapter(conditionAdapter);
		}
		// 返回按钮
		super.showNavigationBar(true);
	}
}
