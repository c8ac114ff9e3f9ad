/*
 * Handles the answer to the detail fragment's latest-comments request. The parsed comments go
 * straight into the fragment's commentInfors field, and the fragment is asked either to redraw or
 * to fall back to cached comments.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.vo.nh.AppsCommentInfors;

/**
 * 最新评论请求回调
 */
final class DetailHttpCallback implements HttpRequestListener {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	DetailHttpCallback(Home_PageLayaoutBaseLynxFragmentDetailIormation detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void httpRequestDidFail(HttpRequest request, String requestUrl) {
		fragment.onCancelLoadingDialog();
		// On failure the cached view is used only when no comments have been loaded yet, so
		// comments already on screen stay there.
		if (fragment.commentInfors == null) {
			fragment.DealCommentCacheView();
		}
	}

	@Override
	public final void httpRequestDidFinish(HttpRequest request, String requestUrl, String result) {
		fragment.onCancelLoadingDialog();
		try {
			fragment.commentInfors = AppsCommentInfors.createFromJSON(AppUtilities.subStringToJSONObject(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (fragment.commentInfors != null) {
			Boolean openCache = (Boolean) ConfigUtils.readConfig(fragment.activity, "cache.data", "OpenCache",
					Boolean.valueOf(false), 2);
			if (openCache.booleanValue()) {
				// The cache key joins the tab id and the content id with a colon; tab 12 and
				// content 7 give 12:7. The raw response is stored only when the OpenCache setting
				// reads true, and that setting defaults to false.
				String cacheKey = fragment.fragmentInfo.getCustomizeTabId() + ":" + fragment.contentId;
				CacheDatabase.defaultManager().saveAndClear(fragment.activity, fragment.commentUrl, cacheKey, result, 1);
			}
			fragment.refreshCommentView();
		}
	}
}
