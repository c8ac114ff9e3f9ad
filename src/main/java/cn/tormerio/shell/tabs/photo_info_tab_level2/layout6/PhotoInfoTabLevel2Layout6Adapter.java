/*
 * Builds each row of a list of PageInfo items by reusing or inflating the row layout, then filling
 * a thumbnail, the title, a cleaned brief description and a call button from the item at that
 * position. The call button is visible only when the item has a phone number, and its click goes
 * to a TelClickListener built from this adapter and that item. Rows are recycled, so the image,
 * description and button state are each set on both branches and never left from a previous item.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.PageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class PhotoInfoTabLevel2Layout6Adapter extends AppsArrayAdapter<PageInfo> {

	/**
	 * Holds the button of the row bound most recently; each getView call overwrites it.
	 */
	private Button telButton;

	public PhotoInfoTabLevel2Layout6Adapter(Context context, int resourceId, int dropDownViewResourceId,
			List<PageInfo> objects, View emptyContentView) {
		super(context, resourceId, dropDownViewResourceId, objects, emptyContentView);
	}

	public PhotoInfoTabLevel2Layout6Adapter(Context context, int resourceId, int dropDownViewResourceId,
			List<PageInfo> objects) {
		super(context, resourceId, dropDownViewResourceId, objects);
	}

	public PhotoInfoTabLevel2Layout6Adapter(Context context, int resourceId, List<PageInfo> objects) {
		super(context, resourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in; inflating with a null
		// parent means the row root's layout params are not resolved against the list.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_tabs_photo_info_tab_level2_layout6, null);
		}

		PageInfo pageInfo = items.get(position);
		ImageView picture1view = (ImageView) convertView.findViewById(R.id.level2_layout6_imageView1);
		if (pageInfo != null) {
			// A null or empty picture URL clears the image so a recycled row does not keep the old
			// picture; otherwise the picture is loaded at 160 by 120.
			if (pageInfo.getPicture1() != null && !pageInfo.getPicture1().equals("")){
				ImageUtils.setBitmapWithURL(picture1view,pageInfo.getPicture1(),160,120);
			} else {
				picture1view.setImageDrawable(null);
			}
			TextView titleView = (TextView) convertView.findViewById(R.id.level2_layout6_textview_title);
			titleView.setText(pageInfo.getTitle());

			TextView descView = (TextView) convertView.findViewById(R.id.level2_layout6_textview_desc);
			// TextUtils.isEmpty is true for null and "", so either case blanks the text; otherwise
			// tags are removed by delHTMLTag before filterHtmlEncoding runs.
			if (!TextUtils.isEmpty(pageInfo.getBriefDescription())) {
				descView.setText(ResourceUtils.filterHtmlEncoding(AppUtilities.delHTMLTag(pageInfo.getBriefDescription())));
			} else {
				descView.setText("");
			}
			telButton = (Button) convertView.findViewById(R.id.level2_layout6_tel);
			// INVISIBLE keeps the button's space, so the row layout is the same with or without a
			// phone number.
			if (pageInfo != null && !TextUtils.isEmpty(pageInfo.getPhone())) {
				telButton.setVisibility(View.VISIBLE);
			} else {
				telButton.setVisibility(View.INVISIBLE);
			}
			// A new listener is attached on every bind so a click refers to the item now shown in
			// this recycled row.
			telButton.setOnClickListener(new TelClickListener(this,pageInfo));
		}

		return convertView;
	}
}
