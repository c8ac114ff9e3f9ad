/*
 * Web view client that ties the link fragment's progress bar and back and forward buttons to page
 * loading.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class LinkWebViewClient extends WebViewClient {

	final LynxAbout_MerchantLayout1LinkFragment fragment;

	LinkWebViewClient(LynxAbout_MerchantLayout1LinkFragment merchantLayout1LinkFragment) {
		this.fragment = merchantLayout1LinkFragment;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("gg", "shouldOverrideUrlLoading");

		return super.shouldOverrideUrlLoading(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The progress bar is shown at page start and hidden in onPageFinished.
		fragment.appsFragmentProgressBarVisiable();
		Log.i("gg", "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
		Log.i("gg", "onPageFinished");
		super.onPageFinished(view, url);
		fragment.appsFragmentProgressBartINVISIBLE();

		// After each load, the buttons take their press drawable while history exists in that
		// direction and their normal drawable otherwise. They are updated only when a page
		// finishes, not as the user navigates.
		if (fragment.webView.canGoForward()) {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
		} else {
			fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
		}
		
		if (fragment.webView.canGoBack()) {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
		} else {
			fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
		}
	}
}
