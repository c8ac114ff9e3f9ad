/*
 * Logs the user out when the left button is pressed. It clears and saves the login flag, blanks
 * the member data and avatar, swaps the account panel for the login panel, and refills the phone
 * and password fields from the saved config. The right button and callBack only close the dialog.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

/**
 * 
 * 功能：退出登录
 *
 */
final class LogoutDialogListener implements DialogListener {
	final ConfirmDialog dialog;
	final MemberLayout1Fragment fragment;

	LogoutDialogListener(MemberLayout1Fragment fragment, ConfirmDialog c_) {
		this.fragment = fragment;
		this.dialog = c_;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.DialgCancel();
		AppUtilities.setLogin(false, fragment.mContext);
		// The saved IsLogin value is read back from AppUtilities rather than written as a literal,
		// so the config mirrors whatever setLogin recorded.
		boolean isLogin = AppUtilities.isLogin(fragment.mContext);
		ConfigUtils.saveConfig(fragment.mContext,
				"MicroMallloginFile", "IsLogin",
				Boolean.valueOf(isLogin), 2, true);
		// Clearing the member object and the name views ensures nothing from the old account stays
		// on screen.
		fragment.mMemberVo = null;
		fragment.PoepleImage.setImageDrawable(null);
		fragment.mLocalUser.setText("");
		fragment.mLocalUser1.setText("");
		fragment.LoginView.setVisibility(View.VISIBLE);
		fragment.OperationAccoutView.setVisibility(View.GONE);
		String loginName = (String) ConfigUtils.readConfig(fragment.mContext,
				"MicroMallloginFile", "loginName", null,
				5);
		fragment.mUserPhone.setText(loginName);
		String password = (String) ConfigUtils.readConfig(fragment.mContext,
				"MicroMallloginFile", "password", null,
				5);
		fragment.mPassWord.setText(password);
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.DialgCancel();
	}

	@Override
	public void callBack() {
		dialog.DialgCancel();
	}

	@Override
	public void DialogOneButton() {
		dialog.DialgCancel();
	}
}
