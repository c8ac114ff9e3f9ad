/*
 * Builds the rows of the "more" list. Each row takes the title of an AppsFragmentInfo and an arrow
 * image from the current skin folder. Views are inflated once and reused through convertView.
 */
package cn.tormerio.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class AppsMoreListAdapter extends AppsArrayAdapter {

	/**
	 * The raw list type means items are cast to AppsFragmentInfo in getView.
	 */
	public AppsMoreListAdapter (Context context, int resource, int textViewResourceId, List list) {
		super(context, resource, textViewResourceId, list);
	}

	public AppsMoreListAdapter(Context context, int resource, int textViewResourceId, List list, View parentView) {
		super(context, resource, textViewResourceId, list, parentView);
	}
	
	public AppsMoreListAdapter(Context context,int resource,List list) {
		super(context,resource,list);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){	
		
		if(convertView == null){
			// Inflated without a parent, so the row layout's own layout params are not applied.
			convertView =  LayoutInflater.from(context).inflate(R.layout.adapter_base_more_cell, null);
		}
		
		// A list entry that is not an AppsFragmentInfo throws ClassCastException here.
		AppsFragmentInfo item  = (AppsFragmentInfo) items.get(position);
		TextView textView = (TextView)convertView.findViewById(R.id.textView);
		textView.setText(item.getTitle());
		
		ImageView img_arrow =(ImageView) convertView.findViewById(R.id.imageView1);
		
		// The path is the skin path plus a fixed suffix, so skin path skins/blue reads
		// skins/blue/images/more_base_arrow_img.png through the bitmap cache.
		Bitmap bitmapArrow = BitmapCache.getInstance().getBitmap(context,
				AppsDataInfo.getInstance(getContext()).getSkinPath() +
				"/images/more_base_arrow_img.png");
		// If no bitmap is found, the row keeps whatever background it already had.
		if (bitmapArrow != null) {
			img_arrow.setBackgroundDrawable(new BitmapDrawable(bitmapArrow));
		}

		return convertView;
	}

}
