/*
 * Dialog listener for the comment fragment that reacts only to the single-button press, closing
 * the dialog through DialgCancel; the left and right buttons and callBack leave the dialog open.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.DialogListener;

final class CommentDialogCancelListener implements DialogListener
{
  final LynxProductListLayout1FragmentDetailComment comment;
  final ConfirmDialog dialog;

  CommentDialogCancelListener(LynxProductListLayout1FragmentDetailComment comment, ConfirmDialog dialog)
  {
    this.comment = comment;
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
