/*
 * Home page fragment that posts to tabs_getIndexDetail2, parses the reply into a MianBean, and
 * shows section views below two fixed headers: the top carousel and scan/search. The section views
 * are created once in onCreate. Each successful reply rebuilds the views list with only the
 * sections that have data, plus one product row for every two products, and then pushes the bean
 * into each of them. Pull-to-refresh releases both carousels and requests again 500 ms later. A
 * logo is added to the activity's navigation bar and removed in onDestroyView.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.LynxBaseViewAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view2.BottomAutoPlayViewpage2;
import cn.tormerio.shell.home_page.base.lynx.view2.HomePageCategoryView;
import cn.tormerio.shell.home_page.base.lynx.view2.HomePageProductRowView;
import cn.tormerio.shell.home_page.base.lynx.view2.HomePageScanSearchView;
import cn.tormerio.shell.home_page.base.lynx.view2.ShopListView;
import cn.tormerio.shell.home_page.base.lynx.view2.SixCategoryProductView;
import cn.tormerio.shell.home_page.base.lynx.view2.TOPAutoPlayViewpage2;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局15：数据同Lynx首页(tabs_getIndexDetail2)，用view2的控件显示
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxkFragment2 extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener {

	private FragmentActivity activity;
	private String server;
	HttpRequest httpRequest; // 网络请求
	protected LoadingDialog loadingDialog;
	/**
	 * onRefresh posts its delayed SendMessageRunnable on this handler.
	 */
	Handler handler = new MessageHandler(this);
	private MianBean mianBean;
	private AppsRefreshListView listView;
	private View logoView;
	private RelativeLayout navigationLayout;
	/**
	 * Rebuilt on each successful reply; onResume hands it to adapter.setCount when cached data
	 * exists.
	 */
	private ArrayList<LynxBaseView> views; // UI集合
	private LynxBaseViewAdapter adapter;
	private TOPAutoPlayViewpage2 topAutoPlayView; // 顶部轮播
	private HomePageScanSearchView scanSearchView; // 扫描、搜索
	private HomePageCategoryView categoryView; // 资讯分类
	private SixCategoryProductView productClassView; // 产品分类
	private BottomAutoPlayViewpage2 bottomAutoPlayView; // 广告产品轮播
	private ShopListView shopListView; // 分店

	public Home_PageLayoutBaseLynxkFragment2() {
	}

	public Home_PageLayoutBaseLynxkFragment2(AppsFragmentActivity activity, int position) {
		super(activity, position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		server = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		views = new ArrayList<LynxBaseView>();
		topAutoPlayView = new TOPAutoPlayViewpage2(activity, this);
		topAutoPlayView.configHW(960, 525);
		scanSearchView = new HomePageScanSearchView(activity, this);
		categoryView = new HomePageCategoryView(activity, this);
		productClassView = new SixCategoryProductView(activity, this);
		bottomAutoPlayView = new BottomAutoPlayViewpage2(activity, this);
		bottomAutoPlayView.configHW(610, 230);
		shopListView = new ShopListView(activity, this);
		// The adapter starts with the still-empty views list, which httpRequestDidFinish fills.
		adapter = new LynxBaseViewAdapter(views, activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main2, container, false);
		logoView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_page_layout14_logo, null);
		// The cast requires an AppsFragmentActivity host whose navigation view is a
		// RelativeLayout.
		navigationLayout = (RelativeLayout) ((AppsFragmentActivity) activity).appsFragmentGetNavigationView();
		// The logo fills the whole bar; onDestroyView removes it so that repeated view creation
		// does not stack logos.
		navigationLayout.addView(logoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		Bitmap logo = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
		// Without a stored logo bitmap the logo view stays empty, and onResume keeps the normal
		// title.
		if (logo != null) {
			((ImageView) logoView.findViewById(R.id.layout20_logoImageView)).setBackgroundDrawable(new BitmapDrawable(logo));
		}
		listView = (AppsRefreshListView) v.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		// Only pull-to-refresh is enabled; onLoadMore does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		// Both headers are added before setAdapter, which older Android ListView versions require.
		// They are not part of views, so they stay above every section.
		listView.addHeaderView(topAutoPlayView);
		listView.addHeaderView(scanSearchView);
		listView.setAdapter(adapter);
		return v;
	}

	/**
	 * 请求首页信息
	 */
	final void requestIndexDetail() {
		// Created lazily and reused for every later request.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		params.put("jsoncallback", "apps123callback");
		params.put("status", "2");
		String url = new StringBuffer().append(server).append("/Apps123/tabs_getIndexDetail2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The reply arrives in httpRequestDidFinish or httpRequestDidFail.
		httpRequest.post(this, url, params);
	}

	/**
	 * 下拉刷新0.5秒后收到的消息：重新请求
	 */
	final void onMessageReceived() {
		requestIndexDetail();
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		// An empty body leaves mianBean and views as they were.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		JSONObject o = AppUtilities.subStringToJSONObject(result);
		if (o != null) {
			// If no JSON object can be cut from the result, the previous mianBean stays, and the
			// sections below are rebuilt from that older data.
			mianBean = JSON.parseObject(o.toString(), MianBean.class);
		}
		if (mianBean != null) {
			views.clear();
			// Each section is added only when its list is non-empty, so these getters must return
			// non-null lists.
			if (mianBean.getInformations().size() > 0) views.add(categoryView);
			if (mianBean.getProductClass().size() > 0) views.add(productClassView);
			if (mianBean.getAdvertiseProducts().size() > 0) views.add(bottomAutoPlayView);
			if (mianBean.getBranchInfoList().size() > 0) views.add(shopListView);
			// 产品每行两个
			for (int i = 0; i < (mianBean.getProductList().size() + 1) / 2; i++) {
				views.add(new HomePageProductRowView(activity, this, i));
			}
			for (int i = 0; i < views.size(); i++) {
				views.get(i).setmMianBean(mianBean);
			}
			// The top carousel is a list header rather than an item in views, so it gets the bean
			// and showUi on its own.
			topAutoPlayView.setmMianBean(mianBean);
			topAutoPlayView.showUi();
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		}
		onCancelLoadingDialog();
		// stopRefresh runs here as well as in onRefresh, so the indicator is stopped whatever path
		// led to this reply.
		listView.stopRefresh();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	@Override
	public void onRefresh() {
		// Stops the pull indicator at once; the loading dialog shown by requestIndexDetail covers
		// the wait.
		listView.stopRefresh();
		topAutoPlayView.releas();
		bottomAutoPlayView.releas();
		// Waits 500 ms before the new request; onMessageReceived then calls requestIndexDetail.
		handler.postDelayed(new SendMessageRunnable(this), 500);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mianBean != null) {
			// Returning with data already loaded redraws the cached views without a new request;
			// only the first display, or one with no data, sends a request.
			adapter.setCount(views);
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		} else {
			requestIndexDetail();
		}
		super.showNavigationBar(true);
		// When a logo image exists the title text is cleared, leaving only the logo in the bar.
		if (AppsDataInfo.getInstance(activity).getHomepageLayoutLogo() != null) {
			super.setTitle("");
		}
	}

	@Override
	public void onDestroyView() {
		if (navigationLayout != null && logoView != null) {
			navigationLayout.removeView(logoView);
		}
		for (int i = 0; i < views.size(); i++) {
			views.get(i).onDestroyView();
		}
		super.onDestroyView();
	}

	/**
	 * Marks every section view in views for redraw; the two header views are not included.
	 */
	public void setViewRefeash(boolean refresh) {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).setRefeash(true);
		}
	}
}
