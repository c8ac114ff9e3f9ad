/*
 * Click handler that passes every click straight to the detail fragment's toCommentList, whichever
 * view was clicked.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CommentListClickListener implements View.OnClickListener {

	final LynxProductListLayout1FragmentNoShopDetail fragment;

	CommentListClickListener(LynxProductListLayout1FragmentNoShopDetail detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.toCommentList();
	}
}
