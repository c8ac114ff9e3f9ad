/*
 * Text watcher that, after each edit, shows a short toast when the description's word count from
 * ResourceUtils.getWordCount is above 100.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 超出字数时提醒
 */
final class DescriptionWatcher implements TextWatcher {

	final User_FeedbackLayout1Fragment fragment;

	DescriptionWatcher(User_FeedbackLayout1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checked on every change, so each edit past the limit shows another toast; the text
		// itself is left as typed.
		if (ResourceUtils.getWordCount(s.toString()) > 100) {
			Toast.makeText(fragment.mContext, R.string.description_can_not_exceed_200_characters, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
