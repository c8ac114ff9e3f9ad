/*
 * Shows a branch's web page in a WebView with back, forward and refresh buttons. onCreateView
 * reads the "link" and "title" arguments, and initView configures the WebView. onResume normalizes
 * the link and loads it only the first time. Under the "layout23" home layout, the navigation
 * fragment's bottom bar is hidden by reflection when the view is created and shown again when it
 * is destroyed. initData fetches the link from the server instead; its response is trimmed and
 * handed to asynchronous parse and load callbacks.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ZoomButtonsController;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AsyncCaller;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ViewFactory;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/***
 * 分店网站：在应用内显示网页
 *
 */
public class LynxAbout_MerchantLayout1LinkFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener{
	WebView webView;
	Button backButton;
	Button forwardButton;
	private Button refreshButton;
	/**
	 * Created in onCreateView; every use of it is null-checked.
	 */
	protected LoadingDialog loadingDialog;
	private String title;
	/**
	 * Created lazily by initData and reused for later requests.
	 */
	private HttpRequest httpRequest;/**提交请求*/
	private String link;
	protected Context context;
	
	String currentUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() must be non-null here, or this line throws.
		link = getArguments().getString("link");
		title = getArguments().getString("title");
		context = this.getActivity();
		View view = inflater.inflate(R.layout.fragment_tabs_lynxclink_web_info_view_linkabs, container, false);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,this);
		// 判断底部按钮隐藏用
		if (AppsDataInfo.getInstance(context).getHomePageLayout().equals("layout23")) {
			// Invokes three methods on the navigation fragment by reflection, in order:
			// setRemoveBarBotton(true), removeButtonBar, then setMarginBootoom. A method is
			// skipped when its lookup returns null. The three caught reflection exceptions are
			// only printed, so the view is still built.
			try {
				//通过反射隐藏底部tab
				AppsRootFragment navigationfragment = this.navigationFragment;
				Method mSetRemoveBarBotton = ReflectionUtils.getDeclaredMethod(navigationfragment, "setRemoveBarBotton", Boolean.TYPE);
				if (mSetRemoveBarBotton != null) {
					mSetRemoveBarBotton.invoke(navigationfragment, true);
				}

				Method mRemoveButtonBar = ReflectionUtils.getDeclaredMethod(navigationfragment, "removeButtonBar");
				if (mRemoveButtonBar != null) {
					mRemoveButtonBar.invoke(navigationfragment);
				}
				Method mSetMarginBootoom = ReflectionUtils.getDeclaredMethod(navigationfragment, "setMarginBootoom");
				if (mSetMarginBootoom != null) {
					mSetMarginBootoom.invoke(navigationfragment);
				}

			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		
		
		initView(view);
		return view;
	}

	/**
	 * Enables JavaScript and DOM storage, and turns on built-in zoom while hiding its on-screen
	 * buttons through setZoomControlGone. Wide viewport plus overview mode fit the page to the
	 * screen width. Both clients receive this fragment.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initView(View view) {
		backButton = ViewFactory.defaultFactory().findButtonById(view, R.id.backwardButton, this);
		forwardButton = ViewFactory.defaultFactory().findButtonById(view, R.id.forwardButton, this);
		refreshButton = ViewFactory.defaultFactory().findButtonById(view, R.id.refreshButton, this);
		webView = ViewFactory.defaultFactory().findWebViewById(view, R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		//支持缩放和隐藏缩放图标
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		setZoomControlGone(webView);
		//自适应屏幕宽度
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		//开启DOM存储
		webSettings.setDomStorageEnabled(true);
		webView.setWebChromeClient(new LinkChromeClient(this));
		webView.setWebViewClient(new LinkWebViewClient(this));

	}

	/**
	 * Runs on every return to the fragment. It sets the title, dismisses any loading dialog and
	 * resumes the WebView before deciding whether to load.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//设置标题
		this.setTitle(title);

		onCancelLoadingDialog();
		
		webView.onResume();

		if (!(ResourceUtils.stringIsEmpty(link)) && !link.contains("http://") && !link.contains("https://")) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("http://").append(link);
			link = buffer.toString();
		}

		// getUrl() is null until something has been loaded, so only the first resume loads the
		// link. Later resumes keep whatever page the user navigated to.
		if (webView.getUrl() == null) {
			webView.loadUrl(link);
		}

	}
	/**
	 * Pairs with webView.onResume() so the WebView pauses while the fragment is hidden.
	 */
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	/**
	 * Buttons are matched by identity against those found in initView. Back and forward act only
	 * when the WebView history allows them.
	 */
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			if (webView.canGoBack())
				webView.goBack();
		} else if (view == forwardButton) {
			if (webView.canGoForward())
				webView.goForward();
		} else if (view == refreshButton) {
			webView.reload();
		}
	}

	/**
	 * On failure the only effect is closing the loading dialog; no page is loaded.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String result) {
		onCancelLoadingDialog();
		String  jsonobject ;
		// A result longer than 5 characters loses its first five and its last character; e.g.
		// "abcde{}z" (length 8) becomes substring(5, 7) = "{}". A null, empty or short result is
		// passed on unchanged.
		if(!TextUtils.isEmpty(result) && result.length()>5){
			jsonobject  = result.substring(5,result.length() - 1);
		}else{
			jsonobject = result;
		}
		// 解析外链地址
		AsyncCaller.call(new LinkParseCallback(this, jsonobject), new LinkLoadCallback(this));
	}

	/**
	 * Shows the loading dialog, then posts customizeTabId to the server's tabs_getLinkWeb action.
	 * The answer arrives in httpRequestDidFinish or httpRequestDidFail. fragmentInfo must be
	 * non-null.
	 */
	public void initData() {
		if (loadingDialog != null) loadingDialog.show(ResourceUtils.getString(context, R.string.str_getlink));
		if (httpRequest == null)
			httpRequest = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		AppsDataInfo info = AppsDataInfo.getInstance(context);
		StringBuffer sb = new StringBuffer();
		sb.append(info.getServer()).append("/Apps123/tabs_getLinkWeb.action");
		httpRequest.post(this, sb.toString(), params);
	}

	/**
	 * Hides the keyboard using the WebView's window token. Under "layout23", and only with a
	 * non-null navigation fragment, it calls showButtonBar by reflection to undo the bar removal
	 * done in onCreateView. Any exception there is printed and teardown continues.
	 */
	@Override
	public void onDestroyView() {
		/*退出时hidden WindowToken*/
		ResourceUtils.hideKeyboard(context,webView.getWindowToken());
		// 判断底部按钮显示用
		if (AppsDataInfo.getInstance(context).getHomePageLayout().equals("layout23") && this.navigationFragment != null) {
			try {
				AppsRootFragment navigationfragment = this.navigationFragment;
				Method mShowButtonBar = ReflectionUtils.getDeclaredMethod(navigationfragment, "showButtonBar");
				if (mShowButtonBar != null) {
					mShowButtonBar.invoke(navigationfragment);
				}

			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		appsFragmentProgressBartINVISIBLE();
		super.onDestroyView();
	}

	/**
	 * Also called from this fragment's own code. The null check covers calls made before
	 * onCreateView has created the dialog.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}
	/**
	 * 隐藏缩放控件
	 */

    public void setZoomControlGone(View view) {
    	// Replaces the WebView's private "mZoomButtonsController" field with a new controller
    	// whose zoom controls are GONE, so gesture zoom stays while the buttons are hidden. If the
    	// field does not exist or cannot be set, the exception is printed and nothing changes. The
    	// view passed in must be a WebView for field.set to succeed.
    	Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
	}

}
