/*
 * Toggles the detail fragment's collapsible container on each click, choosing show or hide and the
 * matching icon from the shared state counter.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ExpandToggleClickListener2 implements View.OnClickListener {
    final LynxProductListLayout1FragmentDetail detail;

    ExpandToggleClickListener2(LynxProductListLayout1FragmentDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // Even state opens, odd closes, and state rises by one each time: 0 opens, 1 closes, 2
        // opens. A negative odd state gives -1, so nothing happens.
        switch (this.detail.state % 2) {
            case 1:
                this.detail.detail_tv_img
                        .setBackgroundResource(R.drawable.car_list_close);
                this.detail.liner_contaiter.setVisibility(View.GONE);
                ++this.detail.state;
                return;
            case 0:
                this.detail.detail_tv_img
                        .setBackgroundResource(R.drawable.car_list_expand);
                this.detail.liner_contaiter.setVisibility(View.VISIBLE);
                ++this.detail.state;
                return;
        }
    }
}
