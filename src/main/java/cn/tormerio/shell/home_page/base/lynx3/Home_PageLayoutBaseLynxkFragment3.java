/*
 * Shows the home page as a pull-to-refresh list: a top ad carousel and a search view sit as fixed
 * headers, and the adapter's section views are rebuilt from each server response. onCreate builds
 * every section view once, initView wires them into the list, and onResume either rebinds a cached
 * HomeModel or calls requestIndexDetail. The parsed response decides which sections appear and is
 * pushed to each of them before showUi. Pull-to-refresh stops the carousels and reloads after 500
 * ms, through RefreshRunnable and FragmentRefreshHandler.
 */
package cn.tormerio.shell.home_page.base.lynx3;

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
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MianDownLoafListBean;
import cn.tormerio.shell.home_page.base.lynx.LynxBaseViewAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view2.DownloadLinksView;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Home_PageLayoutBaseLynxkFragment3 extends AppsRootFragment implements HttpRequestListener, LoadingDialogListener,AppsItemClickListener {

	private String customizeTabId;
	private AppsEmptyView emptyView;
	private AppsRefreshListView listView;
	private FragmentActivity activity;
	private View logoView;
	private ImageView logoImage;
	private RelativeLayout.LayoutParams logoLayoutParams;
	protected LoadingDialog loadingDialog;
	private String server;
	HttpRequest httpRequest ; // 网络请求

	protected Boolean refreshFlag = false; //刷新标记

	private RelativeLayout navigationLayout;
	private ArrayList<LynxBaseView> views ;//UI集合
	/**
	 * Created at field initialisation, so it uses the Looper of the thread that constructs the
	 * fragment; RefreshRunnable posts to it, and message 1001 calls requestIndexDetail.
	 */
	Handler handler = new FragmentRefreshHandler(this);
	private LynxBaseViewAdapter adapter; //adapter
	private TOPAutoPlayViewpage3 topAutoPlayView; // 轮播view
	private ScanSearchView productView; // 搜索view
	private ProductGridView productClassView; // 商品分类
	private HotSaleView hotSaleView;//热销商品
	private BottomAutoPlayViewpage3 bottomAutoPlayView;//底部轮播
	private ShopListView recommendBranchView;
	private DownloadLinksView downloadView;
	private BranchAutoPlayViewpage3 branchAutoPlayView;
	/**
	 * Kept so httpRequestDidFinish can tell the index response (tag equal to this URL, ignoring
	 * case) from any other response.
	 */
	private String requestUrl;
	private MianDownLoafListBean downloadBean;
	
	public Home_PageLayoutBaseLynxkFragment3(){}

	public Home_PageLayoutBaseLynxkFragment3(AppsFragmentActivity firstLayout, int i) {
		super(firstLayout, i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every section view below needs the activity, so it is read first; the views are built
		// once here and only filled later by showUi.
		activity = getActivity();
		customizeTabId = this.fragmentInfo.getCustomizeTabId();
		server = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		views = new ArrayList<LynxBaseView>();
		topAutoPlayView = new TOPAutoPlayViewpage3(activity,this);
		// configHW scales the height to the screen width at a 960:525 ratio; e.g. on a 1080 px
		// wide screen the carousel is 525*1080/960 = 590 px high.
		topAutoPlayView.configHW(960,525);
		
		productView = new ScanSearchView(activity,this);
		productClassView = new ProductGridView(activity,this);
		hotSaleView = new HotSaleView(activity,this);
		
		bottomAutoPlayView = new BottomAutoPlayViewpage3(activity,this);
		bottomAutoPlayView.configHW(610, 230);
		
		downloadView = new DownloadLinksView(activity,this);
		branchAutoPlayView = new BranchAutoPlayViewpage3(activity,this);
		branchAutoPlayView.configHW(610, 230);
		recommendBranchView = new ShopListView(activity,this);
		// The adapter is given the views list that httpRequestDidFinish clears and refills before
		// notifyDataSetChanged.
		adapter = new LynxBaseViewAdapter(views,activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_home_page_base_lynx_home_main2, container, false);
		initView(v);
		return v;
	}

	/**
	 * 请求首页基本信息
	 */
	final void requestIndexDetail() {
		// Created lazily on first use and reused for later refreshes.
		if (httpRequest == null) {
			httpRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectId",AppsProjectInfo.getInstance(activity).appID);
		params.put("jsoncallback", "apps123callback");
		params.put("status","2");
		StringBuffer sb = new StringBuffer();
		sb.append(server).append("/Apps123/tabs_getIndexDetail3.action");
		// Stored so the response callback can match its tag against this URL.
		requestUrl = sb.toString();
		// The dialog is closed by onCancelLoadingDialog, which is reached from httpRequestDidFail
		// and at the end of httpRequestDidFinish.
		if(loadingDialog != null) loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		httpRequest.postLayout16(this, requestUrl, params);
	}

	
	/**
	 * Last parsed index response; while it is non-null, onResume rebinds it instead of requesting
	 * again.
	 */
	private HomeModel homeModel;
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest,String requestTag) {
		// On failure only the loading dialog is hidden; views and homeModel keep their previous
		// state.
		onCancelLoadingDialog();
	}

	/**
	 * 网络请求完成并返回
	 */
	
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest,String requestTag, String responseDate) {
		// An empty body changes nothing.
		if(TextUtils.isEmpty(responseDate)) return ;
		
		// Responses whose tag matches requestUrl are index data; anything else is handled as the
		// download-links payload.
		if(requestTag.equalsIgnoreCase(requestUrl)){
			try {
				JSONObject o = AppUtilities.subStringToJSONObject(responseDate);
				if(o != null){
					// A parse error is only logged, so an earlier homeModel, if any, is used
					// below.
					homeModel = JSON.parseObject(o.toString(),HomeModel.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			  if(homeModel != null){
				  // Sections are rebuilt in a fixed order, and each is added only when its list is
				  // non-empty; these getters must return non-null lists.
				  views.clear();
				  
					if(homeModel.getProductClass().size() > 0) views.add(productClassView);
					if(homeModel.getHotSaleList().size() > 0) views.add(hotSaleView);
					if(homeModel.getAdvertiseProducts().size() > 0) views.add(bottomAutoPlayView);
					if(homeModel.getRecommendBranchInfoList().size() > 0 ) views.add(recommendBranchView);
					if(homeModel.getBranchInfoList().size() > 0) views.add(branchAutoPlayView);
					// One ProductListView per pair of products, rounding up: 5 products give 5/2 +
					// 1 = 3 rows with indices 0, 1, 2; 4 products give 2.
					int listcount = 0;
					if(homeModel.getProductList().size() % 2 == 0){
						listcount = homeModel.getProductList().size()/2 ;
					}else{
						listcount = homeModel.getProductList().size()/2 + 1;
					}
					// OtherInfoView goes just before the product rows, and only when there is at
					// least one product.
					if(listcount > 0) views.add(new OtherInfoView(activity, this));
					for(int i = 0 ; i < listcount ;i++){
						views.add(new ProductListView(activity, this, i));
					}
					// Every entry must be a LynxBaseViewLynx3 for this cast; each one receives the
					// model before its showUi reads it.
					for(int i = 0;i < views.size();i ++){
					((LynxBaseViewLynx3)views.get(i)).setmHomeModel(homeModel);
						views.get(i).showUi();
					}
					// The top carousel is a list header, not an adapter item, so it is fed
					// separately.
					topAutoPlayView.setmHomeModel(homeModel);
					topAutoPlayView.showUi();
					setViewRefeash(true);
					adapter.notifyDataSetChanged();
					}
		}else{
			// Non-index response: it is parsed into downloadBean and handed to downloadView; a
			// parse failure keeps the previous bean.
			try {
				JSONObject o = AppUtilities.subStringToJSONObject(responseDate);
				if(o != null){
					downloadBean = JSON.parseObject(o.toString(),MianDownLoafListBean.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			downloadView.setDwonLoadBean(downloadBean);
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		}
		
		// Both branches end here, closing the dialog and ending the list's pull-to-refresh state.
		onCancelLoadingDialog();
		listView.stopRefresh();
	}


	/**
	 * 描述：初始化view
	 * 
	 * @param v view
	 */
	@SuppressLint("InlinedApi")
	public void initView(View v) {
		AppsFragmentActivity activity = (AppsFragmentActivity) this.activity;
		// The logo is inflated into the activity's shared navigation bar, not into this fragment's
		// view, so onDestroyView must remove it again.
		logoView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_page_layout14_logo, null);
		logoLayoutParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		navigationLayout = (RelativeLayout) activity.appsFragmentGetNavigationView();
		navigationLayout.addView(logoView, logoLayoutParams);
		
		logoImage = (ImageView) logoView.findViewById(R.id.layout20_logoImageView);
		
		emptyView = (AppsEmptyView) v.findViewById(R.id.homepage15_emtyView);
		emptyView = (AppsEmptyView)v.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView)v.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setPullLoadEnable(false);
		// Only pull-to-refresh is on and it calls onRefresh; load-more is disabled and onLoadMore
		// does nothing.
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		
		// Headers go in before setAdapter and stay above the adapter sections in this order:
		// carousel, then search.
		listView.addHeaderView(topAutoPlayView);
		listView.addHeaderView(productView);
	
		
		listView.setAdapter(adapter);
		Bitmap homepageLayoutLogo = AppsDataInfo.getInstance(activity).getHomepageLayoutLogo();
		if(homepageLayoutLogo !=  null){
			logoImage.setBackgroundDrawable(new BitmapDrawable(homepageLayoutLogo));
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null)loadingDialog.dismiss();
	}

	@Override
	public void onRefresh() {
		// The refresh indicator stops at once; the reload runs 500 ms later, after all three
		// carousels have dropped their pending autoplay messages.
		listView.stopRefresh();
		topAutoPlayView.releas();
		bottomAutoPlayView.releas();
		branchAutoPlayView.releas();
		handler.postDelayed(new RefreshRunnable(this),500);
	}	

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// With a cached model the sections are rebound without a network call; only the first
		// resume, or one after a failed load, issues requestIndexDetail.
		if(homeModel != null){
			adapter.setCount(views);
			for(int i = 0;i < views.size();i ++){
				((LynxBaseViewLynx3)views.get(i)).setmHomeModel(homeModel);
			}
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		}else{
			requestIndexDetail();
		}
		super.showNavigationBar(true);
		// When a logo bitmap exists the title text is cleared, leaving the logo in the navigation
		// bar.
		if (AppsDataInfo.getInstance(activity).getHomepageLayoutLogo() != null) {
			super.setTitle("");
		}
	}
	
	@Override
	public void onDestroyView(){
		// Removes the logo added in initView so a recreated view does not add a second one to the
		// shared bar; each section then runs its own onDestroyView.
		if(navigationLayout != null && logoView != null){
			navigationLayout.removeView(logoView);
		}
		for(int i = 0;i < views.size();i ++){
			views.get(i).onDestroyView();
		}
		super.onDestroyView();
	}
	
	public void setViewRefeash(boolean refresh){
		for(int i = 0;i < views.size();i ++){
			views.get(i).setRefeash(true);
		}
	}
}
