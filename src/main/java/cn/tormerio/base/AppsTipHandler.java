/*
 * Handler that calls the activity's testTip for every message, whatever its contents.
 */
package cn.tormerio.base;

import android.os.Handler;
import android.os.Message;

final class AppsTipHandler extends Handler {

	final AppsFragmentActivity	activity;

	/**
	 * The no-argument Handler constructor binds to the creating thread's looper, so testTip runs
	 * on that thread.
	 */
	AppsTipHandler(final AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message message) {
		this.activity.testTip();
	}
}
