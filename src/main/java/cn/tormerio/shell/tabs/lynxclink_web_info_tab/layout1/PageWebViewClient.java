/*
 * Ties web view page events to the link fragment's controls. When a page starts, the progress bar
 * is shown. When it finishes, the bar is hidden and the forward and back buttons switch between
 * pressed and normal images depending on whether navigation that way is possible. URL loading is
 * only logged and then left to the default handling.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class PageWebViewClient extends WebViewClient {

    final LynxcLink_Web_Info_TabLayout1LinkFragment fragment; // 外部内部类引用

    PageWebViewClient(LynxcLink_Web_Info_TabLayout1LinkFragment linkFragment) {
        this.fragment = linkFragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String string) {
        Log.i("gg", "onPageFinished");
        super.onPageFinished(webView, string);
        this.fragment.appsFragmentProgressBartINVISIBLE();
        // Queries the fragment's own webView rather than the callback argument, so the button
        // images reflect that view's history.
        if (this.fragment.webView.canGoForward()) {
            this.fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_press);
        } else {
            this.fragment.forwardButton.setBackgroundResource(R.drawable.web_forward_normal);
        }
        if (this.fragment.webView.canGoBack()) {
            this.fragment.backButton.setBackgroundResource(R.drawable.web_back_press);
        } else {
            this.fragment.backButton.setBackgroundResource(R.drawable.web_back_normal);
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String string, Bitmap bitmap) {
        // 加载页面时候执行的方法
        this.fragment.appsFragmentProgressBarVisiable();
        Log.i("gg", "onPageStarted");
        super.onPageStarted(webView, string, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
        Log.i("gg", "shouldOverrideUrlLoading");
        // Returning the superclass result keeps the default behaviour, which lets the WebView load
        // the URL itself.
        return super.shouldOverrideUrlLoading(webView, string);
    }
}
