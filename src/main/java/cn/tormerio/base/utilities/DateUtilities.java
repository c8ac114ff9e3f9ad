/*
 * Formats a Date as "yyyy-MM-dd HH:mm:ss" in the default time zone, using a new formatter each
 * call.
 */
package cn.tormerio.base.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtilities {

	/** 日期转为 yyyy-MM-dd HH:mm:ss 格式的字符串 */
	public static String getStringFromDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
