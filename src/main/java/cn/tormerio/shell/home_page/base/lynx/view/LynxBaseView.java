/*
 * Base for home-page blocks: a LinearLayout that holds what a block shares (owning fragment, data
 * bean, activity, a type and a refreshing flag) and offers empty lifecycle hooks for subclasses to
 * override; the carousels override init, showUi and onDestroyView. Both constructors cast the
 * context to Activity, so it must be one.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.MianBean;

public abstract class LynxBaseView extends LinearLayout {
	protected boolean refreshing = false;
	public AppsRootFragment rootFragment;
	/**
	 * Set from outside through setmMianBean; the subclasses read it in showUi, so it must be set
	 * before that call.
	 */
	protected MianBean dataBean;
	protected Activity mainActivity;
	protected int type;

	public int getType() {
		return type;
	}

	public AppsRootFragment getmAppsRootFragment() {
		return rootFragment;
	}

	public Activity getmMainActivity() {
		return mainActivity;
	}

	public MianBean getmMianBean() {
		return dataBean;
	}

	public boolean isRefeash() {
		return refreshing;
	}

	public LynxBaseView(Context context) {
		super(context);
		mainActivity = (Activity) context;
	}

	public LynxBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainActivity = (Activity) context;
	}

	public void init() {

	}

	public void onDestroyView() {

	}

	public void onDestroy() {
		// Only the activity reference is dropped; every other field keeps its value.
		mainActivity = null;
	}

	public void showUi() {
	}

	public void onPause() {

	}

	public void onResume() {

	}

	public void onStop() {
	}

	public void onStart() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void setRefeash(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setmAppsRootFragment(AppsRootFragment rootFragment) {
		this.rootFragment = rootFragment;
	}

	public void setmMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public void setmMianBean(MianBean dataBean) {
		this.dataBean = dataBean;
	}

}
