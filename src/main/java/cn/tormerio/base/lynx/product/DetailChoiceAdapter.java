/*
 * List adapter over the detail view's datas strings, with one check box per entry. The box at the
 * view's selectedIndex is drawn checked. Each box gets a ChoiceCheckListener that updates that
 * index and asks this adapter to redraw.
 */
package cn.tormerio.base.lynx.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class DetailChoiceAdapter extends BaseAdapter {

	final LynxProductListLayoutDeailView view;

	private DetailChoiceAdapter(LynxProductListLayoutDeailView detailView) {
		view = detailView;
	}

	/**
	 * Package-level constructor that delegates to the private one; the byte argument is ignored.
	 */
	DetailChoiceAdapter(LynxProductListLayoutDeailView detailView, byte dummy) {
		this(detailView);
	}

	@Override
	public final int getCount() {
		// A null datas list gives no rows.
		return view.datas != null ? view.datas.size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		return view.datas != null ? view.datas.size() : Integer.valueOf(0);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup parent) {
		CheckBox checkbox = (CheckBox) LayoutInflater.from(
				view.context).inflate(
				R.layout.adapter_base_lynx_product_detail_child_item, null);
		// The checked state is set before the listener is attached, so a redraw does not trigger
		// the listener.
		if (i == view.selectedIndex) {
			checkbox.setChecked(true);
		}
		checkbox.setText((CharSequence) view.datas.get(i));
		checkbox.setOnCheckedChangeListener(new ChoiceCheckListener( this,
						checkbox, i));
		return checkbox;
	}
}
