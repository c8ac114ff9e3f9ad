/*
 * Shows the detail page of one posted item and lets the user call, collect, share or publish from
 * it. onResume posts a request for the item to the photo-info endpoint. Once the reply is parsed
 * into pageInfo, refreshView fills the title, time, picture, HTML description and collect state,
 * and a second request fetches the poster's member record so the surname can be shown. Both
 * replies arrive in httpRequestDidFinish, which routes them by comparing the URL with pageInfoUrl
 * or memberUrl, so onCreate must build both URLs before any request. When the OpenCache config
 * flag is on, replies are saved and read back after failures.
 */
package cn.tormerio.base.lynx.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for view clicks, the share button, HTTP replies and
 * cancelling the loading dialog, so each callback below is reached through this one object.
 */
@SuppressLint("ValidFragment")
public class LynxPhoto_Info_Post_TabLayout1DetailFragment extends AppsNormalFragment implements
		OnClickListener, AppsShareButtonListener, HttpRequestListener,
		LoadingDialogListener {

	/**
	 * Created in both onCreate and onCreateView with this fragment as listener, so a cancel comes
	 * back to onCancelLoadingDialog.
	 */
	protected LoadingDialog loadingDialog;
	/**
	 * Read from config in onCreate with a default of false; it gates every cache read and write
	 * below.
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Created lazily by loadMemberInfo but replaced by a new instance on every page fetch in
	 * onResume.
	 */
	HttpRequest httpRequest;
	/**
	 * Both endpoint URLs double as routing keys for the reply callbacks and as cache keys in
	 * CacheDatabase.
	 */
	private String pageInfoUrl;
	private String memberUrl;
	/**
	 * Identifies the item to fetch and, with pageInfoUrl, keys its cached copy; only the
	 * three-argument constructor sets it.
	 */
	public String tabContentId;
	/**
	 * Sent as customizetabId with the page request; taken from the shop name list fragment info,
	 * not from this fragment's own info.
	 */
	private String tabId;
	/**
	 * Only its emptiness matters: onResume picks the page title by it.
	 */
	private String title;

	private TextView collectButton;
	private TextView phoneView;
	private TextView descriptionTitleView;
	private AppsImageView descriptionImage;
	/**
	 * Set in initView and reused by refreshView as the requested image height, so the layout
	 * height and the size suffix match.
	 */
	int imageHeight;
	private WebView descriptionWebView;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;
	private TextView publishView;
	private TextView timeView;
	private TextView publishInfoView;// 发表信息

	/**
	 * Stays null until a page reply or cache read succeeds; onResume uses that to choose between
	 * re-rendering and fetching.
	 */
	SQPageInfo pageInfo;
	private MicroMallMemberVo memberVo;
	private String serverUrl;

	FragmentActivity activity;
	boolean collected = false;

	@SuppressLint("ValidFragment")
	public LynxPhoto_Info_Post_TabLayout1DetailFragment(
			AppsRootFragment parentFragment, int sequence) {
		super(parentFragment, sequence);
	}

	@SuppressLint("ValidFragment")
	public LynxPhoto_Info_Post_TabLayout1DetailFragment() {
	}

	@SuppressLint("ValidFragment")
	public LynxPhoto_Info_Post_TabLayout1DetailFragment(
			AppsRootFragment parentFragment, int sequence, String tabConentId) {
		super(parentFragment, sequence);
		// The constructor parameter is spelled tabConentId, but it is stored in tabContentId.
		this.tabContentId = tabConentId;
	}

	// 加载会员信息
	private void loadMemberInfo() {
		// pageInfo and fragmentInfo must be set before this runs, since the member id and tab id
		// are read from them.
		if (httpRequest == null)
			httpRequest = new HttpRequest((Context) activity);
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizetabId", this.fragmentInfo.getCustomizeTabId());
		param.put("jsoncallback", "apps123callback");
		param.put("memberId", pageInfo.getMemberId());
		StringBuffer url = new StringBuffer();

		// The dialog shown here is dismissed at the start of both reply callbacks.
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		httpRequest.post(this, memberUrl, param);
		Log.i("cx", "UserURL######-----" + memberUrl);
		Log.i("cx", "params#####------------" + param);
	}

	// 提示对话框
	private void showMessageDialog(String msg) {
		// The dialog is shown before its message and button listener are set;
		// PublishDialogListener gets both this fragment and the dialog.
		ConfirmDialog mDialog = new ConfirmDialog(activity, 1);
		mDialog.show();
		mDialog.setDialogMessage(msg);
		mDialog.setDialogBtClickinterfaceListen(new PublishDialogListener(this,
				mDialog));
	}

	/**
	 * With caching on and a cached page, it replaces pageInfo, starts loading the share picture
	 * (not picture1) and re-renders. Otherwise it hides the scroll view and shows the empty view,
	 * in the empty-content style when isEmptyStyle is true and the no-network style when false;
	 * httpRequestDidFail always passes false.
	 */
	public void DealCacheView(boolean isEmptyStyle) {
		// 是否打开缓存
		if (cacheEnabled) {
			SQPageInfo cacheInfo = ReadCacheDate();
			if (cacheInfo != null) {
				pageInfo = cacheInfo;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						// 调用图片请求
						imageLoader.loadBitmap((Context) activity,
								pageInfo.getSharePic(), null,
								new DetailImageLoadedListener(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (isEmptyStyle) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (isEmptyStyle) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * A cache miss keeps the current memberVo, so a previously loaded member still has its surname
	 * refreshed.
	 */
	public void DealMemberVoCacheView() {
		// 是否打开缓存
		if (cacheEnabled) {
			MicroMallMemberVo mVo = ReadMemberVoCacheDate();
			if (mVo != null) {
				this.memberVo = mVo;
			}
		}
		if (memberVo != null) {
			refreshCompanyOrPersonViewUI();

		}
	}

	/**
	 * Reads the same key pair (pageInfoUrl, tabContentId) that httpRequestDidFinish writes with
	 * saveAndClear.
	 */
	public SQPageInfo ReadCacheDate() {
		if (cacheEnabled) {
			return CacheDatabase.defaultManager()
					.ReadSQPhotoInfoDetailfromDetailCache((Context) activity,
							pageInfoUrl, tabContentId);
		} else {
			return null;
		}
	}

	/**
	 * Keyed by memberUrl and the member id, so pageInfo must be non-null whenever caching is on.
	 */
	public MicroMallMemberVo ReadMemberVoCacheDate() {
		if (cacheEnabled) {
			return CacheDatabase.defaultManager().ReadMemberVoCache(
					(Context) activity, memberUrl, pageInfo.getMemberId());
		} else {
			return null;
		}
	}

	/**
	 * The action string is "lynxPostCollect" followed by the app id; it is sent only after an item
	 * is uncollected.
	 */
	public void SendBroast() {
		String action = "lynxPostCollect"
				+ AppsProjectInfo.getInstance(activity).appID;
		Intent intent = new Intent(action);
		activity.sendBroadcast(intent);
	}

	@Override
	public void appsShareBtClickt(Button appsShareButton) {
		// Sharing does nothing until page data is loaded; ShareDialogListener reaches back into
		// this fragment for text and picture.
		if (pageInfo != null) {
			ActionDialog mDialog = new ActionDialog(activity);
			mDialog.show();
			mDialog.setDialogShareItemsBtClickinterfaceListen(new ShareDialogListener(this, mDialog));
		}
	}

	// 动态改变分享的内容
	public String getShareDesContent() {
		// Builds title, a space, the trimmed description, "......" and a closing sentence naming
		// the app. The budget is 140, or 110 when the picture is cached locally. Example: with a
		// local picture and title plus extra counting 30, contentCount is 80; a longer description
		// is cut with splitString(desc, 160). An unloaded page gives an empty string.
		String shareContent = "";
		if (pageInfo != null) {
			String shareDesc = pageInfo.getDetailDescription();
			String shareTitle = pageInfo.getTitle();
			if (!TextUtils.isEmpty(shareDesc)) {
				// Tags and HTML entities are stripped first so the word count measures visible
				// text.
				shareDesc = ResourceUtils.filterHtmlTag(shareDesc);
				shareDesc = ResourceUtils.filterHtmlEncoding(shareDesc);
			}
			shareTitle = pageInfo.getTitle();
			String extraString = this.activity.getResources().getString(
					R.string.share_extra)
					+ "\""
					+ AppsProjectInfo.getInstance(activity).getAppName()
							.toString() + "\"!";
			int wordCount = 140;
			File shareLogo = null;
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				// The local file is the cache directory plus the last path segment of picture1.
				// For example, picture1 ending in "img/a.jpg" maps to path + "/a.jpg".
				String path = BitmapCache.getInstance().getStoragePath(
						this.activity,
						activity.getPackageName() + "/cachedImages");
				shareLogo = new File(path
						+ "/"
						+ pageInfo.getPicture1().substring(
								pageInfo.getPicture1().lastIndexOf("/") + 1));
			}
			if (shareLogo != null && shareLogo.exists()) {
				wordCount = 110;
			}
			int contentCount = wordCount - ResourceUtils.getWordCount(shareTitle + extraString);
			shareContent = shareTitle
				+ " "
				+ (!TextUtils.isEmpty(shareDesc)
						&& ResourceUtils.getWordCount(shareDesc) > contentCount ? ResourceUtils.splitString(shareDesc,
					contentCount * 2) : shareDesc) + "......" + extraString;
		}
		return shareContent;
	}

	// 获得分享图片
	public Bitmap getSharePic() {
		// Reads only a picture already cached on disk and never downloads; it returns null when
		// pageInfo, picture1 or the file is missing.
		if (pageInfo != null) {
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				String path = BitmapCache.getInstance().getStoragePath(this.activity, activity.getPackageName() + "/cachedImages");
				File shareLogo = new File(path + "/" + pageInfo.getPicture1().substring(pageInfo.getPicture1().lastIndexOf("/") + 1));
				if (shareLogo.exists())
					return AsyncImageLoader.loadBitmapFromUrl(shareLogo.getPath());
			}
		}
		return null;
	}

	// 获得分享图片本地路径
	public String getSharePicLocalPath() {
		// On any miss it returns null, not the empty string it starts with.
		String shareLocalPath = "";
		if (pageInfo != null) {
			if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
				String path = BitmapCache.getInstance().getStoragePath(
						this.activity,
						activity.getPackageName() + "/cachedImages");
				File shareLogo = new File(path
						+ "/"
						+ pageInfo.getPicture1().substring(
								pageInfo.getPicture1().lastIndexOf("/") + 1));
				if (shareLogo.exists()) {
					shareLocalPath = shareLogo.getPath();
					return shareLocalPath;
				}
			}
		}
		return null;
	}

	/**
	 * Failures are routed by URL. A page failure shows cached data or the no-network view. Any
	 * other URL is treated as the member request and only tries cached member data, leaving the
	 * page as it is.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		if (url.equals(pageInfoUrl)) {
			if (cacheEnabled) {
				DealCacheView(false);
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNotNetShow();
			}
		} else {
			if (cacheEnabled) {
				DealMemberVoCacheView();
			}
		}
	}

	/**
	 * An empty reply only dismisses the dialog. For page data, pageInfo is replaced only when
	 * parsing yields an object, so after a bad reply a page loaded earlier stays and is
	 * re-rendered.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String result) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result)) {
			if (url.equals(pageInfoUrl)) {
				try {

					JSONObject jsonObj = null;

					// The raw reply is cached before parsing, so it is stored even when parsing
					// later fails.
					if (cacheEnabled) { // 写入缓存
						CacheDatabase.defaultManager().saveAndClear(activity,
								pageInfoUrl, tabContentId, result, 1);
					}
					jsonObj = AppUtilities.subStringToJSONObject(result);
					if (jsonObj != null) {
						pageInfo = SQPageInfo.createSQPageInfoFromJSON(jsonObj);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Rendering comes before the member request because that request reads the member
				// id from pageInfo; with no member id, publishView keeps its old text.
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
						// 调用图片请求
						imageLoader.loadBitmap((Context) activity,
								pageInfo.getPicture1(), null,
								new DetailImageCallback(this), true);
					}
					refreshView();
					if (!TextUtils.isEmpty(pageInfo.getMemberId())) {
						this.loadMemberInfo();
					}
				} else {
					scrollView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setEmptyContentShow();
				}

			} else if (url.equals(memberUrl)) {
				// The member cache key reads pageInfo, which is set, because this request starts
				// only after a page reply or in onResume with a loaded page.
				JSONObject jsonobj = AppUtilities.subStringToJSONObject(result);
				if (cacheEnabled) {
					CacheDatabase.defaultManager().saveAndClear(activity,
							memberUrl, pageInfo.getMemberId(), result, 1);
				}
				if (jsonobj != null) {
					memberVo = MicroMallMemberVo.createFromJSON(jsonobj);
					if (memberVo != null) {
						refreshCompanyOrPersonViewUI();
					}
				}
			}
		}
	}

	public void initView(View view) {
		scrollView = (ScrollView) view.findViewById(R.id.sq_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.sq_detail_empty);

		descriptionWebView = (WebView) view.findViewById(R.id.sq_description);
		descriptionWebView.setBackgroundColor(Color.WHITE);
		// The web view stays hidden until refreshView finds a non-empty description.
		descriptionWebView.setVisibility(View.GONE);

		descriptionImage = (AppsImageView) view
				.findViewById(R.id.sq_description_image);
		// The 4/3 ratio result is written into the view's existing layout params before layout,
		// and refreshView reuses it for the image request.
		imageHeight = ResourceUtils.fitScreenWidth(activity, 4.0f / 3);
		android.view.ViewGroup.LayoutParams params = descriptionImage
				.getLayoutParams();
		params.height = imageHeight;

		descriptionTitleView = (TextView) view
				.findViewById(R.id.sq_description_title);

		phoneView = (TextView) view.findViewById(R.id.sq_phone);
		collectButton = (TextView) view.findViewById(R.id.sq_collect);
		phoneView.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		publishView = (TextView) view.findViewById(R.id.sq_publish);
		// The underline marks the publisher name as tappable; the click opens the branch shop
		// page.
		publishView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		publishView.setOnClickListener(this);
		timeView = (TextView) view.findViewById(R.id.sq_time);
		publishInfoView = (TextView) view.findViewById(R.id.pushlish_infor);
		publishInfoView.setOnClickListener(this);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Every branch except the publish page needs pageInfo to be loaded. Collecting and publishing
	 * first send logged-out users to the member screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sq_publish:
			if (pageInfo != null) {
				Bundle bn = new Bundle();
				Home_PageLayaoutBaseLynxFragmentShopDetail fg = new Home_PageLayaoutBaseLynxFragmentShopDetail();
				// fragmentInfo of the shop page is assigned after pushNext; the branch id travels
				// in the arguments under "Id".
				fg.setFromSQSupply_Demand(true);
				bn.putString("Id", pageInfo.getBranchInfoId());
				fg.setArguments(bn);
				navigationFragment.pushNext(fg, true);
				fg.fragmentInfo = AppUtilities.getLynxShopNameListFragmentInfo(activity);
			}
			break;
		case R.id.sq_phone:
			try {
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getPhone())) {
						// ACTION_CALL dials directly rather than opening the dialer; any exception
						// from starting it is ignored, so the click then does nothing.
						Intent intent = new Intent("android.intent.action.CALL",
								Uri.parse("tel:" + pageInfo.getPhone()));
						activity.startActivity(intent);
					}
				}
			} catch (Exception e) {

			}
			break;
		case R.id.sq_collect:
			if (!AppUtilities.isLogin(activity)) {
				AppUtilities.JumpToMember(activity);
			} else {
				if (pageInfo != null) {
					Map<String, String> entityInfo = new HashMap<String, String>();
					entityInfo.put("tabId", AppUtilities
							.getPostFragmentInfo(activity).getCustomizeTabId());
					entityInfo.put("productId", pageInfo.getId());
					entityInfo.put("picture", pageInfo.getPicture1());
					entityInfo.put("title", pageInfo.getTitle());
					entityInfo.put("phone", pageInfo.getPhone());
					entityInfo.put("briefDescription",
							pageInfo.getBriefDescription());
					entityInfo.put("detailDescription",
							pageInfo.getDetailDescription());
					// Results 1, 3 and 0 show the collected, uncollect-done and failure messages;
					// any other value changes nothing.
					int result = CollectManager.defaultDao().collect(activity,
							entityInfo);
					AppLog.e(
							"SQPhoto_Info_Tab_Level1LayoutBaseDetailFragment: == entityInfo : ",
							entityInfo + " |");
					if (result == 1) {
						collected = true;
						collectButton
								.setBackgroundResource(R.drawable.gongqiu_collect);
						showMessageDialog(this.activity.getResources()
								.getString(R.string.collect_success));
						// Collecting sends the package name plus " : reloadCollectListData", while
						// uncollecting uses SendBroast's action instead.
						Intent broadcastIntent = new Intent();
						broadcastIntent.setAction(activity.getPackageName()
								+ " : reloadCollectListData");
						activity.sendBroadcast(broadcastIntent);
					} else if (result == 3) {
						collectButton
								.setBackgroundResource(R.drawable.gongqiu_uncollect);
						showMessageDialog(this.activity.getResources()
								.getString(R.string.collect_cancel_success));
						SendBroast();
					} else if (result == 0) {
						showMessageDialog(this.activity.getResources()
								.getString(R.string.collect_faile));
					}
				}
			}
			break;
		case R.id.pushlish_infor:
			if (!AppUtilities.isLogin(activity)) {
				AppUtilities.JumpToMember(activity);
			} else {
				// The publish page gets a new info object copying four fields of this fragment's
				// info, not a shared reference.
				AppsFragmentInfo info = new AppsFragmentInfo();
				info.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
				info.setTitle(this.fragmentInfo.getTitle());
				info.setSysTabName(this.fragmentInfo.getSysTabName());
				info.setLayout(this.fragmentInfo.getLayout());
				LynxPhoto_Info_Post_TabLayout1PulishFragment f = new LynxPhoto_Info_Post_TabLayout1PulishFragment(
						navigationFragment, 0);
				navigationFragment.pushNext(f, true);
				f.fragmentInfo = info;
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every field here is set before super.onCreate, and both endpoint URLs must exist before
		// onResume posts requests keyed on them.
		activity = this.getActivity();
		// The trailing 2 picks which config file ReadConfig consults; the value defaults to false
		// when absent.
		cacheEnabled = (Boolean) ConfigUtils.readConfig((Context) activity,
				"cache.data"/* 表名 */,
				"OpenCache"/* key值 */, false, 2/* 区分读取那一个配置文件参数 */);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity,
				R.style.LoadingDialog, this);
		StringBuffer url = new StringBuffer();
		url.append(serverUrl);
		url.append("/Apps123/tabs_getPhotoInfoTab.action");
		pageInfoUrl = url.toString();
		url = new StringBuffer();
		url.append(serverUrl);
		url.append("/Apps123/tabs_getMember.action");
		memberUrl = url.toString();
		tabId = AppUtilities.getLynxShopNameListFragmentInfo(activity)
				.getCustomizeTabId();
		if (getArguments() != null) {
			title = getArguments().getString("title");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_base_lynx_post_tab_info_view_detail,
				container, false);
		// The share button is shown and wired here and hidden again in onDestroyView.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		// serverUrl and the loading dialog are rebuilt for each new view; the URLs built in
		// onCreate are kept.
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity,
				R.style.LoadingDialog, this);
		StringBuffer url = new StringBuffer();
		initView(view);

		return view;
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Returning with data already loaded re-renders without any network call and fetches the
		// member only if it is still missing.
		if (pageInfo != null) {

			refreshView();
			if (memberVo != null) {
				refreshCompanyOrPersonViewUI();

			} else {
				if (!TextUtils.isEmpty(pageInfo.getMemberId())) {
					this.loadMemberInfo();
				}
			}

		} else {
			// Each page fetch uses a new request object carrying tabContentId and tabId.
			httpRequest = new HttpRequest((Context) activity);
			Map<String, String> param = new HashMap<String, String>();
			param.put("tabContentId", tabContentId);
			param.put("jsoncallback", "apps123callback");
			param.put("customizetabId", tabId);
			StringBuffer url = new StringBuffer();

			if (loadingDialog != null)
				loadingDialog.show(ResourceUtils.getString(activity,
						R.string.str_loading));
			httpRequest.post(this, pageInfoUrl, param);
		}
		super.onResume();
		// A non-empty "title" argument shows the fixed posts string, not the argument's own text.
		if (!TextUtils.isEmpty(title)) {
			super.setTitle(activity.getResources().getString(
					R.string.sq_Posts));
		} else {
			super.setTitle(AppUtilities
					.getPostFragmentInfo(activity).getTitle());
		}

	}

	/**
	 * Only the surname from the member record is shown.
	 */
	public void refreshCompanyOrPersonViewUI() {
		if (memberVo != null) {
			publishView.setText(memberVo.getSurname());
		}
	}

	/**
	 * pageInfo must be non-null. The collect icon reflects the local CollectManager record, not
	 * the server.
	 */
	public void refreshView() {
		if (CollectManager.defaultDao().isCollected(activity, pageInfo.getId())) {
			collected = true;
			collectButton.setBackgroundResource(R.drawable.gongqiu_collect);
		} else {
			collectButton.setBackgroundResource(R.drawable.gongqiu_uncollect);
		}

		String description = pageInfo.getDetailDescription();
		if (!TextUtils.isEmpty(description)) {
			description = AppUtilities.delHTMLTag(ResourceUtils
					.filterHtmlEncoding(description));
			// The web view renders the HTML of getDetailDescription with an empty base URL.
			descriptionWebView.loadDataWithBaseURL("",
					pageInfo.getDetailDescription(), "text/html", "UTF-8", "");
			descriptionWebView.setVisibility(View.VISIBLE);
		}

		descriptionTitleView.setText(pageInfo.getTitle());
		timeView.setText(pageInfo.getCreateDate());
		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			descriptionImage.setVisibility(View.VISIBLE);

			// 在文件名后加上 _r宽x高，请求缩放后的图片
			String sizeFlag = String.format("_r%dx%d",
					Integer.valueOf(AppsSplashActivity.screenWidth),
					Integer.valueOf(imageHeight));
			String url = pageInfo.getPicture1();
			url = url.substring(0, url.lastIndexOf("."))
					+ sizeFlag
					+ url.substring(url.lastIndexOf("."),
							url.length());
			descriptionImage.startLoadImage(url, 0, true);
		} else {
			descriptionImage.setVisibility(View.GONE);
		}
	}
}
