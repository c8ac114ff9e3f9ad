/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager: the map engine. It renders and
 * reaches nothing; it keeps the key and listener it is given.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		return true;
	}
}
