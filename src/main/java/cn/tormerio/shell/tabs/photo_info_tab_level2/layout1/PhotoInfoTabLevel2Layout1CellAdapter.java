/*
 * Binds PageInfo items to the layout-1 list cell, which shows a title, a description with its HTML
 * tags removed, and a date. A row is inflated only when no recycled view is supplied, and its text
 * fields are rewritten on every call.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 
 * 风景相册二级页面--布局1
 * @note 风景相册布局 底部cell 适配器
 */
public final class PhotoInfoTabLevel2Layout1CellAdapter extends AppsArrayAdapter<PageInfo> {

	public PhotoInfoTabLevel2Layout1CellAdapter(Context context,
			int resource, int textViewResourceId,
			List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoTabLevel2Layout1CellAdapter(Context context,
			int resource, int textViewResourceId,
			List<PageInfo> objects, View headerView) {
		super(context, resource, textViewResourceId, objects,
				headerView);
	}

	public PhotoInfoTabLevel2Layout1CellAdapter(Context context,
			int resource, List<PageInfo> objects) {
		super(context, resource, objects);
	}
	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// The resource ids given to the constructors are ignored here; this fixed layout is always
		// inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout1_cell, null);
		}
		PageInfo data = items.get(position);
		TextView  data_title = (TextView) convertView.findViewById(R.id.level2_layout1_textview_title);
		data_title.setText(data.getTitle());
		TextView data_desc = (TextView) convertView.findViewById(R.id.level2_layout1_textview_desc);
		// A null or empty description is set to "" so that a recycled row drops the previous
		// item's text. Otherwise AppUtilities.delHTMLTag strips the markup before display.
		if(!TextUtils.isEmpty(data.getBriefDescription())){
		 data_desc.setText(AppUtilities.delHTMLTag(data.getBriefDescription()));
		} else {
		 data_desc.setText("");
		}
		TextView data_date = (TextView) convertView.findViewById(R.id.level2_layout1_textview_date);
		// The date string is shown exactly as stored in PageInfo.
		data_date.setText(data.getDate());
		return convertView;
	}
	
}
