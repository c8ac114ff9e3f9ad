/*
 * Callback that receives the position of the chosen grid item.
 */
package cn.tormerio.base.utilities;

/**
 * GridView对话框中选项的回调
 */
public interface GridItemSelectListener {
	void Back(int position);
}
