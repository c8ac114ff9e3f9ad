/*
 * Adapter that fills each gallery cell with the photo at its position and forwards taps on the
 * image to an optional listener. Each image view carries its own record as its tag, so the one
 * shared click handler can tell which photo was tapped.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 相册图片列表适配器
 */
final class GalleryListAdapter extends AppsArrayAdapter<PhotoGalleryDetailVO> implements View.OnClickListener {

	/**
	 * Null until setOnGalleryClick is called; taps are dropped while it is null.
	 */
	private GalleryClickListener listener;

	GalleryListAdapter(Context context, int resource, List<PhotoGalleryDetailVO> list) {
		super(context, resource, list);
	}

	void setOnGalleryClick(GalleryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell skips inflation; the tag and click listener are set again below on
			// every call, so a reused cell reports the record of its new position.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_gallery_base_cell, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
		ImageUtils.setBitmapWithURL(image, items.get(position).getPictureURL(), 160, 120);
		image.setTag(items.get(position));
		image.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onGalleryClick((PhotoGalleryDetailVO) v.getTag());
		}
	}
}
