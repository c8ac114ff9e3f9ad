/*
 * Handles a tap on one value chip. Every chip in the same row goes back to a white background and
 * black text. The tapped chip then turns red with white text, and its bean is stored in the
 * adapter's selection under its key id.
 */
package cn.tormerio.base.lynx.product.custom_view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.tormerio.base.vo.mode.ValueListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ValueClickListener implements OnClickListener {

	private final PropertyAdapter adapter;

	ValueClickListener(PropertyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		WordWrapView wordWrapView = (WordWrapView) v.getParent();
		for (int i = 0; i < wordWrapView.getChildCount(); i++) {
			View child = wordWrapView.getChildAt(i);
			child.setBackgroundResource(R.drawable.white_bg);
			TextView textView = (TextView) child;
			textView.setTextColor(adapter.context.getResources().getColor(
					android.R.color.black));
		}
		ValueListBean bean = (ValueListBean) v.getTag();
		// Each key id holds one value, so re-tapping within a row replaces the earlier choice and
		// the map size counts the keys chosen.
		adapter.getChooseAttrBean().put(bean.getKeyId(), bean);
		v.setBackgroundResource(R.drawable.red_bg);
		TextView tv = (TextView) v;
		tv.setTextColor(adapter.context.getResources().getColor(
				android.R.color.white));
		// Once every key has a value, each further tap calls onComplete again with the same map.
		if (adapter.attributeKeys.size() == adapter.chooseAttrBean.size()) {
			adapter.listener.onComplete(adapter.chooseAttrBean);
		}
	}

}
