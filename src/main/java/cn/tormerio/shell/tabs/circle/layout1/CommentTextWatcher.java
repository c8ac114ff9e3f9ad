/*
 * Shows a live word count for the comment input: the fragment registers this watcher on its text
 * field, and each edit rewrites the fragment's wordCountView.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.text.Editable;
import android.text.TextWatcher;

import cn.tormerio.base.utilities.ResourceUtils;

/**
 * 输入时显示已输入字数
 */
final class CommentTextWatcher implements TextWatcher {
	final CircleLayout1Fragment_tabs_Comment_layout1 fragment;

	CommentTextWatcher(CircleLayout1Fragment_tabs_Comment_layout1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.wordCountView.setText((long) ResourceUtils.getWordCount(s.toString()) + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
