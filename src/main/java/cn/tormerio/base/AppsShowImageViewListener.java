/*
 * Callback for a tap on a carousel image, given the view and its page position.
 */
package cn.tormerio.base;

import android.view.View;

public interface AppsShowImageViewListener {

	public void didClick(View view, int position);
}
