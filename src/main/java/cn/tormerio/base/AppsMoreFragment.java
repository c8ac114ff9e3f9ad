/*
 * Root fragment for the "more" tab. It adds tab-selection entry points, by index or by customized
 * tab id, to the AppsRootFragment stack behaviour.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;

/**
 * “更多”选项卡的根页面
 */
@SuppressLint("ValidFragment")
public class AppsMoreFragment extends AppsRootFragment {

	public AppsMoreFragment() {
		super();
	}

	public AppsMoreFragment(AppsFragmentActivity activity, int containerId) {
		super(activity, containerId);
	}

	/**
	 * 打开第index个选项卡
	 */
	public void select(int index) {
	}

	/**
	 * 打开customizedTabId对应的选项卡
	 */
	public void sendDirect(String customizedTabId, boolean runGonglue) {
	}
}
