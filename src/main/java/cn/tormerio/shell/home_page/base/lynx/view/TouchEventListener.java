/*
 * Four touch callbacks with no arguments: click, down, move and up.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

public interface TouchEventListener {
	
	public void onTouchEventACTION_ACTION_Click();
	
	public void onTouchEventACTION_DOWN();
	
	public void onTouchEventACTION_ACTION_MOVE();
	
	public void onTouchEventACTION_ACTION_UP();
	
}
