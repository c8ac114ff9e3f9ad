/*
 * A pull-to-refresh home page: one list whose rows are section views (banners, categories, hot
 * sales, shops, a product grid), shown or hidden by what the server's index reply holds.
 * loadHomeData posts the index request. httpRequestDidFinish tells the index reply from a
 * product-page reply by comparing its URL with requestUrl: it rebuilds viewList for the index
 * reply and swaps in a larger product grid for a product page. viewList is the list the adapter
 * was built on, so each change is followed by setCount and notifyDataSetChanged. Scrolling fades
 * the search bar from clear to solid in the configured color as the top banner moves up.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view4.BottomAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx.view4.BranchAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx.view4.TOPAutoPlayViewpage4;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductCategoryView;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleLayout2View;
import cn.tormerio.shell.home_page.base.lynx.view4.ProductListView;
import cn.tormerio.shell.home_page.base.lynx3.ShopListView;
import cn.tormerio.shell.home_page.base.lynx.view4.HotSaleLayout1View;
import cn.tormerio.shell.home_page.base.lynx.LynxBaseViewAdapter;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.HomeModel;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Home_PageLayoutBaseLynxkFragment4 extends AppsRootFragment implements View.OnClickListener, 
		AbsListView.OnScrollListener, HttpRequestListener, LoadingDialogListener {

	private LynxBaseViewAdapter adapter;
	TOPAutoPlayViewpage4 topAutoPlayView;
	BottomAutoPlayViewpage4 bottomAutoPlayView;
	BranchAutoPlayViewpage4 branchAutoPlayView;
	String serverUrl;
	/**
	 * Made with the fragment; message 1001 sent to it reloads the home data, which is how the
	 * pull-down refresh triggers a reload.
	 */
	Handler handler = new FragmentHandler(this);
	/**
	 * URL of the index request, kept so httpRequestDidFinish can tell its reply apart from a
	 * product-page reply.
	 */
	private String requestUrl;
	HttpRequest httpRequest;
	/**
	 * Parsed index reply; null until one parses, and onResume uses that to choose between
	 * redrawing and fetching.
	 */
	private HomeModel homeModel;
	private ListView listView;
	private AppsEmptyView emptyView;
	LoadingDialog loadingDialog;
	private LinearLayout searchBar;
	private ProductCategoryView productClassView;
	private HotSaleLayout1View hotSaleView;
	private HotSaleLayout2View hotSaleMoreView;
	private ShopListView recommendBranchView;
	private PullToRefreshListView pullToRefreshListView;
	FragmentActivity activity;
	protected Boolean loaded = false;
	/**
	 * Product page number for pull-up loading; pull-down resets it to 1.
	 */
	int page = 1;
	private int scrollY = 0;
	/**
	 * Six hex digits with no '#' and no alpha; onScroll puts a two-digit alpha in front of it.
	 */
	private String searchBarColor = "f06a2a";
	/**
	 * Ordered list rows, the same list object the adapter was created with in onCreate.
	 */
	private ArrayList<LynxBaseView> viewList;
	String customizeTabId;

	/**
	 * Posts the index request with the app's project id and status 2; the reply comes back to this
	 * fragment's httpRequestDidFinish or httpRequestDidFail. The HttpRequest is created on first
	 * use and reused, also by pull-up requests.
	 */
	final void loadHomeData() {
		if (httpRequest == null)
			httpRequest = new HttpRequest(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("projectId", AppsProjectInfo.getInstance(activity).appID);
		map.put("jsoncallback", "apps123callback");
		map.put("status", "2");
		// requestUrl must be set before posting, because the finish callback matches the reply's
		// URL against it.
		requestUrl = new StringBuffer().append(serverUrl)
				.append("/Apps123/tabs_getIndexDetail3.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, map);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// On failure only the dialog and the refresh spinner are closed; the list keeps what it
		// already shows.
		onCancelLoadingDialog();
		pullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		// An empty result returns without touching the list, the loading dialog or the refresh
		// spinner.
		if (!TextUtils.isEmpty(result)) {
			// A URL equal to requestUrl, ignoring case, is the index reply; any other URL is
			// handled as a product page.
			if ((url).equalsIgnoreCase(requestUrl)) {
				try {
					JSONObject jsonObjectTemp = null;
					// The reply text goes through subStringToJSONObject before fastjson maps it
					// onto HomeModel; if parsing fails, homeModel keeps its previous value and
					// that older model is what gets drawn.
					jsonObjectTemp = AppUtilities.subStringToJSONObject(result);
					if (jsonObjectTemp != null) {
						homeModel = JSON.parseObject(jsonObjectTemp.toString(),
								HomeModel.class);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (homeModel != null) {
					// Rows are rebuilt in a fixed order, each added only when its data list is
					// non-empty; hotSaleMoreView also needs more than five hot-sale items, so 6
					// items add both hot-sale views and 5 add only the first.
					viewList.clear();
					if (homeModel.getAdvertisements().size() > 0) {
						viewList.add(topAutoPlayView);
					}
					if (homeModel.getProductClass().size() > 0) {
						viewList.add(productClassView);
					}
					if (homeModel.getHotSaleList().size() > 0) {
						viewList.add(hotSaleView);
					}
					if (homeModel.getHotSaleList().size() > 5) {
						viewList.add(hotSaleMoreView);
					}
					if (homeModel.getAdvertiseProducts().size() > 0) {
						viewList.add(bottomAutoPlayView);
					}
					if (homeModel.getRecommendBranchInfoList().size() > 0) {
						viewList.add(recommendBranchView);
					}
					if (homeModel.getBranchInfoList().size() > 0) {
						viewList.add(branchAutoPlayView);
					}

					// Two products per row, rounded up: 7 products give 3 + 1 = 4 rows, and 8 give
					// 4.
					int rows = (homeModel.getProductList().size() % 2 == 0) ? homeModel
							.getProductList().size() / 2 : homeModel
							.getProductList().size() / 2 + 1;
					// When present, the product grid is the last row, which is the entry the
					// product-page branch below replaces.
					if (homeModel.getProductList().size() > 0) {
						ProductListView productListView = new ProductListView(
								activity, this, rows);
						viewList.add(productListView);
					}

					// Every row gets the shared model before showUi draws it; each row must be a
					// LynxBaseViewLynx3 or the cast throws.
					for (int i = 0; i < viewList.size(); i++) {
							((LynxBaseViewLynx3) viewList.get(i))
									.setmHomeModel(homeModel);
							viewList.get(i).showUi();
					}
					// All rows are flagged for refresh before the adapter is told to redraw.
					setViewRefeash(true);
					adapter.setCount(viewList);
					adapter.notifyDataSetChanged();
                     
				}

			} else {
				// Product-page reply: the productList array inside the reply is parsed; if parsing
				// fails, the list stays empty and the last-page toast is shown instead.
				List<ProductList> productList = new ArrayList<ProductList>();
				try{
                  productList=JSON.parseArray(
						   new JSONObject(AppUtilities.subString(result)).getString("productList"), ProductList.class);
				  
			}catch(Exception e){
				e.printStackTrace();
			}
			if(homeModel!=null&&productList!=null&&productList.size()>0){	
			    // New products are appended to the model, and a new grid sized for the whole list
			    // replaces the last row; 10 existing products plus 5 new ones give 15, so 8 rows.
			    homeModel.getProductList().addAll(productList);
			    int rows = (homeModel.getProductList().size() % 2 == 0) ? homeModel
						.getProductList().size() / 2 : homeModel
						.getProductList().size() / 2 + 1;
				ProductListView productListView = new ProductListView(
						activity, this, rows);
				viewList.remove(viewList.get(viewList.size()-1));
				viewList.add(productListView);
				viewList.trimToSize();
				productListView.setmHomeModel(homeModel);
				productListView.showUi();
				adapter.setCount(viewList);
				adapter.notifyDataSetChanged();
			}else if(homeModel!=null){
				 // No new products came back, so a toast tells the user this is already the last
				 // page.
				 Toast.makeText(activity, "亲！已经是最后一页了", Toast.LENGTH_SHORT).show();
			}
			}
			// Both kinds of reply close the dialog and stop the refresh spinner here.
			onCancelLoadingDialog();
			pullToRefreshListView.onRefreshComplete();
		}
	}


	/**
	 * Wires the inflated layout: the QR icon and the search box report to onClick, and the inner
	 * ListView gets the adapter, the empty view, this fragment as scroll listener and a
	 * PullRefreshListener. The adapter must already exist, so onCreate has to run first.
	 */
	public void initView(View view) {
		ImageView ivQrcode =(ImageView)view.findViewById(R.id.img_qrcode_17);
		LinearLayout searchContent = (LinearLayout) view
				.findViewById(R.id.search_content);
		ivQrcode.setOnClickListener(this);
		searchContent.setOnClickListener(this);
		searchBar = (LinearLayout) view.findViewById(R.id.search_bar_17);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.homepage15_emtyView);
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.listView);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setEmptyView(emptyView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		pullToRefreshListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// The QR icon pushes a scan fragment; the search box pushes a search fragment with a
		// customizeTabId argument.
		switch (v.getId()) {
		case R.id.img_qrcode_17:
			SQScan_QRCodeLayout1Fragment fragment = new SQScan_QRCodeLayout1Fragment();
			navigationFragment.pushNext(fragment, true);
			break;
		case R.id.search_content:
			Home_PageLayoutBaseLynxSearchTextFragment searchFragment=new Home_PageLayoutBaseLynxSearchTextFragment();
			Bundle bundle=new Bundle();
			bundle.putString("customizeTabId", "dsfdsf");
			searchFragment.setArguments(bundle);
			navigationFragment.pushNext(searchFragment,true);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		customizeTabId = AppUtilities.getLynxProductListFragmentInfo(
				activity).getCustomizeTabId();
		// 获取本地头部搜索框颜色
		String tempColor = AppsDataInfo
				.getInstance(activity).getHomePage().getSearchBarColor();
		// The stored color drops its first character, the '#', and falls back to f06a2a when it is
		// missing or "default"; a short form such as #f60 becomes f60 here and is then doubled
		// below to ff6600.
		this.searchBarColor = tempColor == null
				|| tempColor.equals("default") ? "f06a2a" : tempColor.substring(
				1, AppsDataInfo.getInstance(activity).getHomePage()
						.getSearchBarColor().length());
		// Doubling reads three characters, so a short color needs at least three digits after the
		// '#'.
		if (this.searchBarColor.length() < 6) {
			this.searchBarColor = new StringBuffer()
					.append(this.searchBarColor.charAt(0))
					.append(this.searchBarColor.charAt(0))
					.append(this.searchBarColor.charAt(1))
					.append(this.searchBarColor.charAt(1))
					.append(this.searchBarColor.charAt(2))
					.append(this.searchBarColor.charAt(2)).toString();
		}
		serverUrl = AppsDataInfo.getInstance(activity)
				.getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		topAutoPlayView=new TOPAutoPlayViewpage4(activity, this);
		topAutoPlayView.configHW(750, 400);
		bottomAutoPlayView = new BottomAutoPlayViewpage4(activity, this);
		bottomAutoPlayView.configHW(750, 272);
		branchAutoPlayView=new BranchAutoPlayViewpage4(activity, this);
		branchAutoPlayView.configHW(750, 264);
		productClassView = new ProductCategoryView(activity, this);
		hotSaleView =  new HotSaleLayout1View(activity, this);
		hotSaleMoreView = new HotSaleLayout2View(activity, this);
		recommendBranchView = new ShopListView(activity, this);
		// Default rows, shown before any data arrives; the first index reply that parses clears
		// and rebuilds them, adding the shop and product rows only when their data exists.
		viewList=new ArrayList<LynxBaseView>();
		adapter = new LynxBaseViewAdapter(viewList, activity);
		viewList.add(topAutoPlayView);
		viewList.add(productClassView);
		viewList.add(hotSaleView);
		viewList.add(hotSaleMoreView);
		viewList.add(bottomAutoPlayView);
		viewList.add(branchAutoPlayView);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(
				R.layout.fragment_home_page_base_lynx_home_main4,
				container, false);
		initView(view);
	
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With a model already loaded, the rows are re-bound and redrawn without a request;
		// otherwise the index is fetched. The navigation bar is hidden in both cases.
		if(homeModel!=null){
			adapter.setCount(viewList);
			for (int i = 0; i < viewList.size(); i++) {
					((LynxBaseViewLynx3) viewList.get(i)).setmHomeModel(homeModel);
			}
			setViewRefeash(true);
			adapter.notifyDataSetChanged();
		}else{
		    loadHomeData();}
		super.showNavigationBar(false);
	}

	
	private int scrollAlpha;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// How far the top banner has moved above the list's top edge; its getY turns negative as
		// it scrolls up.
		scrollY = (int) -topAutoPlayView.getY();
		// 最大高度500
		if (scrollY <= 500 && scrollY > 0) {
			scrollAlpha = (int) (0.5 * scrollY);
			// An alpha below 16 is a single hex digit, so a leading 0 keeps the color string eight
			// digits long.
			if (scrollAlpha < 16) {
				searchBar.setBackgroundColor(Color.parseColor("#0"
						+ Integer.toHexString(scrollAlpha) + this.searchBarColor));
			} else {
				searchBar.setBackgroundColor(Color.parseColor("#"
						+ Integer.toHexString(scrollAlpha) + this.searchBarColor));
			}
		}
		// Past 500 px, or once the first visible item's index is above 1, the bar is fully opaque.
		if (scrollY > 500 || firstVisibleItem > 1) {
			searchBar.setBackgroundColor(Color.parseColor("#ff"
					+ this.searchBarColor));
		}
	

	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops with the banner back at the top, the bar becomes fully transparent,
		// using the fixed default color instead of searchBarColor.
		if (scrollState == 0 && topAutoPlayView.getY() == 0) {
			searchBar.setBackgroundColor(Color.parseColor("#00f06a2a"));
		}
	}

	/**
	 * Sets the refresh flag to true on every row.
	 */
	public void setViewRefeash(boolean mState) {
		for (int i = 0; i < viewList.size(); i++) {
			viewList.get(i).setRefeash(true);
		}
	}

}
