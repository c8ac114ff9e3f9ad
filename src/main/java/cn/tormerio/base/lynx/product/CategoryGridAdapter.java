/*
 * Adapter for a three-column grid of product categories. getCount pads the item count up to a
 * multiple of three. getView draws each cell as an image above a name, with the picture loaded
 * asynchronously. Padding cells past the end of the list are drawn with both views invisible.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.tabs.adapter.BaseTabGridAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.ProductCategoryBean;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * 分类页面Grid的Adapter
 * 
 */
public final class CategoryGridAdapter extends BaseTabGridAdapter<ProductCategoryBean> implements OnItemDidClickListener {
	public CategoryGridAdapter(List<ProductCategoryBean> datas, Context context) {
		super(datas, context);
	}

	public final void AddViewInCustomViewAbove() {
	}

	@SuppressLint("UseSparseArrays")
	@Override
	public final int getCount() {
		// A null or empty list yields no cells at all, not a row of blanks.
		if (list == null || list.size() <= 0) {
			return 0;
		}
		// 补齐为3的倍数，每行3个
		if (list.size() % 3 == 0) {
			return list.size();
		}
		// Example: 7 categories give 7 % 3 = 1, so 7 + (3 - 1) = 9 cells, two of them blank.
		return list.size() + (3 - list.size() % 3);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh view is inflated for every position; convertView is not used.
		View view = inflater.inflate(R.layout.adapter_home_page_base_lynx_product_sort, null);

		ImageView grid_image = (ImageView) view.findViewById(R.id.lynx_product_sort_img);
		TextView grid_text = (TextView) view.findViewById(R.id.lynx_product_sort_tv);

		// Cell side is a third of the screen width after subtracting 240 pixels. For example, a
		// 1080-pixel screen gives (1080 - 240) / 3 = 280 pixels square.
		int width = (AppsSplashActivity.screenWidth - 240) / 3;
		grid_image.setLayoutParams(new LinearLayout.LayoutParams(width, width));

		if (position < list.size()) {
			grid_image.setVisibility(View.VISIBLE);
			grid_text.setVisibility(View.VISIBLE);
			ProductCategoryBean item_bean = list.get(position);
			AsyncImageLoader.imageload(context, grid_image, item_bean.getCategoryPicture());
			grid_text.setText(item_bean.getItemName());
		} else {
			// INVISIBLE rather than GONE keeps the padding cell's size, so the last row stays
			// aligned.
			grid_image.setVisibility(View.INVISIBLE);
			grid_text.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public final void didClick(View v, int position) {
	}
}
