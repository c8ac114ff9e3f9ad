/*
 * Shows one row per attribute key. Each row is a WordWrapView of tappable value chips, rebuilt on
 * every getView. All chips share one ValueClickListener. It writes the tapped value into
 * chooseAttrBean, keyed by key id, and calls the listener once the map holds as many entries as
 * there are keys. When no key has more than one value, getView clicks each chip itself, so the
 * selection completes without the user. setData swaps the keys, clears the selection and
 * recomputes that flag before redrawing.
 */
package cn.tormerio.base.lynx.product.custom_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tormerio.base.vo.mode.AttributeKeyListBean;
import cn.tormerio.base.vo.mode.ValueListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品属性适配器
 * 
 */
public final class PropertyAdapter extends BaseAdapter {
	/** 填充器 */
	private LayoutInflater inflater;
	/** 商品属性资源 */
	List<AttributeKeyListBean> attributeKeys;
	/** 上下文 */
	Context context;
	/** 是否每个属性都只有一种value */
	private boolean singleValue;
	OnCompleteListener listener;
	Map<String, ValueListBean> chooseAttrBean = new HashMap<String, ValueListBean>();

	public PropertyAdapter(Context context,
			List<AttributeKeyListBean> attributeKeys, OnCompleteListener listener) {
		this.context = context;
		this.attributeKeys = attributeKeys;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		checkSingleValue();
	}

	/**
	 * 判断是否具有单一的value
	 */
	private void checkSingleValue() {
		// The flag ends false as soon as any key has two or more values. It ends true if some key
		// has exactly one value and none has more. Keys with empty value lists leave the flag as
		// it was.
		Iterator<AttributeKeyListBean> iterator = attributeKeys.iterator();
		while (iterator.hasNext()) {
			AttributeKeyListBean attributeKeyListBean = iterator.next();
			List<ValueListBean> list = attributeKeyListBean.getValueList();
			for (int i = 0; i < list.size(); i++) {
				if (list.size() > 1) {
					singleValue = false;
					return;
				} else {
					singleValue = true;
				}
			}
		}
	}

	/**
	 * 记录用户所选的属性
	 */
	public final Map<String, ValueListBean> getChooseAttrBean() {
		return chooseAttrBean;
	}

	@Override
	public final int getCount() {
		// A null key list gives an empty list view instead of failing.
		return attributeKeys == null ? 0 : attributeKeys.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_view, null);
		}
		if (attributeKeys != null) {
			AttributeKeyListBean bean = attributeKeys.get(position);
			TextView title_name = (TextView) convertView
					.findViewById(R.id.title_name);
			title_name.setText(bean.getKeyName());
			WordWrapView listView = (WordWrapView) convertView
					.findViewById(R.id.view_wordwrap);
			// A recycled convertView still holds the chips of the row it showed before, so they
			// are dropped before rebuilding.
			listView.removeAllViews();
			if (bean.getValueList() != null) {
				for (int i = 0; i < bean.getValueList().size(); i++) {
					TextView textView = new TextView(context);
					textView.setBackgroundResource(R.drawable.white_bg);
					textView.setTextSize(14);
					ValueListBean valueListBean = bean.getValueList().get(i);
					textView.setText(valueListBean.getValueName());
					// The tag carries the bean that the click listener reads and records.
					textView.setTag(valueListBean);
					textView.setOnClickListener(clickListener);
					listView.addView(textView);
					// 若存在单一的value则将该value置为选中状态
					if (singleValue) {
						// The click runs the shared listener, so every redraw can record the value
						// again and call onComplete again.
						textView.performClick();
					}
				}
			}
		}
		return convertView;
	}

	/**
	 * 设置选中的属性值
	 */
	public final void setChooseAttrBean(
			Map<String, ValueListBean> chooseAttrBean) {
		// Replaces the map that the click listener writes into, so later taps fill the new map.
		this.chooseAttrBean = chooseAttrBean;
	}

	/**
	 * 为每个属性值设置点击监听器
	 */
	private OnClickListener clickListener = new ValueClickListener(this);

	/**
	 * 设置资源
	 */
	public final void setData(List<AttributeKeyListBean> attributeKeys) {
		this.attributeKeys = attributeKeys;
		// 若之前属性列表发生变化则需清空记录在chooseAttrBean上的属性值
		chooseAttrBean.clear();
		checkSingleValue();
		this.notifyDataSetChanged();
	}
}
