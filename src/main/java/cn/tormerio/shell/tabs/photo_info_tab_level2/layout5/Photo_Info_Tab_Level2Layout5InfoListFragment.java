/*
 * Lists the photo-info items of one customized tab and category, page by page, and opens a detail
 * fragment for a chosen item. Its overrides of the base list fragment post the page request, wrap
 * the results in the shared adapter, and push the detail page. The host activity captured in
 * onAttach serves as the context for each of them.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Photo_Info_Tab_Level2Layout5InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt {

	private FragmentActivity activity;

	public Photo_Info_Tab_Level2Layout5InfoListFragment() {
	}

	/**
	 * Stores the tab and category ids that every page request sends; the no-argument constructor
	 * leaves both unset.
	 */
	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout5InfoListFragment(String customizeTabId,
			String categoryId) {
		this.customizeTabId = customizeTabId;
		this.categoryId = categoryId;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	protected final AppsArrayAdapter createAdapter(List data) {
		return new Photo_Info_Tab_Level2Layout5Adapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, data);
	}

	@Override
	protected final String getCustomizeTabId() {
		return customizeTabId;
	}

	@Override
	protected final void loadPage(int current) {
		// A single HttpRequest is created on first use and reused for each later page.
		if (request == null) {
			request = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		// The page number is sent as a decimal string, so page 2 becomes "2".
		params.put("current", String.valueOf(current));
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");
		// Rebuilt on each call from the inherited serverUrl and a fixed action path.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		request.post(this, requestUrl, params);
	}

	@Override
	protected final void configureArguments(Bundle args) {
		// Price display is turned off for this list.
		args.putBoolean("show_price", false);
	}

	@Override
	protected final void openDetail(VO vo) {
		// Each selected item is assumed to be a PageInfo, and its id becomes the "id" argument
		// that the detail fragment reads in onCreateView.
		PageInfo pageInfo = (PageInfo) vo;
		Bundle args = new Bundle();
		args.putString("id", pageInfo.getId());
		args.putBoolean("show_price", false);
		// The detail fragment gets this fragment as its parent with location 0, and pushNext adds
		// it with the flag true.
		Photo_Info_Tab_Level2Layout5DetailFragment detailFragment =new Photo_Info_Tab_Level2Layout5DetailFragment(this, 0);
		detailFragment.setArguments(args);
		pushNext(detailFragment, true);
	}
}
