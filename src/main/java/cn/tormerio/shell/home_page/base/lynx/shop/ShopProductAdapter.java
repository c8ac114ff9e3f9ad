/*
 * Binds a shop's product rows (name, price and first image), reusing the search product row layout
 * with its cart button hidden. Each row stores its position as its tag. A click passes that
 * position to the callback set through SetproductClickListen; if no callback is set, clicks are
 * ignored.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 商家详情的产品列表适配器
 */
public final class ShopProductAdapter extends BaseListAdapter<SpecialPageInfo> implements View.OnClickListener {

	private ShopItemClickCallback productClickListener;

	public ShopProductAdapter(ArrayList<SpecialPageInfo> list, FragmentActivity activity) {
		super(list, activity);
	}

	public void SetproductClickListen(ShopItemClickCallback listener) {
		productClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Hiding the cart and attaching the click listener happen only when a row is inflated,
		// because both persist on recycled views.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_home_page_base_lynx_search_productlist, null);
			convertView.findViewById(R.id.shoping_car).setVisibility(View.GONE);
			convertView.setOnClickListener(this);
		}
		SpecialPageInfo info = list.get(position);
		// The tag is reset on every bind because a recycled view moves to a new position, and
		// onClick reads it back as an Integer.
		convertView.setTag(position);
		((TextView) convertView.findViewById(R.id.textview_name)).setText(info.getProductName());
		((TextView) convertView.findViewById(R.id.textview_price)).setText(info.getPrice());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		// Only the first image of the product is shown, requested at 160 by 120 through
		// dealImageURL.
		if (info.getProductImageVOList() != null && info.getProductImageVOList().size() > 0
				&& !TextUtils.isEmpty(info.getProductImageVOList().get(0).getImageURL())) {
			AsyncImageLoader.imageload(context, imageView,
					AppUtilities.dealImageURL(info.getProductImageVOList().get(0).getImageURL(), 160, 120));
		} else {
			// Clears the image so a recycled row does not keep the previous product's picture.
			imageView.setImageDrawable(null);
		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		if (productClickListener != null) {
			productClickListener.doOnClick((Integer) view.getTag());
		}
	}
}
