/*
 * Binds each PageInfo in the list to a row that shows its first picture and its title.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class Photo_Info_Tab_Level2Layout5Adapter extends AppsArrayAdapter<PageInfo> {

	public Photo_Info_Tab_Level2Layout5Adapter(Context context, int resourceId, List<PageInfo> objects) {
		super(context, resourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is, and the list-cell layout is inflated only when none
		// is passed, so every row is assumed to share that layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout5_list_cell, null);
		}

		// The image and the title are set on every call because a recycled row still holds the
		// previous item's values; the picture is requested from the picture1 URL at 160 by 120.
		final PageInfo info = items.get(position);
		final ImageView imageImageView = (ImageView) convertView.findViewById(R.id.imageView1);
		TextView titleTextView = (TextView) convertView.findViewById(R.id.info_tab2_stextview_title);

		//设置图片
		ImageUtils.setBitmapWithURL(imageImageView, info.getPicture1(), 160, 120);
		//设置标题
		titleTextView.setText(info.getTitle());
		
		return convertView;
	}
}
