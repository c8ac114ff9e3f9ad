/*
 * Message handler that displays a picture whose path arrives as a message. On what == 1 with a
 * non-empty String in obj, it records the path in the static ImageState.selectedPath and shows the
 * fragment's mShowBitmap as the image view background. Other message codes, and empty or null
 * paths, are ignored. The caller must set mShowBitmap before sending the message, because this
 * handler only displays it.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ImageState;

import java.lang.ref.SoftReference;

final class ImagePathHandler extends Handler
{
    final User_FeedbackLayout1Fragment fragment;
    
    ImagePathHandler(final User_FeedbackLayout1Fragment f)
    {
        this.fragment = f;
    }
    
    @Override
	public final void handleMessage(final Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // obj must be a String, or the cast throws ClassCastException.
                final String path = (String) msg.obj;
                if (!TextUtils.isEmpty(path))
                {
                    ImageState.selectedPath = path;
                    // The SoftReference is read back at once while mShowBitmap still holds the
                    // bitmap strongly, so get() returns that same bitmap.
                    final SoftReference<Bitmap> sbitmap = new SoftReference<Bitmap>(this.fragment.mShowBitmap);
                    this.fragment.mShowImage.setBackgroundDrawable(new BitmapDrawable(sbitmap.get()));
                }
                break;
        }
    }
}
