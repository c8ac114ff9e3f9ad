/*
 * Drives the carousel's auto-advance: message 101 steps to the next product, then re-queues itself
 * every 2000 ms until it is removed.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Handler;
import android.os.Message;

final class CarouselHandler extends Handler{

	final ProductCarouselView owner;
	
	CarouselHandler(ProductCarouselView owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			owner.ScollToNext(owner.currentIndex);
			owner.scrollHandler.sendEmptyMessageDelayed(101, 2000);
			break;
		}
	}
	
}
