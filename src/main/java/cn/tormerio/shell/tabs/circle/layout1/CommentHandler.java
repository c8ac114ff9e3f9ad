/*
 * A Handler that only keeps a reference to the comment fragment and overrides no methods.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.os.Handler;

/**
 * 发表评论页面的主线程Handler
 */
final class CommentHandler extends Handler {
	final CircleLayout1Fragment_tabs_Comment_layout1 fragment;

	CommentHandler(CircleLayout1Fragment_tabs_Comment_layout1 fragment) {
		this.fragment = fragment;
	}
}
