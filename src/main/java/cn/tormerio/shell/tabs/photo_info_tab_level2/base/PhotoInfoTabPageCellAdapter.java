/*
 * Binds PageInfo items to list rows showing a thumbnail, a rating, the title and a price with its
 * unit. The three constructors pass their arguments straight to AppsArrayAdapter, with or without
 * a text view id and a footer view. The skin background is set only on a freshly inflated row,
 * while every item field is rebound on each call so a reused row shows the current item.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class PhotoInfoTabPageCellAdapter extends AppsArrayAdapter<PageInfo> {

	public PhotoInfoTabPageCellAdapter(Context context, int bg, int textViewResourceId, List<PageInfo> objects) {
		super(context, bg, textViewResourceId, objects);
	}

	public PhotoInfoTabPageCellAdapter(Context context, int bg, int textViewResourceId, List<PageInfo> objects, View footerView) {
		super(context, bg, textViewResourceId, objects, footerView);
	}

	public PhotoInfoTabPageCellAdapter(Context context, int bg, List<PageInfo> objects) {
		super(context, bg, objects);
	}

	@Override
	public final View getView(int paramInt, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_cell, null);
			// Reused rows already carry this background, so it is loaded once per inflated row.
			String res = AppsDataInfo.getInstance(getContext()).getSkinPath();
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, res + "/images/more-bg.png");
			convertView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		PageInfo obj = items.get(paramInt);
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
		if (obj.getPicture1() != null && !obj.getPicture1().equals("")) {
			ImageUtils.setBitmapWithURL(image, obj.getPicture1(), 80, 60);
		} else {
			// Clearing the image keeps a reused row from showing the picture of the item it held
			// before.
			image.setImageDrawable(null);
		}

		((AppsRatingView) convertView.findViewById(R.id.rating_view)).setRating(obj.getRating1());
		TextView name = (TextView) convertView.findViewById(R.id.textview_name);
		TextView price = (TextView) convertView.findViewById(R.id.textview_price);
		name.setText(obj.getTitle());
		// Price and unit are joined with a slash, so "120" and "m2" give "120/m2"; a null part
		// prints as "null".
		price.setText(obj.getPrice() + "/" + obj.getUnit());
		return convertView;
	}

}
