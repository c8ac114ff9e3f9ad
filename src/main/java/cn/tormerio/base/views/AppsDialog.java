/*
 * Creates a ConfirmDialog with fixed argument 2 and adds nothing else.
 */
package cn.tormerio.base.views;

import android.content.Context;

/**
 * 左右两个按钮的提示框（加入购物车后：继续逛 / 去购物车）
 */
public class AppsDialog extends ConfirmDialog {

	public AppsDialog(Context context) {
		super(context, 2);
	}
}
