/*
 * Binds store entries (address, phone, title and first picture) into list rows. Each getView
 * builds a ShopViewHolder for the row and fills its text views from the SQPageInfo at that
 * position. It then replaces the row's tag with that SQPageInfo and starts an image load whose
 * size comes from DensityUtils.dip2px.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 显示门店 ListAdapter
 */
public final class ShopListAdapter extends BaseListAdapter<SQPageInfo> {
	// 当前动态内容
	private SQPageInfo currentPage;
	// 加载图片
	private AsyncImageLoader imageLoader = null;

	public ShopListAdapter(ArrayList<SQPageInfo> datalist, Context context) {
		super(datalist, context);
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder = null;
		try {
			// Each bind stores the SQPageInfo in the tag, so a recycled row cannot hand back its
			// holder and its views are looked up again.
			if (convertView == null) {
				holder = new ShopViewHolder(this);
				convertView = LayoutInflater.from(this.context).inflate(
						R.layout.adapter_tabs_member_layout1_shop_cell_list_view,
						null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.textview_address);
				holder.phoneView = (TextView) convertView
						.findViewById(R.id.textview_phone);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textview_title);
				convertView.setTag(holder);

			} else {
				// 标签已被替换为数据，重新查找控件
				holder = new ShopViewHolder(this);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.textview_address);
				holder.phoneView = (TextView) convertView
						.findViewById(R.id.textview_phone);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.textview_title);
			}
		} catch (NullPointerException e) {
			// A NullPointerException while building the holder is printed, and binding goes on.
			e.printStackTrace();
		}
		currentPage = list.get(position);
		try {
			if (currentPage != null) {
				holder.addressView.setText(currentPage.getAddress());
				holder.phoneView.setText(currentPage.getPhone());
				holder.titleView.setText(currentPage.getTitle());
				convertView.setTag(currentPage);
				// Only a non-null, non-empty picture URL starts a load. The view is tagged with
				// its position, and the loader gets sizes from dip2px for 160 and 120.
				if (currentPage.getPicture1() != null && !currentPage.getPicture1().equals("")) {
					holder.imageView.setTag(new Integer(position));
					imageLoader.synLimitedSizeImage(context, currentPage.getPicture1(), DensityUtils.dip2px(context, 160.0F), DensityUtils.dip2px(context, 120.0F), position,holder.imageView, true,new ShopImageCallback(this));
				} else {
					// Without a picture, the background is cleared so a recycled row shows no old
					// image.
					holder.imageView.setBackgroundDrawable(null);
				}

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return convertView;

	}
}
