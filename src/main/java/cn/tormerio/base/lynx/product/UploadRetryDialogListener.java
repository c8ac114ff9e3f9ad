/*
 * Listener for the upload failure dialog built by CommentImageUploadTask: only the single-button
 * press does anything, closing the dialog through DialgCancel; the other callbacks are empty.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class UploadRetryDialogListener implements DialogListener
{
  final CommentImageUploadTask task;
  final ConfirmDialog dialog;

  UploadRetryDialogListener(CommentImageUploadTask task, ConfirmDialog dialog)
  {
    this.task = task;
    this.dialog = dialog;
  }

  public void DialogLeftBTOnClick()
  {
  }

  public void DialogOneButton()
  {
    this.dialog.DialgCancel();
  }

  public void DialogRigtBTOnClick()
  {
  }

  public void callBack()
  {
  }
}
