/*
 * Groups the views of one cart list row for the owner. Only the owner is set in the constructor,
 * so the view fields must be filled before use; QuantityIncreaseClickListener and
 * QuantityDecreaseClickListener read and write quantityEdit.
 */
package cn.tormerio.base.lynx.car;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 购物车列表项的视图持有者
 */
final class CartItemViewHolder {
	final CartController owner;
	
	ImageView 			productImage;
	TextView 			subtotalView;
	TextView 			nameView;
	TextView            priceView;
	TextView             unitPriceView;
	EditText 			quantityEdit;	    //购买数量
	TextView             totalView;
	TextView             deleteView;
	RelativeLayout       controlsLayout;
	TextView             stockView;
	TextView             specView;
	LinearLayout         bottomLayout;
	ImageView            deleteImage;
	
	CartItemViewHolder(CartController owner) {
		this.owner = owner;
	}
	
}
