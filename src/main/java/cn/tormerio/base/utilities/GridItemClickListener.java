/*
 * Adapts a grid's item click to GridItemSelectListener, forwarding only the clicked position and
 * dropping the clicked view and the row id.
 */
package cn.tormerio.base.utilities;

import android.view.View;
import android.widget.AdapterView;

/**
 * GridView对话框的点击事件，把位置交给GridItemSelectListener
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridItemSelectListener listener;

	GridItemClickListener(GridItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.Back(position);
	}
}
