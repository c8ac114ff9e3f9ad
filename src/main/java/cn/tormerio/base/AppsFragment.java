/*
 * Base fragment for pages in a navigation stack. Each page holds its hosting AppsFragmentActivity,
 * the stack's root AppsRootFragment and a container id. Stack operations (push, pushNext, pop) are
 * forwarded to the root. Title, navigation-bar, share-button and progress calls are forwarded to
 * the activity, with this fragment passed along. onCreate registers the fragment with
 * FragmentRegistry unless it has a unique tag, and fills in the context and activity if no
 * constructor did. onResume makes it the activity's current fragment and rebuilds the bar, and
 * onDestroy removes it from the registry.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.ArrayList;

/**
 * 所有页面Fragment的基类<br>
 * 负责压栈、出栈以及与所在Activity导航栏的交互
 */
@SuppressLint("ValidFragment")
public class AppsFragment extends Fragment {
	/**
	 * A page without its own info borrows the root's in onResume. setBundle builds one from the
	 * bundle's keys when none is set.
	 */
	public AppsFragmentInfo fragmentInfo; // 装载信息
	public AppsRootFragment navigationFragment; // 所在栈的根
	/**
	 * Set through setCurrentFragmentActivity so that manager stays in step. When it is null,
	 * setTitle and showNavigationBar do nothing, but the share-button and progress methods need it
	 * non-null.
	 */
	public AppsFragmentActivity currentFragmentActivity;
	public Context mContext;
	public int containerId;
	/**
	 * Support FragmentManager of the hosting activity, used by replace. It stays null until an
	 * activity is set.
	 */
	protected FragmentManager manager;
	public int currentIndex = 0;
	protected boolean fromMore = false;
	protected boolean isRecordFragment = true;
	protected ArrayList<AppsFragment> AppsFragmentList = new ArrayList<AppsFragment>();
	protected AsyncImageLoader imageLoader = new AsyncImageLoader();
	private String uniqueTag;

	public AppsFragment() {
		super();
	}

	/**
	 * For a host known before attach. With the no-argument constructor the host is picked up in
	 * onCreate instead.
	 */
	public AppsFragment(AppsFragmentActivity activity, int containerId) {
		super();
		setCurrentFragmentActivity(activity);
		this.containerId = containerId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only fragments without a unique tag are added to FragmentRegistry here, so the tag must
		// be set before onCreate to take effect. onDestroy removes every fragment regardless.
		if (uniqueTag == null) {
			FragmentRegistry.getInstance().add(this);
		}
		if (mContext == null) {
			mContext = getActivity();
		}
		// Only an AppsFragmentActivity host is adopted. With any other host
		// currentFragmentActivity stays null and onResume skips the navigation-bar update.
		if (currentFragmentActivity == null && getActivity() instanceof AppsFragmentActivity) {
			setCurrentFragmentActivity((AppsFragmentActivity) getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 显示时成为所在Activity的当前Fragment，导航栏随之更新（根页面无返回键）
		if (currentFragmentActivity != null) {
			// A pushed page without its own info inherits the root's before the activity rebuilds
			// the navigation bar from this fragment.
			if (fragmentInfo == null && navigationFragment != null) {
				fragmentInfo = navigationFragment.fragmentInfo;
			}
			currentFragmentActivity.appsFragmentSetCurrentFragment(this);
			currentFragmentActivity.appsFragmentInitNavigationBar(this);
		}
	}

	@Override
	public void onDestroy() {
		FragmentRegistry.getInstance().remove(this);
		super.onDestroy();
	}

	public void setRootFragment(AppsRootFragment rootFragment) {
		this.navigationFragment = rootFragment;
	}

	public void setCurrentFragmentActivity(AppsFragmentActivity activity) {
		this.currentFragmentActivity = activity;
		if (activity != null) {
			manager = activity.getSupportFragmentManager();
		}
	}

	public void setContainerId(int containerId) {
		this.containerId = containerId;
	}

	/**
	 * Sets the flag on the fragment passed in, not on this one.
	 */
	public void setFromMore(boolean fromMore, AppsFragment fragment) {
		fragment.fromMore = fromMore;
	}

	/**
	 * 传入参数；根页面同时据此生成装载信息
	 */
	public void setBundle(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// Arguments may only be set before the fragment is added. After that, the bundle is still
		// used below to build fragmentInfo.
		if (!isAdded()) {
			setArguments(bundle);
		}
		// Built once: an existing fragmentInfo is kept, and a bundle without a "fragment" key
		// creates none. Missing keys become null fields.
		if (fragmentInfo == null && bundle.getString("fragment") != null) {
			fragmentInfo = new AppsFragmentInfo(bundle.getString("customizedTabId"),
					bundle.getString("fragment"), bundle.getString("title"),
					bundle.getString("sysTabName"), bundle.getString("homePage"));
		}
	}

	public void setUniqueTag(String uniqueTag) {
		this.uniqueTag = uniqueTag;
	}

	public String getUniqueTag() {
		return uniqueTag;
	}

	/**
	 * Requires manager to be set. commit runs asynchronously, and with addToBackStack the back key
	 * restores the replaced fragment.
	 */
	public void replace(int containerId, AppsFragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(containerId, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * Container id and arguments are set before the replace is committed, so the fragment has them
	 * when it is created.
	 */
	public void pushRoot(int containerId, boolean addToBackStack, Bundle bundle) {
		this.containerId = containerId;
		setBundle(bundle);
		replace(containerId, this, addToBackStack);
	}

	/**
	 * These stack calls need navigationFragment set through setRootFragment. The root performs the
	 * actual transaction.
	 */
	public AppsFragment push(String className, boolean close, Bundle bundle) {
		return navigationFragment.push(className, close, bundle);
	}

	public AppsFragment pushNext(AppsFragment fragment, boolean addToBackStack) {
		return navigationFragment.pushNext(fragment, addToBackStack);
	}

	public void pop(int count) {
		navigationFragment.pop(count);
	}

	public void pop() {
		pop(1);
	}

	/**
	 * 已压入栈中的页面再次被选中时，回到该页面
	 */
	public void selfShouldBeActive() {
		// The root itself never pops. A positive distance from fragmentIsExist pops that many
		// entries, e.g. 2 calls pop(2); zero or a negative value leaves the stack unchanged.
		if (navigationFragment != null && navigationFragment != this) {
			int distance = navigationFragment.fragmentIsExist(getClass());
			if (distance > 0) {
				navigationFragment.pop(distance);
			}
		}
	}

	public void setTitle(String title) {
		if (currentFragmentActivity != null) {
			currentFragmentActivity.appsFragmentSetTitle(this, title);
		}
	}

	public void showNavigationBar(boolean show) {
		if (currentFragmentActivity != null) {
			currentFragmentActivity.appsFragmentShowNavigationBar(this, show);
		}
	}

	/**
	 * This and the following share-button and progress helpers call the activity directly, so
	 * currentFragmentActivity must be set before use.
	 */
	public Button appsFragmentgetShareBt() {
		return currentFragmentActivity.appsFragmentgetShareBt(this);
	}

	public void appsFragmentsetShareBtVisiable() {
		currentFragmentActivity.appsFragmentsetShareBtVisiable(this);
	}

	public void appsFragmentsetShareBtINVISIBLE() {
		currentFragmentActivity.appsFragmentsetShareBtINVISIBLE(this);
	}

	public void appsFragmentsetShareBtClicktListener(AppsShareButtonListener listener) {
		currentFragmentActivity.appsFragmentsetShareBtClicktListener(this, listener);
	}

	public void appsFragmentsetShareBtFlexiClicktListener(AppsFlexFormButtonListener listener) {
		currentFragmentActivity.appsFragmentsetShareBtFlexiClicktListener(this, listener);
	}

	public void appsFragmentProgressBarVisiable() {
		currentFragmentActivity.appsFragmentProgressBarVisiable(this);
	}

	public void appsFragmentProgressBartINVISIBLE() {
		currentFragmentActivity.appsFragmentProgressBartINVISIBLE(this);
	}
}
