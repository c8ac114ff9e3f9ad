/*
 * Contract a host offers to its AppsFragments: tracking the current fragment, the navigation bar
 * and title, the share button, its listeners and visibility, and the progress bar. Most methods
 * take the calling fragment as their first argument.
 */
package cn.tormerio.base;

import android.view.View;
import android.widget.Button;

public interface  AppsFragmentCallback {
	
	// 此处定义子Fragment的操作
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment appsFragment);
	
	public void appsFragmentSetCurrentFragment(AppsFragment appsFragment);
	
	public void appsFragmentShowNavigationBar(AppsFragment appsFragment,boolean isShow);

	//初始化navigationbar元件
	public void appsFragmentInitNavigationBar(AppsFragment appsFragment);
	
	public void appsFragmentSetTitle(AppsFragment appsFragment,String title);

	/**
	 * These two take no fragment, so they return host-level views shared by all fragments.
	 */
	public View appsFragmentGetNavigationView();

	public View getFragmentContainerLayout();

    public Button appsFragmentgetShareBt(AppsFragment appsFragment);
    
    public void appsFragmentsetShareBtVisiable(AppsFragment appsFragment);
    
    public void appsFragmentsetShareBtINVISIBLE(AppsFragment appsFragment);
    
    /**
     * The share button takes one of two listener types. Each is handed the clicked Button.
     */
    public void appsFragmentsetShareBtClicktListener(AppsFragment appsFragment,AppsShareButtonListener listener);
    
    public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment appsFragment,AppsFlexFormButtonListener listener);
    
    public void appsFragmentProgressBarVisiable(AppsFragment appsFragment);
    
    public void appsFragmentProgressBartINVISIBLE(AppsFragment appsFragment);
}
