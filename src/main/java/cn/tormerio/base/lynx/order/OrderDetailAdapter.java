/*
 * Binds each order line item to a row showing a product image, name, price, amount and color/size
 * text. getView reuses rows through an OrderDetailViewHolder kept as the row view's tag, then
 * fills the row from the item at that position. The image is the first entry of the item's image
 * list: a cached bitmap is drawn at once, otherwise an async load starts. Its
 * OrderImageLoadedListener puts the rounded bitmap into imageCache under its URL, so later binds
 * of that URL take the cached path.
 */
package cn.tormerio.base.lynx.order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.OrderDetailImageListBean;
import cn.tormerio.base.vo.OrderDetailListBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 显示详细列表适配器
 */
public final class OrderDetailAdapter extends BaseListAdapter<OrderDetailListBean>
{

	/**
	 * Keyed by image URL; package-visible so OrderImageLoadedListener can write rounded bitmaps
	 * into it.
	 */
	HashMap<String, Bitmap>			imageCache	= new HashMap<String, Bitmap>();
	private AsyncImageLoader			imageLoader	= new AsyncImageLoader();
	private Resources					resources;

	public OrderDetailAdapter(List<OrderDetailListBean> arrayList, Context context)
	{
		super(arrayList, context);
		resources = context.getResources();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		OrderDetailViewHolder viewHolder;
		// A new row is inflated and its views are looked up once; a recycled row gets the same
		// holder back from its tag.
		if (convertView == null)
		{
			viewHolder = new OrderDetailViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_base_lynx_order_detail_view, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.micro_mall_order_detail_img);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_Title);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.micro_mall_detail_price);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.micro_mall_detail_num);
			viewHolder.colorView = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_color);
			viewHolder.sizeView = (TextView) convertView.findViewById(R.id.micro_mall_order_detail_size);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (OrderDetailViewHolder) convertView.getTag();
		}

		if (list != null && list.size() > 0)
		{
			if (position <= list.size())
			{
				OrderDetailListBean orderDetailListBean = list.get(position);
				viewHolder.titleView.setText(orderDetailListBean.getProductName());

				// 数量
				if (!TextUtils.isEmpty(orderDetailListBean.getAmount()))
				{
					viewHolder.amountView.setText(orderDetailListBean.getAmount());
				}

				// 价格
				DecimalFormat df = new DecimalFormat("0.00");
				// The price string is parsed and printed with two decimals, so "12.5" becomes
				// "¥12.50"; a non-numeric string falls back to "¥0".
				try
				{
					viewHolder.priceView.setText("¥" + df.format(Double.parseDouble(orderDetailListBean.getPrice())));
				}
				catch (NumberFormatException e)
				{
					viewHolder.priceView.setText("¥0");
				}

				if (!TextUtils.isEmpty(orderDetailListBean.getColor()))
				{
					viewHolder.colorView.setText(resources.getString(R.string.color) + " " + orderDetailListBean.getColor());
				}
				else
				{
					viewHolder.colorView.setVisibility(View.GONE);
				}

				if (!TextUtils.isEmpty(orderDetailListBean.getSize()))
				{
					viewHolder.sizeView.setText(resources.getString(R.string.size) + " " + orderDetailListBean.getSize());
				}
				else
				{
					viewHolder.sizeView.setVisibility(View.GONE);
				}

				// A model name, when present, overrides the color and size text set above:
				// "Red/XL" puts "Red" in the color view and "XL" in the size view and makes both
				// visible. With no model name both views are hidden, whatever the color and size
				// fields held.
				if (!TextUtils.isEmpty(orderDetailListBean.getProductModelName()))
				{
					String[] type = orderDetailListBean.getProductModelName().split("/");

					if (type.length > 0)
						viewHolder.colorView.setText(type[0]);
					viewHolder.colorView.setVisibility(View.VISIBLE);
					if (type.length > 1)
						viewHolder.sizeView.setText(type[1]);
					viewHolder.sizeView.setVisibility(View.VISIBLE);
				}
				else
				{
					viewHolder.colorView.setVisibility(View.GONE);
					viewHolder.sizeView.setVisibility(View.GONE);
				}

				List<OrderDetailImageListBean> imageList = orderDetailListBean.getProductImageVOList();
				// Only the first image's URL is used; s stays empty when the list is null or empty
				// or its first URL is empty, and the image view is then left untouched.
				String s = "";
				if (imageList != null && imageList.size() > 0 && !TextUtils.isEmpty(imageList.get(0).getImageURL()))
				{
					s = (imageList.get(0).getImageURL());
				}
				if (!TextUtils.isEmpty(s))
				{
					if (!TextUtils.isEmpty(s))
					{
						if (imageCache.get(s) != null)
						{
							Bitmap b = imageCache.get(s);
							viewHolder.imageView.setBackgroundDrawable(new BitmapDrawable(imageCache.get(s)));
						}
						else
						{
							// The view is tagged with its row position before a 130x130 load is
							// requested; the listener shown here only fills imageCache, so the
							// cached branch draws the bitmap on a later bind.
							viewHolder.imageView.setTag(new Integer(position));
							ImageView imageView = viewHolder.imageView;
							imageLoader.synLimitedSizeRadiusImage(context, s, 130, 130, position, viewHolder.imageView, true, new OrderImageLoadedListener(this));
						}

					}
					else
					{
						viewHolder.imageView.setBackgroundDrawable(null);
					}
				}
			}
		}
		return convertView;
	}

}
