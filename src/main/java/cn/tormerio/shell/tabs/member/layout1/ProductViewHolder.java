/*
 * Holds the views of one product row; ProductListAdapter finds them once when it inflates the row
 * and keeps them in the row's tag. For phone rows, getView reconfigures cartLayout's first child.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.views.AppsRatingView;

final class ProductViewHolder {
final ProductListAdapter adapter;
ProductViewHolder(ProductListAdapter productListAdapter){
	adapter = productListAdapter;
}

ImageView imageView;
//RelativeLayout添加到购物车
RelativeLayout cartLayout;
//商品单位
TextView unitView;
//商品名称
TextView nameView;
//商品售价
TextView priceView;
AppsRatingView ratingView;
}
