/*
 * Binds a page position to a click: it writes the position into the view's tag, then passes the
 * view to the adapter's onClick.
 */
package cn.tormerio.base;

import android.view.View;

final class AppsMatchItemClickListener implements View.OnClickListener {

	final AppsMatchShowViewPageAdapter	adapter;
	final int	position;

	AppsMatchItemClickListener(final AppsMatchShowViewPageAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		v.setTag(this.position);
		this.adapter.onClick(v);
	}
}
