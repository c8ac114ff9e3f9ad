/*
 * Circle screen: it loads the current member, then pages of circle comments, and shows them in a
 * pull-to-refresh list headed by one entry that carries the member. onResume starts the chain with
 * loadMember, whose success calls loadComments(1); pull-down and load-more request page 1 or the
 * next page. Both HTTP callbacks tell responses apart by comparing des with memberUrl and
 * commentsUrl, so those fields must still hold the last requested URLs. With caching on, member
 * responses and page-1 comment responses are saved and read back when a request fails.
 * onCreateView sets serverUrl and loadingDialog and adds a comment button to the activity's
 * navigation bar, which onDestroyView removes again.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.tabs.maps.AppsMapApplication;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 圈子界面
 */
public class CircleLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener,
		AppsItemClickListener, ItemClickListener {
	private Context context;
	private Resources resources;
	private HttpRequest memberRequest;// 获取会员请求对象
	private HttpRequest commentRequest;// 获取圈子信息列表请求对象
	protected LoadingDialog loadingDialog;// 显示“加载中”
	private RelativeLayout contentLayout;

	private View commentView;// 圈子视图

	private AppsRefreshListView refreshListView;// 刷新列表

	private AppsEmptyView emptyView;// 空的界面

	/**
	 * Backing list shared with commentAdapter; index 0 is the header entry that showComments adds
	 * when it builds page 1.
	 */
	private ArrayList<CommentVO> comments;// 圈子信息数据
	private CircleLayout1CommentAdapter commentAdapter;// 圈子信息adapter
	private View enterCommentView;// 评论视图

	private String extraId = null;
	private String serverUrl; // 服务器地址
	private String commentsUrl;// 圈子信息请求URL
	private String memberUrl;// 获取会员信息请求URL
	private RelativeLayout navigationView;// 导航栏视图

	private MicroMallMemberVo member;// 会员实体对象
	/**
	 * True once every comment counted by the server is loaded; onLoadMore then requests nothing.
	 */
	protected boolean isLastPage;// 是否最后一页
	private Bitmap cachedBitmap;
	private Button commentButton;// 评论按钮
	AppsFitnessImageView imageView;
	TextView textView;
	RelativeLayout.LayoutParams layoutParams;

	private final String mimeType = "image/*";
	private final int pageSize = 2; // 每页个数
	private final int firstPage = 1;// 起始页
	private final int startPage = 1; //
	/**
	 * Set in onCreate to this fragment's tab id; because it is static, it holds the id of the most
	 * recently created instance.
	 */
	public static String currentTabId = null;

	private BroadcastReceiver broadcastReceiver;
	/**
	 * The action the receiver listens for: "cirlce" followed by the app id.
	 */
	public String receiverAction;

	private Boolean dirtyFlag = false;
	// 百度地图
	private MKSearch searchManager;
	private MyMKSearchListener searchListener;
	String latitude, longitude;// 纬度经度

	/**
	 * 是否开启缓存
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Page number of the last comments response or cached page. showComments replaces the list
	 * when it is 1 and appends otherwise.
	 */
	private int currentPage = 1;
	private int offset = 0;

	/**
	 * When set, the next onResume clears it and reloads the member, and then page 1.
	 */
	public boolean needReload = false;

	/**
	 * 加载圈子信息
	 * */
	private void loadComments(int index) {
		// Created on first use and reused for every page request.
		if (commentRequest == null) {
			commentRequest = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("current", String.valueOf(index));
		params.put("jsoncallback", "apps123callback");
		// Rebuilt on each call. The callbacks match des against it and the comments cache is keyed
		// by it, so it must stay set between requests.
		commentsUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getCircleComments.action").toString();
		if (loadingDialog != null && !loadingDialog.isShowing())
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		commentRequest.post(this, commentsUrl, params);
	}

	/**
	 * 加载会员信息
	 * */
	private void loadMember() {
		// Resets the page so that the comments load following the member response replaces the
		// list rather than appending to it.
		currentPage = firstPage;
		if (memberRequest == null) {
			memberRequest = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", fragmentInfo.getCustomizeTabId());

		params.put("jsoncallback", "apps123callback");
		// Logged-in member id from config, or null when none is stored.
		String userId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
		params.put("memberId", userId);
		memberUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		memberRequest.post(this, memberUrl, params);
	}

	/**
	 * Restores the comments view from the cached first-page response; it does nothing when caching
	 * is off.
	 */
	public void DealCirclePagesCacheView() {
		if (cacheEnabled) {
			CirclePages jsonArray = ReadCirclePagesCacheDate();
			if (jsonArray != null)
				currentPage = jsonArray.getCurrent();
			if (jsonArray != null && jsonArray.getPageList() != null && jsonArray.getPageList().size() > 0) {
				showComments(jsonArray.getPageList());
				// comments includes the header entry, so size - 1 is the number loaded. With count
				// 5 and 4 loaded, 4 < 5 keeps load-more on; with 5 loaded, 5 >= 5 marks the last
				// page.
				if (comments.size() - 1 >= jsonArray.getCount()) {
					isLastPage = true;
					refreshListView.setIsLastPage(true);
				} else {
					isLastPage = false;
					refreshListView.setIsLastPage(false);
					refreshListView.setPullLoadEnable(true);
				}
			} else {
				// With no cached comments, a known member still gets a header-only list; otherwise
				// the list is hidden.
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				} else {
					refreshListView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * Uses a cached member when caching is on and one exists, and otherwise keeps the current
	 * member. It then loads comments or shows the empty view, where isEmptyContent picks the
	 * empty-content message over the no-network one.
	 */
	public void DealMemberVoCacheView(boolean isEmptyContent) {
		if (cacheEnabled) {
			MicroMallMemberVo vo = ReadMemberVoCacheDate();
			if (vo != null) {
				member = vo;
			}
		}
		if (member != null) {
			refreshListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// This global flag, which onClick reads before opening the composer, takes the
			// member's no-comment state.
			AppUtilities.isNetworkError = member.isNoComment();
			loadComments(startPage);
		} else {
			refreshListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			if (isEmptyContent)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}

	/**
	 * Cache lookup keyed by commentsUrl and the tab id; it returns null when caching is off.
	 */
	public CirclePages ReadCirclePagesCacheDate() {
		if (cacheEnabled == false) {
			return null;
		}
		return CacheDatabase.defaultManager().ReadCirclePagesCache(context, commentsUrl, fragmentInfo.getCustomizeTabId());
	}

	/**
	 * Keyed by memberUrl and the stored member id, the same pair httpRequestDidFinish saves under.
	 */
	public MicroMallMemberVo ReadMemberVoCacheDate() {
		if (cacheEnabled == false) {
			return null;
		} else {
			String userId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
			return CacheDatabase.defaultManager().ReadMemberVoCache(context, memberUrl, userId);
		}
	}

	/**
	 * Creates the receiver once and registers it for the app-specific action; onDestroy
	 * unregisters it.
	 */
	public void RegisterReeiverBoast() {
		if (broadcastReceiver == null) {
			broadcastReceiver = new CircleLayout1Receiver(this);
		}
		receiverAction = "cirlce" + AppsProjectInfo.getInstance(context).appID;
		IntentFilter filter = new IntentFilter();
		filter.addAction(receiverAction);
		context.registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String des) {
		// The dialog and both pull indicators are stopped before anything else, whatever the
		// request was.
		onCancelLoadingDialog();
		refreshListView.stopLoadMore();
		refreshListView.stopRefresh();

		if (des.equals(memberUrl)) {// 获取会员信息
			// With caching on, the cached member decides between loading comments and showing the
			// no-network view.
			if (cacheEnabled) {
				DealMemberVoCacheView(false);
			} else {
				refreshListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		} else if (des.equals(commentsUrl)) {// 获取圈子信息列表
			// currentPage holds the page of the last response, not the requested one, so while it
			// is 1 any failed comments request falls back to the cached first page.
			if (cacheEnabled && currentPage == 1) {
				DealCirclePagesCacheView();
			} else {
				// An empty list makes showComments rebuild a header-only list on page 1, or append
				// nothing on later pages.
				if (member != null) {
					showComments(new ArrayList<CommentVO>());
				} else {
					refreshListView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String des, String result) {
		onCancelLoadingDialog();
		refreshListView.stopLoadMore();
		refreshListView.stopRefresh();
		// An empty body is ignored after the indicators stop, which leaves the current views
		// unchanged.
		if (!TextUtils.isEmpty(result)) {
			if (des.equals(memberUrl)) {// 获取会员信息
				if (cacheEnabled) {
					String userId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
					// The raw response is cached under the member id before it is parsed.
					CacheDatabase.defaultManager().saveAndClear(context, memberUrl, userId, result, 1);
				}
				JSONObject jsonObject = AppUtilities.subStringToJSONObject(result);
				try {
					// If parsing throws, member keeps its previous value, which may be null.
					member = MicroMallMemberVo.createFromJSON(jsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (member != null) {
					refreshListView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
					AppUtilities.isNetworkError = member.isNoComment();
					// A successful member load chains into the first comments page.
					loadComments(startPage);
				} else {
					refreshListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}
			} else if (des.equals(commentsUrl)) {// 获取圈子信息列表
				JSONObject jsonObject = AppUtilities.subStringToJSONObject(result);
				CirclePages circlePages = null;
				try {
					circlePages = CirclePages.createFromJSON(jsonObject);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				// 第一页才缓存
				if (circlePages != null)
					currentPage = circlePages.getCurrent();
				// Only the first page is cached, under the tab id, which is the page the failure
				// path restores.
				if (cacheEnabled && currentPage == startPage)
					CacheDatabase.defaultManager().saveAndClear(context, commentsUrl, fragmentInfo.getCustomizeTabId(), result, 1);

				if (circlePages != null && circlePages.getPageList() != null && circlePages.getPageList().size() > 0) {
					showComments(circlePages.getPageList());
					// The same last-page test as the cached path, with the header entry excluded
					// from the loaded count.
					if (comments.size() - 1 >= circlePages.getCount()) {
						isLastPage = true;
						refreshListView.setIsLastPage(true);
					} else {
						isLastPage = false;
						refreshListView.setIsLastPage(false);
						refreshListView.setPullLoadEnable(true);
					}
				} else {
					if (member != null) {
						showComments(new ArrayList<CommentVO>());
					} else {
						refreshListView.setVisibility(View.INVISIBLE);
					}
				}

			}
		}
	}

	/**
	 * Binds the list and the empty view inside commentView. It needs commentAdapter from onCreate
	 * and makes this fragment the refresh and item-click listener.
	 */
	public void initCommentView(View view) {
		if (commentView != null) {
			refreshListView = (AppsRefreshListView) commentView.findViewById(R.id.cicle_listView);
			refreshListView.setPullLoadEnable(true);
			refreshListView.setPullRefreshEnable(true);
			refreshListView.setRefreshListViewListener(this);
			refreshListView.setDividerHeight(0);
			refreshListView.setOnItemClickListener(this);
			refreshListView.setAdapter(commentAdapter);
			emptyView = (AppsEmptyView) commentView.findViewById(R.id.cicle_emptyview);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Both header ids open the user home page. The comment button opens the composer unless
		// isNetworkError, set from the member, blocks it.
		switch (v.getId()) {
		case R.id.cicle_main_people:
		case R.id.cicle_main_operation:
			CircleLayout1UserHomeFragment mCircleLayout1UserHomeFragment = new CircleLayout1UserHomeFragment();
			mCircleLayout1UserHomeFragment.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
			Bundle bundle = new Bundle();
			bundle.putString("title", fragmentInfo.getTitle());
			mCircleLayout1UserHomeFragment.setArguments(bundle);
			pushNext(mCircleLayout1UserHomeFragment, true);
			break;

		case R.id.comment_setting_Button:
			if (!AppUtilities.isNetworkError) {
				bundle = new Bundle();
				bundle.putBoolean("announce", true);
				bundle.putString("title", fragmentInfo.getTitle());
				bundle.putString("commentId", null);
				CircleLayout1Fragment_tabs_Comment_layout1 mCircleLayout1Fragment_tabs_Comment_layout1 = new CircleLayout1Fragment_tabs_Comment_layout1();
				mCircleLayout1Fragment_tabs_Comment_layout1.fragmentInfo
						.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				mCircleLayout1Fragment_tabs_Comment_layout1.setArguments(bundle);
				pushNext(mCircleLayout1Fragment_tabs_Comment_layout1, true);
			} else {
				// A blocked member sees a confirm dialog with the issue_can_not_comment message
				// instead.
				String msg = context.getResources().getString(R.string.issue_can_not_comment);
				ConfirmDialog dialog = new ConfirmDialog(context, 1);
				dialog.show();
				dialog.setDialogMessage(msg);
				dialog.setDialogBtClickinterfaceListen(new CircleLayout1DialogListener(this, dialog));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// context and the config values are read before super.onCreate because everything below
		// depends on them.
		context = getActivity();
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		RegisterReeiverBoast();
		currentTabId = fragmentInfo.getCustomizeTabId();

		AppsMapApplication BDAPP = (AppsMapApplication) context.getApplicationContext();
		// The map manager lives on the application object, is created only once and is shared by
		// later instances.
		if (BDAPP.mapManager == null) {
			BDAPP.mapManager = new BMapManager(context);
			BDAPP.mapManager.init("YOUR_BAIDU_MAP_KEY", new AppsMapApplication.MyGeneralListener());
		}

		// 初始话百度搜索
		latitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5);

		searchManager = new MKSearch();
		searchListener = new MyMKSearchListener(this);
		searchManager.init(BDAPP.mapManager, searchListener);
		// 位置信息
		if (!latitude.equals("0") && !longitude.equals("0")) {
			// Coordinates become microdegree integers: latitude "31.25" gives 31250000. The string
			// "0" means no stored location and skips the lookup.
			GeoPoint ptSearch = new GeoPoint((int) (Float.valueOf(latitude) * 1e6), (int) (Float.valueOf(longitude) * 1e6));
			// The result arrives asynchronously in MyMKSearchListener.onGetAddrResult.
			searchManager.reverseGeocode(ptSearch);
		}

		resources = context.getResources();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The adapter keeps this same list, so later changes from showComments reach it through
		// setCount.
		comments = new ArrayList<CommentVO>();
		commentAdapter = new CircleLayout1CommentAdapter(this, comments, context);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tabs_circle_layout1_view, container, false);
		contentLayout = (RelativeLayout) v.findViewById(R.id.circle_relative);
		LayoutInflater commentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Inflated without a parent, then added to the content layout with full-size parameters.
		commentView = commentInflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_view, null);
		contentLayout.addView(commentView, layoutParams);
		initCommentView(commentView);

		// The comment button sits in the activity's shared navigation bar, so onDestroyView
		// removes it; otherwise each recreation would add another.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) context).appsFragmentGetNavigationView();
		enterCommentView = inflater.inflate(R.layout.fragment_tabs_circle_layout1_enter_comment_view, null);
		navigationView.addView(enterCommentView, layoutParams);
		commentButton = (Button) enterCommentView.findViewById(R.id.comment_setting_Button);
		commentButton.setOnClickListener(this);
		commentButton.setBackgroundResource(R.drawable.quan_topic);
		// serverUrl and loadingDialog are set only here, so loads wait until onResume.
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		return v;
	}

	@Override
	public void onDestroy() {
		unRegisterReeiverBoast();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		onCancelLoadingDialog();
		if (navigationView != null && enterCommentView != null) {
			// Removes the button this fragment added to the shared navigation bar.
			navigationView.removeView(enterCommentView);
		}

		if (cachedBitmap != null) {
			if (!cachedBitmap.isRecycled()) {
				cachedBitmap.isRecycled();
				cachedBitmap = null;
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 mCircleLayout1Fragment_tabs_Comment_Detail_layout1 = new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
		mCircleLayout1Fragment_tabs_Comment_Detail_layout1.fragmentInfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromLocalUserMain", false);
		bundle.putString("title", fragmentInfo.getTitle());
		// The click position indexes comments, whose entry 0 is the member header.
		bundle.putString("commentId", comments.get(position).getId());
		mCircleLayout1Fragment_tabs_Comment_Detail_layout1.setArguments(bundle);
		pushNext(mCircleLayout1Fragment_tabs_Comment_Detail_layout1, true);
	}

	@Override
	public void onLoadMore() {
		// Requests the page after the last one received.
		if (!isLastPage)
			loadComments(currentPage + 1);
	}

	@Override
	public void onRefresh() {
		// The page-1 response sets currentPage to 1, so showComments replaces the list.
		loadComments(firstPage);
	}

	@Override
	public void onResume() {
		// Checked in order: with no member it loads one, which chains to comments, and a pending
		// reload does the same. An empty list loads page 1. Otherwise the recreated view is
		// refilled from the kept comments and last-page state.
		if (member == null) {
			loadMember();
		} else if (needReload) {// 重新加载会员信息
			needReload = false;
			loadMember();
		} else if (comments.size() <= 0) {
			loadComments(startPage);
		} else {
			commentAdapter.setCount(comments);
			if (isLastPage)
				refreshListView.setIsLastPage(true);
		}
		super.onResume();
	}

	public void unRegisterReeiverBoast() {
		try {
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered; any exception here is printed and ignored.
			context.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 展示圈子信息
	 * */
	private void showComments(ArrayList<CommentVO> _comments) {

		// Page 1 starts over: the list is cleared, a header entry carrying the member (bare if
		// there is none) is added, then the page's comments.
		if (currentPage == firstPage) {
			comments.clear();
			commentAdapter.notifyDataSetChanged();
			CommentVO commentVo = new CommentVO();
			if (member != null)
				commentVo.setmMemberVo(member);
			comments.add(commentVo);
			if (_comments.size() > 0)
				comments.addAll(_comments);
		} else {
			if (_comments.size() > 0)
				comments.addAll(_comments);
		}
		commentAdapter.setCount(comments);
		// A header-only list has no comments to page through, so paging stops.
		if (comments.size() == 1) {// 只有圈子头，没有动态
			isLastPage = true;
			if (isLastPage)
				refreshListView.setIsLastPage(true);
		}

	}

	/**
	 * Receives the reverse-geocode result started in onCreate; the city of a returned address
	 * becomes AppUtilities.currentTag.
	 */
	public class MyMKSearchListener implements MKSearchListener {
		final CircleLayout1Fragment fragment;

		public MyMKSearchListener(CircleLayout1Fragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
			// 解析地址信息 回调
			if (arg0 != null && arg0.addressComponents != null)
				AppUtilities.currentTag = arg0.addressComponents.city;
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

	}

}
