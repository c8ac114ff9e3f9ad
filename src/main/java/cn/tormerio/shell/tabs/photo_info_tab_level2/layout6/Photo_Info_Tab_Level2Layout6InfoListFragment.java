/*
 * Lists photo-info entries page by page for one customized tab and category, and opens the
 * layout-6 detail fragment for a chosen entry. Its overridden hooks create rows with the layout-6
 * adapter, post a paged request with this fragment as listener, and push the detail with the entry
 * id. request, requestUrl, serverUrl, loadingDialog, customizeTabId and categoryId are inherited
 * fields; activity comes from onAttach and must be set before any hook runs.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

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
public class Photo_Info_Tab_Level2Layout6InfoListFragment extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt{

	private FragmentActivity activity;

	public Photo_Info_Tab_Level2Layout6InfoListFragment() {
	}

	@SuppressLint("ValidFragment")
	public Photo_Info_Tab_Level2Layout6InfoListFragment(String customizeTabId, String categoryId){
		this.customizeTabId = customizeTabId;
		this.categoryId = categoryId;
	}

	@Override
	protected final AppsArrayAdapter createAdapter(List list) {
		return new PhotoInfoTabLevel2Layout6Adapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_layout6, list);
	}

	@Override
	protected final String getCustomizeTabId() {
		return customizeTabId;
	}

	@Override
	protected final void loadPage(int currentPageIndex) {
		// One HttpRequest is created on the first load and reused for later pages.
		if (request == null) {
			request = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		// The page index is sent as a decimal string under "current", so page 3 becomes "3".
		params.put("current", currentPageIndex+"");
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");
		// Rebuilt on each load from serverUrl; the reply goes to this fragment, which is passed as
		// the listener.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();

		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		}

		request.post(this, requestUrl, params);
	}

	@Override
	protected final void openDetail(VO vo) {
		PageInfo pageInfo = (PageInfo) vo;
		Log.i("gg", "onItemClick");
		// The id travels in the arguments bundle that the detail's onCreateView reads, and the
		// same bundle is handed to saveBundle.
		Bundle thisBundle = new Bundle();
		thisBundle.putSerializable("id", pageInfo.getId());
		saveBundle(thisBundle);
		
		// The detail is created with this fragment as parent at index 0; setting tabContentId
		// directly is later replaced by the bundle value in onCreateView.
		Photo_Info_Tab_Level2Layout6DetailFragment detailFragment = new Photo_Info_Tab_Level2Layout6DetailFragment (this,0);
		detailFragment.tabContentId = pageInfo.getId();
		detailFragment.setArguments(thisBundle);
		pushNext(detailFragment, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

}
