/*
 * Drives the top carousel of TOPAutoPlayViewpage4. On message 98 it moves the pager and page
 * indicator forward by one, wrapping to the first page, and then schedules the owner's auto-play
 * message again after 4 seconds.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.os.Handler;
import android.os.Message;

final class TopAutoPlayHandler extends Handler {
	final TOPAutoPlayViewpage4 owner;

	TopAutoPlayHandler(TOPAutoPlayViewpage4 owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 98:
			// 到最后一页时回到第一页
			int num = owner.viewPager.getCurrentItem();
			// For example, with 3 pages, index 2 wraps to 0 and index 0 goes to 1.
			if (num >= owner.adapter.getCount() - 1)
				num = 0;
			else
				num++;
			owner.viewPager.setCurrentItem(num);
			owner.pageControl.setCurrentPage(num);
			// Clearing pending copies first keeps only one tick queued; the loop continues only
			// while owner.autoPlayMessage equals 98.
			owner.handler.removeMessages(owner.autoPlayMessage);
			owner.handler.sendEmptyMessageDelayed(owner.autoPlayMessage, 4000L);
			break;
		}
	}
}
