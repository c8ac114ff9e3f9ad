/*
 * Shows one photo-info item's title and HTML description, fetched by posting its content id to the
 * server once the view is created. The reply is parsed into a PageInfors and drawn by refreshView.
 * When caching is on, the raw reply is saved, and after a failed or empty reply the cached copy is
 * shown instead. Without a cached copy, an empty or no-network view appears. The share button is
 * visible for as long as the view exists, and it builds a send intent from the loaded page.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5DetailFragment extends AppsNormalFragment implements AppsShareButtonListener,
		HttpRequestListener, LoadingDialogListener {

	// 此页面数据请求对象
	HttpRequest dataRequest;
	// 内容Id
	String contentId;

	// 页面对象
	private PageInfors pageInfo;

	private String serverUrl;
	/**
	 * Used together with contentId as the cache key, so it must be set before any cache read or
	 * write.
	 */
	private String requestUrl;
	/**
	 * Set in onAttach and used as the context for requests, caching, dialogs and sharing.
	 */
	private FragmentActivity activity;

	// 缓存开关
	protected Boolean cacheEnabled = false;
	protected LoadingDialog loadingDialog;

	private WebView descriptionView;
	private TextView titleView;
	private ScrollView scrollView;
	private AppsEmptyView emptyView;

	public Photo_Info_Tab_Level2Layout5DetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level2Layout5DetailFragment(AppsRootFragment parent,
			int location) {
		super(parent, location);
	}

	/**
	 * Fallback after a failed or empty reply: a cached record is shown as if it were fresh;
	 * otherwise the scroll view is hidden and the empty view shows no content when noContent is
	 * true, or no network when it is false.
	 */
	public void DealCacheView(boolean noContent) {
		if (cacheEnabled) {
			PageInfors pageInfo = ReadCacheDate();
			if (pageInfo != null) {
				this.pageInfo = pageInfo;
				if (this.pageInfo != null) {
					// Starting the share picture download here lets a later share find the file in
					// the image cache.
					if (!TextUtils.isEmpty(this.pageInfo.getSharePic())) {
						imageLoader.loadBitmap(activity, this.pageInfo
								.getSharePic(), null, new CachedImageLoadListener(this), true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (noContent) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (noContent) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}
	}

	/**
	 * Returns null when caching is off or when nothing is stored for this URL and content id.
	 */
	public PageInfors ReadCacheDate() {
		PageInfors pageInfo = null;
		if (cacheEnabled)
			pageInfo = CacheDatabase.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
		return pageInfo;
	}

	@Override
	public void appsShareBtClickt(Button button) {
		// Sharing does nothing until a page has loaded.
		if (pageInfo != null) {
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			// 邮件的主题
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, pageInfo
					.getTitle());
			sharingIntent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());
			// 邮件内容
			File file = null;
			if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
				// The file is looked up by the last path segment of the share picture URL in the
				// app's cachedImages folder, and it is attached only if it already exists on disk.
				String cachePath = BitmapCache.getInstance().getStoragePath(
						activity,
						activity.getPackageName() + "/cachedImages");
				file = new File(cachePath
						+ "/"
						+ pageInfo.getSharePic().substring(
								pageInfo.getSharePic().lastIndexOf("/") + 1));
				if (file.exists()) {
					sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri
							.fromFile(file));
				}
			}
			String description = pageInfo.getDetailDescription();
			String title = pageInfo.getTitle();
			if (!TextUtils.isEmpty(description)) {
				description = ResourceUtils.filterHtmlEncoding(ResourceUtils
						.filterHtmlTag(description));
				// The tail is the share_content string with each literal XXX replaced by the
				// quoted app name.
				title = title + " ";
				String tail = activity.getResources().getString(
						R.string.share_content);
				tail = tail.replaceAll("(XXX)", "\""
						+ AppsProjectInfo.getInstance(activity).getAppName()
						+ "\"");
				// The text budget is 140, or 110 when an image is attached, minus
				// ResourceUtils.getWordCount of title plus tail. For example, 140 minus 40 gives
				// 100, so a 150-character description becomes its first 94 characters plus six
				// dots. Math.max stops a negative budget from reaching substring.
				int tempLength = 140;
				if (file != null && file.exists())
					tempLength = 110;
				tempLength = tempLength
						- ResourceUtils.getWordCount(title + tail);
				if (description.length() > tempLength) {
					description = description.substring(0,
							Math.max(0, tempLength - 3 - 3))
							+ "......";
				}
				description = title + description + tail;
				sharingIntent.putExtra("sms_body", description);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						description);
			}
			// The chooser is titled with the page title and started with request code 11.
			activity.startActivityForResult(Intent.createChooser(sharingIntent,
					pageInfo.getTitle()), 11);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest req, String error) {
		onCancelLoadingDialog();
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest req, String error,
			String message) {
		onCancelLoadingDialog();
		// An empty reply counts as having no content.
		if (TextUtils.isEmpty(message)) {
			DealCacheView(true);
		} else {
			try {
				try {
					JSONObject dataArray = AppUtilities.subStringToJSONObject(message);
					if (dataArray != null) {
						if (cacheEnabled) {
							// The raw reply is saved under requestUrl and contentId before
							// parsing, so the cache holds exactly what the server sent.
							CacheDatabase.defaultManager().saveAndClear(activity, requestUrl, contentId, message, 1);
						}
						pageInfo = PageInfors.createFromJSON(dataArray);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
			}
			// If parsing fails, pageInfo keeps any earlier value, and when it is null the
			// empty-content view is shown without trying the cache.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
					imageLoader.loadBitmap(activity, pageInfo
							.getSharePic(), null, new CachedImageLoadListener(this), true);
				}
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	/**
	 * Must run before any reply arrives, because the callbacks and refreshView touch these views.
	 */
	public void initView(View view) {
		scrollView = (ScrollView) view
				.findViewById(R.id.level2_layout5_detail_scrollview);
		emptyView = (AppsEmptyView) view
				.findViewById(R.id.level2_layout5_detail_empty);
		titleView = (TextView) view.findViewById(R.id.level2_layout5_textview_title);
		descriptionView = (WebView) view
				.findViewById(R.id.level2_layout5_myshow_description);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Assumes the host is a FragmentActivity, or this cast throws.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters here: cacheEnabled, the views and requestUrl are all set before the
		// post, because the reply handlers use all three.
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout5_detail, container, false);
		// initialize cacheEnabled
		cacheEnabled = (Boolean) ConfigUtils.readConfig(
				activity, "cache.data", "OpenCache", false, 2);

		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);

		// The arguments must carry an "id" string, which the list fragment's openDetail supplies.
		contentId = (String) getArguments().get("id");
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		initView(view);
		dataRequest = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", contentId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity,
					R.string.str_loading));
		// The result comes back through httpRequestDidFinish or httpRequestDidFail, and either one
		// dismisses the loading dialog.
		dataRequest.post(this, requestUrl, params);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Hides the share button before the base class tears the view down, so it does not stay on
		// screen for other pages.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * Needs a non-null pageInfo and initialised views; the description is loaded as UTF-8 HTML
	 * with an empty base URL.
	 */
	public void refreshView() {
		titleView.setText(pageInfo.getTitle());
		descriptionView.loadDataWithBaseURL("", pageInfo
				.getDetailDescription(), "text/html", "UTF-8", "");
	}
}
