/*
 * Shows the second-level categories under the category passed in the arguments, as a grid.
 * onCreate reads categoryCode, fromPage and categoryName from the arguments, and onCreateView
 * takes the tab id and server address and binds the grid, the empty view and a
 * SortSecondItemClickListener. The first onResume posts both ids to the L1-to-L2 category action,
 * and later resumes only reattach the kept adapter. httpRequestDidFinish builds the adapter once
 * from the first non-empty result and switches between the grid and the empty view.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.tormerio.base.AppsNormalFragment;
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
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品分类 Fragment
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayoutSortSecondFragment extends
		AppsNormalFragment implements View.OnClickListener, OnItemDidClickListener,
		HttpRequestListener, LoadingDialogListener {
	/**
	 * 用于判断数据是否已经加载
	 */
	private boolean loaded = false;
	/**
	 * 上下文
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
	private GridView gridView;
	/**
	 * 适配器
	 */
	private CategoryGridAdapter adapter;
	/**
	 * 数据
	 */
	List<ProductCategoryBean> categories;
	/**
	 * 数据加载框
	 */
	private LoadingDialog loadingDialog;
	/**
	 * 定制列表ID
	 */
	private String customizeTabId;
	/**
	 * 分类CODE
	 */
	String categoryCode;

	/**
	 * Read from the arguments in onCreate; a missing key leaves it null.
	 */
	String fromPage;

	/**
	 * Used as the screen title on every resume.
	 */
	private String categoryName;
	/**
	 * Made visible, with its empty state, only when a non-empty response yields no categories.
	 */
	private AppsEmptyView emptyView;

	/**
	 * 空的产品分类Fragment 构造方法
	 */
	public LynxProductListLayoutSortSecondFragment() {
		super();
	}

	/**
	 * 产品分类Fragment 构造方法
	 * @param navigationFragment
	 * @param index
	 */
	@SuppressLint("ValidFragment")
	public LynxProductListLayoutSortSecondFragment(
			AppsRootFragment navigationFragment, int index) {
		// Passes the navigation fragment and index on to AppsNormalFragment.
		super(navigationFragment, index);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * cn.tormerio.base.OnItemDidClickListener#didClick(android.view.View, int)
	 */
	@Override
	public void didClick(View view, int tag) {

	}

	/*
	 * (non-Javadoc)
	 * @see cn.tormerio.base.utilities.HttpRequestListener#httpRequestDidFail(cn.
	 * cn.tormerio.base.utilities.HttpRequest, java.lang.String)
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Only the dialog is closed; the grid keeps its current content.
		onCancelLoadingDialog();
	}

	/*
	 * (non-Javadoc)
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
			categories = JSON.parseArray(responseJson,ProductCategoryBean.class);
			if (categories != null && categories.size() > 0) {
				// Built only from the first non-empty list; later responses reuse it and only call
				// notifyDataSetChanged.
				if(adapter==null){
				adapter = new CategoryGridAdapter(categories, activity);
				}
				gridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			// A null or empty parse hides the grid and shows the empty view, while an empty
			// response string leaves both views as they were.
			if (categories != null && categories.size() > 0) {
				gridView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				emptyView.setEmptyShow();
			}
		}
	}

	/**
	 * 从网络获取产品分类数据
	 */
	public void initData() {
		if (requestHelper == null) {
			requestHelper = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		// 产品分类
		params.put("customizeTabId", customizeTabId);
		// Unlike the first-level screen, the parent category code is sent too, so the server
		// returns only its children.
		params.put("categoryCode", categoryCode);
		params.put("jsoncallback", "apps123callback");
		StringBuffer buffer = new StringBuffer();
		buffer.append(server).append(
				"/Apps123/tabs_getPhotoInfoTabCategoryFromL1toL2.action");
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
		// Taps go to a SortSecondItemClickListener built with this fragment.
		gridView.setOnItemClickListener(new SortSecondItemClickListener(this));
	}

	/**
	 * 加载视图
	 */
	public void initView(View view) {
		gridView = (GridView) view.findViewById(R.id.homepage_produt_sort_grid);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.homepage_produt_sort_emtyView);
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
		
		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.tormerio.base.AppsNormalFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		openCache = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		// 初始化加载框
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		categories = new ArrayList<ProductCategoryBean>();
		// getArguments() must be non-null here; all three values come from it.
		categoryCode = getArguments().getString("categoryCode");
		fromPage = getArguments().getString("fromPage");
		categoryName = getArguments().getString("categoryName");
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * cn.tormerio.base.AppsNormalFragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater
				.inflate(
						R.layout.fragment_home_page_base_lynx_product_sort,
						container, false);
		// The tab id comes from the shared product-list info, not from the arguments, and is set
		// before the first onResume calls initData.
		customizeTabId = AppUtilities.getLynxProductListFragmentInfo(activity)
				.getCustomizeTabId();
		server = AppsDataInfo.getInstance(activity).getServer();
		initView(view);
		initListener();
		return view;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.tormerio.base.AppsNormalFragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 设置标题
		setTitle(categoryName);
		// The request is sent once per instance. Later resumes attach the kept adapter to the grid
		// that onCreateView bound anew, and that adapter is still null if no response has yet
		// produced categories.
		if (!loaded) {
			// 从网络获取数据
			initData();
			loaded = true;
		} else {
			gridView.setAdapter(adapter);
		}

		// 返回按钮
		super.showNavigationBar(true);
	}
}
