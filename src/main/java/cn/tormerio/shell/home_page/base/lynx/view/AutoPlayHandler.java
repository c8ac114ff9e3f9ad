/*
 * Runs the bottom carousel's auto-play: a message with what 99 moves its pager and indicator one
 * page forward, then re-posts itself after 4000 ms, so one message keeps the cycle running until
 * removed.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler extends Handler {

	final BottomAutoPlayViewpage bottomPage;

	AutoPlayHandler(BottomAutoPlayViewpage bottomPage) {
		this.bottomPage = bottomPage;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 99:
			// advance to the next page, wrapping around after the last one
			int position = bottomPage.viewPager.getCurrentItem();
			// With 3 pages, page 2 meets 2 >= 2 and wraps to 0; with no pages the bound is -1, so
			// the position stays 0.
			if (position >= bottomPage.adapter.getCount() - 1) {
				position = 0;
			} else {
				position = position + 1;
			}
			bottomPage.pageControl.setCurrentPage(position);
			bottomPage.viewPager.setCurrentItem(position);
			bottomPage.handler.sendEmptyMessageDelayed(bottomPage.autoPlayMessage, 4000);
			break;
		}
	}

}
