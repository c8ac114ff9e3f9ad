/*
 * Loads one page of an info list for a tab and category by posting to a server action, with this
 * fragment as the listener for the reply. The two-argument constructor sets the tab and category
 * ids, and onAttach supplies the activity. loadPage must run after attachment, because the request
 * helper and the loading text are built from that activity.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息列表
 */
@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout7InfoListFragment extends Photo_Info_Tab_Level2Layout7_FragmentCell {

	protected String categoryId;

	private FragmentActivity activity2;

	public Photo_Info_Tab_Level2Layout7InfoListFragment() {
	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout7InfoListFragment(String customizeTabId, String categoryId) {
		super();
		this.customizeTabId = customizeTabId;
		this.categoryId = categoryId;
	}

	@Override
	protected final String getCustomizeTabId() {
		return customizeTabId;
	}

	@Override
	protected final void loadPage(int page) {
		// currentPage is set before the request goes out, so it holds the requested page even
		// while the reply is pending.
		this.currentPage = page;

		// The request helper is created once and reused for later pages.
		if (request == null) {
			request = new HttpRequest(activity2);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("customizeTabId", customizeTabId);
		map.put("current", String.valueOf(page));
		map.put("categoryId", categoryId);
		map.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity2, R.string.str_loading));
		}
		// The reply goes to this fragment through its listener callbacks; nothing is returned
		// here.
		request.post(this, requestUrl, map);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activity2 = (FragmentActivity) activity;
	}
}
