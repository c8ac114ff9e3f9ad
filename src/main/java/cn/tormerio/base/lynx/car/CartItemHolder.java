/*
 * Holds the title, price, count, image, color and size views of a cart product row. They are
 * looked up once per inflated view, so CartAdapter.getView can rebind recycled rows through the
 * view tag.
 */
package cn.tormerio.base.lynx.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class CartItemHolder {
    final CartAdapter adapter;
    public TextView titleView;
    public TextView priceView;
    public TextView countView;
    public ImageView imageView;
    public TextView colorView;
    public TextView sizeView;

    public CartItemHolder(CartAdapter adapter, View v) {
        this.adapter = adapter;

        titleView = (TextView) v.findViewById(R.id.macrocar_layout1_cart_show_text);
        priceView = (TextView) v.findViewById(R.id.macro_layout1_cart_show_price);
        countView = (TextView) v.findViewById(R.id.macro_layout1_cartl_category_tvcount);
        imageView = (ImageView) v.findViewById(R.id.micror_layout1_cart_image_view);
        // CartAdapter hides the color and size views when the describe array has no element 0 or
        // element 1.
        colorView = (TextView) v.findViewById(R.id.macrocar_layout1_cart_show_color);
        sizeView = (TextView) v.findViewById(R.id.macrocar_layout1_cart_show_size);
    }
}
