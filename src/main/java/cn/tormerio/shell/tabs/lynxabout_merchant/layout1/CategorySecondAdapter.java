/*
 * List adapter for merchant second-level categories: each row is inflated from a layout and shows
 * the category's item name.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;

/**
 * 商户二级分类adapter
 */
public final class CategorySecondAdapter extends BaseListAdapter<CategoryVO> {

	/**
	 * Caches row views by position: each position is inflated once and reused on later calls, and
	 * the passed-in convertView is not used.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	public CategorySecondAdapter(List<CategoryVO> arrayList, Context context) {
		super(arrayList, context);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		View cView = viewCache.get(i);
		if (cView == null) {
			cView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_type_view, null);
			viewCache.put(i, cView);
		}
		((TextView) cView.findViewById(R.id.sq_merchant_type_textview_title)).setText(list.get(i).getItemName());
		return cView;
	}
}
