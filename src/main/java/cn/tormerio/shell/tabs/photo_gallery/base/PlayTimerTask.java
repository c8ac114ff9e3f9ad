/*
 * Timer task that, each time the timer fires, moves the gallery detail fragment to its next
 * picture.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.view.View;

import java.util.TimerTask;

/**
 * 自动播放：每3秒显示下一张
 */
final class PlayTimerTask extends TimerTask {

	final Photo_Gallery_LayoutDetailFragment fragment;
	final View button;

	PlayTimerTask(Photo_Gallery_LayoutDetailFragment fragment, View button) {
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void run() {
		// run executes on the Timer's background thread, so the picture change is posted to the
		// button's UI message queue.
		button.post(new Runnable() {
			@Override
			public void run() {
				fragment.showNextPicture();
			}
		});
	}
}
