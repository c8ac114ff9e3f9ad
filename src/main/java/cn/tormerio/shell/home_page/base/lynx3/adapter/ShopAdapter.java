/*
 * Binds RecommendBranchInfoList entries to shop rows showing a picture, name, address and phone
 * number. A ShopViewHolder is stored in each row's tag so that recycled rows skip the findViewById
 * lookups. Each time a row is bound it gets a fresh ShopClickListener for its current entry, which
 * opens that shop's detail page. The last row swaps the normal divider for a separate closing
 * divider line.
 */
package cn.tormerio.shell.home_page.base.lynx3.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class ShopAdapter extends BaseListAdapter<RecommendBranchInfoList> {
	/**
	 * One options object shared by all rows: memory and disk caching, EXIF orientation applied,
	 * RGB_565 to halve bitmap memory.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();
	public ShopAdapter(List<RecommendBranchInfoList> list, Context context) {
		super(list, context);
	}
	@Override
	public final View getView(int position, View convertView,ViewGroup parent) {
		ShopViewHolder holder;
		// list and context are inherited from BaseListAdapter.
		RecommendBranchInfoList info = list.get(position);
		if (convertView == null) {
			holder = new ShopViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_layout16_shop_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.layout15_img_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.layout15_tv_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.layout15_tv_address);
			holder.phoneText = (TextView) convertView.findViewById(R.id.layout15_tv_phone);
			holder.divider = convertView.findViewById(R.id.line);
			holder.lastDivider = convertView.findViewById(R.id.line_2);

			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		
		// Replaced on every bind so that a recycled row opens the entry it now shows, not the one
		// it was inflated for.
		convertView.setOnClickListener(new ShopClickListener(this, info));
		holder.nameText.setText(info.getBranchName());
		holder.addressText.setText("地址：" + info.getAddress());
		holder.phoneText.setText("电话：" + info.getTel());
		if(info != null && !TextUtils.isEmpty(info.getPic1())){
			ImageLoader.getInstance().displayImage(info.getPic1(), holder.icon, imageOptions);
		}else{
			// Rows with no first picture URL fall back to a bundled placeholder.
			holder.icon.setImageResource(R.drawable.aboutmerchant_thumbg);
		}

		// Both dividers are set in each branch because a recycled row keeps the visibility left by
		// its previous position.
		if(position == list.size() - 1){
			holder.divider.setVisibility(View.GONE);
			holder.lastDivider.setVisibility(View.VISIBLE);
		}else{
			holder.divider.setVisibility(View.VISIBLE);
			holder.lastDivider.setVisibility(View.GONE);
		}
		return convertView;
	}
}
