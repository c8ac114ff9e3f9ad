/*
 * Handles the picture-source dialog for a new post: item 1 opens the gallery picker, item 2 asks
 * the fragment to take a photo, and the callback only closes the dialog. Each path cancels the
 * dialog first.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.content.Intent;
import android.provider.MediaStore.Images;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

/**
 * 发帖配图：相册或相机
 */
final class ImageSourceListener implements DialogItemsListener {
	final LynxforumLayout1ListFragment fragment;
	final AppsItemsDialog dialog;

	ImageSourceListener(LynxforumLayout1ListFragment fragment, AppsItemsDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogItems1OnClick() {
		dialog.cancel();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setDataAndType(Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// The unique tag must be numeric; e.g. tag "7" gives request code 72.
		int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 2;
		// Uses the parent activity when this one is embedded, so the result returns to whichever
		// activity started the request.
		if (fragment.activity.getParent() == null)
			fragment.activity.startActivityForResult(intent, requestCode);
		else
			fragment.activity.getParent().startActivityForResult(intent, requestCode);
	}

	@Override
	public void DialogItems2OnClick() {
		dialog.cancel();
		LynxforumLayout1ListFragment.takePhoto(fragment);
	}

	@Override
	public void callBack() {
		dialog.cancel();
	}
}
