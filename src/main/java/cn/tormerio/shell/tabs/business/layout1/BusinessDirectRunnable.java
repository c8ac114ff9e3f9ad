/*
 * Holds a BusinessFragment and a list position so that direct(position) can be posted and run
 * later.
 */
package cn.tormerio.shell.tabs.business.layout1;

final class BusinessDirectRunnable implements Runnable {
	final BusinessFragment fragment;
	final int position;

	BusinessDirectRunnable(BusinessFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.direct(position);
	}

}
