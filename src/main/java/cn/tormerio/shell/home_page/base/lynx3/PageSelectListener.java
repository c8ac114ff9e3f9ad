package cn.tormerio.shell.home_page.base.lynx3;

public interface PageSelectListener {
	/**
	 * page选择监听器
	 * @param i 当前选择页码
	 */
	public void onPageSelected(int i);
}
