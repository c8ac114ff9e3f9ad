/*
 * Sends message 1001 to the fragment's handler when run, so MessageHandler calls onMessageReceived
 * on the handler's thread.
 */
package cn.tormerio.shell.home_page.base.lynx2;

final class SendMessageRunnable implements Runnable {

	final Home_PageLayoutBaseLynxkFragment2 fragment;

	SendMessageRunnable(Home_PageLayoutBaseLynxkFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.handler.sendEmptyMessage(1001);
	}
}
