/*
 * Runs task.callback on a new thread each call and posts its return value to the main looper,
 * where result.callback receives it.
 */
package cn.tormerio.base.utilities;

import android.os.Handler;
import android.os.Looper;

/**
 * 在后台线程执行任务，结果回到主线程
 */
public final class AsyncCaller {

	private AsyncCaller() {
	}

	public static void call(final TaskCallback task, final ResultCallback result) {
		// Bound to the main looper, so the result arrives on the main thread whatever thread calls
		// this.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Object value = task.callback();
				handler.post(new Runnable() {
					@Override
					public void run() {
						result.callback(value);
					}
				});
			}
		}.start();
	}
}
