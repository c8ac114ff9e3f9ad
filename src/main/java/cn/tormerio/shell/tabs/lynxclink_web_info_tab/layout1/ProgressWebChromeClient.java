/*
 * On every progress update of a page load, gives input focus back to the link fragment's web view,
 * then passes the progress value on to the default handling.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final LynxcLink_Web_Info_TabLayout1LinkFragment fragment; // 外部内部类引用
    ProgressWebChromeClient(LynxcLink_Web_Info_TabLayout1LinkFragment linkFragment) {
        this.fragment = linkFragment;
    }


    // 获取了当前加载的页面进度
    @Override
    public final void onProgressChanged(WebView webView, int i) {
        this.fragment.webView.requestFocus();
        super.onProgressChanged( webView,  i);
    }
}
