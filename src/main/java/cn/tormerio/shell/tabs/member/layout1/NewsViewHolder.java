/*
 * Groups the three views of one news row for NewsListAdapter.getView, together with the adapter
 * that created it.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项控件缓存
 * 
 */
public final class NewsViewHolder {
	TextView titleView;
	TextView descView;
	ImageView imageView;

	final NewsListAdapter adapter;
	
	public NewsViewHolder(NewsListAdapter listAdapter) {
		this.adapter = listAdapter;
	}
}
