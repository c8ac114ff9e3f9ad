/*
 * Item-click handler for size choices: the tapped position selects an entry of the list passed at
 * construction, stored as the detail fragment's sizes and shown in its size label.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class SizeItemClickListener implements ItemClickListener {
    final LynxProductListLayout1FragmentDetail detail;
    final List<String> sizeItems;

    SizeItemClickListener(LynxProductListLayout1FragmentDetail detail,
                          List<String> sizeItems) {
        this.detail = detail;
        this.sizeItems = sizeItems;
    }

    @Override
    public void itemclik(View view, int position) {
        this.detail.sizes = this.sizeItems.get(position);
        this.detail.detail_tv_size.setText("尺寸-" + this.sizeItems.get(position));
    }
}
