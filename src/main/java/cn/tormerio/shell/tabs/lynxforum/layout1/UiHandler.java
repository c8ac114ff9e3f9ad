/*
 * Receives the image upload result: message 1 submits the post with the fragment's stored title,
 * content, ids and uploadedImageUrl. Any other value closes the loading dialog and shows a toast,
 * choosing the too-many-images text when imageUploadLimited is set.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 图片上传结果：1 成功则带图发帖，0 失败则提示
 */
final class UiHandler extends Handler {
	final LynxforumLayout1ListFragment fragment;

	UiHandler(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.submitPost(fragment.postTitle, fragment.postContent, fragment.appId, fragment.postUrl,
					fragment.sectionId, fragment.uploadedImageUrl);
		} else {
			fragment.onCancelLoadingDialog();
			Toast.makeText(fragment.activity, fragment.imageUploadLimited ? R.string.image_upload_too_many
					: R.string.upload_image_faile, Toast.LENGTH_SHORT).show();
		}
	}
}
