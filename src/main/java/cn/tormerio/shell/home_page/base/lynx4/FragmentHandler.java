/*
 * Handler that turns message code 1001 into a fresh home data request on its fragment; any other
 * code is dropped.
 */
package cn.tormerio.shell.home_page.base.lynx4;

import android.os.Handler;
import android.os.Message;

final class FragmentHandler extends Handler {
	final Home_PageLayoutBaseLynxkFragment4 fragment;

	FragmentHandler(Home_PageLayoutBaseLynxkFragment4 fragment) {
		this.fragment = fragment;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			break;
		case 1001:
			fragment.loadHomeData();
	}
	}
}
