/*
 * Keeps one process-wide list of AppsFragment objects and gives each a numeric string tag when it
 * is registered, so a fragment can later be found or removed by that tag alone. add sets the tag
 * from a static counter; find and remove(String) scan the list comparing tags;
 * remove(AppsFragment) drops a fragment by object equality. Every change to the list and every
 * scan runs while holding the list's own monitor.
 */
package cn.tormerio.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment注册类<br>
 */
public final class FragmentRegistry {
	private static FragmentRegistry instance;

	/**
	 * 缓存所有Fragment
	 */
	private List<AppsFragment> fragments = new ArrayList<AppsFragment>();

	/**
	 * Next tag to hand out: the first registered fragment gets "2", the next "3", and so on; tags
	 * are never reused after removal.
	 */
	private static int nextTag = 2;

	/**
	 * 独立单例模式
	 * 
	 */
	private FragmentRegistry() {

	}

	/**
	 * 获取注册类对象<br>
	 * 
	 * @return 注册类对象<br>
	 */
	public static FragmentRegistry getInstance() {
		if (instance == null) {
			instance = new FragmentRegistry();
		}
		return instance;
	}

	/**
	 * 注册Fragment
	 * 
	 * @param fragment
	 */
	public String add(AppsFragment fragment) {
		// Stays null when fragment is null or when setting or reading its tag throws, so the
		// caller gets null instead of a tag.
		String tag = null;
		if (null != fragment) {
			synchronized (fragments) {
				try {
					fragment.setUniqueTag(Integer.toString(nextTag++));
					fragments.add(fragment);
					tag = fragment.getUniqueTag();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return tag;
	}

	/**
	 * 根据<code>uniqueTag</code>获取Fragment
	 * 
	 * @param uniqueTag
	 * @return 匹配的AppsFragment
	 */
	public AppsFragment find(String uniqueTag) {
		if (uniqueTag != null && uniqueTag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (AppsFragment fragment : fragments) {
					try {
						if (uniqueTag.equals(fragment.getUniqueTag()))
							return fragment;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 移除
	 * 
	 * @param fragment
	 */
	public void remove(AppsFragment fragment) {
		if (null != fragment && fragments.size() > 0) {
			synchronized (fragments) {
				try {
					fragments.remove(fragment);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 根据<code>uniqueTag</code>移除
	 * 
	 * @param uniqueTag
	 */
	public void remove(String uniqueTag) {
		if (uniqueTag != null && uniqueTag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (AppsFragment fragment : fragments) {
					try {
						if (uniqueTag.equals(fragment.getUniqueTag())) {
							fragments.remove(fragment);
							// Returning right after the removal stops the for-each loop before it
							// moves on over the changed list, so only the first fragment with a
							// matching tag is removed.
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
