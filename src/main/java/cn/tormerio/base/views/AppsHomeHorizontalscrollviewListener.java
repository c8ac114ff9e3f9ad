/*
 * Receives the down, move and up phases from AppsHomeHorizontalscrollview, plus a tap reported
 * before up.
 */
package cn.tormerio.base.views;

public interface AppsHomeHorizontalscrollviewListener {
	public void onTouchEventACTION_DOWN();

	public void onTouchEventACTION_ACTION_MOVE();

	public void onTouchEventACTION_ACTION_UP();

	/** 轻点（没有滑动） */
	public void onTouchEventACTION_ACTION_Click();
}
