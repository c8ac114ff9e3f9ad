package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 字符串工具类
 */
public final class StringUtil {

	/**
	 * 取逗号分隔的选项中的第一项，如 "红,蓝" → "红"
	 */
	public static String getText(String text) {
		if (TextUtils.isEmpty(text)) {
			return text;
		}
		return text.split(",")[0];
	}

	/**
	 * 用浏览器打开链接
	 */
	public static void sendToUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (!url.contains("http://") && !url.contains("https://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
