/*
 * Fragment that shows a web page for a shipment query inside a WebView. The URL comes from the
 * "expressNumber" argument read in onCreateView. On each resume, onResume sets the title, finds
 * the WebView, enables JavaScript, DOM storage, zoom and multiple windows, attaches
 * OrderWebViewClient and loads that URL. When the detail fragment is given, onPause sets its enter
 * flag to 1.
 */
package cn.tormerio.base.lynx.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 查看物流的界面
 * 
 * 
 */
public class Mine_OrderManageQueryWebViewFragment extends AppsNormalFragment implements LoadingDialogListener {

	private WebView webView;
	private Context context;
	private LoadingDialog loadingDialog;
	/**
	 * Holds the URL passed to loadUrl; it stays empty when the fragment gets no arguments.
	 */
	private String expressNumber = "";
	/**
	 * Set only by the one-argument constructor; with the no-argument constructor it stays null and
	 * onPause skips the flag.
	 */
	private LynxProductListLayout1OrderDatailFragment detailFragment;
	
	private View rootView;
	
	
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.order_post_query_webview, container, false);
		Bundle bundle = getArguments();
		if (bundle != null) {
			expressNumber = bundle.getString("expressNumber");

		}

		return rootView;
	}	

	@Override
	public void onDestroyView()
	{
	   if(webView != null)
	   {
	      webView = null;
	   }
	   super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (detailFragment != null) {
			detailFragment.setEnterFlag(1);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		navigationFragment.setTitle("快递查询");

		// Uses the view inflated in onCreateView, so onResume requires onCreateView to have run
		// first.
		View rootView = this.rootView;
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context,
					R.string.str_loading));
		}

		/* Initialize the WebView. */
		webView = (WebView) rootView.findViewById(R.id.query_webview);

		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(true);

		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);

		setting.setSaveFormData(true);
		setting.setJavaScriptEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setGeolocationEnabled(true);
		setting.setDomStorageEnabled(true);
		setting.setSupportMultipleWindows(true);

		webView.setWebViewClient(new OrderWebViewClient(this));
		webView.loadUrl(expressNumber);
		// loadUrl returns before the page finishes loading, so the dialog closes right after the
		// load starts.
		loadingDialog.dismiss();
	}

	public Mine_OrderManageQueryWebViewFragment() {
	}

	public Mine_OrderManageQueryWebViewFragment(LynxProductListLayout1OrderDatailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

}
