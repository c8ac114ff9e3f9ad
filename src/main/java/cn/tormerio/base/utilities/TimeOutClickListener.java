/*
 * Only the single-button callback acts: it sets login to false via AppUtilities.setLogin, then
 * calls AppUtilities.JumpToMember; the other three callbacks do nothing.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

import cn.tormerio.base.views.DialogListener;

/**
 * 登录超时对话框：确定后清除登录状态并跳转到会员登录页面
 */
final class TimeOutClickListener implements DialogListener {
	final Context context;

	TimeOutClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void DialogOneButton() {
		AppUtilities.setLogin(false, context);
		AppUtilities.JumpToMember(context);
	}

	@Override
	public void DialogLeftBTOnClick() {
	}

	@Override
	public void DialogRigtBTOnClick() {
	}

	@Override
	public void callBack() {
	}
}
