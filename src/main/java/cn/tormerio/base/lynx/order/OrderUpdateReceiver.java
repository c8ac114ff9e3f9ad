/*
 * Broadcast receiver that ignores the intent's contents and only sets the order-list fragment's
 * needReload flag; it does no loading itself.
 */
package cn.tormerio.base.lynx.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class OrderUpdateReceiver extends BroadcastReceiver
{
	final LynxProductListLayout1OrderFragment	fragment;

	OrderUpdateReceiver(LynxProductListLayout1OrderFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	public final void onReceive(Context context, Intent intent)
	{
		fragment.needReload = true;
	}
}
