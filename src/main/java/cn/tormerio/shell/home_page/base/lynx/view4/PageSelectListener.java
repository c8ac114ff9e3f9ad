/*
 * Receives page positions forwarded by TOPAutoPlayViewpage4.onPageSelected.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

public interface PageSelectListener {

	public void onPageSelected(int position);
}
