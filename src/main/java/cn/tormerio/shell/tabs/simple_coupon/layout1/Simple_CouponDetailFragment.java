/*
 * Shows the details of one coupon. When the view is built, it reads the coupon id from the
 * fragment arguments, shows a loading dialog and posts a request for that id to the server. The
 * HTTP listener callbacks close the dialog first. A reply that parses becomes the coupon shown in
 * the title, image, HTML description and end date, and is also written to the cache database when
 * the cache config is on. A failed or empty reply falls back to the cached coupon or to the empty
 * view. The share button builds a send intent from the coupon last shown, so it does nothing until
 * one has loaded.
 */
package cn.tormerio.shell.tabs.simple_coupon.layout1;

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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券详情
 */
@SuppressLint("ValidFragment")
public class Simple_CouponDetailFragment extends AppsNormalFragment implements AppsShareButtonListener,
		HttpRequestListener, LoadingDialogListener {

	/**
	 * 控件
	 */
	private AppsEmptyView emptyView;

	/**
	 * Hidden in favour of emptyView whenever no coupon can be shown.
	 */
	private ScrollView scrollView;

	private TextView titleView;
	private TextView endDateView;

	private ImageView imageView;

	private WebView descriptionView;

	private FragmentActivity activity;

	/**
	 * Set by a parsed reply or a cache hit and null until then; the share handler checks it before
	 * doing anything.
	 */
	private SimpleCouponVO coupon;

	private String serverUrl;

	// 优惠券ID
	String couponId;

	HttpRequest request;

	/**
	 * Kept as a field because, together with couponId, it is the key used both to save and to read
	 * the cache.
	 */
	private String requestUrl;

	/**
	 * 显示等待界面
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * 是否开启缓存
	 */
	protected Boolean cacheEnabled = false;

	/**
	 * Lets the framework re-create the fragment; the other constructor hands a container fragment
	 * and layout type to the superclass.
	 */
	public Simple_CouponDetailFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public Simple_CouponDetailFragment(AppsRootFragment containerFragment,
			int layoutType) {
		super(containerFragment, layoutType);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so the config read, dialog, request and views created later in onCreateView all use
		// this activity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_simple_coupon_layout1_detail, container, false);
		// 缓存配置
		cacheEnabled = (Boolean) ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, 2);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		Bundle bundle = getArguments();
		// The arguments must carry an "id" string; it is sent as tabContentId and also serves as
		// the cache key.
		couponId =(String) bundle.get("id");

		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		// 加载等待框
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		initView(view);
		request = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("tabContentId", couponId);
		params.put("jsoncallback", "apps123callback");

		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getSimpleCoupon.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}
		// The reply comes back through httpRequestDidFinish or httpRequestDidFail. initView has
		// already bound the views by this point, so those callbacks can update them.
		request.post(this, requestUrl, params);

		return view;
	}

	public void initView(View view) {

		scrollView = (ScrollView) view.findViewById(R.id.simple_coupon_scrollview);
		emptyView = (AppsEmptyView) view.findViewById(R.id.simple_coupon_detail_empty);
		titleView = (TextView) view.findViewById(R.id.simple_coupon_detail_textview_title);
		imageView = (ImageView) view.findViewById(R.id.simple_coupon_detail_imageview);
		descriptionView = (WebView) view.findViewById(R.id.simple_coupon_detail_simple_myshow_description);
		descriptionView.setBackgroundColor(activity.getResources().getColor(R.color.photp_infor_bg_color));
		endDateView = (TextView) view.findViewById(R.id.simple_coupon_detail_textview_endDate);

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		// Passing false means that, without a cached coupon, the empty view shows the no-network
		// text.
		onCancelLoadingDialog();
		// 处理界面显示
		DealCacheView(false);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String method,
			String result) {
		onCancelLoadingDialog();
		// An empty body means the server answered but had no data, so true selects the no-content
		// text instead.
		if (TextUtils.isEmpty(result)) {
			// 处理界面显示
			DealCacheView(true);
		} else {
			try {
				// The raw reply string, not the parsed object, is cached under requestUrl and
				// couponId, and only when it parses into a JSON object.
				JSONObject dataWebsite = AppUtilities.subStringToJSONObject(result);
				if (dataWebsite != null) {
					// 是否开启缓存
					if (cacheEnabled) {
						// 缓存数据
						CacheDatabase.defaultManager().saveAndClear(activity,
								requestUrl, couponId, result, 1);
					}
					coupon = SimpleCouponVO.createFromJSON(dataWebsite);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A JSON error is only printed, so a reply that does not parse leads to the no-content
			// view here.
			if (coupon != null) {
				refreshView();
			} else {
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	// 获取缓存信息
	public SimpleCouponVO ReadCacheDate() {
		// Returns null without touching the database when caching is off.
		return cacheEnabled ? CacheDatabase
				.defaultManager().ReadSimpleCouponVODetailfromDetailCache(
						activity, requestUrl, couponId) : null;
	}

	/**
	 * 处理界面显示和缓存读取
	 * 
	 * @param emptyflag
	 *            emptyflag == false 表示请求失败&显示无法访问网络；emptyflag == true
	 *            表示网络正常请求为空&显示暂无数据~
	 */
	public void DealCacheView(boolean emptyflag) {
		// Only a cache hit shows content; every other path ends in the empty view with the text
		// chosen by emptyflag.
		if (cacheEnabled) {
			SimpleCouponVO cachecoupon = ReadCacheDate();
			if (cachecoupon != null) {
				coupon = cachecoupon;
				if (coupon != null) {
					refreshView();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if (emptyflag)
					emptyView.setEmptyContentShow();
				else
					emptyView.setNotNetShow();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if (emptyflag)
				emptyView.setEmptyContentShow();
			else
				emptyView.setNotNetShow();
		}
	}

	// 刷新界面
	public void refreshView() {
		titleView.setText(coupon.getTitle());
		// Without a picture the image view is removed from the layout rather than left blank. With
		// one, the view is tagged with the URL before the load starts.
		if (!TextUtils.isEmpty(coupon.getPicture1())) {
			imageView.setTag(coupon.getPicture1());
			imageLoader.synImageResize(activity, coupon.getPicture1(), 0, imageView, true,
					new DetailImageCallback(this));
		} else {
			imageView.setVisibility(View.GONE);
		}
		// The description is treated as HTML and loaded with empty base and history URLs.
		descriptionView.loadDataWithBaseURL("", coupon.getBriefDescription(), "text/html", "UTF-8", "");
		endDateView.setText(coupon.getCouponEndDate());
	}

	@Override
	public void appsShareBtClickt(Button bt) {
		if (coupon != null) {
			Intent intent=new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/*");
			// Subject and title are the coupon title and end date joined with no separator.
			intent.putExtra(Intent.EXTRA_SUBJECT, coupon.getTitle()+coupon.getCouponEndDate());
			intent.putExtra(Intent.EXTRA_TITLE, coupon.getTitle()+coupon.getCouponEndDate());
			File fMsg = null;
			// 添加图片
			if (!TextUtils.isEmpty(coupon.getPicture1())) {
				// Looks for the picture in the local image cache under its file name, the part
				// after the last slash; for example ".../img/a.jpg" gives "a.jpg". The file is
				// attached only if it exists, so a picture not yet downloaded is shared as text
				// only.
				String srcPath = BitmapCache.getInstance().getStoragePath(activity,activity.getPackageName() + "/" + "cachedImages");
				fMsg = new File(srcPath + "/" + coupon.getPicture1().substring(coupon.getPicture1().lastIndexOf("/") + 1));
				if (fMsg.exists()) {
					Uri uri = Uri.fromFile(fMsg);
					intent.putExtra(Intent.EXTRA_STREAM, uri);
				}
			}
			String strDesc = coupon.getBriefDescription();
			if (!TextUtils.isEmpty(strDesc)) {
				// 去掉富文本标签
				String strNewDesc = ResourceUtils.filterHtmlTag(strDesc);
				strNewDesc = ResourceUtils.filterHtmlEncoding(strNewDesc);
				String strTitle = coupon.getTitle()+" 有效期："+coupon.getCouponEndDate();
				// 如果有附图，总字数上限为110，否则为140
				int number = 140;
				if (fMsg != null && fMsg.exists()) {
					number = 110;
				}
				String strExtra = activity.getResources().getString(R.string.share_extra) + "\"" + AppsProjectInfo.getInstance(activity).getAppName() + "\"!";
				number -= ResourceUtils.getWordCount(strTitle + " " + strExtra);
				if (strNewDesc.length() > number) {
					String strContent = strNewDesc.substring(0, Math.max(0, number - 6));
					strDesc = AppsProjectInfo.getInstance(activity).getAppName() + " " + strTitle + " " + strContent + "......" + strExtra;
				} else {
					strDesc = strTitle + " " + strNewDesc + strExtra;
				}
			}
			// The same text goes in as sms_body for messaging apps and as EXTRA_TEXT for other
			// targets. An empty description is passed through unchanged.
			intent.putExtra("sms_body", strDesc);
			intent.putExtra(Intent.EXTRA_TEXT, strDesc);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(intent, coupon.getTitle()));
		}
	}
	
	@Override
	public void onDestroyView() {
		// Hides the share button shown in onCreateView so it does not stay visible after this view
		// is gone.
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * 关闭等待框
	 */
	@Override
	public void onCancelLoadingDialog() {
		// Called from both HTTP callbacks; the null check guards against a dialog that was never
		// created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
