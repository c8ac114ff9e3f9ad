/*
 * Root of one navigation stack of AppsFragments drawn into a single container. The push methods
 * create or take a fragment, link it to this root and the activity, replace the container content,
 * optionally record it in AppsFragmentList, and raise currentIndex. pop and popToRoot undo this
 * with popBackStack. The stack state fields come from AppsFragment, and pushRoot must run first so
 * navigationFragment and containerId are set. onResume reapplies the app language each time the
 * root resumes.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AppsRootFragment extends AppsFragment {

	public AppsRootFragment() {
		super();	
	}

	public AppsRootFragment(AppsFragmentActivity activity,int containerId) {
		super(activity,containerId);
	}
	
	
	 
	/**
	 * Returns the recording list itself, not a copy.
	 */
	public ArrayList<AppsFragment> getAppsFragmentList(){
		return AppsFragmentList;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// Language zh_cn maps to 0 and any other value to 1. getLanguage must not return null
		// here.
		String languageType = AppsDataInfo.getInstance(mContext)
				.getLanguage();
		int lType = 0;
		if (languageType.equals("zh_cn")) {
			lType = 0;
		} else {
			lType = 1;
		}
		Log.v("gg", "lType:" + lType);
		AppUtilities.changelanguage(mContext, lType);
	}
	
	public void popToRoot() {
		// Each step removes the record at currentIndex, when recording and in range, then pops one
		// back-stack entry. From index 3 the records 3, 2 and 1 go, and only the root at 0 stays.
		while (currentIndex > 0) {
			if (isRecordFragment&&currentIndex<AppsFragmentList.size()) {
				AppsFragmentList.remove(currentIndex);
			}
			currentIndex--;
			manager.popBackStack();
		}
		// Also forces a negative index back to 0.
		currentIndex=0;
	}

	@Override
	public void pop(int count) {
		// Pops exactly count entries with no check against currentIndex: pop(2) at index 3 removes
		// records 3 and 2 and leaves index 1.
		while (count > 0) {
			--count;
			if (isRecordFragment&&currentIndex<AppsFragmentList.size()) {
				AppsFragmentList.remove(currentIndex);
			}
			currentIndex--;
			manager.popBackStack();
		}
	}

	@Override
	public AppsFragment push(String className, boolean close, Bundle bundle) {
		AppsFragment fragment = null;
		try {
			// className must be fully qualified, and the class needs a no-argument constructor and
			// declared setRootFragment and setCurrentFragmentActivity methods. Any failure,
			// including the cast, is printed and yields null.
			Class clazz = Class.forName(className);
			Object o = clazz.newInstance();
			// 拿到set方法添加
			Method method = ReflectionUtils.getDeclaredMethod(o, "setRootFragment",
					AppsRootFragment.class);
			Method activ = ReflectionUtils.getDeclaredMethod(o, "setCurrentFragmentActivity",
					AppsFragmentActivity.class);
			method.invoke(o, new Object[] { this });
			activ.invoke(o, new Object[] { currentFragmentActivity });
			fragment = (AppsFragment) o;

			fragment.setRootFragment(this);
			// The transaction is always added to the back stack.
			push(fragment, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	public  AppsFragment pushNext(String className, boolean addToBackStack,
			Bundle bundle) {
		AppsFragment fragment = null;
		try {
			Class clazz = Class.forName(className);
			Object o = clazz.newInstance();
			// 拿到set方法添加
			Method method1 = ReflectionUtils.getDeclaredMethod(o, "setRootFragment",
					AppsRootFragment.class);
			Method activ = ReflectionUtils.getDeclaredMethod(o, "setCurrentFragmentActivity",
					AppsFragmentActivity.class);
			method1.invoke(o, new Object[] { this });
			activ.invoke(o, new Object[] { currentFragmentActivity });
			fragment = (AppsFragment) o;
			// fromMore stays true on this root after the call, so later pushes count on
			// navigationFragment.currentIndex.
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment);
			fragment.navigationFragment = this;
			push(fragment, addToBackStack, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}
	
	/**
	 * Same as pushNext, except the transaction is always back-stacked.
	 */
	public AppsFragment pushMore(String className, boolean addToBackStack,
			Bundle bundle) {
		AppsFragment fragment = null;
		try {
			Class clazz = Class.forName(className);
			Object o = clazz.newInstance();
			// 拿到set方法添加
			Method method1 = ReflectionUtils.getDeclaredMethod(o, "setRootFragment",
					AppsRootFragment.class);
			Method activ = ReflectionUtils.getDeclaredMethod(o, "setCurrentFragmentActivity",
					AppsFragmentActivity.class);
			method1.invoke(o, new Object[] { this });
			activ.invoke(o, new Object[] { currentFragmentActivity });
			fragment = (AppsFragment) o;
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment);
			fragment.navigationFragment = this;
			push(fragment, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}

	/**
	 * Takes an existing instance. A null fragment throws inside the try and null is returned.
	 */
	public AppsFragment pushMore(AppsFragment fragment, boolean addToBackStack,
			Bundle bundle) {
		try {
			fragment.setRootFragment(this);
			fragment.setCurrentFragmentActivity(currentFragmentActivity);
			fromMore = true;
			fragment.setContainerId(containerId);
			fragment.setFromMore(fromMore, fragment);
			fragment.navigationFragment = this;
			push(fragment, true, bundle);
		} catch (Exception e) {
			e.printStackTrace();
			fragment = null;
		}
		return fragment;
	}


	@Override
	public void pushRoot(int containerId, boolean addToBackStack,Bundle bundle) {
		
		// The root is its own navigation fragment, so fromMore pushes raise this root's own
		// currentIndex. When recording, it is entry 0 of the list.
		this.navigationFragment = this;
		this.containerId = containerId;
		if (isRecordFragment)
			AppsFragmentList.add(this);
		super.replace(this.containerId, this, addToBackStack);
		currentIndex=0;
	}

	public void push(AppsFragment fragment, boolean stackable) {
		if (fragment != null) {
			// Passes this root's fromMore flag on to the new fragment before it is shown.
			this.setFromMore(fromMore, fragment);
			fragment.navigationFragment = navigationFragment;
			fragment.containerId = this.containerId;
			super.replace(this.containerId, fragment, stackable);
			
			if(isRecordFragment)
			AppsFragmentList.add(fragment);
			
		    // With fromMore the count goes to the navigation fragment; otherwise it goes to this
		    // root.
		    if (fromMore) {
				navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}
	
	@Override
	public AppsFragment pushNext(AppsFragment fragment, boolean addToBackStack) {
		AppsFragment returnFragment=null;
		try{
			fragment.setRootFragment(this);
			// Unlike the other push methods, this also copies the root's fragmentInfo to the
			// child.
			fragment.fragmentInfo = this.fragmentInfo;
			fragment.setCurrentFragmentActivity(currentFragmentActivity);
			fromMore=true;
			fragment.setContainerId(containerId);	
			fragment.setFromMore(fromMore,fragment);
			fragment.navigationFragment = this;
			push(fragment,addToBackStack);
			returnFragment=fragment;
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		return returnFragment;
	}
	
	public void push(AppsFragment fragment,boolean stackable, Bundle bundle){
		if(fragment!=null){
			this.setFromMore(fromMore,fragment);
			fragment.navigationFragment=navigationFragment;
			fragment.containerId=this.containerId;
			// The bundle is set before the replace, so it is in place when the transaction runs.
			fragment.setBundle(bundle);
			super.replace(this.containerId, fragment, stackable);
			if(isRecordFragment)
			AppsFragmentList.add(fragment);
			
		    if (fromMore) {
				navigationFragment.currentIndex++;
			} else {
				currentIndex++;
			}
		}
	}
	
	/**
	 * A separate list of AppsFragmentInfo, unrelated to the recorded fragments.
	 */
	public List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
	public void setFragmentList(List<AppsFragmentInfo> item) {
		// Passing this same list in would clear it and then add nothing.
		fragmentList.clear();
		fragmentList.addAll(item);
	}
	
	/**
	 * Only an index of exactly 0 counts as root; a negative index does not.
	 */
	public boolean isRoot(){
		return currentIndex == 0 ? true:false;
	}
	
	

	// Distance of the newest fragment of this class from the top of the list, or -1 if absent
	public int fragmentIsExist(Class<?> cls) {
		int postion = -1;
		if (AppsFragmentList.size() > 0) {
			for (int i = AppsFragmentList.size() - 1; i >= 0; i--) {
				// The match is on the exact class, not subclasses. For [Root, A, B, A], A gives 0
				// and Root gives 3.
				if (AppsFragmentList.get(i).getClass() == cls) {
					postion = AppsFragmentList.size() - i - 1;
					break;
				}
			}
		}
		Log.i("gdc", "xxxpostion" + postion);
		return postion;
	}


	

}
