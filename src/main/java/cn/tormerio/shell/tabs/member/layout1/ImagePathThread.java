/*
 * Background thread that resolves a content URI to a file path through the media DATA column. For
 * paths ending in jpg or png, it sends the path to the fragment's mHandler as a what=1 message.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore.Images;
import android.text.TextUtils;

final class ImagePathThread extends Thread {
	final MemberLayout1Fragment fragment;
	final Uri uri;

	ImagePathThread(MemberLayout1Fragment fragment, Uri uri) {
		this.fragment = fragment;
		this.uri = uri;
	}

	@Override
	public void run() {
		// Any exception, for example from an empty cursor, is swallowed, so no message is sent.
		try {
			String[] proj = { Images.Media.DATA };
			Cursor cursor = fragment.mContext.managedQuery(uri, proj, null,
					null, null);
			if (cursor != null) {
				ContentResolver cr = fragment.mContext
						.getContentResolver();
				int column_index = cursor
						.getColumnIndexOrThrow(Images.Media.DATA);
				// Only the first row's path is used.
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				// 获取JPG或PNG图片
				if (!TextUtils.isEmpty(path)
						&& path.endsWith("jpg")
						|| path.endsWith("png")) {
					Message msg = new Message();
					msg.obj = path;
					msg.what = 1;
					fragment.mHandler.sendMessage(msg);

				}

			}
		} catch (Exception e) {

		}
	}
}
