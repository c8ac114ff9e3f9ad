/*
 * Renders each category row. getView reuses or inflates a row, writes the item's name into its
 * text view and sets the skin's arrow image as the image view's background. Items are cast to
 * ProductClass by position, so any list given to a constructor must hold only ProductClass
 * objects.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout8;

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
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductClass;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class ProductClassAdapter extends AppsArrayAdapter {

	public ProductClassAdapter(Context context, int resource, int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public ProductClassAdapter(Context context, int resource, int textViewResourceId, List objects, View autoSizeView) {
		super(context, resource, textViewResourceId, objects, autoSizeView);
	}

	public ProductClassAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row skips inflation; a new row is inflated with no parent.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_base_more_cell, null);
		}

		ProductClass productClass = (ProductClass) items.get(position);

		TextView text = (TextView) view.findViewById(R.id.textView);
		text.setText(productClass.getItemName());

		ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		// The path is the skin path followed by /images/more_base_arrow_img.png, looked up through
		// the shared bitmap cache on every call.
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(context, AppsDataInfo.getInstance(getContext()).getSkinPath() + "/images/" + "more_base_arrow_img.png");

		// With no bitmap, the row keeps its current background, which for a recycled row is the
		// earlier arrow.
		if (bitmap != null) {
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}

		return view;
	}

}
