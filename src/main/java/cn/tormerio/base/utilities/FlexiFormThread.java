/*
 * Thread that posts the module's customizeTabId to the given URL and stores a non-empty response
 * in CacheDatabase under that URL and tab id. The form page can then read the cached copy instead
 * of waiting for the network.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.text.TextUtils;

import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 预先下载表单数据并存入缓存，表单页面打开时直接读取
 */
final class FlexiFormThread extends Thread {
	final AppsFragmentInfo fragmentInfo;
	final Context context;
	final String url;

	FlexiFormThread(AppsFragmentInfo fragmentInfo, Context context, String url) {
		this.fragmentInfo = fragmentInfo;
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		String response = HttpRequest.doPost(url, params);
		// An empty or null response leaves any existing cache entry untouched.
		if (!TextUtils.isEmpty(response)) {
			CacheDatabase.defaultManager().saveAndClear(context, url, fragmentInfo.getCustomizeTabId(), response, 1);
		}
	}
}
