/*
 * Array adapter for a Gallery whose items are inflated from the news gallery item layout. Views
 * are reused through a GalleryViewHolder kept as each item view's tag. Every item's container is
 * sized to a fifth of the screen width, and SetFmItemList swaps in a new string list and redraws.
 */
package cn.tormerio.shell.home_page.layout15;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

public final class NewsGalleryAdapter extends AppsArrayAdapter {

	public NewsGalleryAdapter(Context context, int itemViewResource,
                              int textViewResourceId, List<?> objects) {
		super(context, itemViewResource, textViewResourceId, objects);
	}

	public NewsGalleryAdapter(Context context, int itemViewResource,
                              int textViewResourceId, List<?> objects, View parentView) {
		super(context, itemViewResource, textViewResourceId, objects, parentView);
	}

	public NewsGalleryAdapter(Context context, int textViewResourceId, List<?> objects) {
		super(context, textViewResourceId, objects);
	}
	public final void SetFmItemList(ArrayList<String> stringArrayList) {
		// The given list becomes the adapter's items as is, and attached views are told to redraw.
		this.items = stringArrayList;
		notifyDataSetChanged();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder galleryViewHolder;
		
		// A recycled view already carries its holder as its tag, so the child lookups happen only
		// when a view is first inflated.
		if (convertView == null) {
			galleryViewHolder = new GalleryViewHolder(this);
			View gridItemView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);
			galleryViewHolder.container = (LinearLayout) gridItemView.findViewById(R.id.liner);
			galleryViewHolder.imageIcon = (ImageView) gridItemView.findViewById(R.id.img_icon);
			galleryViewHolder.nameText = (TextView) gridItemView.findViewById(R.id.tv_name);
			galleryViewHolder.priceText = (TextView) gridItemView.findViewById(R.id.tv_price);
			convertView = gridItemView;
			gridItemView.setTag(galleryViewHolder);
		} else {
			galleryViewHolder = (GalleryViewHolder) convertView.getTag();
		}
		// Width is a fifth of the screen after 50 px are set aside, so a 1080 px screen gives
		// (1080 - 50) / 5 = 206 px; height is fixed at 198 px.
		int width = (AppsSplashActivity.screenWidth-50)/5;
		Gallery.LayoutParams params = new Gallery.LayoutParams(width, 198);
		galleryViewHolder.container.setLayoutParams(params);
		return convertView;
	}
}
