/*
 * Handles the buttons of MemberLayout1Activity's upgrade dialog. The left button closes it, and
 * the right button closes it and opens the activity's upgradeUrl with a VIEW intent. The other
 * callbacks do nothing.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.net.Uri;

import cn.tormerio.base.views.DialogListener;

final class MemberLayout1DialogListener implements DialogListener {
final MemberLayout1Activity activity;
MemberLayout1DialogListener(MemberLayout1Activity memberLayout1Activity) {
	activity = memberLayout1Activity;
}
@Override
public void DialogOneButton() {

}

@Override
public void DialogLeftBTOnClick() {
	((MemberLayout1Activity)activity).upgradeDialog.DialgCancel();
}

@Override
public void DialogRigtBTOnClick() {
	((MemberLayout1Activity)activity).upgradeDialog.DialgCancel();
	Intent intent=new Intent();
	intent.setAction("android.intent.action.VIEW");
	// upgradeUrl must be set on the activity before the right button is pressed.
	intent.setData(Uri.parse(activity.upgradeUrl));
	activity.startActivity(intent);
}

@Override
public void callBack() {
}
}
