/*
 * Adapter that turns a list of coupon records into list rows. Each row shows a picture loaded from
 * the coupon's first picture URL, a title and an end date, and the row view passed in for
 * recycling is reused when one is given.
 */
package cn.tormerio.shell.tabs.simple_coupon.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 优惠券列表适配器
 */
public final class CouponCellAdapter extends AppsArrayAdapter<SimpleCouponVO>{
	
	public CouponCellAdapter(Context context, int resource,
			int textViewResourceId, List<SimpleCouponVO> objects,
			View transformView) {
		super(context, resource, textViewResourceId, objects, transformView);
	}

	public CouponCellAdapter(Context context, int resource,
			int textViewResourceId, List<SimpleCouponVO> objects) {
		super(context, resource, textViewResourceId, objects);
	}
	
	public CouponCellAdapter(Context context, int resource,
			List<SimpleCouponVO> objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null)
		{
			// Inflated with no parent, so the list's layout parameters are not applied at this
			// point.
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_simple_coupon_layout1_cell, null);
		}
		// A null entry skips all filling, so a reused row keeps whatever the earlier coupon put in
		// it.
		SimpleCouponVO couponStory = items.get(index);
		ImageView image = (ImageView)view.findViewById(R.id.imageview);
		
		if(couponStory != null)
		{
			if(couponStory.getPicture1()!=null && !couponStory.getPicture1().equals("")){
				// The URL is handed to ImageUtils together with the size 160 by 120.
				ImageUtils.setBitmapWithURL(image, couponStory.getPicture1(), 160, 120);
			}else{
				// A null or empty picture URL loads nothing and only clears the background.
				image.setBackgroundDrawable(null);
			}
			((TextView) view.findViewById(R.id.textview_title)).setText(couponStory.getTitle());
			((TextView) view.findViewById(R.id.textview_date)).setText(couponStory.getCouponEndDate());
			
		}
		return view;
	}

}
