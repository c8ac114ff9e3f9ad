/*
 * Binds each PageInfo item to a list cell that shows a thumbnail, a rating, a title, a price, a
 * rating label and a currency/unit line. The item list and context come from AppsArrayAdapter, and
 * getView fills one row per call. The row layout is inflated only when the list gives no recycled
 * view. Every field is rewritten on each call, so a recycled row shows none of the previous item's
 * values.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 
 * 风景相册二级页面--基类
 * @note 风景相册布局 底部cell 适配器
 */
public final class PhotoInfoTabLevel2BaseCellAdapter extends
		AppsArrayAdapter<PageInfo> {

	public PhotoInfoTabLevel2BaseCellAdapter(Context context,
			int resource, int textViewResourceId,
			List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoTabLevel2BaseCellAdapter(Context context,
			int resource, int textViewResourceId,
			List<PageInfo> objects, View headerView) {
		super(context, resource, textViewResourceId, objects,
				headerView);
	}

	public PhotoInfoTabLevel2BaseCellAdapter(Context context,
			int resource, List<PageInfo> objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(final int position,  View convertView,
			 ViewGroup parent) {
		// The resource ids passed to the constructors are not used here; this fixed cell layout is
		// inflated instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_photo_info_tab_level2_base_list_cell, null);
		}
		// Expects a non-null PageInfo at every position, because its getters are called directly.
		PageInfo data = items.get(position);
		ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
		// A null or empty picture URL clears the image instead, so a recycled row does not keep
		// the last item's thumbnail. Otherwise the URL and the numbers 80 and 60 are handed to
		// ImageUtils.
		if(data.getPicture1() != null && !data.getPicture1().equals("")){
			ImageUtils.setBitmapWithURL(imageView1, data.getPicture1(),
					80, 60);
		} else {
			imageView1.setImageDrawable(null);
		}
		AppsRatingView rating=(AppsRatingView) convertView.findViewById(R.id.rating_view);
		rating.setRating(data.getRating1());
		TextView data_textview_title=(TextView) convertView.findViewById(R.id.textview_title);
		TextView data_textview_price=(TextView) convertView.findViewById(R.id.textview_price);
		TextView data_textview_unit=(TextView) convertView.findViewById(R.id.textview_unit);
		TextView data_textview_currency=(TextView) convertView.findViewById(R.id.textview_curreny);
		// A colon is appended to the label, so a label "A" is shown as "A:".
		data_textview_unit.setText(data.getRating1Lable()+":");
		data_textview_title.setText(data.getTitle());
		data_textview_price.setText(data.getPrice());
   		// Filtered currency and unit are joined with a slash, so currency text "C" and unit text
   		// "U" show as "C/U".
   		data_textview_currency.setText(AppUtilities.filterCurrency(data.getCurrency(),context)+ "/"+AppUtilities.filterUnit(data.getUnit(),context));
		return convertView;
	}
}
