/*
 * Supplies the Layout7 list cell. The inherited list code asks createAdapter for an adapter over
 * the page items and configureArguments for extra bundle values. The activity kept by onAttach is
 * the adapter's context, so createAdapter depends on the fragment being attached first.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.PhotoInfoTabLevel2BaseCellAdapter;
import cn.tormerio.shell.tabs.photo_info_tab_level2.base.Photo_Info_Tab_Level2LayoutDetailBaseFragmentt;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 信息列表
 */
public class Photo_Info_Tab_Level2Layout7_FragmentCell extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {

	private FragmentActivity activity;

	@Override
	protected final AppsArrayAdapter<PageInfo> createAdapter(List<PageInfo> items) {
		return new PhotoInfoTabLevel2BaseCellAdapter(activity, R.layout.adapter_tabs_photo_info_tab_level2_layout7_cell, items);
	}

	@Override
	protected final void configureArguments(Bundle bundle) {
		// Every bundle passed through here gets show_price set to true.
		bundle.putBoolean("show_price", true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}
}
