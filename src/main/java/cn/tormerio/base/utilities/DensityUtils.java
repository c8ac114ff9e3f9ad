/*
 * Converts dip to pixels; adding 0.5 before truncation rounds, e.g. 3 dip at density 1.5 is 4.5 +
 * 0.5, giving 5.
 */
package cn.tormerio.base.utilities;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public final class DensityUtils {

	/**
	 * dip转换为px
	 */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
