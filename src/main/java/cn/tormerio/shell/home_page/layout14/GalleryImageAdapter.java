/*
 * Gallery adapter that builds a new, centred, full-size ImageView for every position. Position 0
 * always shows a fixed icon from the assets, taken through BitmapCache. Every other position loads
 * the image at its list path through the inherited loader. convertView is never reused, so each
 * call returns a fresh view.
 */
package cn.tormerio.shell.home_page.layout14;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.BitmapCache;

import java.util.List;

/**
 * Gallery的图片适配器，第一项显示固定图标
 * 
 */
public final class GalleryImageAdapter extends AppsArrayAdapter<String> {
	
	public GalleryImageAdapter(Context context,
			int resource, int textViewResourceId, List<String> objects) {
		super(context, resource, textViewResourceId, objects);
	}
	
	public GalleryImageAdapter(Context context,
			int resource, int textViewResourceId, List<String> objects, View Parent) {
		super(context, resource, textViewResourceId, objects, Parent);
	}
	
	public GalleryImageAdapter(Context context,
			int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 滑动图片
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The item at position 0 is never read, so the first string in the list is never loaded.
		if (position == 0) {
			Bitmap bitmap = BitmapCache
					.getInstance().getBitmap(
							context,
							"assets/projectinfo/www/images/icon/icon-0003.png");
			image.setBackgroundDrawable(new BitmapDrawable(
					bitmap));
		} else {
			String imagePath = items.get(position);
			// The view carries the path it asked for as its tag before the asynchronous load
			// starts.
			image.setTag(imagePath);
	        loader.synImage(context, imagePath, position, image);
		}

		return image;
	}
	
}
