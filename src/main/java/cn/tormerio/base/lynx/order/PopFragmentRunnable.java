/*
 * Performs PaySuccessDialogListener's delayed pop, following its parent chain to the order-detail
 * fragment's navigation.
 */
package cn.tormerio.base.lynx.order;

final class PopFragmentRunnable implements Runnable
{
	final PaySuccessDialogListener	parent;
	PopFragmentRunnable(PaySuccessDialogListener parent)
	{
		super();
		this.parent = parent;
	}
	public final void run()
	{
		this.parent.parentListener.fragment.navigationFragment.pop();
	}
}
