/*
 * Increments the quantity in holder.quantityEdit. "4" becomes "5"; text that is not all digits is
 * set to "1", and since quantity stays 0 it is then set to "1" again.
 */
package cn.tormerio.base.lynx.car;

import android.view.View;

/**
 * 数量加按钮的onClick监听器
 */
final class QuantityIncreaseClickListener implements View.OnClickListener {
    final CartController    owner;
	final CartItemViewHolder holder;
	
	QuantityIncreaseClickListener(CartController owner, CartItemViewHolder holder) {
        this.owner = owner;
		this.holder = holder;
	}
	
	public final void onClick(final View view) {
	    String sQuantity = holder.quantityEdit.getText().toString();
		int quantity = 0;
		
		if(sQuantity.matches("\\d+")) {
		    quantity = Integer.parseInt(sQuantity);
		} else {
		    holder.quantityEdit.setText("1");
		}
		
		holder.quantityEdit.setText(String.valueOf(quantity + 1));
	}
}
