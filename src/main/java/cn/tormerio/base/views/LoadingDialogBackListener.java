/*
 * Single callback that LoadingDialog invokes before its cancel listener.
 */
package cn.tormerio.base.views;

public interface LoadingDialogBackListener {
	/** 加载框显示时按了返回键 */
	public void callBack();
}
