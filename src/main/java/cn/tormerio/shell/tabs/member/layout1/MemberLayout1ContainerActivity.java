/*
 * Builds the member screen's fragment stack from intent extras when the activity is created. init
 * reads the fragment class name and its tab parameters and records them in fragmentInfo. It then
 * creates the root fragment by reflection, binds it to this activity, and pushes it into the
 * fragment_content view. The back key and pause or resume calls from outside are forwarded to the
 * superclass's rootFragment and currentFragment.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.reflect.Method;

public class MemberLayout1ContainerActivity extends MemberLayout1Activity {
	/**
	 * Shared by every instance and overwritten each time one is created, from the default
	 * display's size at that moment.
	 */
	public static int screenWidth, screenHeight;

	/**
	 * 初始化
	 */
	public void init() {
		String fragment = null;
		String customizeTabId = null;
		String sysTabName = null;
		String homePage = null;
		String title = null;
		// 读取参数
		fragment = getIntent().getExtras().getString("fragment");
		customizeTabId = getIntent().getExtras().getString("customizedTabId");
		sysTabName = getIntent().getExtras().getString("sysTabName");
		homePage = getIntent().getExtras().getString("homePage");
		title = getIntent().getExtras().getString("title");
		index = getIntent().getExtras().getInt("index");
		initFragmentInfo(customizeTabId, fragment, title, sysTabName, homePage);
		try {
			// The named class must have a public no-argument constructor and must be an
			// AppsRootFragment. If loading or creating it fails, rootFragment stays null and the
			// back key then does nothing.
			Object obj = Class.forName(fragment).newInstance();
			rootFragment = (AppsRootFragment) obj;
			// setCurrentFragmentActivity is found and invoked by reflection, with this activity as
			// the argument.
			Method setActivityMethod = ReflectionUtils.getDeclaredMethod(obj, "setCurrentFragmentActivity",
					new Class[] { AppsFragmentActivity.class });
			setActivityMethod.invoke(obj, this);
			// 创建绑定数据
			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragment);
			bundle.putString("customizedTabId", customizeTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			// 添加绑定数据
			rootFragment.setBundle(bundle);
			// 创建Fragment对象
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);
			Activity parentActivity = getParent();
			if (parentActivity != null) {
				// Only an embedding parent activity is registered, and the cast requires that
				// parent to be a MemberLayout1Activity.
				setFragmentContainerActivityListener((MemberLayout1Activity) parentActivity);// 监听接口
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// The back key pops one fragment, or finishes the activity when the root fragment is at
		// its root.
		super.back();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * These forward to whichever fragment was last reported as current; nothing happens when there
	 * is none.
	 */
	public void onContainerPause() {
		if (currentFragment != null) {
			currentFragment.onPause();
		}
	}

	public void onContainerResume() {
		if (currentFragment != null) {
			currentFragment.onResume();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout variant of onCreate is used so that the views exist before init pushes the
		// root fragment into them.
		super.onCreate(savedInstanceState, R.layout.activity_base_container);
		screenWidth = this.getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = this.getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// super.onResume has already re-applied the language, so the title is then restored from
		// fragmentInfo.
		super.initTitle();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
