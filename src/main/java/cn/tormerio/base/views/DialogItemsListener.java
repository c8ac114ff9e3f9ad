/*
 * Implementers get one no-argument call per option plus a cancel call.
 */
package cn.tormerio.base.views;

/**
 * AppsItemsDialog 选项回调
 */
public interface DialogItemsListener {
	public void DialogItems1OnClick();

	public void DialogItems2OnClick();

	/** 取消按钮或返回键 */
	public void callBack();
}
