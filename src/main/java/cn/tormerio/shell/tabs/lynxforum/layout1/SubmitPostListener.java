/*
 * Handles the reply to a post submission. The loading dialog is closed first in both outcomes. A
 * failed request, or any status other than 1, shows a failure toast; status 1 shows success,
 * closes the post popup, clears title, content and attached-image state, and refreshes the list.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.TextUtils;
import android.widget.Toast;

import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import org.json.JSONObject;

/**
 * 发帖结果：成功则关闭输入框、清空内容并刷新帖子列表
 */
final class SubmitPostListener implements HttpRequestListener {
	final LynxforumLayout1ListFragment fragment;

	SubmitPostListener(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		fragment.onCancelLoadingDialog();
		Toast.makeText(fragment.activity, R.string.sumbit_faile, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		fragment.onCancelLoadingDialog();
		int status = 0;
		try {
			// The reply is wrapped: 8 leading characters and the last one are stripped before
			// parsing, e.g. a 20-character reply has characters 8 to 18 parsed. An empty reply or
			// a parse error leaves status 0.
			if (!TextUtils.isEmpty(result))
				status = new JSONObject(result.substring(8, result.length() - 1)).getInt("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (status != 1) {
			Toast.makeText(fragment.activity, R.string.sumbit_faile, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(fragment.activity, R.string.sumbit_sucess, Toast.LENGTH_SHORT).show();
		fragment.postPopup.dismiss();
		fragment.titleEdit.setText("");
		fragment.contentEdit.setText("");
		fragment.addImageView.setBackgroundDrawable(null);
		// Both image fields are cleared so the next post starts with no picture attached.
		ImageState.uploadPath = null;
		fragment.uploadedImageUrl = null;
		fragment.onRefresh();
	}
}
