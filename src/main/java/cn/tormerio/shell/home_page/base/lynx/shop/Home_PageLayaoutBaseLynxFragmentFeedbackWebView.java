/*
 * Fragment whose view is a layout holding a WebView with id vip_webview. onCreateView inflates the
 * layout without attaching it to the container and keeps both the root view and the WebView in
 * fields.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentFeedbackWebView extends AppsNormalFragment {

    private View view;
    private WebView webView;


    public Home_PageLayaoutBaseLynxFragmentFeedbackWebView() {
        super();
    }

    /**
     * Passes the root fragment and system tab id up to AppsNormalFragment; the no-argument
     * constructor stays, since Android needs one to recreate fragments.
     */
    public Home_PageLayaoutBaseLynxFragmentFeedbackWebView(AppsRootFragment rootFragment, int sysTabId) {
        super(rootFragment, sysTabId);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page_base_lynxinshop_webview, container, false);
        webView = (WebView) view.findViewById(R.id.vip_webview);
        return view;
    }
}
