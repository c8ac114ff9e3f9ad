/*
 * Keeps navigation inside the order-query WebView: each link URL is loaded into the same view, and
 * returning true marks it as handled.
 */
package cn.tormerio.base.lynx.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OrderWebViewClient extends WebViewClient
{
	final Mine_OrderManageQueryWebViewFragment	fragment;
	OrderWebViewClient(Mine_OrderManageQueryWebViewFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	public final boolean shouldOverrideUrlLoading(WebView webview, String url)
	{
		webview.loadUrl(url);
		return true;
    }
}
