/*
 * Shows a detail screen by inflating one fixed layout resource, passing any constructor arguments
 * straight to the AppsNormalFragment base class.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout7;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 功能：界面布局
 * 
 * 作用：该类继承了AppsNormalFragment，显示Layout7的详情界面
 */
public class Photo_Info_Tab_Level2Layout7DetailFragment extends AppsNormalFragment {

	/**
	 * Android recreates fragments through a public no-argument constructor, so this one must stay.
	 */
	public Photo_Info_Tab_Level2Layout7DetailFragment() {
		super();
	}

	public Photo_Info_Tab_Level2Layout7DetailFragment(AppsRootFragment navFragment, int index) {
		super(navFragment, index);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The false flag keeps the view unattached, because the fragment framework adds the
		// returned view to the container itself; the container only supplies layout parameters.
		return inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout7_detail, container, false);
	}

}
