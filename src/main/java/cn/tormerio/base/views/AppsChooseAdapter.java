/*
 * Supplies one prebuilt, measured view per CategoryVO and records their running widths in
 * itemOffsets. The first time getView finds a position missing from the cache, it builds all the
 * views at once. setCount clears the cache, so the next getView rebuilds the views and offsets
 * from the new list. Label taps report the category index through AppsChooseViewListener.didClick.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 分类选择条的适配器
 * 每个分类一个固定的视图（gallery_bt 文字 + gallery_line 下划线），getView 总是返回同一个，调用方据此改选中颜色
 */
public class AppsChooseAdapter extends BaseListAdapter<CategoryVO> implements View.OnClickListener {

	/** 各分类左边的横向位置，最后一项为总宽度 */
	public ArrayList<Integer> itemOffsets = new ArrayList<Integer>();
	private ArrayList<View> views = new ArrayList<View>();
	private AppsChooseViewListener listener;

	public AppsChooseAdapter(ArrayList<CategoryVO> list, Context context) {
		super(list, context);
	}

	public void setPhoto_Info_Tab_Level2_layout2_Choose_BaseAdapterListener(AppsChooseViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void setCount(ArrayList<CategoryVO> list) {
		views.clear();
		super.setCount(list);
	}

	private void createViews() {
		views.clear();
		itemOffsets.clear();
		int offset = 0;
		itemOffsets.add(offset);
		for (int i = 0; i < list.size(); i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.views_choose_item, null);
			TextView textView = (TextView) view.findViewById(R.id.gallery_bt);
			textView.setText(list.get(i).getItemName());
			// The tag holds the list index, which onClick hands to the listener.
			textView.setTag(i);
			textView.setOnClickListener(this);
			// measure(0, 0) uses UNSPECIFIED specs, so each item gets its natural width; widths 80
			// and 120 give offsets [0, 80, 200].
			view.measure(0, 0);
			offset += view.getMeasuredWidth();
			itemOffsets.add(offset);
			views.add(view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position >= list.size()) {
			// 分类尚未加载
			return LayoutInflater.from(context).inflate(R.layout.views_choose_item, null);
		}
		if (position >= views.size()) {
			createViews();
		}
		// convertView is ignored, so a position always returns the same instance and color changes
		// made by callers persist.
		return views.get(position);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.didClick(v, (Integer) v.getTag());
		}
	}
}
