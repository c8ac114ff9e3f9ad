/*
 * Callback that receives the index of the page a carousel has just selected.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

public interface PageSelectListener{
		public void onPageSelected(int currentPage);
	}
