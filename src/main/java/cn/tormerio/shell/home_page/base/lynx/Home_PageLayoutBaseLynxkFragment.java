/*
 * Builds a home page list whose rows are a fixed set of seven custom views, with a top carousel as
 * the list header and a bottom carousel as the footer. onCreate creates the views and their
 * adapter, and onCreateView inflates the layout, puts a logo into the host navigation bar and
 * wires the list. onResume either redraws from the cached MianBean or posts a request. The
 * response is parsed into that bean and handed to every view, and each view is flagged for refresh
 * before the adapter is notified, so getView calls showUi. Pull-to-refresh reloads the data, and
 * onDestroyView removes the logo and lets each view clean up.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.view.AdvertiseBannerView;
import cn.tormerio.shell.home_page.base.lynx.view.BottomAutoPlayViewpage;
import cn.tormerio.shell.home_page.base.lynx.view.CategoryGridView;
import cn.tormerio.shell.home_page.base.lynx.view.CategoryGridView2;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view.ProductCarouselView;
import cn.tormerio.shell.home_page.base.lynx.view.ScanSearchView;
import cn.tormerio.shell.home_page.base.lynx.view.TOPAutoPlayViewpage;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页布局类
 * 
 */
@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxkFragment extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener, AppsItemClickListener {

	// Tab ID
	private String customizeTabId;
	// Server address
	private String serverUrl;
	/**
	 * Set in onCreate from getActivity() and used as the context for the request, the dialog and
	 * every custom view.
	 */
	private FragmentActivity activity;
	private AppsEmptyView emptyView;// 空视图
	// 网络请求
	HttpRequest httpRequest;
	// Loading Dialog
	protected LoadingDialog loadingDialog;
	/**
	 * Last parsed home page data, which stays null until a response parses. onResume uses it to
	 * choose between redrawing and requesting again.
	 */
	private MianBean mianBean;

	/**
	 * Inflated again on each onCreateView and added into the host's navigation bar, which is why
	 * onDestroyView must remove it.
	 */
	private View logoView;
	private RelativeLayout navigationView;
	private ImageView logoImageView;
	private RelativeLayout.LayoutParams logoLayoutParams;
	// 自定义的控件的集合
	private ArrayList<LynxBaseView> lynxs;
	// 自定义的适配器
	private LynxBaseViewAdapter lynxAdapter;
	// 顶部轮播
	private TOPAutoPlayViewpage topAutoPlayView;
	// 底部轮播
	private BottomAutoPlayViewpage bottomAutoPlayView;
	private ScanSearchView bannerView;

	private AppsRefreshListView listView;
	private CategoryGridView2 newsView;
	// 分类显示的控件
	private CategoryGridView categoryView;
	private AdvertiseBannerView firstProductGalleryView;
	private AdvertiseBannerView secondProductGalleryView;
	private AdvertiseBannerView thirdProductGalleryView;
	private ProductCarouselView recommendView;

	protected Boolean isRefreshed = false;

	/**
	 * Android re-creates fragments through the public no-argument constructor, while the other
	 * constructor passes activity and position to the base class.
	 */
	public Home_PageLayoutBaseLynxkFragment() {

	}

	public Home_PageLayoutBaseLynxkFragment(AppsFragmentActivity activity, int position) {
		super(activity, position);
	}

	/**
	 * 加载首页数据
	 */
	private void loadIndexDetail() {
		// Created lazily once and reused for every reload.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		params.put("jsoncallback", "apps123callback");
		params.put("status", "2");
		// The request URL is the server address from AppsDataInfo followed by the fixed action
		// path.
		String url = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getIndexDetail2.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The result comes back through httpRequestDidFinish or httpRequestDidFail, because this
		// fragment is passed as the listener.
		httpRequest.post(this, url, params);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		this.onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		if (!TextUtils.isEmpty(result)) {
			JSONObject jsonObject = AppUtilities.subStringToJSONObject(result);
			// If parsing yields null, mianBean is left as it was, so an earlier bean is applied
			// again below.
			if (jsonObject != null) {
				mianBean = JSON.parseObject(jsonObject.toString(), MianBean.class);
			}
			if (mianBean != null) {
				// The list is refilled in the same order onCreate used, so positions stay 0
				// banner, 1 news, 2 to 6 as added.
				lynxs.clear();
				lynxs.add(bannerView);
				lynxs.add(newsView);
				lynxs.add(firstProductGalleryView);
				lynxs.add(categoryView);
				lynxs.add(secondProductGalleryView);
				lynxs.add(thirdProductGalleryView);
				lynxs.add(recommendView);
				for (int i = 0; i < lynxs.size(); i++) {
					lynxs.get(i).setmMianBean(mianBean);
				}
				// The carousels are list header and footer rather than adapter rows, so they get
				// the bean and are drawn here directly.
				topAutoPlayView.setmMianBean(mianBean);
				topAutoPlayView.showUi();
				bottomAutoPlayView.setmMianBean(mianBean);
				bottomAutoPlayView.showUi();
				// Flags must be set before notifying, or getView would return the rows without
				// calling showUi.
				setViewRefeash(true);
				lynxAdapter.notifyDataSetChanged();
			}
			// Dialog and refresh header are stopped for any non-empty result, even one that did
			// not parse.
			onCancelLoadingDialog();
			listView.stopRefresh();
		}
	}

	@SuppressLint("InlinedApi")
	public void initView(View homepageview) {
		// Requires the host activity to be an AppsFragmentActivity.
		AppsFragmentActivity activitys = (AppsFragmentActivity) activity;
		logoView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_page_layout14_logo, null);
		logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		navigationView = (RelativeLayout) activitys.appsFragmentGetNavigationView();
		navigationView.addView(logoView, logoLayoutParams);
		logoImageView = (ImageView) logoView.findViewById(R.id.layout20_logoImageView);

		emptyView = (AppsEmptyView) homepageview.findViewById(R.id.homepage15_emtyView);
		emptyView = (AppsEmptyView) homepageview.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) homepageview.findViewById(R.id.listView);
		// 去掉列表分割线
		listView.setDividerHeight(0);
		// Only pull-down refresh is enabled, which matches the empty onLoadMore.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		// Header and footer are added before setAdapter, as older ListView versions require.
		listView.addHeaderView(topAutoPlayView);
		listView.addFooterView(bottomAutoPlayView);
		listView.setAdapter(lynxAdapter);

		Bitmap logoBitmap = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
		// When a logo bitmap exists, onResume also clears the title text.
		if (logoBitmap != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(logoBitmap));
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		customizeTabId = fragmentInfo.getCustomizeTabId();
		serverUrl = AppsDataInfo.getInstance(activity).getServer();

		// The dialog is created with this fragment as its LoadingDialogListener.
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);

		lynxs = new ArrayList<LynxBaseView>();
		topAutoPlayView = new TOPAutoPlayViewpage(activity, this);

		topAutoPlayView.configHW(960, 525);
		bannerView = new ScanSearchView(activity, this);
		lynxs.add(bannerView);

		newsView = new CategoryGridView2(activity, this);
		lynxs.add(newsView);
		firstProductGalleryView = new AdvertiseBannerView(activity, this);
		// The three AdvertiseBannerView instances differ only in the type value, 1, 2 or 3.
		firstProductGalleryView.setType(1);
		lynxs.add(firstProductGalleryView);
		// 初始化分类
		categoryView = new CategoryGridView(activity, this);
		lynxs.add(categoryView);

		secondProductGalleryView = new AdvertiseBannerView(activity, this);
		secondProductGalleryView.setType(2);
		lynxs.add(secondProductGalleryView);

		thirdProductGalleryView = new AdvertiseBannerView(activity, this);
		thirdProductGalleryView.setType(3);
		lynxs.add(thirdProductGalleryView);

		recommendView = new ProductCarouselView(activity, this, true);
		lynxs.add(recommendView);
		bottomAutoPlayView = new BottomAutoPlayViewpage(activity, this);
		bottomAutoPlayView.configHW(610, 230);
		// 初始化所有自定义view的适配器
		lynxAdapter = new LynxBaseViewAdapter(lynxs, activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without attaching, because the fragment manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main2, container, false);
		initView(view);
		return view;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Without this removal, every recreated view would add another logo to the navigation bar.
		if ((navigationView != null) && (logoView != null)) {
			navigationView.removeView(logoView);
		}
		for (int i = 0; i < lynxs.size(); i++) {
			lynxs.get(i).onDestroyView();
		}
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// The refresh header is stopped at once, and the loading dialog shows progress instead.
		listView.stopRefresh();
		loadIndexDetail();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// With cached data no request is sent; views get the bean again and are flagged so they
		// redraw.
		if (mianBean != null) {
			lynxAdapter.setCount(lynxs);
			topAutoPlayView.showUi();
			bottomAutoPlayView.showUi();
			for (int i = 0; i < lynxs.size(); i++) {
				lynxs.get(i).setmMianBean(mianBean);
			}
			setViewRefeash(true);
			lynxAdapter.notifyDataSetChanged();
		} else {
			loadIndexDetail();
		}
		super.showNavigationBar(true);
		if (AppsDataInfo.getInstance(activity).getHomepageLayoutLogo() != null) {
			super.setTitle("");
		}
	}

	/**
	 * 将所有控件标记为需要刷新（参数未使用）
	 * 
	 * @param isRefeash
	 */
	public void setViewRefeash(boolean isRefeash) {
		// The flags are consumed by LynxBaseViewAdapter.getView, which draws each view once and
		// clears its flag.
		for (int i = 0; i < lynxs.size(); i++) {
			lynxs.get(i).setRefeash(true);
		}
	}

}
