/*
 * Adapter that feeds a grid of product categories, showing at most eight cells. Past eight entries
 * it keeps the first seven and adds an eighth "more" cell that reuses the eighth product's
 * picture. getCount reports 4 or 8 cells whatever the data size, so getView fills unused cells
 * blank. setData refills the list and refreshes the grid.
 */
package cn.tormerio.shell.home_page.base.lynx3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.home_page.base.lynx3.model.ProductClass;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class ProductClassAdapter extends BaseAdapter {
	private List<ProductClass> items = new ArrayList<ProductClass>();
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;// 图片加载配置

	public int selectedPosition;

	public ProductClassAdapter() {
		super();
	}

	public ProductClassAdapter(Context context, List<ProductClass> products) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;		
		fillItems(products);

		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	// 超过8项时只取前7项，第8项为“更多”
	private void fillItems(List<ProductClass> products){
		// With 10 products, items 0–6 are kept and the built "more" cell makes 8; exactly 8
		// products are all kept unchanged.
		if (products.size() > 8) {
			for (int i = 0; i < 7; i++) {
				items.add(products.get(i));
			}
			ProductClass o = new ProductClass();
			o.setItemName(context.getString(R.string.more));
			o.setCategoryPicture(products.get(7).getCategoryPicture());
			items.add(o);
	
		} else {
			items.addAll(products);
		}
		
	}

	@Override
	public final int getCount() {
		// 0–4 items give 4 cells and 5–8 give 8, so 6 items leave two blank cells.
		if (items.size() > 4)
			return 8;
		else
			return 4;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the ProductClass at it.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.fragment_home_page_base_infor_view3_item, null);
		}
		// Set on every bind so a recycled view reports its current position.
		convertView.setOnTouchListener(new ProductTouchListener(this,
				position));

		ImageView iv = (ImageView) convertView
				.findViewById(R.id.homepage16_img_icon);
		TextView productTv = (TextView) convertView
				.findViewById(R.id.homepage16_tv_name);

		// 先加白色色块作为图片占位，再重新载入图片

		iv.setImageDrawable(new ColorDrawable(android.graphics.Color.WHITE));
		// Clearing the text too keeps a recycled or padding cell from showing an old name.
		productTv.setText("");

		// Cells from items.size() up to getCount() keep the blank placeholder and text.
		if (items != null && position < items.size()) {
			ProductClass myProduct = items.get(position);
			productTv.setText(myProduct.getItemName());
			
			ImageLoader.getInstance().displayImage(myProduct.getCategoryPicture(), iv,displayOptions);

		}

		return convertView;
	}

	// 设置新的数据
	public final void setData(List<ProductClass> products) {
		// Cleared first because fillItems only appends.
		items.clear();
		fillItems(products);
		this.notifyDataSetChanged();
	}
}
