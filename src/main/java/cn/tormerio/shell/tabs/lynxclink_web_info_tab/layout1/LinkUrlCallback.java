package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.ResultCallback;

// 内部类实现接口
final class LinkUrlCallback implements ResultCallback {
    final LynxcLink_Web_Info_TabLayout1LinkFragment fragment;// 外部内部类引用

    LinkUrlCallback(LynxcLink_Web_Info_TabLayout1LinkFragment linkFragment) {
        this.fragment = linkFragment;
    }

    @Override
    public final void callback(Object obj) {
        try {
            String str = ResourceUtils.objToString(obj);
            if (!ResourceUtils.stringIsEmpty(str) && !ResourceUtils.isEqual(this.fragment.defaultLink, str)) {
                if (!str.contains("http://") && !str.contains("https://")) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("http://").append(str);
                    str = stringBuffer.toString();
                }
                this.fragment.defaultLink = str;
            }
            // Runs even when the string is empty or equals defaultLink; in that case the unchanged
            // string is loaded.
            this.fragment.webView.loadUrl(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
