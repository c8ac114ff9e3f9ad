/*
 * Uploads the image at the shared ImageState.imagePath on a background thread, shrinking files
 * over 500000 bytes first, then updates the comment fragment on the UI thread: failure resets the
 * photo and shows an error dialog, success shows a small thumbnail of the uploaded URL.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;

final class CommentImageUploadTask extends AsyncTask
{
  final LynxProductListLayout1FragmentDetailComment comment;
  public final Context context;

  public CommentImageUploadTask(LynxProductListLayout1FragmentDetailComment comment, Context context)
  {
    this.comment = comment;
    this.context = context;
    // Send stays disabled from construction until onPostExecute re-enables it on each outcome.
    comment.sendImageButton.setEnabled(false);
  }

  private Boolean uploadImage() {
    // Stays false if anything throws, giving the failure branch later.
    Boolean result = false;
    try {
      if (!TextUtils.isEmpty(ImageState.imagePath))
      {
        File imageFile = new File(ImageState.imagePath);
        // 大于500000字节的图片先压缩再上传
        if ((imageFile.exists()) && (imageFile.length() > 500000L))
        {
          // For example, a 2000000-byte file gives scale 0.25.
          float scale = 500000.0F / (1.0F * (float)imageFile.length());
          Bitmap bitmap;
          // True when scale is under 0.5, that is over 1000000 bytes: 0.25 gives 2.5, so factor 5
          // is used.
          if (10.0F * scale < 5.0F)
            bitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 5);
          else
            bitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 2);
          // The compressed copy replaces ImageState.imagePath, so the upload uses it.
          String path = ImageState.imagePath = BitmapCache.renameBitmap(bitmap, "xinpu_temp.jpg", scale);
          if ((bitmap != null) && (!bitmap.isRecycled()))
            bitmap.recycle();
          AppLog.e("imagePath", path + " |");
        }
      }
      // Runs whether or not the file was compressed, and even for an empty path.
      result = LynxProductListLayout1FragmentDetailComment.uploadImage(this.comment, ImageState.imagePath);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  protected Object doInBackground(Object[] params)
  {
    return uploadImage();
  }

  protected void onPostExecute(Object result)
  {
    Boolean uploaded = (Boolean)result;
    // Cancelled on every outcome, before branching.
    this.comment.onCancelLoadingDialog();
    // A null result only re-enables sending.
    if (uploaded != null)
    {
      // On failure the preview returns to its default icon and a one-button dialog reports the
      // error.
      if (!uploaded)
      {
        this.comment.onCancelLoadingDialog();
        this.comment.sendImageButton.setEnabled(true);
        this.comment.resetPhoto();
        this.comment.takePhotoImage.setBackgroundDrawable(null);
        this.comment.takePhotoImage.setBackgroundResource(R.drawable.online_chat_tabs_layout1_icon_chat);
        ConfirmDialog confirmDialog = new ConfirmDialog(this.comment.context, 1);
        confirmDialog.show();
        confirmDialog.setDialogMessage(R.string.upload_image_faile);
        confirmDialog.setDialogLeftButText(R.string.sure);
        confirmDialog.setDialogBtClickinterfaceListen(new UploadRetryDialogListener(this, confirmDialog));
      }
      else
      {
        this.comment.takePhotoImage.setAppsFitnessImageViewImagebackgroudNull();
        this.comment.takePhotoImage.setBackgroundDrawable(null);
        // The suffix goes before the last dot: a/b.jpg becomes a/b_r60x60.jpg, shown at 30x30 dp;
        // the URL needs a dot or substring throws.
        String sizeSuffix = String.format("_r%dx%d", new Object[] { Integer.valueOf(60), Integer.valueOf(60) });
        String picUrl = this.comment.uploadedPicUrl;
        String prefix = picUrl.substring(0, picUrl.lastIndexOf("."));
        String extension = picUrl.substring(picUrl.lastIndexOf("."), picUrl.length());
        this.comment.takePhotoImage.startLoadImage(prefix + sizeSuffix + extension, 0, true, new int[] { DensityUtils.dip2px(this.comment.context, 30.0F), DensityUtils.dip2px(this.comment.context, 30.0F) });
        this.comment.sendImageButton.setEnabled(true);
      }
    }
    else
    {
      this.comment.sendImageButton.setEnabled(true);
    }
    super.onPostExecute(uploaded);
  }

  protected void onPreExecute()
  {
    // Without a loading dialog the upload still runs, just silently.
    if (this.comment.loadingDialog != null)
    {
      String str = ResourceUtils.getString(this.comment.context, R.string.sumbiting);
      this.comment.loadingDialog.show(str);
    }
    super.onPreExecute();
  }
}
