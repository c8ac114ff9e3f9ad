/*
 * Caps the post title at 80 characters. After each edit, text past position 80 is deleted and the
 * fragment's limit dialog shown; the counter then shows characters left.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 帖子标题：显示剩余字数，超过80字时截断并提示
 */
final class TitleTextWatcher implements TextWatcher {
	static final int maxLength = 80;
	final LynxforumLayout1ListFragment fragment;

	TitleTextWatcher(LynxforumLayout1ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
			fragment.showDialog();
		}
		// E.g. 75 characters show 5; after a trim the counter shows 0.
		fragment.numberText.setText(String.valueOf(maxLength - s.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
