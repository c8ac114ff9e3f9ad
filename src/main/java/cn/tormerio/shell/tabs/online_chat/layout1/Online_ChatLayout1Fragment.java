/*
 * Chat screen variant that puts its own toggle button into the host activity's navigation bar and
 * drives the parent activity's tab bar by reflection. addNarbarView hides the navigation
 * fragment's button bar, adds the nav view, sets the button's first icon and hideShow depending on
 * whether the navigation fragment is an AppsMoreFragment, and asks the parent to show tab "0".
 * onClick swaps the icon, calls show_or_hide and flips hideShow. onDestroyView undoes this setup:
 * it shows the button bar again, removes the nav view and calls showTabBar_TM on the parent. Every
 * resource lookup reads the package name from mContext, which onAttach sets.
 */
package cn.tormerio.shell.tabs.online_chat.layout1;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.tabs.online_chat.base.Online_ChatLayoutBaseFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class Online_ChatLayout1Fragment<T extends VO> extends Online_ChatLayoutBaseFragment implements
		View.OnClickListener, Animation.AnimationListener {

	private RelativeLayout navigationBarLayout;
	private View mView;
	private Button btnView;
	RelativeLayout.LayoutParams lp;
	/**
	 * Set in onAttach, so getLayout and the cell and list id getters only work once the fragment
	 * is attached.
	 */
	private FragmentActivity mContext;
	protected LinearLayout tabLayout;

	protected boolean hideTabBar = true;
	/**
	 * show_or_hide clears this flag, and only onAnimationEnd sets it back.
	 */
	protected boolean animationFinished = true;
	private List<T> baseHomepage;

	private AppsFragment mHomeAppsFragment;
	
	/**
	 * True while the button shows the expand icon. Setup starts it false for an AppsMoreFragment
	 * navigation fragment and true otherwise, and onClick flips it after each toggle.
	 */
	private boolean hideShow = false;
	
	@Override
	protected int getLayout() {
		return getResources().getIdentifier("fragment_tabs_online_chat_layout1_main_view", "layout",
				mContext.getPackageName());
	}

	@Override
	@SuppressWarnings({ "unchecked", "static-access", "unused" })
	public void addNarbarView() {

		// Kept so onDestroyView can call showButtonBar on the same fragment later.
		mHomeAppsFragment = navigationFragment;

		if (mHomeAppsFragment != null) {
			// Each method is looked up by name and invoked only if found. A throw skips the
			// remaining calls in this block, is printed, and setup still goes on below.
			try {
				Method method = ReflectionUtils.getDeclaredMethod(mHomeAppsFragment, "setRemoveBarBotton",
						new Class[] { boolean.class });
				if (method != null) {
					method.invoke(mHomeAppsFragment, true);
				}
				method = ReflectionUtils.getDeclaredMethod(mHomeAppsFragment, "removeButtonBar");
				if (method != null) {
					method.invoke(mHomeAppsFragment);
				}
				method = ReflectionUtils.getDeclaredMethod(mHomeAppsFragment, "setMarginBootoom");
				if (method != null) {
					method.invoke(mHomeAppsFragment);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		
		// Created on the first call and reused on later ones.
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
		}
		
		// mContext must be an AppsFragmentActivity here, or the cast throws.
		navigationBarLayout = (RelativeLayout) ((AppsFragmentActivity) mContext).appsFragmentGetNavigationView();
		mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_tabs_online_chat_layout1_main_view_nav, null);
		
		// The parent activity owns the tab bar. With no parent, the nav view is inflated but never
		// added, though the button still gets its listener.
		AppsFragmentActivity mActivity = ((AppsFragmentActivity) mContext.getParent());
		if (mActivity != null) {
			navigationBarLayout.addView(mView, lp);
		}
		btnView = (Button) mView.findViewById(R.id.btnNarbar);
		btnView.setOnClickListener(this);

		try {
			// For an AppsMoreFragment, the parent's private hideTabBar field is found by name and
			// forced to false; a failure on that field is printed and the loop goes on.
			if (navigationFragment != null && (navigationFragment instanceof AppsMoreFragment) && mActivity != null) {
				hideShow = false;
				btnView.setBackgroundResource(R.drawable.unexpand);
				
				Field[] fields = mActivity.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (field.getName().equals("hideTabBar")) {
						try {
							field.setAccessible(true);
							field.set(mActivity, false);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				hideShow = true;
				btnView.setBackgroundResource(R.drawable.expand);
			}
			// Selects tab "0" on the parent through its showTab(String) method, if it has one.
			if (mActivity != null) {
				Method methodTemp = ReflectionUtils.getDeclaredMethod(mActivity, "showTab", new Class[] { String.class });
				if (methodTemp != null) {
					methodTemp.invoke(mActivity, "0");
				}
			}
			// Same condition as above: only an AppsMoreFragment navigation fragment gets
			// showOrHideTabBar(false) during setup.
			if (navigationFragment != null && (navigationFragment instanceof AppsMoreFragment) && mActivity != null) {
				Method methodTemp = ReflectionUtils.getDeclaredMethod(mActivity, "showOrHideTabBar",
						new Class[] { boolean.class });
				if (methodTemp != null) {
					methodTemp.invoke(mActivity, false);
				}
			} 
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		
	}

	@Override
	protected int getIncomingMsgCellLayout() {
		// getIdentifier looks the layout up by name in the host package and returns 0 when no such
		// resource exists.
		return mContext.getResources().getIdentifier("adapter_tabs_online_chat_layout1_cell_incoming", "layout",
				mContext.getPackageName());
	}

	@Override
	protected int getOutgoingMsgCellLayout() {
		return mContext.getResources().getIdentifier("adapter_tabs_online_chat_layout1_cell_outgoing", "layout",
				mContext.getPackageName());
	}

	@Override
	protected int getListViewName() {
		return getResources().getIdentifier("online_chat_list_view", "id", mContext.getPackageName());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (FragmentActivity) activity;

	}

	@Override
	public void onDestroyView() {
		// Restores what addNarbarView changed, in reverse, before the base teardown in
		// super.onDestroyView runs.
		onCancelLoadingDialog();
		if (mHomeAppsFragment != null) {
			try {
				Method method = ReflectionUtils.getDeclaredMethod(mHomeAppsFragment, "showButtonBar");
				if (method != null) {
					method.invoke(mHomeAppsFragment);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Guards against teardown when addNarbarView never ran and these are still null.
		if (navigationBarLayout != null && mView != null) {
			navigationBarLayout.removeView(mView);
		}
		
		try {
			AppsFragmentActivity mActivity = ((AppsFragmentActivity) mContext.getParent());
			Method method_more = ReflectionUtils.getDeclaredMethod(mActivity, "showTabBar_TM");
			if (mActivity != null && method_more != null) {
				method_more.invoke(mActivity);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNarbar:

			// The new icon is chosen from the old flag; for example, hideShow true switches to
			// unexpand and the flag then becomes false.
			if (hideShow) {
				btnView.setBackgroundResource(R.drawable.unexpand);
			} else {
				btnView.setBackgroundResource(R.drawable.expand);
			}

			AppsFragmentActivity mActivity = ((AppsFragmentActivity) mContext.getParent());

			// Without a parent activity, only the icon changes and hideShow stays, so the next
			// click sets the same icon again.
			if (mActivity != null) {
				show_or_hide();
				hideShow = !hideShow;
			}
			break;

		default:
			break;

		}
	}

	/**
	 * Passes false to the parent's showOrHideTabBar on every call, whatever hideShow holds, then
	 * marks the animation as running.
	 */
	public void show_or_hide() {
		AppsFragmentActivity mActivity = ((AppsFragmentActivity) mContext.getParent());
		if (mActivity != null) {
			try {
				Method method = ReflectionUtils.getDeclaredMethod(mActivity, "showOrHideTabBar",
						new Class[] { boolean.class });
				
				if (method != null) {
					method.invoke(mActivity, false);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		animationFinished = false;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		animationFinished = true;
		btnView.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
