/*
 * Handles the comment request for the detail fragment, following the same steps as the no-shop
 * variant. The loading dialog is dismissed on either outcome. The body is parsed into the
 * fragment's comment info. When caching is enabled, the raw body is cached under tab id and
 * fragment id. The comment view is then refreshed.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;

import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

import org.json.JSONObject;

final class DetailCommentRequestListener implements HttpRequestListener {

	final LynxProductListLayout1FragmentDetail fragment;

	DetailCommentRequestListener(LynxProductListLayout1FragmentDetail detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String requestUrl) {
		fragment.onCancelLoadingDialog();
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String requestUrl, String result) {
		fragment.onCancelLoadingDialog();
		JSONObject jsonObject;
		try {
			jsonObject = AppUtilities
					.subStringToJSONObject(result);
			fragment.mAppsCommentInfors = AppsCommentInfors
					.createFromJSON(jsonObject);
		} catch (Exception e) {
			// Any exception from parsing is caught here, not only JSON errors, and the field then
			// keeps its earlier value.
			e.printStackTrace();
		}
		if (fragment.mAppsCommentInfors != null) {
			Boolean openCache = (Boolean) ConfigUtils.readConfig(
					fragment.mContext, "cache.data", "OpenCache", Boolean.valueOf(false), 2);
			if (openCache.booleanValue()) {
				String customizeTabId = fragment.fragmentInfo
						.getCustomizeTabId();
				// Key format is tab id, colon, fragment id, e.g. "12:345".
				String cacheKey = (new StringBuilder())
						.append(customizeTabId)
						.append(":")
						.append(fragment.id)
						.toString();
				CacheDatabase database = CacheDatabase
						.defaultManager();
				Context context = fragment.mContext;
				String commentUrl = fragment.commentUrl;
				int saveType = 1;
				// Saves the raw response with the comment URL under that key.
				database.saveAndClear(context, commentUrl, cacheKey, result, saveType);
			}
			fragment.refreshCommentView();
		}
	}
}
