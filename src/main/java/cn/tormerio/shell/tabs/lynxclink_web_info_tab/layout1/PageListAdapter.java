/*
 * Binds each row of up to two entries to a view with a left and a right cell: child 0 fills the
 * left cell, child 1 the right one. A missing cell is made invisible and disabled, so it keeps its
 * space but takes no clicks. Views are recycled through a holder stored as the view tag. Each bind
 * attaches fresh left and right click listeners for the current position.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.tabs.adapter.BaseTabGridAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.nh.PageListChildList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 
 * 相册列表Adapter，每行两项
 * 
 */
public final class PageListAdapter extends BaseTabGridAdapter<PageListChildList> {

	/**
	 * Gives the click listeners access to the fragment's row list, title and navigation fragment.
	 */
	final LynxcLink_Web_Info_TabLayout1Fragment fragment;
	private Context context;
	private AsyncImageLoader imageLoader;
	public PageListAdapter(LynxcLink_Web_Info_TabLayout1Fragment fragment, ArrayList<PageListChildList> items,Context con) {

		super(items, con);
		this.fragment = fragment;
		this.context = con;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		LinkViewHolder cacheView;
		// A new view is inflated and its child views looked up only once; a recycled view reuses
		// the holder in its tag.
		if (convertView == null) {
			cacheView = new LinkViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxclink_web_info_view, null);
			cacheView.leftLayout=(LinearLayout) convertView.findViewById(R.id.sqlink_web_info_layout1_left);
			cacheView.leftIcon = (ImageView) convertView.findViewById(R.id.sqlink_web_info_layout1_leftimg);
			cacheView.leftTitle = (TextView) convertView.findViewById(R.id.sqlink_web_info_layout1_lefttextview);
			cacheView.rightLayout=(LinearLayout) convertView.findViewById(R.id.sqlink_web_info_layout1_right);
			cacheView.rightIcon = (ImageView) convertView.findViewById(R.id.sqlink_web_info_layout_rightimg);
			cacheView.rightTitle = (TextView) convertView.findViewById(R.id.sqlink_web_info_layout_righttext);
			
			convertView.setTag(cacheView);
		} else {
			cacheView = (LinkViewHolder) convertView.getTag();
		}
		
		// A position outside the list skips binding and leaves the recycled view's old content in
		// place.
		if(items != null && position < items.size()){
			// The left cell needs a non-null first child. If the picture is null, the icon is
			// cleared and made invisible; if it is empty, the icon stays visible with its
			// background cleared.
			if (items.get(position).getPageChildList() != null && items.get(position).getPageChildList().size() > 0 && items.get(position).getPageChildList().get(0) != null) {
				cacheView.leftLayout.setVisibility(View.VISIBLE);
				cacheView.leftLayout.setEnabled(true);
				cacheView.leftTitle.setText(items.get(position).getPageChildList().get(0).getTitle());
			if (items.get(position).getPageChildList().get(0).getPicture1() != null) {
				String iimgurl = items.get(position).getPageChildList().get(0).getPicture1();
				cacheView.leftIcon.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(iimgurl)){
					// Pictures are requested at 232 by 232.
					ImageUtils.setBitmapWithURL(cacheView.leftIcon, iimgurl, 232, 232);
				}else{
					cacheView.leftIcon.setBackgroundDrawable(null);
				}
				cacheView.leftTitle.setText(items.get(position).getPageChildList().get(0).getTitle());

			} else {
				cacheView.leftIcon.setBackgroundDrawable(null);
				cacheView.leftIcon.setVisibility(View.INVISIBLE);

			}
			}else{
				cacheView.leftLayout.setVisibility(View.INVISIBLE);
				cacheView.leftLayout.setEnabled(false);
			}
			

			// The right cell needs at least two children and a non-null second one. A null or
			// empty picture hides the icon.
			if (items.get(position).getPageChildList() != null && items.get(position).getPageChildList().size() >= 2 && items.get(position).getPageChildList().get(1) != null) {
				cacheView.rightLayout.setEnabled(true);
				cacheView.rightLayout.setVisibility(View.VISIBLE);
				cacheView.rightTitle.setText(items.get(position).getPageChildList().get(1).getTitle());
			if (items.get(position).getPageChildList().get(1).getPicture1() != null && !TextUtils.isEmpty(items.get(position).getPageChildList().get(1).getPicture1())) {
				String iimgurl = items.get(position).getPageChildList().get(1).getPicture1();
				cacheView.rightIcon.setVisibility(View.VISIBLE);
				cacheView.rightIcon.setTag(iimgurl);

				ImageUtils.setBitmapWithURL(cacheView.rightIcon, iimgurl, 232, 232);

				cacheView.rightTitle.setText(items.get(position).getPageChildList().get(1).getTitle());
			} else {
				cacheView.rightIcon.setBackgroundDrawable(null);
				cacheView.rightIcon.setVisibility(View.INVISIBLE);

			}
			}else{
				cacheView.rightLayout.setVisibility(View.INVISIBLE);
				cacheView.rightLayout.setEnabled(false);
			}

		}
		// New listeners are created on every bind because recycled views must point at their
		// current position, not the one they were first built for.
		cacheView.leftLayout.setOnClickListener(new LeftItemClickListener(this,position));
		cacheView.rightLayout.setOnClickListener(new LinkClickListener(this,position));
		
		return convertView;
	}

	@Override
	public final void release() {
		// Clears and notifies before dropping the list so the list view sees an empty adapter.
		// Afterwards items and context are null.
		if (items != null) {
			// 清空
			items.clear();
			notifyDataSetChanged();
			items = null;
		}
		context = null;
	}

	/**
	 * Forwards to the base adapter's setCount; the fragment calls it after each change to its row
	 * list.
	 */
	public final void setCount(ArrayList<PageListChildList> items) {
		super.setCount(items);
	}

}
