/*
 * Shows each category as a single line of text in the platform's one-line list row, writing the
 * item's name into its text view.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;

import java.util.ArrayList;

/**
 * 更多资讯栏目列表适配器
 */
final class CategoryListAdapter extends BaseListAdapter<CategoryVO> {

	CategoryListAdapter(ArrayList<CategoryVO> list, FragmentActivity activity) {
		super(list, activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in. A reused row just has its
		// text replaced for the new position.
		if (convertView == null) {
			convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getItemName());
		return convertView;
	}
}
