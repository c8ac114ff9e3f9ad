/*
 * Handles the comment fragment's image source dialog: the first item opens the gallery picker, the
 * second starts the camera through takePhoto, and every choice closes the dialog first.
 */
package cn.tormerio.base.lynx.product;

import android.content.Intent;
import android.provider.MediaStore;

import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.DialogItemsListener;

final class ImagePickerDialogListener implements DialogItemsListener
{
  final LynxProductListLayout1FragmentDetailComment comment;
  final AppsItemsDialog dialog;

  ImagePickerDialogListener(LynxProductListLayout1FragmentDetailComment comment, AppsItemsDialog dialog)
  {
    this.comment = comment;
    this.dialog = dialog;
  }

  public void DialogItems1OnClick()
  {
    this.dialog.cancel();
    Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    // The request code is ten times the fragment's numeric tag plus 2, for example tag 3 gives 32;
    // the tag must parse as an integer or this throws.
    int requestCode = 10 * Integer.parseInt(this.comment.getUniqueTag()) + 2;
    if (this.comment.getActivity().getParent() == null)
    {
      this.comment.getActivity().startActivityForResult(intent, requestCode);
      return;
    }
    this.comment.getActivity().getParent().startActivityForResult(intent, requestCode);
  }

  public void DialogItems2OnClick()
  {
    this.dialog.cancel();
    this.comment.takePhoto();
  }

  public void callBack()
  {
    this.dialog.cancel();
  }
}
