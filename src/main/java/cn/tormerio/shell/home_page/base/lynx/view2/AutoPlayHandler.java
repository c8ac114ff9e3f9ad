/*
 * Handles carousel ticks for a TOPAutoPlayViewpage2: a message with what 98 moves the owner's
 * pager and page dots one page forward, then schedules the owner's type message four seconds
 * later.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.os.Handler;
import android.os.Message;

/**
 * 
 *	自动轮播所需要的Handler
 */
final class AutoPlayHandler extends Handler
{
	final TOPAutoPlayViewpage2 owner;

	AutoPlayHandler(TOPAutoPlayViewpage2 topAutoPlayViewpage)
	{
		owner = topAutoPlayViewpage;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 98:
			int index = this.owner.viewPager.getCurrentItem();
			// With a count of 3, index 2 wraps back to 0 instead of going to 3.
			if(index>=(this.owner.adapter.getCount()-1))index=0;
			else index++;
			this.owner.viewPager.setCurrentItem(index);
			this.owner.pageControl.setCurrentPage(index);
			this.owner.handler.removeMessages(this.owner.type); 
			this.owner.handler.sendEmptyMessageDelayed(this.owner.type, 4000);
			break;
		default:
			break;
		}
	}
}
