/*
 * Base for list adapters holding a list of items and a context. It supplies the count and the item
 * lookups, uses positions as ids, and leaves view building to subclasses.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	public List<T> list;
	/**
	 * The constructors and setCount always point this at the same list as list.
	 */
	public List<T> items;
	protected View parentView;

	public BaseListAdapter(List<T> list, Context context) {
		this.list = list;
		this.items = list;
		this.context = context;
	}

	public BaseListAdapter(List<T> list, Context context, View parentView) {
		this(list, context);
		this.parentView = parentView;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setCount(ArrayList<T> list) {
		this.list = list;
		this.items = list;
		notifyDataSetChanged();
	}

	/**
	 * After release getCount reports 0; setCount supplies a new list.
	 */
	public void release() {
		list = null;
		items = null;
		context = null;
	}
}
