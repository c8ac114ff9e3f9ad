/*
 * Callback receiving the position of a newly selected page.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

/**
 * 页面切换回调。
 */
public interface PageSelectCallback {

	public void onPageSelected(int position);
}
