/*
 * Click listener whose onClick does nothing, for a view that needs a listener but no action.
 */
package cn.tormerio.base.lynx.car;

import android.view.View;

/**
 * 不执行任何操作的onClick监听器
 */
final class EmptyClickListener implements View.OnClickListener {
    final CartController    owner;
	
	EmptyClickListener(CartController owner) {
        this.owner = owner;
	}
	
	public final void onClick(final View view) {
	}
}
