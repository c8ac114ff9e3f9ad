/*
 * Thin wrappers over android Log; String.valueOf turns a null message into the text "null" before
 * logging.
 */
package cn.tormerio.base.utilities;

import android.util.Log;

/**
 * 日志工具类
 */
public final class AppLog {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
