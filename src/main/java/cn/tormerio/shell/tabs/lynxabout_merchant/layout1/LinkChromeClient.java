/*
 * Chrome client that gives the link fragment's web view focus again on every progress update.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class LinkChromeClient extends WebChromeClient {

	final LynxAbout_MerchantLayout1LinkFragment fragment;

	LinkChromeClient(LynxAbout_MerchantLayout1LinkFragment merchantLayout1LinkFragment) {
		this.fragment = merchantLayout1LinkFragment;
	}

	public void onProgressChanged(WebView view, int newProgress) {  
		// Focus is requested before the default progress handling runs.
		fragment.webView.requestFocus();
		super.onProgressChanged(view, newProgress);
	}
}
