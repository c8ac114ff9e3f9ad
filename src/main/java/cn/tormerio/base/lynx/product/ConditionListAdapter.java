/*
 * Expandable list adapter for the search conditions page. Each group is one filter attribute, and
 * its single child is a grid of that attribute's options driven by ConditionChildAdapter. Three
 * parallel lists, one entry per group, hold the chosen value strings, the chosen option indexes
 * and the header view that shows the choice. Child adapters and their check listeners read and
 * write these lists directly. setData must run before the list draws, since it sizes the lists;
 * getList_Value hands the chosen values to the caller.
 */
package cn.tormerio.base.lynx.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.views.AppsFollowListView;
import cn.tormerio.base.vo.ProductConditionBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类搜索条件页面的列表的适配器
 * 
 */
public final class ConditionListAdapter extends BaseExpandableListAdapter{
	private Context context;

	LayoutInflater inflater;
	List<ProductConditionBean> conditions;
	ExpandableListView listView;
	/**
	 * Chosen value strings per group, indexed by group position.
	 */
	List<List<String>> childValues = new ArrayList<List<String>>();

	/**
	 * Header name views per group, filled in by getGroupView; null until that group is first
	 * drawn.
	 */
	List<TextView> titleViews = new ArrayList<TextView>();
	// 多选和单选
	List<List<Integer>> selectedIndexes = new ArrayList<List<Integer>>();

	public ConditionListAdapter(Context context, ExpandableListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	public final void setData(List<ProductConditionBean> datas) {
		conditions = datas;

		notifyDataSetChanged();
		childValues.clear();
		selectedIndexes.clear();
		titleViews.clear();
		// 初始化数据，请注意，有多少组条目就必须有多少组参数，一个都不能少
		for (int i = 0; i < datas.size(); i++) {
			childValues.add(new ArrayList<String>());
			List<Integer> inners9 = new ArrayList<Integer>();
			inners9.add(0);// 默认选中列表项0
			selectedIndexes.add(inners9);
			// Placeholder so that titleViews.set can replace it by group position later.
			titleViews.add(null);
		}
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new child view and child adapter are built on every call; the group index tells the
		// child adapter which condition to show.
		View view = inflater.inflate(R.layout.adapter_base_lynx_contion_child_view, null);
		// Searches the whole parent list for a view with this id, not the new child view.
		TextView title = (TextView) parent.findViewById(R.id.name);
		AppsFollowListView listView = (AppsFollowListView) view;
		ConditionChildAdapter childAdapter = new ConditionChildAdapter(this, listView, title);
		childAdapter.setPosition(groupPosition);
		((AppsFollowListView) view).setAdapter(childAdapter);
		return view;

	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		// Every group has exactly one child row, which holds the whole option grid.
		return 1;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final int getGroupCount() {
		if (conditions == null || conditions.size() <= 0) {
			return 0;
		}
		return conditions.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_base_lynx_condition_group_view, null);

		ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
		TextView group_title = (TextView) view.findViewById(R.id.title);
		TextView group_name = (TextView) view.findViewById(R.id.name);

		group_title.setText(conditions.get(groupPosition).getAttributeKey());
		// 缓存TextView
		titleViews.set(groupPosition, group_name);

		// Restores the chosen value in the header whenever the group view is redrawn.
		if (childValues.get(groupPosition).size() > 0) {
			group_name.setText(childValues.get(groupPosition).get(0));
		}

		// The arrow image follows the expanded state: off when collapsed, on when expanded.
		if (!isExpanded) {
			img_arrow.setImageResource(R.drawable.arraw_off);
		} else {
			img_arrow.setImageResource(R.drawable.arraw_on);
		}
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public final List<List<String>> getList_Value() {
		return childValues;
	}
}
