/*
 * Maps message 1001 to the fragment's requestIndexDetail, so a queued refresh reloads the home
 * data on this handler's thread; other codes are ignored.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.os.Handler;
import android.os.Message;

final class FragmentRefreshHandler extends Handler {
    final Home_PageLayoutBaseLynxkFragment3 fragment;

    FragmentRefreshHandler(Home_PageLayoutBaseLynxkFragment3 autoPlayViewpage) {
        super();
        this.fragment = autoPlayViewpage;
    }

    @Override
	public final void handleMessage(Message msg) {
        switch(msg.what) {
		case 1001:
			fragment.requestIndexDetail();
			break;
		default:
			break;
		}
    }
}
