/*
 * Caps the post body at 1000 characters. After each edit, text past position 1000 is deleted and
 * the fragment's limit dialog shown; the fragment's counter then shows characters left.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 帖子内容：显示剩余字数，超过1000字时截断并提示
 */
final class ContentTextWatcher implements TextWatcher {
	static final int maxLength = 1000;
	final LynxforumLayout1ListFragment fragment;

	ContentTextWatcher(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
			fragment.showDialog();
		}
		// E.g. 998 characters show 2; after a trim the counter shows 0.
		fragment.numberText.setText(String.valueOf(maxLength - s.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
