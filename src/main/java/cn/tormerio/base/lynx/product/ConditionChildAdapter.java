/*
 * Grid adapter for the options of one filter group inside ConditionListAdapter. setPosition picks
 * the group. That group's attribute value is split on commas into option labels, and the cell
 * count is padded to an even number. Each cell is a check box. The first stored selected index of
 * the group is pre-checked, and each box gets a listener that writes choices back into the owner's
 * shared lists.
 */
package cn.tormerio.base.lynx.product;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ConditionChildAdapter extends BaseAdapter {
	final ConditionListAdapter owner;
	/**
	 * Grid this adapter is bound to; the check listener re-sets the adapter on it after each
	 * change.
	 */
	GridView grid;
	private TextView title;

	/**
	 * Group index into the owner's conditions and per-group lists; 0 until setPosition is called.
	 */
	int position = 0;

	public ConditionChildAdapter(ConditionListAdapter conditionListAdapter, GridView gridview, TextView textview) {
		super();
		owner = conditionListAdapter;
		grid = gridview;
		title = textview;
	}

	@Override
	public final int getCount() {
		// Missing or empty attribute text gives an empty grid.
		if (owner.conditions == null || owner.conditions.size() < 0 || TextUtils.isEmpty(((ProductConditionBean) owner.conditions.get(position)).getAttributeValue())) {
			return 0;
		} else {
			// 补齐为偶数个
			int length = ((ProductConditionBean) owner.conditions.get(position)).getAttributeValue().split(",").length;
			if (length % 2 == 0)
				return length;
			else
				return ((ProductConditionBean) owner.conditions.get(position)).getAttributeValue().split(",").length + 1;
		}
	}

	@Override
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		String texts[] = ((ProductConditionBean) owner.conditions.get(this.position)).getAttributeValue().split(",");

		View myView = convertView;
		if (convertView == null) {
			myView = owner.inflater.inflate(R.layout.adapter_base_lynx_condition_child_item, null);
		}
		if (position < texts.length) {
			((CheckBox) myView).setText(texts[position]);
		}
		// The filler cell sits exactly at texts.length and is disabled so it can't be checked.
		if (position == texts.length) {
			((CheckBox) myView).setEnabled(false);
		}

		// Only the first stored index counts, so at most one box is pre-checked. setData seeds 0,
		// so the first option starts checked.
		if (owner.selectedIndexes.get(this.position).size() > 0 && position == owner.selectedIndexes.get(this.position).get(0)) {
			((CheckBox) myView).setChecked(true);
		}
		((CheckBox) myView).setOnCheckedChangeListener(new ConditionItemCheckListener(this, texts, position));
		return myView;
	}

	public final void setPosition(int i) {
		position = i;
	}
}
