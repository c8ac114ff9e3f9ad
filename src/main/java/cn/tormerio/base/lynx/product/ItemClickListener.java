/*
 * Callback reporting the picked position together with the view involved.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

public interface ItemClickListener {
	
	public abstract void itemclik(View v, int position);
}
