/*
 * Holds the child views of one product row, stored as the row's tag, so ProductListAdapter.getView
 * can rebind a recycled row without looking its views up again.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ProductViewHolder {
    final ProductListAdapter adapter;
    ImageView imageView;
    RelativeLayout container;
    AppsRatingView ratingView;
    TextView nameView;
    TextView priceView;
    TextView unitView;

    ProductViewHolder(ProductListAdapter productlistadapter) {
        super();
        adapter = productlistadapter;
    }
}
