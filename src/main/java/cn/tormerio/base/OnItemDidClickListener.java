/*
 * Callback given the clicked view and its integer position.
 */
package cn.tormerio.base;

import android.view.View;

public interface OnItemDidClickListener {

	public void didClick(View view, int position);
}
