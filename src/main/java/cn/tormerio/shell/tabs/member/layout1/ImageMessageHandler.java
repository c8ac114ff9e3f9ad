/*
 * Handles a what=1 message carrying an image path, like the one ImagePathThread sends. A non-empty
 * path is stored in ImageState.photoPath and a PhotoUploadTask is started. Other message codes and
 * empty paths are ignored.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.tormerio.base.utilities.ImageState;

final class ImageMessageHandler extends Handler {
	final MemberLayout1Fragment fragment;

	ImageMessageHandler(MemberLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String path = (String) msg.obj;
			if (!TextUtils.isEmpty(path)) {
					ImageState.photoPath = path;
					if (!TextUtils.isEmpty(ImageState.photoPath))
						new PhotoUploadTask(fragment, fragment.mContext)
								.execute();
			}
			break;
		}
	}
}
