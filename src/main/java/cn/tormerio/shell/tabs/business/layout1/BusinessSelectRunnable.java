/*
 * Holds a BusinessFragment and a list position so that select(position) can be posted and run
 * later.
 */
package cn.tormerio.shell.tabs.business.layout1;

final class BusinessSelectRunnable implements Runnable {

	final BusinessFragment fragment;
	final int position;

	BusinessSelectRunnable(BusinessFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.select(position);
	}

}
