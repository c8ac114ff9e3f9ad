/*
 * Base for tab list and grid adapters. setCount assigns a new list to both the list and items
 * fields of the parent adapter and then redraws.
 */
package cn.tormerio.base.tabs.adapter;

import android.content.Context;

import cn.tormerio.base.BaseListAdapter;

import java.util.List;

/**
 * 选项卡中列表、网格适配器的基类
 */
public abstract class BaseTabGridAdapter<T> extends BaseListAdapter<T> {

	public BaseTabGridAdapter(List<T> list, Context context) {
		super(list, context);
	}

	public void setCount(List<T> list) {
		this.list = list;
		this.items = list;
		notifyDataSetChanged();
	}
}
