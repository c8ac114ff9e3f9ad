/*
 * Opens the comment list: any click on the attached view calls the detail fragment's
 * toCommentList, whichever view was clicked.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CommentListClickListener2 implements View.OnClickListener {
    final LynxProductListLayout1FragmentDetail detail;

    CommentListClickListener2(LynxProductListLayout1FragmentDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        this.detail.toCommentList();
    }
}
