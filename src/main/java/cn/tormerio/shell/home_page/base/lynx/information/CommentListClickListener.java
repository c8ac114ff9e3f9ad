/*
 * Forwards every click on the view it is attached to the detail fragment's toCommentList. It holds
 * that fragment for as long as the listener lives.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.view.View;

final class CommentListClickListener implements View.OnClickListener {

	final Home_PageLayaoutBaseLynxFragmentDetailIormation fragment;

	CommentListClickListener(Home_PageLayaoutBaseLynxFragmentDetailIormation detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.toCommentList();
	}
}
