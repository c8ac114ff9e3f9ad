/*
 * Reacts to a check box in the detail choice list. Checking reports the box's position to the
 * view's listener and stores it as the selection. Unchecking resets the selection to 0 and reports
 * 0. Either way the adapter redraws from the new index.
 */
package cn.tormerio.base.lynx.product;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ChoiceCheckListener implements CompoundButton.OnCheckedChangeListener {

	final DetailChoiceAdapter adapter;
	final CheckBox box;
	final int position;

	ChoiceCheckListener(DetailChoiceAdapter choiceAdapter, CheckBox checkbox, int i) {
		adapter = choiceAdapter;
		box = checkbox;
		position = i;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			if (adapter.view.listener != null)
				adapter.view.listener.itemclik(
						box, position);
			adapter.view.selectedIndex = position;
		} else {
			adapter.view.selectedIndex = 0;
			if (adapter.view.listener != null)
				adapter.view.listener.itemclik(
						box, 0);
		}
		adapter.notifyDataSetChanged();
	}
}
