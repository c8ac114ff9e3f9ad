/*
 * Item-click handler for color choices: the tapped position picks an entry from the list given at
 * construction, which becomes the detail fragment's selected color and is shown in its color
 * label.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import java.util.List;

final class ColorItemClickListener implements ItemClickListener {
    final LynxProductListLayout1FragmentDetail detail;
    final List<String> colorItems;

    ColorItemClickListener(LynxProductListLayout1FragmentDetail detail,
                           List<String> colorItems) {
        this.detail = detail;
        this.colorItems = colorItems;
    }

    @Override
    public void itemclik(View view, int position) {
        this.detail.colors = this.colorItems.get(position);
        this.detail.detail_tv_color
                .setText("颜色-" + this.colorItems.get(position) + " ");
    }
}
