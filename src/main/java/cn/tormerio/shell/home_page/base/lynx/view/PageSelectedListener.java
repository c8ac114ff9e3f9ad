/*
 * Callback that receives the index of a newly selected page.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

public interface PageSelectedListener {
	
	public void onPageSelected(int position);
	
}
