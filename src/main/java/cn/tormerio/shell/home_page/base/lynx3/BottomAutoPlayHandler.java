/*
 * Advances a BottomAutoPlayViewpage3 carousel by one page on message 99. It wraps from the
 * adapter's last page back to 0, keeps the page control in step, then reschedules itself with the
 * view's autoPlayWhat code after 4000 ms.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.os.Handler;
import android.os.Message;

final class BottomAutoPlayHandler extends Handler {
    final BottomAutoPlayViewpage3 view;

    BottomAutoPlayHandler(BottomAutoPlayViewpage3 autoPlayViewpage) {
        super();
        this.view = autoPlayViewpage;
    }

    @Override
	public final void handleMessage(Message msg) {
        switch(msg.what) {
		case 99:{
			int pi = view.viewPager.getCurrentItem();
			if(pi >= view.adapter.getCount() -1){
				pi = 0;
			}else{
				pi = pi+1;
			}
			view.pageControl.setCurrentPage(pi);
			view.viewPager.setCurrentItem(pi);
			view.handler.sendEmptyMessageDelayed(view.autoPlayWhat, 4000);
			break;
		}
		default:
			break;
		}
    }
}
