/*
 * Supplies the generic detail-list base with the shared photo-info adapter, built on the host
 * activity captured in onAttach.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public class Photo_Info_Tab_Level2Layout5Fragment_cell extends
		Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {
	private FragmentActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}

	@Override
	protected final AppsArrayAdapter<PageInfo> createAdapter(List<PageInfo> data) {
		// The cell layout id goes to the base adapter, while the getView shown above inflates its
		// own list-cell layout; activity is null if this runs before onAttach.
		return new Photo_Info_Tab_Level2Layout5Adapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_layout5_cell, data);
	}
}
