/*
 * Shows a list of product entries as rows with image, rating, price, unit and an action button,
 * and adds a product to the local shopping cart table. getView builds each row once per position,
 * then binds the row from the entry at that position. The row's button either opens a cart
 * listener that calls back into addShopingCar or a call listener, depending on the entry's
 * purpose. Both methods share the context and the orders DAO, which the constructor opens.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.text.TextUtils;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.base.vo.mode.ProductMode;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProductListAdapter extends BaseListAdapter<SpecialPhotoInfoTabVO.SpecialPageInfo> {

	Context context;
	/**
	 * Holds one inflated row per list position, so each position always gets back its own view,
	 * whatever convertView the list passes in.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	/**
	 * Set once in the constructor; stays null if opening the DAO throws, since that exception is
	 * only printed.
	 */
	private Dao<ShoppingCart, Integer> ordersDao = null;
	AppDatabase databaseHelper = null;
	
	public ProductListAdapter(List<SpecialPhotoInfoTabVO.SpecialPageInfo> products,
			Context context) {
		super(products, context);
		databaseHelper = new AppDatabase(context);
		try {
			ordersDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder mark;
		// The first visit to a position inflates and caches its row and stores the holder as its
		// tag; later visits take both back from the cache.
		if(viewCache.get(position) == null){
			mark = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_tabs_lynxiniormation_products_view, null);
			mark.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			mark.cartLayout = (RelativeLayout) convertView.findViewById(R.id.shoping_car);
			mark.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			mark.nameView = (TextView) convertView.findViewById(R.id.textview_name);
			mark.priceView = (TextView) convertView.findViewById(R.id.textview_price);
			mark.ratingView = (AppsRatingView) convertView.findViewById(R.id.rating_view);
			mark.unitView = (TextView) convertView.findViewById(R.id.textview_unit);
			viewCache.put(position, convertView);
			convertView.setTag(mark);
		}else{
			convertView = viewCache.get(position);
			mark = (ProductViewHolder) convertView.getTag();
		}
		SpecialPageInfo ps = list.get(position);
		
		/******** 设置图片 ***********/
		String url = null;
		// Prefers the first non-empty URL from the image VO list, then falls back to the plain
		// image list; with neither, url stays null.
		if (ps !=null && ps.getProductImageVOList() != null && ps.getProductImageVOList().size() > 0 && ps.getProductImageVOList().get(0) != null && !TextUtils.isEmpty(ps.getProductImageVOList().get(0).getImageURL())){
			url = ps.getProductImageVOList().get(0).getImageURL();
		} else if (ps !=null && ps.getProductImageList() != null && ps.getProductImageList().size() > 0 && ps.getProductImageList().get(0) != null && !TextUtils.isEmpty(ps.getProductImageList().get(0).getImageURL())){
			url = ps.getProductImageList().get(0).getImageURL();
		}

		if (!TextUtils.isEmpty(url)) {
			
			// The URL is adjusted with the 160 and 120 size arguments before loading.
			url = AppUtilities.dealImageURL(url, 160, 120);
			ImageUtils.imageload_yuan(context, mark.imageView , url);
			
			
		}else{
			// Clears both image and background so a rebound row does not keep an earlier picture.
			mark.imageView.setImageDrawable(null);
			mark.imageView.setBackgroundDrawable(null);
		}
		
		/********** 设置星星 ***************/
		// 星星
		if(!TextUtils.isEmpty(ps.getRating())){
			// Only the first character of the rating string is passed on.
			mark.ratingView.setRating(ps.getRating().charAt(0));
		}
		
		
		
		/************ 设置价格 ***********/
		// 设置价格
		if (!TextUtils.isEmpty(ps.getPrice())) {
			double mypriceText = 0.0;
			// The first product mode's price wins over the entry's own price string, which is
			// parsed only when there are no modes; for a mode price of 12.5 the pattern below
			// shows "￥12.50".
			if (ps.getProductModeList() !=null && ps.getProductModeList().size() > 0) {
				ProductMode mode7 = ps.getProductModeList().get(0);
				mypriceText = mode7.getPrice();
			}else{
				mypriceText = Double.valueOf(ps.getPrice());
			}
			DecimalFormat df = new DecimalFormat("0.00");
			mark.priceView.setText("￥" + df.format(mypriceText));
		}
		
		/************* 设置单位 ************/
		try {
			// Shows the currency alone, or currency, a slash and the filtered unit when a unit is
			// set; any exception is swallowed and the earlier text stays.
			if (!TextUtils.isEmpty(ps.getUnit())) {
				mark.unitView.setText(AppUtilities.filterCurrency(ps.getCurrency(), context) + "/"
						+ ResourceUtils.filterUnit(ps.getUnit().toString(), ps.getUnit_text()));
			} else {
				mark.unitView.setText(AppUtilities.filterCurrency(ps.getCurrency(), context));
			}
		} catch (Exception e) {
		}
		
		// Reset on every bind, because the consult branch below turns the price orange and hides
		// the unit on this same cached row.
		mark.priceView.setTextColor(context.getResources().getColor(R.color.red));
		mark.unitView.setVisibility(View.VISIBLE);
		
		/*********  设置购买或者拨号按钮事件 **********/
		int purpose = Integer.parseInt(ps.getPurpose());
		// Purpose 1 clears the button icon and wires adding to the cart by position; purpose 2
		// shows a phone icon, replaces the price with the display name and wires a call. For any
		// other value the button keeps whatever listener it had before.
		if (purpose == 1) {// 购买
			((ImageView) mark.cartLayout.getChildAt(0)).setImageDrawable(null);
			mark.cartLayout.setOnClickListener(new AddToCartClickListener(this, position));
		} else if(purpose == 2){// 咨询
			ImageView mImageView = (ImageView) mark.cartLayout.getChildAt(0);
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageView.setImageResource(R.drawable.tel_phone);
			mark.priceView.setText(ps.getShowName());
			mark.priceView.setTextColor(context.getResources().getColor(R.color.orange));
			mark.unitView.setVisibility(View.GONE);
			mark.cartLayout.setOnClickListener(new CallClickListener(this, ps));
		}
		
		
		mark.nameView.setText(ps.getProductName());

		// 隐藏价格、单位、购物车按钮和星星
		if(AppConfig.isLandscape){
			mark.priceView.setVisibility(View.INVISIBLE);
			mark.unitView.setVisibility(View.INVISIBLE);
			mark.cartLayout.setVisibility(View.INVISIBLE);
			mark.ratingView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * 添加到购物车
	 * @param product1 商品
	 * @return -1 已下架，1 已在购物车或未添加，2 添加成功，3 商品为空
	 */
	public final int addShopingCar(SpecialPhotoInfoTabVO.SpecialPageInfo product1) {
		// Status 1 counts as off the shelf: a one-button dialog shows the message and nothing is
		// written.
		if (Integer.parseInt(product1.getStatus()) == 1) {
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			dialog.show();
			dialog.setDialogMessage("商品已下架");
			dialog.setDialogBtClickinterfaceListen(new CartDialogListener(this,dialog));
			return -1;
		}else{
			try {
				if (product1 == null) {
					return 3;
				}
				// The lookup matches record id, type 2 and, when present, the first mode id,
				// colors and sizes, so the same product with other colors or sizes counts as a new
				// cart row.
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("recordId", product1.getId());
				map.put("type", 2);
				if (product1.getProductModeList() != null && product1.getProductModeList().size() > 0) {
					map.put("modeId", product1.getProductModeList().get(0).getId());
				}
				if (!TextUtils.isEmpty(StringUtil.getText(product1.getColors()))) {
					map.put("colors", StringUtil.getText(product1.getColors()));
				}
				if (!TextUtils.isEmpty(StringUtil.getText(product1.getSizes()))) {
					map.put("sizes", StringUtil.getText(product1.getSizes()));
				}
				// Any existing matching row returns 1 without changing its amount.
				List<ShoppingCart> list = ordersDao.queryForFieldValues(map);
				if (list != null && list.size() > 0) {
					return 1;
				}
				ShoppingCart carMode = new ShoppingCart();
				ProductMode mode = null;
				if (product1.getProductModeList() != null && product1.getProductModeList().size() > 0) {
					mode = product1.getProductModeList().get(0);
				}
				if (!TextUtils.isEmpty(StringUtil.getText(product1.getColors()))) {
					carMode.setColors(StringUtil.getText(product1.getColors()));
				}
				if (!TextUtils.isEmpty(StringUtil.getText(product1.getSizes()))) {
					carMode.setSizes(StringUtil.getText(product1.getSizes()));
				}
				if (!TextUtils.isEmpty(product1.getUnit())) {
					carMode.setUnit(product1.getUnit());
				}
				if (!TextUtils.isEmpty(product1.getUnit_text())) {
					carMode.setUnit_text(product1.getUnit_text());
				}
				
				if (mode !=null) {
					carMode.setPrice(mode.getPrice());
					List<String> list2 = new ArrayList<String>();
					// The mode's comma-separated attributes are stored as a JSON array, for
					// example "red,L" becomes ["red","L"].
					String [] strings = mode.getOriginalAttr().split(",");
					for (int i = 0; i < strings.length; i++) {
						list2.add(strings[i]);
					}
					carMode.setDiscrible(JSON.toJSONString(list2));
					carMode.setModeId(mode.getId());
					carMode.setModelName(mode.getModelName());
				}
				// New rows always start with type 2 and an amount of 1, matching the type used in
				// the lookup above.
				carMode.setType(2);
				carMode.setAmount(1);
				if (!TextUtils.isEmpty(product1.getBranchName())) {
					carMode.setBranchName(product1.getBranchName());
				}
				carMode.setTitle(product1.getProductName());
				if (!TextUtils.isEmpty(product1.getPrice())) {
					// The entry's price string is used only when there is no mode, since a mode
					// price was already set; the product code is copied only when that price
					// string is non-empty.
					if (mode == null) {
						carMode.setPrice(Float.valueOf(product1.getPrice()));
					}
					carMode.setProductCode(product1.getCategoryCode());
				}
				// Same image choice as in getView: the VO list first, then the plain list.
				if (product1.getProductImageVOList() != null && product1.getProductImageVOList().size() > 0  && !TextUtils.isEmpty(product1.getProductImageVOList().get(0).getImageURL())) {
					carMode.setImageUrl(product1.getProductImageVOList().get(0).getImageURL());
				}
				else if (product1.getProductImageList() != null && product1.getProductImageList().size() > 0  && !TextUtils.isEmpty(product1.getProductImageList().get(0).getImageURL())) {
					carMode.setImageUrl(product1.getProductImageList().get(0).getImageURL());
				}
				if (!TextUtils.isEmpty(product1.getRating())) {
					carMode.setRating(product1.getRating());	
				}
				carMode.setRecordId(product1.getId());
				if (!TextUtils.isEmpty(product1.getBranchInfoId())) {
					carMode.setBranchInfoId(product1.getBranchInfoId());
				}
				if (!TextUtils.isEmpty(product1.getProductName())) {
					carMode.setProductName(product1.getProductName());
				}
				// A positive create count returns 2; a zero count or an SQLException falls through
				// to return 1.
				if (ordersDao.create(carMode) > 0) {
					return 2;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}
}
