/*
 * Static, stateless helpers for resources, the app version, string width and truncation, unit
 * names, HTML cleanup, pattern checks, media path lookup, reflective construction and screen-width
 * sizing. Several of them throw when given a null string.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Constructor;

/**
 * 资源与字符串工具类
 */
public final class ResourceUtils {

	/**
	 * 获取字符串资源
	 */
	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 获取应用的版本名称
	 */
	public static String getAppVersionName(Context context) {
		try {
			// Any lookup failure yields an empty string rather than null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static boolean stringIsEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static boolean isEqual(String str1, String str2) {
		return TextUtils.equals(str1, str2);
	}

	/**
	 * 截取路径中最后的文件名，如 a/b/icon.png → icon.png
	 */
	public static String abstractLastFix(String path) {
		if (TextUtils.isEmpty(path)) {
			return path;
		}
		// With no slash, lastIndexOf returns -1 and the whole string is returned; a trailing slash
		// yields an empty string.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * 在文件名的扩展名前加上后缀，如 (icon.png, "c") → iconc.png
	 */
	public static String appsLastFix(String name, String fix) {
		if (TextUtils.isEmpty(name) || name.lastIndexOf(".") < 0) {
			return name;
		}
		// Only the last dot counts: (a.b.png, "_2") → a.b_2.png. A name with no dot is returned
		// unchanged by the check above.
		int index = name.lastIndexOf(".");
		return name.substring(0, index) + fix + name.substring(index);
	}

	/**
	 * 把 "-" 换成 "_"
	 */
	public static String filterHorizontalCharacter(String str) {
		return str.replace("-", "_");
	}

	/**
	 * 把 "-" 换成 "_" 并转为小写
	 */
	public static String filterHorizontalCharacterAndLowerCase(String str) {
		return filterHorizontalCharacter(str).toLowerCase();
	}

	/**
	 * 首字母大写，如 layout14 → Layout14
	 */
	public static String upperFirstLetterHomePageLayout(String layout) {
		// Needs at least one character; an empty string throws StringIndexOutOfBoundsException.
		return layout.substring(0, 1).toUpperCase() + layout.substring(1);
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Context context, IBinder token) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(token, 0);
	}

	/**
	 * 字符个数，汉字等全角字符算两个
	 */
	public static int getCharCount(String str) {
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			// Any char above 255 counts as 2: "ab中" → 1+1+2 = 4.
			count += str.charAt(i) > 255 ? 2 : 1;
		}
		return count;
	}

	/**
	 * 字数，汉字算一个字，两个半角字符算一个字
	 */
	public static int getWordCount(String str) {
		// Rounds up: 4 chars → (4+1)/2 = 2 words, and "abc" → 3 chars → 2 words.
		return (getCharCount(str) + 1) / 2;
	}

	/**
	 * 按字符个数截取字符串（汉字算两个）
	 */
	public static String splitString(String str, int charCount) {
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			count += str.charAt(i) > 255 ? 2 : 1;
			// Cuts before the char that would pass the limit, so a wide char is never split:
			// ("a中b", 2) → "a", because adding 中 makes 3.
			if (count > charCount) {
				return str.substring(0, i);
			}
		}
		return str;
	}

	/**
	 * 根据单位编号获取单位名称，其它单位返回"other"
	 */
	public static String filterUnit(String unit) {
		// unit must not be null; any code other than "1" to "4" yields the marker "other".
		if (unit.equals("1")) {
			return "份";
		}
		if (unit.equals("2")) {
			return "杯";
		}
		if (unit.equals("3")) {
			return "件";
		}
		if (unit.equals("4")) {
			return "套";
		}
		return "other";
	}

	/**
	 * 根据单位编号获取单位名称，其它单位使用自定义的单位名称
	 */
	public static String filterUnit(String unit, String unitText) {
		String name = filterUnit(unit);
		// Falls back to unitText whenever the lookup gives the "other" marker; unitText is
		// returned as is, even if null.
		return name.equals("other") ? unitText : name;
	}

	/**
	 * 替换html转义字符
	 */
	public static String filterHtmlEncoding(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		// &amp; is replaced last, so "&amp;lt;" becomes "&lt;", not "<".
		return str.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}

	/**
	 * 去掉html标签
	 */
	public static String filterHtmlTag(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		// Removes every run from < to the next >, so "a<b>c" → "ac" even if the brackets were not
		// a real tag.
		return str.replaceAll("<[^>]+>", "");
	}

	public static boolean matchPhone(String phone) {
		// Matches exactly 11 digits that start with 1; spaces or a country prefix fail.
		return phone.matches("^1\\d{10}$");
	}

	public static boolean matchEmail(String email) {
		return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/**
	 * 由Uri得到图片文件的路径
	 */
	public static String getRealFilePath(Context context, Uri uri) {
		String path = null;
		// Reads only the DATA column of the first row; a null or empty cursor leaves path null.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 按类名和构造函数参数创建实例，失败时返回null
	 */
	public static Object createInstanceByConstructor(String className, Class<?>[] paramTypes, Object[] params) {
		try {
			// getConstructor finds only public constructors with exactly matching parameter types.
			// Any failure, including an exception thrown by the constructor itself, returns null.
			Constructor<?> constructor = Class.forName(className).getConstructor(paramTypes);
			return constructor.newInstance(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按屏幕宽度和宽高比计算高度
	 */
	public static int fitScreenWidth(Context context, float ratio) {
		// Screen width divided by ratio, then truncated: 1080 px at ratio 1.5 → 720.
		return (int) (context.getResources().getDisplayMetrics().widthPixels / ratio);
	}

	/**
	 * 把宽高等比放大到屏幕宽度
	 */
	public static int[] fitSize(Context context, int width, int height) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Multiplies before dividing to keep integer precision: 300×200 on a 1080 px screen →
		// 1080×720. A width of 0 throws ArithmeticException.
		return new int[] { screenWidth, height * screenWidth / width };
	}

	/**
	 * 字体颜色，未设置时为白色
	 */
	public static String getTextColor(String color) {
		return TextUtils.isEmpty(color) ? "#ffffff" : color;
	}

	public static String objToString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	/**
	 * 去掉返回内容外层的回调函数名，如 name({...}) → {...}
	 */
	public static String replaceCallback(String str, String callback) {
		// Needs both the "callback(" prefix and a final ")": ("cb({a})", "cb") → "{a}". Any other
		// input is returned unchanged.
		if (str.startsWith(callback + "(") && str.endsWith(")")) {
			return str.substring(callback.length() + 1, str.length() - 1);
		}
		return str;
	}
}
