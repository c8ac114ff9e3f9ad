/*
 * LoadingDialog calls this after the back-key callBack when back is pressed.
 */
package cn.tormerio.base.views;

public interface LoadingDialogListener {
	/** 用户按返回键取消了加载框 */
	public void onCancelLoadingDialog();
}
