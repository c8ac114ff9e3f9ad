package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置读写工具，每个配置文件对应一个SharedPreferences
 */
public final class ConfigUtils {

	/**
	 * 读取配置
	 * @param context 上下文
	 * @param file 配置文件名
	 * @param key 键
	 * @param defValue 默认值
	 * @param type 类型：2 Boolean，5 String
	 */
	public static Object readConfig(Context context, String file, String key, Object defValue, int type) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		if (type == 2) {
			return preferences.getBoolean(key, (Boolean) defValue);
		}
		return preferences.getString(key, (String) defValue);
	}

	/**
	 * 保存配置
	 * @param type 类型：2 Boolean，5 String
	 * @param commit true 立即写入，false 后台写入
	 */
	public static void saveConfig(Context context, String file, String key, Object value, int type, boolean commit) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		if (type == 2) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
