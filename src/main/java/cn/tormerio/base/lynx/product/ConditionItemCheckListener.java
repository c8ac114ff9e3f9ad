/*
 * Applies a check or uncheck of one option to the owning list adapter's per-group state. Checking
 * makes that option the group's only value and index and shows it in the group header. It then
 * rebinds the grid and collapses every expanded group. Unchecking clears the group's value, index
 * and header text, then rebinds the grid.
 */
package cn.tormerio.base.lynx.product;

import android.widget.CompoundButton;

final class ConditionItemCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ConditionChildAdapter adapter;
	final String[] values;
	final int index;

	ConditionItemCheckListener(ConditionChildAdapter conditionChildAdapter, String[] texts, int i) {
		adapter = conditionChildAdapter;
		values = texts;
		index = i;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			adapter.owner.titleViews.get(adapter.position).setText(
					values[index]);
			// Clearing before adding keeps each group at one value and one index at most.
			adapter.owner.childValues.get(adapter.position)
					.clear();
			adapter.owner.selectedIndexes.get(adapter.position)
					.clear();
			adapter.owner.selectedIndexes.get(adapter.position)
					.add(Integer.valueOf(index));
			adapter.owner.childValues.get(adapter.position)
					.add(values[index]);
			// Re-setting the adapter rebuilds the cells from the updated selected index.
			adapter.grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			// 选中后收起所有分组
			for (int i = 0; i < adapter.owner.conditions.size(); i++) {
				if (adapter.owner.listView.isGroupExpanded(i))
					adapter.owner.listView.collapseGroup(i);
			}
		} else {
			adapter.owner.titleViews.get(adapter.position).setText("");
			adapter.owner.childValues.get(adapter.position)
					.clear();
			adapter.owner.selectedIndexes.get(adapter.position)
					.clear();
			adapter.grid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}
}
