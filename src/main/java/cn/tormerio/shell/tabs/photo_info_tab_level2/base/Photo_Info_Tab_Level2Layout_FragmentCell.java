/*
 * Supplies the detail base fragment with PhotoInfoTabPageCellAdapter rows for PageInfo items and
 * marks its arguments to show prices. The adapter's context is captured in onAttach, so
 * createAdapter relies on the fragment being attached first.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 微相册首页
 */
public class Photo_Info_Tab_Level2Layout_FragmentCell extends Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<PageInfo> {

	Context context;

	@Override
	protected AppsArrayAdapter<PageInfo> createAdapter(List<PageInfo> pageinfolist) {
		return new PhotoInfoTabPageCellAdapter(context, R.layout.adapter_tabs_photo_info_tab_level2_base_cell_sp, pageinfolist);
	}

	@Override
	protected void configureArguments(Bundle args) {

		args.putBoolean("show_price", true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = (FragmentActivity) activity;
	}

}
