/*
 * Binds a list of ShoppingCart rows to product cells and can insert an item into the cart table.
 * The constructor opens AppDatabase and gets the cart DAO. addShopingCar uses that DAO to look for
 * a matching row before creating a copy. getView reuses each cell's holder, fills in the name,
 * price, unit and image, and sets the cart button's click handler from the row's purpose.
 * bitmapCache is read by getView and recycled and cleared by releaseBitmap.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示商品信息列表
 * 
 */
public final class ProductListAdapter extends BaseListAdapter<ShoppingCart> {
	/**
	 * Overwritten on every getView call, so it holds the row bound most recently, not necessarily
	 * a clicked one.
	 */
	ShoppingCart currentItem;
	/**
	 * Keyed by image URL.
	 */
	HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	// 图片加载类
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	// 购物车数据库访问接口
	private Dao<ShoppingCart, Integer> ordersDao = null;
	AppDatabase dbHelper ;

	public ProductListAdapter(ArrayList<ShoppingCart> list, Context context) {
		super(list, context);
		dbHelper = new AppDatabase(context);
		// The exception is only printed, so a failure here leaves ordersDao null for
		// addShopingCar.
		try {
			ordersDao = dbHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加到购物车
	 * @param shopping
	 * @return  3 :商品为空    2 ：加入购物车成功    1:该商品已经有了或加入失败
	 */
	public final int addShopingCar(ShoppingCart shopping) {
		// A null item returns 3 before any database access.
		if (shopping == null) {
			return 3;
		}
		int number = 0;
		try {
			// The lookup key is recordId, modeId and the fixed type 2. Colors and sizes join it
			// only when non-empty, so an item without colors matches stored rows whatever their
			// colors; an item with colors "red" matches only rows that also have "red".
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("recordId", shopping.getRecordId());
			map.put("type", 2);
			map.put("modeId", shopping.getModeId());
			
			if (!TextUtils.isEmpty(shopping.getColors())) {
				map.put("colors", shopping.getColors());
			}
			if (!TextUtils.isEmpty(shopping.getSizes())) {
				map.put("sizes", shopping.getSizes());
			}
			List<ShoppingCart> list = ordersDao.queryForFieldValues(map);
			// Any match counts as already present and returns 1 without touching the stored row.
			if (list != null && list.size() > 0) {
				number = 1;
			} else {
				// Only non-empty strings are copied, so empty fields keep ShoppingCart's defaults.
				// Price and recordId are copied unconditionally.
				ShoppingCart stp = new ShoppingCart();
				
				if (!TextUtils.isEmpty(StringUtil.getText(shopping.getColors()))) {
					stp.setColors(StringUtil.getText(shopping.getColors()));
				}
				if (!TextUtils.isEmpty(StringUtil.getText(shopping.getSizes()))) {
					stp.setSizes(StringUtil.getText(shopping.getSizes()));
				}
				if (!TextUtils.isEmpty(shopping.getUnit())) {
					stp.setUnit(shopping.getUnit());
				}
				if (!TextUtils.isEmpty(shopping.getUnit_text())) {
					stp.setUnit_text(shopping.getUnit_text());
				}
				stp.setPrice(shopping.getPrice());
				if (!TextUtils.isEmpty(shopping.getDiscrible())) {
					stp.setDiscrible(shopping.getDiscrible());
				}
				if (!TextUtils.isEmpty(shopping.getProductName())) {
					// The product name fills both title and productName; getView displays title.
					stp.setTitle(shopping.getProductName());
				}
				if (!TextUtils.isEmpty(shopping.getModeId())) {
					stp.setModeId(shopping.getModeId());
				}
				if (!TextUtils.isEmpty(shopping.getModelName())) {
					stp.setModelName(shopping.getModelName());
				}
				// Type 2 matches the lookup key, so a second call for the same item finds this row
				// and returns 1.
				stp.setType(2);
				if (!TextUtils.isEmpty(shopping.getMemberId())) {
					stp.setMemberId(shopping.getMemberId());
				}
				if (!TextUtils.isEmpty(shopping.getBranchName())) {
					stp.setBranchName(shopping.getBranchName());
				}
				if (!TextUtils.isEmpty(shopping.getProductCode())) {
					stp.setProductCode(shopping.getProductCode());
				}
				if (!TextUtils.isEmpty(shopping.getImageUrl())) {
					stp.setImageUrl(shopping.getImageUrl());
				}
				if (!TextUtils.isEmpty(shopping.getRating())) {
					stp.setRating(shopping.getRating());
				}
				stp.setRecordId(shopping.getRecordId());
				if (!TextUtils.isEmpty(shopping.getBranchInfoId())) {
					stp.setBranchInfoId(shopping.getBranchInfoId());
				}
				if (!TextUtils.isEmpty(shopping.getProductName())) {
					stp.setProductName(shopping.getProductName());
				}
				// create returns the number of rows inserted. Zero is reported as 1, the same code
				// as a duplicate.
				if (ordersDao.create(stp) > 0) {
					number = 2;
				} else {
					number = 1;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			number = 1;
		}
		return number;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		// Views are inflated and looked up only for new cells. The holder is stored as the tag so
		// recycled cells skip findViewById.
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_member_layout1_products_cell_list_view,
					null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			
			holder.cartLayout = (RelativeLayout) convertView
					.findViewById(R.id.shoping_car);
			holder.unitView = (TextView) convertView
					.findViewById(R.id.textview_unit);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textview_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.textview_price);
			holder.ratingView = (AppsRatingView) convertView
					.findViewById(R.id.rating_view);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		currentItem = list.get(position);
		
		if (currentItem != null) {
			holder.nameView.setText(currentItem.getTitle());
			// "0.00" always gives two decimals; for example, 12.5 is shown as ¥12.50.
			DecimalFormat df = new DecimalFormat("0.00");
			holder.priceView.setText("\u00A5" + df.format(currentItem.getPrice()));
			
			// Uses unit plus unit_text when both exist, and unit alone when unit_text is empty.
			// Otherwise the text is cleared so a recycled cell does not keep the previous row's
			// unit.
			if(!TextUtils.isEmpty(currentItem.getUnit()) && !TextUtils.isEmpty(currentItem.getUnit_text())){
				holder.unitView.setText("元/"+ResourceUtils.filterUnit(currentItem.getUnit().toString(), currentItem.getUnit_text()));
			}else if(!TextUtils.isEmpty(currentItem.getUnit()) && TextUtils.isEmpty(currentItem.getUnit_text())){
				holder.unitView.setText("元/"+ResourceUtils.filterUnit(currentItem.getUnit().toString()));
			}else{
				holder.unitView.setText("");
			}
			
			String imageUrl = currentItem.getImageUrl();
			if (!TextUtils.isEmpty(imageUrl)) {
				// A cached bitmap is shown directly. Otherwise the row position is set as the
				// view's tag and an async load is started at 160x120 with a BitmapLoadCallback on
				// this adapter.
				Bitmap img = bitmapCache.get(imageUrl);
				if (img != null) {
					holder.imageView.setBackgroundDrawable(new BitmapDrawable(bitmapCache.get(imageUrl)));
				} else {
					holder.imageView.setTag(new Integer(position));
					imageLoader.synLimitedSizeRadiusImage(context, imageUrl, 160, 120, position,
							holder.imageView, true,new BitmapLoadCallback(this));
				}
			}else{
				// Clearing the background stops a recycled cell from showing the previous row's
				// image.
				holder.imageView.setBackgroundDrawable(null);
			}
		}
		if(!TextUtils.isEmpty(currentItem.getRating())){// 星级
			holder.ratingView.setRating(currentItem.getRating().charAt(0));// 设置平均评分
		}
		
		// Color and visibility are reset on every bind because purpose 2 changes them and cells
		// are recycled.
		holder.priceView.setTextColor(context.getResources().getColor(R.color.red));
		holder.unitView.setVisibility(View.VISIBLE);
		// Purpose 1 clears the icon and attaches AddToCartListener; purpose 2 shows a phone icon
		// and attaches CallPhoneListener. Other values leave the icon and listener from the cell's
		// last bind.
		int model = Integer.parseInt(currentItem.getPurpose());
		if(model ==1){
			((ImageView) holder.cartLayout.getChildAt(0)).setImageDrawable(null);
			holder.cartLayout.setOnClickListener(new AddToCartListener(this, position));
		}else if(model ==2){//电话机身
			ImageView imageview = (ImageView) holder.cartLayout.getChildAt(0);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setImageResource(R.drawable.tel_phone);
			//如果是电话机身的话电话显示到价格那个位置
			holder.priceView.setText(currentItem.getShowName());
			holder.priceView.setTextColor(context.getResources().getColor(R.color.orange));
			holder.unitView.setVisibility(View.GONE);
			holder.cartLayout.setOnClickListener(new CallPhoneListener(this, position));
		}
		// INVISIBLE hides the cart, price and unit but keeps the space they take in the layout.
		if(AppConfig.isLandscape){
			holder.cartLayout.setVisibility(View.INVISIBLE);
			holder.priceView.setVisibility(View.INVISIBLE);
			holder.unitView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * 释放所有的Bitmap
	 */
	public final void releaseBitmap() {
		// Each live bitmap is recycled before the map is cleared, so getView cannot hand out a
		// recycled bitmap from the cache afterwards.
		if (bitmapCache != null && bitmapCache.size() > 0) {
			for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
				Bitmap bitmap = entry.getValue();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmapCache.clear();
		}
	}
}
