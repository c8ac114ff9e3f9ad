/*
 * Shows the detail page for one photo/info item whose id comes from the fragment arguments.
 * onCreateView posts that id to the server, and httpRequestDidFinish parses the JSON reply into
 * pageInfo, optionally saving the raw reply to the cache database. refreshView then fills the
 * title, brief text, HTML body, picture and the call and web buttons. On a failed or empty reply,
 * DealCacheView falls back to the cached copy or to the empty view. pageInfo is the state shared
 * by the share, click and refresh code; the share and click handlers do nothing while it is null.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout6DetailFragment extends AppsNormalFragment implements AppsShareButtonListener,
		HttpRequestListener, LoadingDialogListener,View.OnClickListener {

	/**
	 * Built in onCreateView as server plus the action path; it is both the POST target and, with
	 * tabContentId, the cache lookup key.
	 */
	private String requestUrl;
	private String serverUrl;
	protected LoadingDialog loadingDialog;
	String tabContentId;
	HttpRequest httpRequest;
	/**
	 * Stays false until onCreateView reads the OpenCache setting; while false, nothing is read
	 * from or written to the cache database.
	 */
	protected Boolean cacheEnabled = false;

	private AppsEmptyView emptyView;

	private PageInfors pageInfo;
	private ScrollView scrollView;

	private Button telButton,mapButton;
	private FragmentActivity activity;

	private TextView titleView,descView;
	private ImageView pictureView;
	private WebView descriptionWebView;
	public Photo_Info_Tab_Level2Layout6DetailFragment() {
		super();
	}

	/**
	 * The lint suppression covers this non-default constructor; the platform re-creates fragments
	 * only through the no-argument one.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6DetailFragment(AppsRootFragment parentFragment, int index) {
		super(parentFragment, index);
	}

	
	
	/**
	 * 
	 * 方法功能描述 处理和展示 缓存的对象 以及 空的对象
	 */
	public void DealCacheView(boolean b) {
		// The flag b selects the message: true means the server answered with nothing, which shows
		// the empty-content state, and false means the request failed, which shows the no-network
		// state. With caching on and a cached record found, the cached record replaces pageInfo
		// and is displayed instead.
		if (cacheEnabled) {
			PageInfors cacheInfors = ReadCacheDate();
			if (cacheInfors != null) {
				pageInfo = cacheInfors;
				if (pageInfo != null) {
					if (!TextUtils.isEmpty(pageInfo.getSharePic())) {
						// The cache path loads the share picture, while the network path in
						// httpRequestDidFinish loads picture1.
						imageLoader.loadBitmap(activity, pageInfo.getSharePic(), null, new SharePicLoadCallback(this),
								true);
					}
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (b) {
					emptyView.setEmptyContentShow();
				} else {
					emptyView.setNotNetShow();
				}
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);

			scrollView.setVisibility(View.GONE);

			if (b) {
				emptyView.setEmptyContentShow();
			} else {
				emptyView.setNotNetShow();
			}
		}

	}


	/**
	 * 
	 * 方法功能描述 读取缓存
	 */
	public PageInfors ReadCacheDate() {
		// Reads the record stored by saveAndClear in httpRequestDidFinish under the same
		// requestUrl and tabContentId pair.
		if (cacheEnabled) {
			return CacheDatabase.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, tabContentId);
		} else
			return null;
	}
	@Override
	public void appsShareBtClickt(Button shareBtn) {
		if(pageInfo == null){
			return;
		}
		//启动系统的分享intent
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle());
		shareIntent.putExtra(Intent.EXTRA_TITLE, pageInfo.getTitle());

		File imgFile = null;
		if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
			// The cached file name is the last path segment of picture1 inside the app's
			// cachedImages folder. It is attached only if that file already exists on disk.
			String str = BitmapCache.getInstance().getStoragePath(activity, activity.getPackageName() + "/cachedImages");
			imgFile = new File(str + "/"
					+ pageInfo.getPicture1().substring(pageInfo.getPicture1().lastIndexOf("/") + 1));

			if (imgFile.exists()) {
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile));
			}
		}
		String clientDesctText = pageInfo.getDetailDescription();// 正文内容
		String clientTitle = pageInfo.getTitle();//文章标题
		if (!TextUtils.isEmpty(clientDesctText)) {
			clientDesctText = ResourceUtils.filterHtmlTag(clientDesctText);// 过滤html标签
			clientDesctText = ResourceUtils.filterHtmlEncoding(clientDesctText);;//过滤html转义字符

			//拼写要发送的分享内容
			String otherDesText = activity.getResources().getString(R.string.share_content);
			// The regex group matches the literal XXX in the share template and puts the quoted
			// app name in its place.
			otherDesText = otherDesText.replaceAll("(XXX)", "\""+AppsProjectInfo.getInstance(activity).getAppName()+"\"");
			// The text budget is 140, or 110 when an image is attached. The body gets what is left
			// after the title and template, as counted by getWordCount. For example, with a limit
			// of 140 and a title plus template counting 40, residueLength is 100. A 150-character
			// body is then cut to its first 94 characters plus six dots. If the remainder is 6 or
			// less, only the dots are kept.
			int maxLength = 140;
			//有图片就按照110算
			if (imgFile != null && imgFile.exists()){
				maxLength = 110;
			}
			int textLength = ResourceUtils.getWordCount(clientTitle+" "+otherDesText);
			int residueLength = maxLength - textLength;//计算正文剩余的最大长度
			String clientText = null;
			if (clientDesctText.length() > residueLength) {//正文最多长度不能大于residueLength
				clientText = clientTitle+" "+ clientDesctText.substring(0, Math.max(0, residueLength-6))+"......" +otherDesText;
			} else {
				clientText = clientTitle+" "+ clientDesctText+otherDesText;
			}

			shareIntent.putExtra("sms_body", clientText);
			shareIntent.putExtra(Intent.EXTRA_TEXT, clientText);// 添加待分享的推荐语

		}

		activity.startActivityForResult(Intent.createChooser(shareIntent, pageInfo.getTitle()), 11);

	}


	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// Failure first dismisses the dialog shown in onCreateView, then tries the cache with the
		// no-network message.
		onCancelLoadingDialog();
		DealCacheView(false);// 数据请求失败
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result) ) {
			try {
				try {
					// The raw string is stored in the cache only after it yields a non-null JSON
					// object, so unparsable replies are never cached. If parsing throws, pageInfo
					// keeps its earlier value.
					JSONObject resulJsonObject = AppUtilities.subStringToJSONObject(result);
					if (resulJsonObject != null) {
						if (cacheEnabled) {
							CacheDatabase.defaultManager().saveAndClear(activity, requestUrl, tabContentId, result, 1);
						}
						pageInfo = PageInfors.createFromJSON(resulJsonObject);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			
			// A null pageInfo here means nothing parsed, so the empty-content state is shown
			// without consulting the cache.
			if (pageInfo != null) {
				if (!TextUtils.isEmpty(pageInfo.getPicture1())) {
					imageLoader.loadBitmap(activity, pageInfo.getPicture1(), null, new PictureLoadCallback(this), true);
				}
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}

		} else {
			// An empty reply is treated like missing content and falls back to the cache with the
			// empty-content message.
			DealCacheView(true);// 数据内容为空
		}
	}


	/**
	 * 
	 * 方法功能描述 初始化 控件
	 */
	public void initView(View view) {
		// Views are looked up and the button backgrounds are loaded from the skin path. This must
		// run before the request is sent, because both HTTP callbacks touch these views.
		descriptionWebView = (WebView) view.findViewById(R.id.level2_layout6_myshow_description);
		pictureView = (ImageView) view.findViewById(R.id.level2_layout6_imageView1);
		titleView = (TextView) view.findViewById(R.id.level2_layout6_detail_textview_title);
		descView = (TextView) view.findViewById(R.id.level2_layout6_detail_textview_desc);
		scrollView = (ScrollView)view.findViewById(R.id.level2_layout6_detail_scrollview);
		telButton = (Button) view.findViewById(R.id.level2_layout6_detail_tel);
		mapButton = (Button) view.findViewById(R.id.level2_layout6_detail_map);
		emptyView = (AppsEmptyView) view.findViewById(R.id.level2_layout6_detail_empty);

		telButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(activity, AppsDataInfo.getInstance(activity).getSkinPath()+"/images/btn-tel.png");
		telButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		Bitmap bitmap1 = BitmapCache.getInstance().getBitmap(activity, AppsDataInfo.getInstance(activity).getSkinPath()+"/images/network.png");
		mapButton.setBackgroundDrawable(new BitmapDrawable(bitmap1));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a FragmentActivity host. Every later step uses this reference, so it
		// must be set before onCreateView runs.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.level2_layout6_detail_tel:
			try {
				if(pageInfo == null || TextUtils.isEmpty(pageInfo.getPhone())){
					break;
				}
				// ACTION_CALL dials the stored number directly. Any exception from starting it is
				// caught, so the tap then does nothing.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + pageInfo.getPhone()));
				activity.startActivity(intent);
			} catch (Exception e) {

			}

			break;
		case R.id.level2_layout6_detail_map:
			Log.i("gg", "mInfors.getURL()"+ (pageInfo == null ? null : pageInfo.getURL()));
			try {

				if(pageInfo == null || TextUtils.isEmpty(pageInfo.getURL())){
					break;
				}
				if (!pageInfo.getURL().contains("http://") && !pageInfo.getURL().contains("https://")) {
					StringBuffer new_URL = new StringBuffer();
					new_URL.append("http://").append(pageInfo.getURL());
					pageInfo.URL = new_URL.toString();
				}
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(pageInfo.getURL());
				intent.setData(content_url);
				activity.startActivity(intent);
			} catch (Exception e) {

			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout6_detail, container,false);
		// Reads the OpenCache switch from the cache.data config, defaulting to false.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false,
				2);

		// The share button is shown and wired here and hidden again in onDestroyView.
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		//获取文章id
		tabContentId = (String) getArguments().get("id");

		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		initView(view);

		httpRequest = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", tabContentId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action").toString();

		// The dialog stays up until one of the two HTTP callbacks dismisses it through
		// onCancelLoadingDialog.
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		httpRequest.post(this, requestUrl, params);
		return view;
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void refreshView() {
		String picture = pageInfo.getBriefDescription();
		
		// The tel button uses INVISIBLE, so it keeps its space in the layout when there is no
		// phone number.
		if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPhone())) {
			telButton.setVisibility(View.VISIBLE);
		} else {
			telButton.setVisibility(View.INVISIBLE);
		}
		if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getURL())) {
			mapButton.setVisibility(View.VISIBLE);
		} else {
			mapButton.setVisibility(View.INVISIBLE);
		}
		String briefDesc = AppUtilities.delHTMLTag(ResourceUtils.filterHtmlEncoding(picture));
		// The detail description is rendered as HTML in the WebView, while the brief description
		// has its tags stripped and its entities decoded for the plain TextView.
		descriptionWebView.loadDataWithBaseURL("",pageInfo.getDetailDescription(),"text/html", "UTF-8","");
		titleView.setText(pageInfo.getTitle());
		descView.setText(ResourceUtils.filterHtmlEncoding(AppUtilities.delHTMLTag(pageInfo.getBriefDescription())));
		ImageUtils.setBitmapWithURL(pictureView,pageInfo.getPicture1(),160,120);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descView.getLayoutParams();
		// This block decides the final state of the map button. With no URL, the button is removed
		// and the description keeps a 50dp right margin; otherwise it keeps 80dp, leaving room for
		// the visible button.
		if (ResourceUtils.stringIsEmpty(pageInfo.getURL())){
			mapButton.setVisibility(View.GONE);
			params.rightMargin = DensityUtils.dip2px(activity, 50);
		}else {
			mapButton.setVisibility(View.VISIBLE);
			params.rightMargin = DensityUtils.dip2px(activity, 80);
		}
		descView.setLayoutParams(params);

	}
}
