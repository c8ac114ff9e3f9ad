/*
 * Parses the JSON string given at construction and returns its "link" value from callback(); if
 * the string is malformed or the key is missing, the stack trace is printed and null is returned.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import cn.tormerio.base.utilities.TaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

// 内部类实现接口
final class JsonLinkCallback implements TaskCallback {

    final String json;

    final LynxcLink_Web_Info_TabLayout1LinkFragment fragment; // 外部内部类引用

    JsonLinkCallback(LynxcLink_Web_Info_TabLayout1LinkFragment linkFragment, String json) {
        this.fragment = linkFragment;
        this.json = json;
    }

    @Override
    public final Object callback() {
        // Stays null when parsing or the lookup throws, so callers must handle a null result.
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            str = jsonObject.getString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
}
