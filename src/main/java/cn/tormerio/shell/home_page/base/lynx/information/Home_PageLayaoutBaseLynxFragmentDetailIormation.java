/*
 * Shows the detail page of one information item: it posts the item's contentId to the server,
 * renders the returned title, HTML body, date and comment count, and then asks for the first page
 * of comments and lists them under the body. The order is fixed by the lifecycle: onCreate
 * captures the activity, builds both URLs, reads the cache switch and registers a reload receiver;
 * onCreateView binds the views; every onResume fetches the detail again. The detail request
 * reports back to this fragment, and a successful answer starts the comment request. When a
 * request fails or returns nothing, the local cache database stands in, if caching is switched on.
 * The share, comment and collect buttons act on whatever page is currently held in pageInfo.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the class has constructors with parameters; a fragment the
 * system rebuilds goes through the no-argument one, so fields set only by the other constructors
 * are not restored that way.
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentDetailIormation extends
		AppsNormalFragment implements View.OnClickListener, HttpRequestListener,
		LoadingDialogListener {
	/**
	 * Set in onCreate from the "cache.data"/"OpenCache" config, default false; it gates both
	 * writing the detail cache and reading it back.
	 */
	protected Boolean cacheOpened = false;// 控制缓存的打开状态

	/**
	 * Built in onCreate from the server address; it is also part of the comment cache key.
	 */
	String commentUrl;

	private String detailUrl;
	FragmentActivity activity;

	/**
	 * Stays null until comments arrive or are read from cache; refreshCommentView treats null as
	 * "no comments".
	 */
	AppsCommentInfors commentInfors;
	/**
	 * Null means no detail has been shown yet; the failure handlers, the cache fallback and the
	 * share button all branch on this.
	 */
	SQPageInfo pageInfo;

	HttpRequest dataRequest;// 内容请求类
	HttpRequest commentRequest;
	protected LoadingDialog loadingDialog;// 加载提示框
	
	/**
	 * Set to true after a successful collect, or when refreshView finds the item already
	 * collected.
	 */
	boolean collected = false;
	boolean dataLoaded = false;

	private String server;
	//  展示emptyView的控件
	private AppsEmptyView emptyView;
	//  展示详情的根布局
	private ScrollView scrollView;
	private TextView titleView;
	private WebView descriptionView;
	private TextView dateView;
	private TextView commentView;
	//  分享按钮
	private RelativeLayout shareLayout;
	//  评论按钮
	private RelativeLayout commentLayout;
	//  收藏按钮
	private RelativeLayout collectLayout;
	//  收藏按钮的图片
	private TextView collectImage;
	//  最顶部的评论列表
	private LinearLayout latestCommentLayout;
	//  评论底下的灰色的一条线，用来和内容进行分割的
	private LinearLayout latestCommentGapLayout;
	/**
	 * Id of the item. It is sent as tabContentId for the detail, as photoInfoTabId for the
	 * comments, and it keys both caches.
	 */
	public String contentId;
	/**
	 * Taken from the "inforName" argument; when empty, onResume falls back to the default title
	 * string.
	 */
	private String inforTitle;
	
	public Home_PageLayaoutBaseLynxFragmentDetailIormation() {
	}
	
	public Home_PageLayaoutBaseLynxFragmentDetailIormation(
			AppsRootFragment navigationFragment, int resId) {
		super(navigationFragment, resId);
	}
	
	/**
	 * Same as the two-argument constructor, but also sets contentId, which every request and cache
	 * lookup needs.
	 */
	public Home_PageLayaoutBaseLynxFragmentDetailIormation(
			AppsRootFragment navigationFragment, int resId,String contentId) {
		super(navigationFragment, resId);
		this.contentId=contentId;
	}
	/**
	 * 显示通用消息框
	 */
	private void showMessageDialog(String message) {
		ConfirmDialog messageDialog = new ConfirmDialog(activity, 1);
		messageDialog.show();
		messageDialog.setDialogSumitButText(R.string.sure);
		messageDialog.setDialogMessage(message);
		messageDialog
				.setDialogBtClickinterfaceListen(new DetailDialogCancelListener(
						this, messageDialog));
	}

	/**
	 * 没网有缓存显示缓存 没网无缓存显示空
	 */
	public void DealCacheView(boolean isServerReturnEmpty) {
		if (cacheOpened) {
			SQPageInfo cachePageInfo = ReadCacheDate();
			if (cachePageInfo != null) {
				pageInfo = cachePageInfo;
				if (pageInfo != null) {
					// Loading the share picture here means the share helpers below can later find
					// it as a file under cachedImages.
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity,
								pageInfo.getSharePic(), null,
								new DetailThumbLoadListener(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isServerReturnEmpty) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isServerReturnEmpty) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Reads the cache switch again instead of using cacheOpened. When caching is off, the comment
	 * area is left as it is.
	 */
	public void DealCommentCacheView() {
		Boolean isCached = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		if (isCached) {
			commentInfors = ReadCommentCacheDate();
			refreshCommentView();
		}
	}

	/**
	 * Cached detail is keyed by the detail URL and contentId; returns null whenever caching is
	 * off.
	 */
	public SQPageInfo ReadCacheDate() {
		return cacheOpened ? CacheDatabase.defaultManager()
				.ReadSQPhotoInfoDetailfromDetailCache(activity, detailUrl,
						contentId) : null;
	}

	/**
	 * 读取缓存的资讯评论
	 */
	public AppsCommentInfors ReadCommentCacheDate() {
		// Needs fragmentInfo to be set. The key joins the tab id and content id with a colon, e.g.
		// tab "12" and content "345" give "12:345".
		Boolean isCached = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		String tabId =  fragmentInfo.getCustomizeTabId();
		return isCached ? CacheDatabase.defaultManager()
				.ReadAppsCommentInforsfromDetailCache(activity, commentUrl,
						tabId + ":" + contentId) : null;
	}

	/**
	 * Collect
	 * Broast : to reflash the data
	 */
	public void SendBroast() {
		String actionString = "lynxInformationCollect"
				+ AppsProjectInfo.getInstance(activity).appID;
		Intent intent = new Intent(actionString);
		activity.sendBroadcast(intent);
	}

	/**
	 * 获取分享项里面，需要用到的分享内容
	 *
	 * @return 分享内容，无内容时为空字符串
	 */
	public String getShareDesContent() {
		if (pageInfo != null) {
			String detailDescription = pageInfo.getDetailDescription();
			// 如果内容不为空
			if (!TextUtils.isEmpty(detailDescription)) {
				// 去掉内容中的HTML标签
				String des = ResourceUtils.filterHtmlEncoding(ResourceUtils
						.filterHtmlTag(detailDescription));
				String title = pageInfo.getTitle();
				// 分享内容的最后一条
				String postfix = activity.getResources().getString(
						R.string.share_content);

				// 默认的限制长度是140
				int limitedLength = 140;
				// 查找本地缓存的分享配图
				File sharePicFile = null;
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					String dirPath = BitmapCache.getInstance().getStoragePath(
							activity, activity.getPackageName() + "/cachedImages");
					// The file name is everything after the last "/", e.g. ".../img/a.jpg" gives
					// "a.jpg"; a URL without "/" is used whole.
					String fileName = pageInfo.getSharePic().substring(
							pageInfo.getSharePic().lastIndexOf("/") + 1);
					File picFile = new File(dirPath + "/" + fileName);
					sharePicFile = picFile;
				}
				// 如果分享配图文件存在，则限制长度去掉30个字
				if (sharePicFile != null && sharePicFile.exists()) {
					limitedLength = limitedLength - 30;
				}
				// replaceAll takes a regex, so "(XXX)" is a group matching the letters XXX; only
				// those three letters are replaced, by the quoted app name, and any literal
				// parentheses around them stay.
				postfix = postfix.replaceAll("(XXX)","\""+AppsProjectInfo.getInstance(activity).getAppName()+"\"");
				// 计算出减去标题和后缀的剩余长度
				int remaining = limitedLength
						- ResourceUtils.getWordCount(title + " " + postfix);
				int actual = des.length();
				if (actual > remaining) {
					// Math.max keeps the cut length at zero or above when title and postfix
					// already use up the budget.
					int len=Math.max(remaining-6, 0);
					des = title + " " + des.substring(0, len) + "......"
							+ postfix;
				} else {
					des = title + " " + des + postfix;
				}
				return des;
			}
		}
		return "";
	}

	/**
	 * Decodes the share picture only if it is already on disk under cachedImages; it never
	 * downloads. Returns null when there is no page, no picture URL or no local file.
	 */
	public Bitmap getSharePic() {
		Bitmap bitmap = null;
		if (pageInfo != null) {
			// 获取到分享配图，如果配图不存在，则不传
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				String dirPath = BitmapCache.getInstance().getStoragePath(
						activity,
						activity.getPackageName() + "/cachedImages");
				String fileName = pageInfo.getSharePic().substring(
						pageInfo.getSharePic().lastIndexOf("/") + 1);
				File picFile = new File(dirPath + "/" + fileName);
				if (picFile.exists()) {
					bitmap = AsyncImageLoader.loadBitmapFromUrl(picFile
							.getPath());
				}
			}
		}
		return bitmap;
	}

	/**
	 * Same lookup as getSharePic, but returns the file path instead of decoding it; null in the
	 * same cases.
	 */
	public String getSharePicLocalPath(){
		if (pageInfo != null) {
			// 获取到分享配图，如果配图不存在，则不传
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				String dirPath = BitmapCache.getInstance().getStoragePath(
						activity,
						activity.getPackageName() + "/cachedImages");
				String fileName = pageInfo.getSharePic().substring(
						pageInfo.getSharePic().lastIndexOf("/") + 1);
				File picFile = new File(dirPath + "/" + fileName);
				if (picFile.exists()) {
					return picFile.getPath();
				}
			}
		}
		return null;
	}
	
	/**
	 * onCancelLoadingDialog also cancels both requests, so a failure stops whichever request is
	 * still running. A page already on screen is kept. Without one, the empty view is shown first,
	 * and DealCacheView may then replace it with cached content or the no-network view.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// 撤除GIF等待界面
		onCancelLoadingDialog();
		if (pageInfo == null) {
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
			DealCacheView(false);
		}

		if (commentInfors == null) {
			DealCommentCacheView();
		}
	}

	/**
	 * Handles the detail response. An empty body falls back to the cache only if nothing is
	 * displayed yet.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String urlString,
			String resultString) {
		// 撤除GIF等待界面
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(resultString)) {
			if (pageInfo == null) {
				DealCacheView(true);
			}
		} else {
			// 去掉回传的包装并转为json
			JSONObject json = AppUtilities.subStringToJSONObject(resultString);

			// The raw response string is cached before it is parsed, so a cache hit later goes
			// through the same data as a fresh answer.
			if (cacheOpened) {
				CacheDatabase.defaultManager().saveAndClear(activity,
						detailUrl, contentId, resultString,
						1);
			}

			// If the JSON cannot be extracted or parsed, pageInfo keeps its previous value; an
			// earlier page is then rendered again and comments are re-requested.
			if (json != null) {
				try {
					pageInfo = SQPageInfo.createSQPageInfoFromJSON(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(),
							null, new DetailImageLoadListener(this), true);
				}
				refreshView();
				// Comments are requested only after a detail has been obtained, because the
				// comment list belongs under a rendered page.
				initCommentList();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * Reuses one HttpRequest across calls and always asks for page "1". The jsoncallback parameter
	 * makes the server wrap its answer in that callback, which subStringToJSONObject strips off.
	 * The answer goes to DetailHttpCallback, not to this fragment.
	 */
	public void initCommentList() {
		if (commentRequest == null) {
			commentRequest = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoInfoTabId", contentId);
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		}
		commentRequest.post(new DetailHttpCallback(this), commentUrl, params);
	}

	/**
	 * Creates a new request on every call, so each resume starts a fresh fetch. Cancelling the
	 * loading dialog reaches onCancelLoadingDialog, which aborts it.
	 */
	public void initData() {
		dataRequest = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		}
		dataRequest.post(this, detailUrl, params);
	}

	/**
	 * Must run before any response arrives, since refreshView, refreshCommentView and
	 * DealCacheView all use these views. The WebView stays hidden until refreshView loads content
	 * into it.
	 */
	public void initView(View root) {
		emptyView = (AppsEmptyView) root
				.findViewById(R.id.sq_level1_layout1_detail_empty);
		scrollView = (ScrollView) root
				.findViewById(R.id.sq_level1_layout1_detail_scrollview);
		titleView = (TextView) root
				.findViewById(R.id.sq_level1_layout1_textview_title);
		dateView = (TextView) root
				.findViewById(R.id.sq_level1_layout1_textview_data);
		descriptionView = (WebView) root
				.findViewById(R.id.sq_level1_layout1_myshow_description);
		descriptionView.setVisibility(View.GONE);

		commentView = (TextView) root
				.findViewById(R.id.sq_level1_layout1_textview_comment);
		commentView.setOnClickListener(this);

		shareLayout = (RelativeLayout) root.findViewById(R.id.zixu_share);
		commentLayout = (RelativeLayout) root.findViewById(R.id.zixu_comment);
		collectLayout = (RelativeLayout) root.findViewById(R.id.zixu_collect);
		shareLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		collectImage = (TextView) root.findViewById(R.id.collect_image);
		latestCommentLayout = (LinearLayout) root
				.findViewById(R.id.latestCommentLayout);
		latestCommentGapLayout = (LinearLayout) root
				.findViewById(R.id.latestCommentGapLineLayout);

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (dataRequest != null) {
			dataRequest.cancelRequest();
		}
		if (commentRequest != null) {
			commentRequest.cancelRequest();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zixu_share:
			// Sharing is offered only once a page is loaded, because the share text and picture
			// come from pageInfo.
			if (pageInfo != null) {
				ActionDialog shareDialog = new ActionDialog(activity);
				shareDialog.setCancellable(true);
				shareDialog.show();
				shareDialog
						.setDialogShareItemsBtClickinterfaceListen(new ShareDialogClickListener(
								this, shareDialog));
			}
			break;
		case R.id.sq_level1_layout1_textview_comment:
		// The comment-count text and the comment button both open the full comment list.
		case R.id.zixu_comment:
			toCommentList();
			break;
			case R.id.zixu_collect:
				// collect the Data // Login
				if (AppUtilities.isLogin(activity)) {
					if (pageInfo != null) {
						Map<String, String> entity = new HashMap<String, String>();
						// layout16/layout17 下从全部标签中查找资讯标签的tabId
						String homePageLayoutName = AppsDataInfo.getInstance(
								activity).getHomePageLayout();
						boolean isL16OrL17 = homePageLayoutName
								.equals("layout16")
								|| homePageLayoutName.equals("layout17");
						// For layout16/layout17 the tab id comes from scanning all tabs for the
						// matching system name and tag. The loop does not stop at a match, so the
						// last match wins; with no match, no tabId is put.
						if (isL16OrL17) {
							List<AppsFragmentInfo> fragList = AppsDataInfo
									.getInstance(activity).getAllTabList();
							for (int i = 0; i < fragList.size(); i++) {
								AppsFragmentInfo fragmentInfor = fragList.get(i);
								if (fragmentInfor.getSysTabName().trim()
										.equalsIgnoreCase("Photo-Info-Tab-Level2")
										&& fragmentInfor.getSysTabNameTag().trim()
												.equalsIgnoreCase("LynxPhoto_H_Info_Tab_Level2")) {
									entity.put("tabId",
											fragmentInfor.getCustomizeTabId());
								}
							}
						} else {
							entity.put("tabId", AppUtilities
											.getLynxNewsListFragmentInfo(activity)
											.getCustomizeTabId());
						}
						entity.put("productId", pageInfo.getId());
						entity.put("picture", pageInfo.getPicture1());
						entity.put("title", pageInfo.getTitle());
						entity.put("briefDescription",
								pageInfo.getBriefDescription());
						entity.put("detailDescription",
								pageInfo.getDetailDescription());
						// 把数据转入到数据库
						int collectStatus = CollectManager.defaultDao().collect(
								activity, entity);
						AppLog.e(
								"SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ",
								entity + " |");

						// 收藏成功
						if (collectStatus == 1) {
							collected = true;
							collectImage
									.setBackgroundResource(R.drawable.sq_collected);
							showMessageDialog(activity.getResources().getString(
									R.string.collect_success));
							SendBroast();
						}
						// 取消收藏
						else if (collectStatus == 3) {
							collectImage
									.setBackgroundResource(R.drawable.sq_collect);
							showMessageDialog(activity.getResources().getString(
									R.string.collect_cancel_success));
							SendBroast();
						}
						// 收藏/取消收藏失败
						else if (collectStatus == 0) {
							showMessageDialog(activity.getResources().getString(
									R.string.collect_faile));
						}
					}
				} else {
					AppUtilities.LoginMember(activity);
				}
				break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity is captured first because the dialog, the config read, the URLs and the
		// receiver all depend on it.
		activity = getActivity();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		server = AppsDataInfo.getInstance(activity).getServer();

		cacheOpened = (Boolean) ConfigUtils.readConfig(activity,
				"cache.data", "OpenCache", false,
				2);
		detailUrl = new StringBuffer().append(server)
				.append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		commentUrl = new StringBuffer().append(server)
				.append("/Apps123/tabs_getCommentList.action")
				.toString();
		inforTitle = getArguments() != null
				&& getArguments().getString("inforName") != null ? getArguments()
				.getString("inforName") : "";
		// The receiver is registered before super.onCreate. Its action uses fragmentInfo, and any
		// exception during registration is caught inside registerBoradcastReceiver.
		registerBoradcastReceiver(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(
				R.layout.fragment_home_page_base_lynxiniormation_detail_view,
				container, false);
		initView(root);
		return root;
	}

	@Override
	public void onDestroy() {
		// Unregistering a receiver that was never registered throws; that exception is caught and
		// printed.
		registerBoradcastReceiver(false);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Refetches the detail on every resume, so returning from the comment list shows the
		// current comment count.
		initData();
		dataLoaded = false;
		super.onResume();
		if (TextUtils.isEmpty(inforTitle))
			setTitle(activity.getResources().getString(
					R.string.lynx_collect_zixu));
		else
			setTitle(inforTitle);
	}

	/**
	 * 取得评论列表之后刷新评论列表界面
	 */
	public void refreshCommentView() {
		latestCommentLayout.removeAllViews();
		if (commentInfors != null && commentInfors.getPageList() != null) {
			List<CommentVO> commentVOs = commentInfors.getPageList();
			for (int i = 0; i < commentVOs.size(); i++) {
				CommentVO vo = commentVOs.get(i);
				CommentViewFactory factory = new CommentViewFactory();
				View cView = factory.getView(activity, vo);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				latestCommentLayout.addView(cView, params);
			}
			// 有评论时才显示全部评论按钮
			if (commentInfors.getPageList().size() > 0) {
				Button button = new Button(activity);
				button.setPadding(0, 0, 0, 0);
				button.setText(activity.getResources().getString(
						R.string.sqphoto_info_base_comment_all_title));

				button.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						DensityUtils.dip2px(activity, 227),
						DensityUtils.dip2px(activity, 40));
				params.gravity = Gravity.CENTER;
				params.bottomMargin = DensityUtils.dip2px(activity, 5);
				params.topMargin = DensityUtils.dip2px(activity, 5);

				latestCommentLayout.addView(button, params);

				button.setOnClickListener(new CommentListClickListener(this));
			}
		}
		if (commentInfors != null && commentInfors.getPageList() != null) {
			if (commentInfors.getPageList().size() > 0) {
				latestCommentGapLayout.setVisibility(View.VISIBLE);
			} else {
				latestCommentGapLayout.setVisibility(View.GONE);
			}
		} else {
			latestCommentGapLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * pageInfo must be non-null, since it is dereferenced before the null check below. The body is
	 * loaded as HTML with an empty base URL. The comment label is the "my comment" string followed
	 * by the count.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("",
				pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
		dateView.setText(pageInfo.getDate());
		commentView.setText(activity.getResources().getString(
				R.string.my_comment)
				+ pageInfo.getCommentNum());
		descriptionView.setVisibility(View.VISIBLE);
		if (pageInfo != null) {
			if (CollectManager.defaultDao().isCollected(activity,
					pageInfo.getId())) {
				collected = true;
				collectImage.setBackgroundResource(R.drawable.sq_collected);
			} else {
				collectImage.setBackgroundResource(R.drawable.sq_collect);
			}
		}
	}

	/**
	 * Register the boradcastReceiver itself to the Activity
	 */
	public void registerBoradcastReceiver(boolean isRegister) {
		try {
			if (isRegister) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(activity.getPackageName()
						+ " :reloadDetailListData:"
						+ fragmentInfo.getCustomizeTabId());
				activity.registerReceiver(reloadReceiver, filter);
			} else {
				activity.unregisterReceiver(reloadReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created together with the fragment, so the same instance is used for both registering and
	 * unregistering.
	 */
	private BroadcastReceiver reloadReceiver = new ReloadDetailReceiver(this);

	/**
	 * 查看某一条记录的评论
	 */
	public void toCommentList() {
		Bundle bundle = new Bundle();
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putString("id", contentId);
		Home_PageLayaoutBaseLynxFragmentCommentIormation mfMyshowDetailCommentFragment = new Home_PageLayaoutBaseLynxFragmentCommentIormation(
				navigationFragment, 0);
		mfMyshowDetailCommentFragment.setArguments(bundle);
		navigationFragment.pushNext(mfMyshowDetailCommentFragment, true);
	}

}
