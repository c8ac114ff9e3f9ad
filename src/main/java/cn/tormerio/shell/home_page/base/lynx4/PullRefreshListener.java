/*
 * Pull gestures on the fragment's list drive requests. Pulling down resets paging, releases the
 * three auto-play banners and, after 500 ms, reloads the whole home page through the handler.
 * Pulling up fetches the next product page, and the fragment's request callback appends that
 * reply.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import android.widget.ListView;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

final class PullRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	PullRefreshListener(
			Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.topAutoPlayView.releas();
		fragment.bottomAutoPlayView.releas();
		fragment.branchAutoPlayView.releas();
		// The reload waits 500 ms, then runs RefreshRunnable, which sends message 1001, which
		// calls loadHomeData.
		fragment.handler.postDelayed(new RefreshRunnable(this), 500);

	}

	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// The page number goes up before the request, so the first pull-up asks for page 2; it is
		// not rolled back when the reply is empty or fails.
		fragment.page++;
		if (fragment.httpRequest == null)
			fragment.httpRequest = new HttpRequest(fragment.activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("customizeTabId", fragment.customizeTabId);
		params.put("current", String.valueOf(fragment.page));
		String url = new StringBuffer().append(fragment.serverUrl).append(
				"/Apps123/tabs_getProdPage.action").toString();
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.show(ResourceUtils.getString(fragment.activity,
					R.string.str_loading));
		}
		fragment.httpRequest.post(fragment, url, params);
	}
}
