/*
 * Adapter that fills the shopping cart list, one row per cart item. getView inflates a row the
 * first time a position is shown, stores it by position, then rebinds it on each call: title,
 * price with two decimals, amount, up to two description strings parsed from JSON, and the product
 * image. The image comes from a URL-keyed bitmap cache or else the async loader. Click and
 * quantity listeners get this adapter plus the row position or view holder.
 */
package cn.tormerio.base.lynx.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 填充购物车列表
public final class CartController extends BaseListAdapter<ShoppingCart> {
	/**
	 * Keyed by image URL; on a hit getView sets the bitmap directly and skips the async loader.
	 */
	HashMap<String,Bitmap> imageCache = new HashMap<String, Bitmap>();
	/**
	 * Maps a list position to its inflated row, so each position inflates once and later calls
	 * reuse that row instead of the passed convertView.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	final LynxProductListLayout1CarFragment fragment;
	/**
	 * Items and context go to the base adapter, which getView reads as items and context.
	 */
	public CartController(LynxProductListLayout1CarFragment fragment,ArrayList<ShoppingCart> items, Context context) {
		super(items, context);
		this.fragment = fragment;
	}

	@SuppressLint("UseValueOf") 
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartItemViewHolder holder;
		// First call for this position builds the row and holder; later calls fetch the cached row
		// and read its holder back from the tag.
		if (viewCache.get(position) == null) {
			holder = new CartItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_lynxiniormation_car_view, null);
			holder.productImage = (ImageView)convertView.findViewById(R.id.imageView);
			holder.controlsLayout =(RelativeLayout)convertView.findViewById(R.id.content);
			holder.nameView =(TextView)convertView.findViewById(R.id.textview_name);
			holder.priceView =(TextView)convertView.findViewById(R.id.price);
			holder.quantityEdit = (EditText) convertView.findViewById(R.id.number);
			holder.totalView =(TextView)convertView.findViewById(R.id.total_price);
			holder.deleteView =(TextView)convertView.findViewById(R.id.total_number);
			holder.specView =(TextView)convertView.findViewById(R.id.textview_color);
			holder.stockView =(TextView)convertView.findViewById(R.id.textview_size);
			holder.unitPriceView = (TextView)convertView.findViewById(R.id.txt_reduce);
			holder.subtotalView = (TextView)convertView.findViewById(R.id.txt_add);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.re_order_right);
			holder.deleteImage = (ImageView)convertView.findViewById(R.id.img_delete);
			
			convertView.setTag(holder);
			viewCache.put(position, convertView);
			// Added only when the row is created, so rebinding the same position never stacks
			// extra watchers on the quantity field.
			holder.quantityEdit.addTextChangedListener(new QuantityTextWatcher(this,holder, position));//动态监听数量的变化
		} else {
			convertView = viewCache.get(position);
			holder = (CartItemViewHolder) viewCache.get(position).getTag();
		}
		ShoppingCart list = items.get(position);
		holder.nameView.setText(list.getTitle());
		// For example a price of 12.5 formats as "12.50" and shows as "¥12.50".
		DecimalFormat df = new DecimalFormat("0.00");//格式化小数，
		String priceString = df.format(list.getPrice());//返回的是String类型的
		holder.priceView.setText("¥" +priceString);
		// A zero or negative amount is written back to the item as 1 before display, so the
		// quantity field never shows 0.
		if (items.get(position).getAmount() <= 0) {
			items.get(position).setAmount(1);
		}
		// Description is a JSON array: element 0 goes to the spec view, element 1 to the stock
		// view, and a one-element list hides the stock view. A null or empty list leaves both
		// views as they were.
		List<String> discribleList = (List<String>) JSON.parse(items.get(position).getDiscrible());
		holder.quantityEdit.setText(String.valueOf(items.get(position).getAmount()));
		if (discribleList != null && discribleList.size() > 0) {
			String value;
			if(discribleList.size() > 0 ){
				value = discribleList.get(0);
				holder.specView.setText(value);
			}else {
				holder.specView.setVisibility(View.GONE);
			}
			
			if(discribleList.size() > 1 ){
				value = discribleList.get(1);
				holder.stockView.setText(value);
			}else {
				holder.stockView.setVisibility(View.GONE);
			}
			
		}
		// Shows the same amount as the quantity field.
		holder.deleteView.setText(String.valueOf(list.getAmount()));
		String urlString = list.getImageUrl();
		if (!TextUtils.isEmpty(urlString)) {
			if (!TextUtils.isEmpty(urlString) ) {
				if(imageCache.get(urlString) != null) {
					imageCache.get(urlString);
					holder.productImage.setBackgroundDrawable(new BitmapDrawable(imageCache.get(urlString)));
				} else {
					// The position is set as the image view's tag and is also passed to the loader
					// with the view.
					holder.productImage.setTag(new Integer(position));
					ImageView cachedImage = holder.productImage;
					// Requests the image at 160 by 120.
					imageLoader.synLimitedSizeRadiusImage(context, urlString, 160,120, position, holder.productImage, true, new CartImageLoadListener(this));
				}
			}
		} else {
			// An empty URL clears any image left from an earlier bind.
			holder.productImage.setBackgroundDrawable(null);
		}
		// Listeners are recreated on every bind so they carry this position or holder.
		holder.controlsLayout.setOnClickListener(new CartItemDetailClickListener(this, position));
		holder.deleteImage.setOnClickListener(new CartItemDeleteClickListener(this, position));
		holder.subtotalView.setOnClickListener(new QuantityIncreaseClickListener(this, holder));
		holder.unitPriceView.setOnClickListener(new QuantityDecreaseClickListener(this, holder));
		holder.bottomLayout.setOnClickListener(new EmptyClickListener(this));
		return convertView;
	}
	
}
