/*
 * Maps a home-page layout name to how many list items that layout shows first, and uses that count
 * to decide whether a list has items beyond it.
 */
package cn.tormerio.base.config;

public final class PageLayoutHelper {
	
	/**
	 * 根据不同的layout获得列表每页默认第一个加载的list的数目
	 * @param layout：layout名称
	 * @return
	 */
	public static int getHomePageLayoutCount(String layout) {
		// The starting 5 is always overwritten: each named layout sets its own count and any
		// unknown name falls to 0. A null name throws on equals.
		int count = 5;
		if (layout.equals("layout14") || layout.equals("layout15")) {
			count = 5;
		} else if (layout.equals("layout1")) {
			count = 0;
		} else if (layout.equals("layout2") || layout.equals("layout3")) {
			count = 5;
		} else if (layout.equals("layout4")) {
			count = 0;
		} else if (layout.equals("layout5")) {
			count = 0;
		} else if (layout.equals("layout6")) {
			count = 5;
		} else if (layout.equals("layout7")) {
			count = 0;
		} else if (layout.equals("layout8")) {
			count = 4;
		} else if (layout.equals("layout9")) {
			count = 6;
		} else if (layout.equals("layout10")) {
			count = 9;
		} else if (layout.equals("layout11") || layout.equals("layout12")) {
			count = 5;
		} else if (layout.equals("layout13")) {
			count = 4;
		} else if (layout.equals("layout16") || layout.equals("layout17")) {
			count = 5;
		} else if (layout.equals("layout18")) {
			count = 6;
		} else if (layout.equals("layout19")) {
			count = 6;
		} else if (layout.equals("layout20")) {
			count = 5;
		} else if (layout.equals("layout21")) {
			count = 6;
		} else if (layout.equals("layout22")) {
			count = 5;
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * 计算是否还有更多列表内容需要加载
	 * @param layout： layout名称
	 * @param listSize：list的长度
	 * @return
	 */
	public static boolean hasMore(String layout, int listSize) {
		// The test is strictly greater. layout8 gives 4, so a list of 5 has more and a list of 4
		// has none; layout1 gives 0, so any non-empty list has more.
		if (listSize > getHomePageLayoutCount(layout)) {
			return true;
		} else {
			return false;
		}
	}
}
