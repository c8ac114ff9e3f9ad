/*
 * Fills the shop list rows. getView inflates a row only when no recycled view is given and keeps
 * its child views in a ShopItemViewHolder tag. It then binds the shop's name, address, phone and
 * thumbnail, and attaches a ShopItemClickListener that opens the shop detail. The thumbnail is
 * loaded asynchronously from the advertising image resized to 200x130, or falls back to a
 * placeholder drawable.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.ShopNameListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * @category 集团---门店名称列表设置
 */
public final class ShopNameAdapter extends BaseListAdapter<ShopNameListBean> {
	public ShopNameAdapter(List<ShopNameListBean> list, Context paramContext) {
		super(list, paramContext);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ShopNameListBean bean = list.get(position);
		ShopItemViewHolder holder = null;
		if (convertView == null) {
			holder = new ShopItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_layout15_shop_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.layout15_img_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.layout15_tv_name);
			holder.addressView = (TextView) convertView.findViewById(R.id.layout15_tv_address);
			holder.phoneView = (TextView) convertView.findViewById(R.id.layout15_tv_phone);
			holder.dividerView = (convertView.findViewById(R.id.line));
			holder.lastDividerView = (convertView.findViewById(R.id.line_2));
			convertView.setTag(holder);
		} else {
			holder = (ShopItemViewHolder) convertView.getTag();
		}
		// Replaced on every bind, since a recycled row would otherwise open the shop it showed
		// before.
		convertView.setOnClickListener(new ShopItemClickListener(this, bean));
		holder.nameView.setText(bean.getBranchName());
		holder.addressView.setText(bean.getAddress());
		holder.phoneView.setText(bean.getTel());
		if (bean != null && !TextUtils.isEmpty(bean.getAdvertisingImage())) {
			String imageUrl = AppUtilities.dealImageURL(bean.getAdvertisingImage(), 200, 130);
			AsyncImageLoader.imageload(context, holder.imageView, imageUrl);
		} else {
			holder.imageView.setImageResource(R.drawable.aboutmerchant_thumbg);
		}
		// Only the last row swaps to the second divider: with 4 shops, position 3 shows line_2 and
		// hides line. Both branches set both views because recycled rows keep their previous
		// state.
		if (position == list.size() - 1) {
			holder.dividerView.setVisibility(View.GONE);
			holder.lastDividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.lastDividerView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
