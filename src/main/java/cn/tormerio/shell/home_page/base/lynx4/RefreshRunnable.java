/*
 * Posted after the pull-down delay, it sends message 1001 so the fragment reloads its home data.
 */
package cn.tormerio.shell.home_page.base.lynx4;

final class RefreshRunnable implements Runnable {
	final PullRefreshListener pullListener;

	RefreshRunnable(PullRefreshListener listener) {
		this.pullListener = listener;
	}

	public final void run() {
		pullListener.fragment.handler.sendEmptyMessage(1001);
	}
}
