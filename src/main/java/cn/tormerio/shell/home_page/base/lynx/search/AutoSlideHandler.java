/*
 * Handler that, on message 1, moves the adapter's viewPager one page forward, wrapping from the
 * last page back to page 0, and then posts message 1 again through the adapter's handler with a
 * three-second delay. When pageViews is null or empty nothing moves and nothing is reposted, so
 * the cycle stops.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.os.Handler;
import android.os.Message;

final class AutoSlideHandler extends Handler {
    final Home_PageLayoutBaseLynxSearchNewsListAdapter adapter;

    AutoSlideHandler(Home_PageLayoutBaseLynxSearchNewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if ((adapter.pageViews != null) && (adapter.pageViews.size() > 0)) {
                    int item = adapter.viewPager.getCurrentItem();
                    if (item == adapter.pageViews.size() - 1) {
                        adapter.viewPager.setCurrentItem(0);
                    } else {
                        adapter.viewPager.setCurrentItem(item + 1);
                    }
                    adapter.handler.sendEmptyMessageDelayed(1, 3 * 1000);
                }
                break;
        }
    }
}
