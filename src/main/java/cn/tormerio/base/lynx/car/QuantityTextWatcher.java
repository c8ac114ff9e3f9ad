/*
 * Watches one cart row's quantity box. Each edit is parsed into the fragment's shared quantity,
 * with a warning for 0 and a cap at 9999. A positive value is copied into the row's amount and
 * saved through the DAO, and then the row total and cart total are redrawn.
 */
package cn.tormerio.base.lynx.car;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.sql.SQLException;
import java.text.DecimalFormat;

final class QuantityTextWatcher implements TextWatcher {
	final CartController adapter;
	final CartItemViewHolder holder;
	final int position;
	private CharSequence previousText;

	QuantityTextWatcher(CartController adapter, CartItemViewHolder holder, int pos) {
		this.adapter = adapter;
		this.holder =holder;
		position = pos;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String quantityString = s.toString();
		if (!TextUtils.isEmpty(quantityString)) {
			// Setting -1 first means text that fails to parse, such as "12a", leaves -1. That
			// value neither warns nor updates anything.
			adapter.fragment.quantity = -1;
			try {
				adapter.fragment.quantity = Integer.valueOf(quantityString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (adapter.fragment.quantity  == 0) {
				Toast.makeText(adapter.context,adapter.context.getResources().getString(R.string.micro_mall_min_value)+ "1",300).show();
			} 
			
			if (adapter.fragment.quantity > 0) {
				// For example, 12345 becomes 9999. The setText call runs this method again with
				// "9999", and that value then passes the checks.
				if(adapter.fragment.quantity > 9999){
					adapter.fragment.quantity = 9999;
					Toast.makeText(adapter.context,adapter.context.getResources().getString(R.string.micro_mall_max_value) + "9999",300).show();
					holder.quantityEdit.setText(String.valueOf(9999));
				}
				// The bounds check keeps a watcher on a stale position from indexing past a
				// shorter item list.
				if(position < adapter.items.size()){
					((ShoppingCart) adapter.items.get(position)).setAmount(adapter.fragment.quantity);
					holder.deleteView.setText(String.valueOf(adapter.fragment.quantity));
					try {
						adapter.fragment.ordersDao.update(adapter.items.get(position));
					} catch (SQLException e) {
						e.printStackTrace();
					}
					DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
					// The row total is price times the new quantity, for example 19.90 × 3, shown
					// as "¥59.70".
					holder.totalView.setText("¥" + df.format(((ShoppingCart) adapter.items.get(position)).getPrice()
							* adapter.fragment.quantity));
				}
				adapter.fragment.refreashPriceTotal();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
