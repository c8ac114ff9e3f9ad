/*
 * Routes a click to the detail fragment's onClick as if its callPhone view was tapped, whatever
 * view was actually clicked.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

final class CallPhoneButtonClickListener implements View.OnClickListener {
    final LynxProductListLayout1FragmentDetail detail;

    CallPhoneButtonClickListener(LynxProductListLayout1FragmentDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        this.detail.onClick(this.detail.callPhone);
    }
}
