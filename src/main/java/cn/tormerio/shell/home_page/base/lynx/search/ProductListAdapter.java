/*
 * Lists product search results and lets each row add its product to a shopping cart kept in the
 * local database through an ORMLite Dao. getView binds a row through a ProductViewHolder and
 * attaches an AddToCartClickListener for its position, which calls addShopingCar and shows the
 * outcome. Cart rows for these products carry type 2 and the product id as recordId. That pair
 * decides whether a product is already in the cart.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsRatingView;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 旺铺搜索产品列表适配器
 */
public final class ProductListAdapter extends BaseListAdapter<SpecialPageInfo> {

	AppDatabase databaseHelper;
	/**
	 * Stays null if getOrdersDao throws in the constructor, since the exception is only printed.
	 */
	private Dao<ShoppingCart, Integer> cartDao = null;

	/**
	 * @param list
	 *            List<SpecialPageInfo>
	 * @param context
	 */
	public ProductListAdapter(List<SpecialPageInfo> list, Context context) {
		super(list, context);
		databaseHelper = new AppDatabase(context);
		try {
			cartDao = databaseHelper.getOrdersDao();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回 2 表示加入成功，1 表示已存在或加入失败
	 */
	public final int addShopingCar(SpecialPageInfo info) {
		// A null product returns 1 without touching the database.
		if (info != null) {
			try {
				Map<String, Object> fieldValues = new HashMap<String, Object>();
				fieldValues.put("recordId", info.getId());
				fieldValues
						.put("type", 2);
				List<ShoppingCart> carts = cartDao
						.queryForFieldValues(fieldValues);

				// Any existing row returns 1, so tapping the same product twice stores it once and
				// the second tap gets 1.
				if (carts != null && carts.size() > 0) {
					return 1;
				}
				// Only non-empty text fields are copied. The price string is parsed as a float,
				// and the first product image URL, when present, becomes the cart image.
				ShoppingCart cart = new ShoppingCart();
				if (!TextUtils.isEmpty(info.getUnit()))
					cart.setUnit(info.getUnit());
				if (!TextUtils.isEmpty(info.getUnit_text()))
					cart.setUnit_text(info.getUnit_text());
				if (!TextUtils.isEmpty(info.getPrice()))
					cart.setPrice(Float.valueOf(info.getPrice()));
				cart.setType(2);
				if (!TextUtils.isEmpty(info.getPrice()))
					cart.setProductCode(info.getCategoryCode());
				cart.setTitle(info.getProductName());
				if (info.getProductImageVOList() != null
						&& info.getProductImageVOList().size() > 0
						&& !TextUtils.isEmpty(info.getProductImageVOList()
								.get(0).getImageURL())) {
					cart.setImageUrl(info.getProductImageVOList().get(0)
							.getImageURL());
				}
				if (!TextUtils.isEmpty(info.getRating()))
					cart.setRating(info.getRating());
				cart.setRecordId(info.getId());

				// create returns the number of rows inserted, so a positive count means the row
				// was stored and 2 is returned.
				int response = cartDao.create(cart);
				if (response > 0) {
					return 2;
				} else {
					return 1;
				}
			} catch (SQLException e) {
				// A database error also gives 1, so the caller cannot tell it apart from an
				// existing row.
				e.printStackTrace();
				return 1;
			}
		} else {
			return 1;
		}

	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		ProductViewHolder viewHolder;

		// A new row is inflated and its child views found once; recycled rows take the holder from
		// their tag.
		if (convertView == null) {
			viewHolder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_home_page_base_lynx_search_productlist,
					null);

			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			viewHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.shoping_car);
			viewHolder.ratingView = (AppsRatingView) convertView
					.findViewById(R.id.rating_view);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.textview_name);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.textview_price);
			viewHolder.ratingView = (AppsRatingView) convertView
					.findViewById(R.id.rating_view);
			viewHolder.unitView = (TextView) convertView
					.findViewById(R.id.textview_unit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder) convertView.getTag();
		}

		SpecialPageInfo info = (SpecialPageInfo) list.get(position);
		// Rows whose item has no app id are left unbound, so a recycled view keeps what it showed
		// before.
		if (((SpecialPageInfo) info).getAppId() != null) {
			String pictureUrl = null;
			// The picture comes from the first entry of the image VO list, or else the first of
			// the plain image list. It is skipped when neither has a non-empty URL.
			if (info != null && info.getProductImageVOList() != null
					&& info.getProductImageVOList().size() > 0
					&& info.getProductImageVOList().get(0) != null
					&& !TextUtils.isEmpty(info.getProductImageVOList().get(0)
							.getImageURL())) {
				pictureUrl = info.getProductImageVOList().get(0).getImageURL();
			} else if (info != null && info.getProductImageList() != null
					&& info.getProductImageList().size() > 0
					&& info.getProductImageList().get(0) != null
					&& !TextUtils.isEmpty(info.getProductImageList().get(0)
							.getImageURL())) {
				pictureUrl = info.getProductImageList().get(0).getImageURL();
			}
			// A new listener is attached on each bind, so the cart tap always uses this row's
			// current position.
			viewHolder.container
					.setOnClickListener(new AddToCartClickListener(this,
							position));

			if (!TextUtils.isEmpty(pictureUrl)) {
				pictureUrl = AppUtilities.dealImageURL(pictureUrl, 160, 120);
				AsyncImageLoader.imageload(context, viewHolder.imageView, pictureUrl);
			} else {
				viewHolder.imageView.setBackgroundDrawable(null);
			}

			if (!TextUtils.isEmpty(info.getRating()))
				viewHolder.ratingView.setRating(info.getRating().charAt(0));

			// Prices are formatted to two decimals, so 12.5 becomes 12.50.
			if (!TextUtils.isEmpty(info.getPrice())) {
				double price = Double.valueOf(info.getPrice());
				DecimalFormat df =   new   DecimalFormat("0.00");
				viewHolder.priceView.setText(df.format(price));
			}
			// The unit line is the filtered currency, a slash and the filtered unit, or the
			// currency alone when there is no unit. Exceptions here are swallowed and leave the
			// previous text.
			try {
				if (!TextUtils.isEmpty(info.getUnit())) {

					viewHolder.unitView
							.setText(AppUtilities
									.filterCurrency(
											info.getCurrency(),
											context)
									+ "/"
									+ ResourceUtils.filterUnit(info.getUnit()
											.toString(), info.getUnit_text()));
				} else {
					viewHolder.unitView.setText(AppUtilities.filterCurrency(
							info.getCurrency(), context));
				}
			} catch (Exception ex) {

			}
			viewHolder.nameView.setText(info.getProductName());
		}
		return convertView;
	}
}
