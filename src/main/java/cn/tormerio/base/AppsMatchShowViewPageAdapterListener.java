/*
 * Callback that receives the clicked view and its page position.
 */
package cn.tormerio.base;

import android.view.View;

public interface AppsMatchShowViewPageAdapterListener {

	public void didMatchClick(View view, int position);
}
