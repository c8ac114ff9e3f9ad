/*
 * Advances the member adapter's ViewPager one page for each message 1, going from the last page
 * back to page 0. It then reposts message 1 through the adapter's handler field after 2000 ms, so
 * the pages keep turning.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
    final Home_PageLayoutBaseLynxMemberListViewAdapter adapter;

    AutoScrollHandler(Home_PageLayoutBaseLynxMemberListViewAdapter memberadapter) {
        super();
        this.adapter = memberadapter;
    }

    @Override
    public final  void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // With no image views nothing is reposted, so the cycle stops here.
                if ((adapter.imageViews == null) || (adapter.imageViews.size() <= 0)) {
                    break;
                }

                int currentItem = adapter.viewPager.getCurrentItem();
                if (currentItem == adapter.imageViews.size() - 1) {
                    adapter.viewPager.setCurrentItem(0);
                } else {
                    adapter.viewPager.setCurrentItem(currentItem + 1);
                }

                adapter.handler.sendEmptyMessageDelayed(1, 2000L);
            default:
                break;
        }
    }
}
