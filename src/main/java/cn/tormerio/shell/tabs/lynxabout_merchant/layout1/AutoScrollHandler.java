/*
 * Drives automatic paging of the adapter's advertisement ViewPager.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.os.Handler;
import android.os.Message;

/**
 * handler，让广告条实现自动滚动
 */
final class AutoScrollHandler extends Handler {

	final LynxAbout_MerchantLayout1ListViewAdapter adapter;

	AutoScrollHandler(LynxAbout_MerchantLayout1ListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Each message 1 moves the pager one page forward and wraps from the last page to 0:
			// with 3 ads, page 2 goes to 0. It then posts message 1 again after 2000 ms on
			// adapter.handler. When the list is empty or null, nothing is re-posted and the loop
			// stops.
			if (null != adapter.advertisementList && adapter.advertisementList.size() > 0) {
				// 滚动到下一项
				int nextPosition = adapter.viewPager.getCurrentItem();
				if (nextPosition == adapter.advertisementList.size() - 1) {
					adapter.viewPager.setCurrentItem(0);
				} else {
					adapter.viewPager.setCurrentItem(nextPosition + 1);
				}
				adapter.handler.sendEmptyMessageDelayed(1, 2000);
			}
			break;
		default:
			break;
		}

	};
}
