/*
 * Binds PageInfo items to list rows that show a thumbnail, a title and a brief description. Each
 * newly inflated row also gets a background bitmap from the current skin. A recycled row keeps
 * that background and only has its content rebound.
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
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 
 * 风景相册二级页面--基类
 * @note 风景相册  AppsAbstractList Cell 适配器
 */
public final class PhotoInfoTabLevel2BaseListAdapter extends AppsArrayAdapter<PageInfo> {

	public PhotoInfoTabLevel2BaseListAdapter(Context context, int resource,int textViewResourceId,
			List<PageInfo> objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public PhotoInfoTabLevel2BaseListAdapter(Context context, int resource,int textViewResourceId,
			List<PageInfo> objects, View headerView) {
		super(context, resource, textViewResourceId, objects, headerView);
	}
	public PhotoInfoTabLevel2BaseListAdapter(Context context, int resource,
			List<PageInfo> objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(int position,  View convertView,
			 ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_list, null);
			// The background path is the skin path plus "/images/more-bg.png", loaded through the
			// shared BitmapCache. It is set only at inflation, so it is applied once per row and
			// not on every bind.
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, AppsDataInfo.getInstance(getContext()).getSkinPath()+"/images/more-bg.png");
			convertView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		PageInfo data = items.get(position);

		ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
		// A null item leaves the row's views exactly as they were inflated or recycled.
		if(data!=null){
			// The thumbnail is requested only for a non-empty URL, and the same 80 and 60
			// arguments are passed as in the cell adapter.
			if(data.getPicture1()!=null&&!data.getPicture1().equals("")){
				ImageUtils.setBitmapWithURL(imageView1, data.getPicture1(),80,60);
			}
			// The title and the brief description are set as plain text, with no HTML stripping,
			// unlike the layout-1 cell.
			TextView data_textview_title=(TextView) convertView.findViewById(R.id.textview_title);
			data_textview_title.setText(data.getTitle());
	
			TextView data_textview_desc=(TextView) convertView.findViewById(R.id.textview_desc);
			data_textview_desc.setText(data.getBriefDescription());
		}

		return convertView;
	}
	
}
