/*
 * Advances an owner's ViewPager one page whenever message 98 arrives, wrapping back to the first
 * page, and keeps its page indicator on the same index. It then re-queues owner.autoPlayMessage
 * 4000 ms later.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Handler;
import android.os.Message;

final class AutoPlayHandler2 extends Handler{
	
	final TOPAutoPlayViewpage owner;
	
	AutoPlayHandler2(TOPAutoPlayViewpage owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 98:
			int which = owner.viewPager.getCurrentItem();
			// Example: with 3 pages, item 2 wraps to 0 and item 0 moves to 1.
			if (which >= owner.pagerAdapter.getCount() - 1) {
				which = 0;
			}else {
				which++;
			}
			owner.viewPager.setCurrentItem(which);
			owner.pageControl.setCurrentPage(which);
			owner.handler.removeMessages(owner.autoPlayMessage);
			owner.handler.sendEmptyMessageDelayed(owner.autoPlayMessage, 4000);
			break;

		default:
			break;
		}
	}
	
}
