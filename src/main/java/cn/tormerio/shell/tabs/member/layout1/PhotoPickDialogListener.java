/*
 * Dialog listener for choosing a photo. The first item launches the image picker for a result, the
 * second starts the fragment's camera flow through takePhoto, and callBack just closes the dialog.
 * Each path cancels the dialog before acting.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Intent;
import android.provider.MediaStore.Images;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

final class PhotoPickDialogListener implements DialogItemsListener {
	final MemberLayout1Fragment fragment;
	final AppsItemsDialog dialog;

	PhotoPickDialogListener(MemberLayout1Fragment fragment, AppsItemsDialog y1) {
		this.fragment = fragment;
		this.dialog = y1;
	}

	@Override
	public void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The request code is the numeric tag times ten plus two. For example, tag "5" gives 52. A
		// non-numeric tag throws NumberFormatException.
		int open1 = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		// An embedded activity forwards the request to its parent so the parent gets the result.
		if (fragment.mContext.getParent() == null)
			fragment.mContext.startActivityForResult(intent,
					open1);
		else
			fragment.mContext.getParent()
					.startActivityForResult(intent, open1);
	}

	@Override
	public void DialogItems2OnClick() {
		dialog.cancel();
		fragment.takePhoto();
	}

	@Override
	public void callBack() {
		dialog.cancel();
	}
}
