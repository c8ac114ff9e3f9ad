/*
 * Binds CategoryVO items to list rows showing the item name beside an arrow icon from the current
 * skin. A row is inflated only when none is offered for reuse, and the icon is looked up again on
 * every bind.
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
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class PhotoInfoTabCategoryAdapter extends AppsArrayAdapter<CategoryVO> {

	public PhotoInfoTabCategoryAdapter(Context context, int bg, List<CategoryVO> objects) {
		super(context, bg, objects);
	}

	@Override
	public final View getView(int paramInt, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_photo_info_tab_level2_base_cell_species, null);
		}
		CategoryVO obj = items.get(paramInt);
		((TextView) convertView.findViewById(R.id.textview_title)).setText(obj.getItemName());
		ImageView imageview = (ImageView) convertView.findViewById(R.id.imageView1);
		String res = AppsDataInfo.getInstance(getContext()).getSkinPath();
		// A skin path of "/skin" gives "/skin/images/icon-arrow-01.png".
		Bitmap image = BitmapCache.getInstance().getBitmap(context, res + "/images/icon-arrow-01.png");
		// With no bitmap the background is left unchanged, so a reused row keeps the icon from its
		// earlier bind.
		if (image != null) {
			imageview.setBackgroundDrawable(new BitmapDrawable(image));
		}

		return convertView;
	}

}
