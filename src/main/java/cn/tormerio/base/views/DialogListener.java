package cn.tormerio.base.views;

/**
 * ConfirmDialog / AppsDialog 按钮回调
 */
public interface DialogListener {
	/** 左边按钮（类型2）；类型3 选中第一项后提交 */
	public void DialogLeftBTOnClick();

	/** 右边按钮（类型2）；类型3 选中第二项后提交 */
	public void DialogRigtBTOnClick();

	/** 单个确定按钮（类型1）；类型3 选中第三项后提交 */
	public void DialogOneButton();

	/** 返回键关闭对话框 */
	public void callBack();
}
