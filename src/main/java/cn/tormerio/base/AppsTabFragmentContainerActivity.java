/*
 * Base activity for a tab host whose tabs are activities run by a LocalActivityManager. It
 * forwards its own resume and pause to that manager so the embedded activities follow the
 * container's lifecycle.
 */
package cn.tormerio.base;

import android.app.LocalActivityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * 首页选项卡容器的基类，每个选项卡是一个AppsFragmentContainerActivity
 */
public class AppsTabFragmentContainerActivity extends AppsFragmentActivity {
	protected TabHost mHost;
	protected TabWidget widget;
	protected LinearLayout tabLayout;
	protected FrameLayout tabContentLayout;
	/**
	 * Must be assigned before onResume runs.
	 */
	protected LocalActivityManager lam;

	/**
	 * 选项卡里的Activity随容器一起恢复、暂停
	 */
	@Override
	public void onResume() {
		super.onResume();
		lam.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		lam.dispatchPause(isFinishing());
	}

	/**
	 * 切换到customizeTabId为tabID的选项卡
	 */
	public void sendDirectFromTabHost(String tabID) {
	}
}
