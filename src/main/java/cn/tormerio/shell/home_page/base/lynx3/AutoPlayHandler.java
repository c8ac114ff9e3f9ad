/*
 * Advances a carousel by one page for each message and then reschedules itself. Once started, it
 * keeps cycling the owner's pager and page indicator every four seconds.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {
    final TOPAutoPlayViewpage3 owner;

    AutoPlayHandler(TOPAutoPlayViewpage3 lYNXLayout1TOPAutoPlayViewpage) {
        super();
        owner = lYNXLayout1TOPAutoPlayViewpage;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 98:
                int num = owner.viewPager.getCurrentItem();
                // Wraps from the last page to the first. With 3 pages, item 2 goes to 0 and item 1
                // goes to 2. With an empty adapter the limit is -1, so the pager always goes to 0.
                if (num >= owner.adapter.getCount() - 1)
                    num = 0;
                else
                    num++;
                owner.viewPager.setCurrentItem(num);
                owner.pageControl.setCurrentPage(num);
                // Clearing the owner's pending auto-play messages before posting a new one means
                // repeated ticks never pile up in the queue.
                owner.handler.removeMessages(owner.autoPlayMessage);
                owner.handler.sendEmptyMessageDelayed(owner.autoPlayMessage, 4000L);
                break;
        }
    }
}
