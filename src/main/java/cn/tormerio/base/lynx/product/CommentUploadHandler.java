/*
 * Runs on the thread that created it and, for what 1, takes the image path from obj, stores it in
 * ImageState.imagePath and starts a CommentImageUploadTask for the comment fragment; other codes
 * and empty paths are ignored.
 */
package cn.tormerio.base.lynx.product;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ImageState;

final class CommentUploadHandler extends Handler
{
  final LynxProductListLayout1FragmentDetailComment comment;

  CommentUploadHandler(LynxProductListLayout1FragmentDetailComment comment)
  {
    super();
    this.comment = comment;
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
    {
      String path = (String)message.obj;
      if (!TextUtils.isEmpty(path))
      {
        ImageState.imagePath = path;
        if (!TextUtils.isEmpty(path))
        {
          new CommentImageUploadTask(this.comment, this.comment.context).execute(new Void[0]);
        }
      }
      break;
    }
    default:
      break;
    }
  }
}
