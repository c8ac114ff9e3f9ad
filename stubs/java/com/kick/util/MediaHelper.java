/*
 * Stand-in for the Kick chat SDK's media helper (com.kick.util.MediaHelper): the file path behind a media
 * Uri, and a small thumbnail of an image file.
 */
package com.kick.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaHelper {

	public static String getMediaByUri(Uri uri, Context context) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		String path = uri.getPath();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	public static Bitmap getThumbnailBitmap(String path, int size) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, false);
	}
}
