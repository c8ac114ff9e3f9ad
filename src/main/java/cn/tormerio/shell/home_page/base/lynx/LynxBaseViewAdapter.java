/*
 * Serves the fragment's custom views themselves as list rows and ignores convertView. A row is
 * redrawn with showUi only when it has data and its refresh flag is set. The flag is then cleared,
 * so later scrolls return the already drawn view.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;

import java.util.List;

/**
 * 首页中各自定义控件的adapter
 * 
 */
public final class LynxBaseViewAdapter extends BaseListAdapter<LynxBaseView> {

	public LynxBaseViewAdapter(List<LynxBaseView> lynxs, Context context) {
		super(lynxs, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = this.list.get(position);
		if ((this.list.get(position).getmMianBean() != null)
				&& (this.list.get(position).isRefeash())) {
			if (this.list.get(position).isRefeash()) {
				this.list.get(position).showUi();
			}
			this.list.get(position).setRefeash(false);
		}
		return itemView;
	}
}
