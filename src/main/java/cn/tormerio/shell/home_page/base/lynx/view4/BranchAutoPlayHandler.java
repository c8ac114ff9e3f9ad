/*
 * Auto-advances the branch carousel: a message with what 99 moves the pager and its page indicator
 * to the next page, wrapping from the last page back to 0, then queues s.autoPlayWhat again after
 * 4000 ms.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.os.Handler;
import android.os.Message;

final class BranchAutoPlayHandler extends Handler {
	final  BranchAutoPlayViewpage4 s ;


	 BranchAutoPlayHandler(BranchAutoPlayViewpage4 s) {
		this.s=s;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 99:
			// 到最后一页时回到第一页
			int _currentPage = s.viewPager.getCurrentItem();
			if (_currentPage >= s.adapter.getCount() - 1)
				_currentPage = 0;
			else
				_currentPage++;
			s.pageControl.setCurrentPage(_currentPage);
			s.viewPager.setCurrentItem(_currentPage);
			s.handler.sendEmptyMessageDelayed(s.autoPlayWhat, 1000 * 4);
			break;
		}
	}
}
