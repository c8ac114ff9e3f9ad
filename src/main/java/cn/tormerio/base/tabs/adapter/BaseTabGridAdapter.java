package cn.tormerio.base.tabs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 选项卡中列表、网格适配器的基类
 */
public abstract class BaseTabGridAdapter<T> extends BaseAdapter {
	public Context context;
	public List<T> list;
	/** 同 list */
	public List<T> items;

	public BaseTabGridAdapter(List<T> list, Context context) {
		this.list = list;
		this.items = list;
		this.context = context;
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

	public void setCount(List<T> list) {
		this.list = list;
		this.items = list;
		notifyDataSetChanged();
	}

	public void release() {
		list = null;
		items = null;
	}
}
