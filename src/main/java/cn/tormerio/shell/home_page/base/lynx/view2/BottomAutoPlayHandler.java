/*
 * Runs the bottom banner's auto-play loop. Each message with code 99 moves BottomAutoPlayViewpage2
 * one page forward, then posts the view's autoPlayWhat code again after 4000 ms through the view's
 * own handler. The loop repeats until the view removes pending messages.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.os.Handler;
import android.os.Message;

final class BottomAutoPlayHandler extends Handler {
    final BottomAutoPlayViewpage2 viewpage;

    BottomAutoPlayHandler(BottomAutoPlayViewpage2 bottomautoplayviewpage2) {
        super();
        viewpage = bottomautoplayviewpage2;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 99: {
                // advance to the next page, wrapping to the first, and schedule the next step
                int currentItem = viewpage.viewPager.getCurrentItem();
                // Wraps at the end: with 3 pages, item 2 becomes 0; with no pages, the test 0 >=
                // -1 also gives 0.
                if (currentItem >= viewpage.adapter.getCount() - 1) {
                    currentItem = 0;
                } else {
                    currentItem++;
                }
                viewpage.pageControl.setCurrentPage(currentItem);
                viewpage.viewPager.setCurrentItem(currentItem);
                viewpage.handler.sendEmptyMessageDelayed(viewpage.autoPlayWhat, 4000L);
                break;
            }
            default:
                break;
        }
    }
}
