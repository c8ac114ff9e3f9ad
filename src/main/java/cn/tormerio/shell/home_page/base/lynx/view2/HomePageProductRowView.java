/*
 * Shows one row of two products from the inherited dataBean's product list. The row index picks
 * the items: the row covers list positions rowIndex*2 on the left and rowIndex*2+1 on the right.
 * init inflates the two-cell layout and sizes both images from the screen width. showUi binds each
 * cell through bindProductItem and hides the right cell when the list has no second item for this
 * row. onClick opens the product detail screen for the tapped cell's item through
 * rootFragment.navigationFragment.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 单品展示view
 * 
 */
public final class HomePageProductRowView extends LynxBaseView implements
		View.OnClickListener {
	/** 图片one **/
	private ImageView imageFirst;
	/** 图片two **/
	private ImageView image2;
	/** 产品名字 **/
	private TextView nameFirst;
	/** 产品名字two **/
	private TextView name2;
	/** 产品价格 **/
	private TextView priceFirst;
	/** 产品价格two **/
	private TextView price2;
	/**
	 * The left and right clickable cells; onClick tells them apart by id.
	 */
	private LinearLayout LinearLayout1;
	private LinearLayout LinearLayout2;
	private View rootView;

	/**
	 * Zero-based row number. The constructor that takes an AttributeSet leaves it at 0, so that
	 * view shows items 0 and 1.
	 */
	private int rowIndex;
	/**
	 * Kept for resources, dp-to-pixel conversion and image loading in init and bindProductItem.
	 */
	private Context context;

	public HomePageProductRowView(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.rootFragment = rootFragment;
		this.context = context;
		init();
	}

	public HomePageProductRowView(Context context,
			AppsRootFragment rootFragment, int rowIndex) {
		super(context);
		this.rootFragment = rootFragment;
		this.context = context;
		this.rowIndex = rowIndex;
		init();
	}

	/**
	 * Binds one product into the given cell only when the item exists and has a non-empty id;
	 * otherwise the cell is left as inflated. The purpose string is parsed as an int, so a null or
	 * non-numeric purpose throws NumberFormatException. Purpose 1 writes a price with its unit,
	 * purpose 2 writes the show name in orange, and any other value leaves the price text
	 * unchanged.
	 */
	private void bindProductItem(int itemIndex, TextView name, TextView price,
			ImageView icon) {
		if (dataBean != null && dataBean.getProductList() != null
				&& dataBean.getProductList().size() > itemIndex
				&& dataBean.getProductList().get(itemIndex) != null
				&& !TextUtils.isEmpty(dataBean.getProductList().get(itemIndex)
						.getId())) {
			if (!TextUtils.isEmpty(dataBean.getProductList().get(itemIndex)
					.getProductName())) {
				name.setText(dataBean.getProductList().get(itemIndex)
						.getProductName());
			}
			ProductInfoBean pro = dataBean.getProductList().get(itemIndex);
			int purpose = Integer.parseInt(pro.getPurpose());
			if (purpose == 1) {

				if (dataBean.getProductList().get(itemIndex) != null
						&& !TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit())
						&& !TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit_text())) {
					// Price format depends on which unit fields are set: both, unit only, or
					// neither. For example, price 12 with neither set gives "￥12元". A unit_text
					// without a unit matches no branch, so the price stays unchanged.
					price.setText("￥"
							+ dataBean.getProductList().get(itemIndex)
									.getPrice()
							+ "元/"
							+ ResourceUtils.filterUnit(dataBean
									.getProductList().get(itemIndex).getUnit()
									.toString(), dataBean.getProductList()
									.get(itemIndex).getUnit_text()));
				} else if (dataBean.getProductList().get(itemIndex) != null
						&& !TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit())
						&& TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit_text())) {
					price.setText("￥"
							+ dataBean.getProductList().get(itemIndex)
									.getPrice()
							+ "元/"
							+ ResourceUtils.filterUnit(dataBean
									.getProductList().get(itemIndex).getUnit()
									.toString()));
				} else if (dataBean.getProductList().get(itemIndex) != null
						&& TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit())
						&& TextUtils.isEmpty(dataBean
								.getProductList().get(itemIndex).getUnit_text())) {
					price.setText("￥"
							+ dataBean.getProductList().get(itemIndex)
									.getPrice() + "元");
				}

			} else if (purpose == 2) {
				price.setTextColor(context.getResources().getColor(R.color.orange));
				price.setText(pro.getShowName());
			}

			if (!TextUtils.isEmpty(dataBean.getProductList().get(itemIndex)
					.getThumbnail())) {
				// The thumbnail URL is requested at sizes converted from 96 and 165 dp. Without a
				// thumbnail the cell falls back to a placeholder background.
				String url = AppUtilities.dealImageURL(
						dataBean.getProductList().get(itemIndex).getThumbnail(),
						DensityUtils.dip2px(context, 96f),
						DensityUtils.dip2px(context, 165f));
				AsyncImageLoader.imageload(context, icon, url);
			} else {
				icon.setBackgroundResource(R.drawable.product_thum_bgpng);
			}
		}
	}

	@Override
	public void init() {

		rootView = ((LayoutInflater) mainActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.fragment_home_page_base_productlist_view2, null);
		LinearLayout.LayoutParams linerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		nameFirst = (TextView) rootView.findViewById(R.id.tv_name_a);
		name2 = (TextView) rootView.findViewById(R.id.tv_name_b);

		priceFirst = (TextView) rootView.findViewById(R.id.tv_price_a);
		price2 = (TextView) rootView.findViewById(R.id.tv_price_b);
		// In landscape the prices become INVISIBLE rather than GONE, so they still take up their
		// space in the layout.
		if (AppConfig.isLandscape) {
			priceFirst.setVisibility(View.INVISIBLE);
			price2.setVisibility(View.INVISIBLE);
		}

		image2 = (ImageView) rootView.findViewById(R.id.img_icon_b);
		imageFirst = (ImageView) rootView.findViewById(R.id.img_icon_a);

		LinearLayout1 = (LinearLayout) rootView
				.findViewById(R.id.LinearLayout1);
		LinearLayout2 = (LinearLayout) rootView
				.findViewById(R.id.LinearLayout2);

		// Two items per row; the image height keeps a 148:160 ratio
		int itemWidth = (context.getResources().getDisplayMetrics().widthPixels
				- DensityUtils.dip2px(context, 8f)*3 - DensityUtils.dip2px(context, 1f)*4) / 2;
		// Worked example: suppose the screen is 1080 px wide and dip2px gives 24 px for 8 dp and 3
		// px for 1 dp. The width is then (1080 - 72 - 12) / 2 = 498 and the height is 498 * 160 /
		// 148 = 538 after integer division.
		int itemHeight = itemWidth * 160 / 148;
		imageFirst.setScaleType(ImageView.ScaleType.FIT_XY);
		imageFirst.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
				itemHeight));
		image2.setScaleType(ImageView.ScaleType.FIT_XY);
		image2.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
				itemHeight));

		// Both cells share this listener.
		LinearLayout1.setOnClickListener(this);
		LinearLayout2.setOnClickListener(this);

		this.addView(rootView, linerParams);
	}

	@Override
	public void onClick(View v) {
		// A cell opens only when productClass holds a non-null entry with a code at position 0 for
		// the left cell, or 1 for the right. The ids passed on come from productList at this row's
		// position. For example, with rowIndex 2 the left cell sends item 4 and the right cell
		// sends item 5.
		switch (v.getId()) {
		case R.id.LinearLayout1:
			if (dataBean != null && dataBean.getProductClass() != null
					&& dataBean.getProductClass().size() > 0
					&& dataBean.getProductClass().get(0) != null
					&& dataBean.getProductClass().get(0).getCode() != null) {
				LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
				Bundle bundle = new Bundle();
				bundle.putSerializable("customizeTabId", dataBean
						.getProductList().get(rowIndex * 2).getCustomizeTabId());
				bundle.putSerializable("mId",
						dataBean.getProductList().get(rowIndex * 2).getId());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;

		case R.id.LinearLayout2:
			if (dataBean != null && dataBean.getProductClass() != null
					&& dataBean.getProductClass().size() > 1
					&& dataBean.getProductClass().get(1) != null
					&& dataBean.getProductClass().get(1).getCode() != null) {
				LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
				Bundle bundle = new Bundle();
				bundle.putSerializable(
						"customizeTabId",
						dataBean.getProductList().get(rowIndex * 2 + 1)
								.getCustomizeTabId());
				bundle.putSerializable("mId", dataBean.getProductList()
						.get(rowIndex * 2 + 1).getId());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		}
	}

	@Override
	public void setmMianBean(MianBean mianBean) {
		super.setmMianBean(mianBean);

	}

	@Override
	public void showUi() {
		bindProductItem(rowIndex * 2, nameFirst, priceFirst, imageFirst);
		// The right cell is bound only when the last list index reaches rowIndex*2+1. For example,
		// with five products and rowIndex 2, the left cell gets item 4, and 4 >= 5 fails, so the
		// right cell is hidden. INVISIBLE keeps its space so the left cell keeps its width.
		if (dataBean.getProductList().size() - 1 >= rowIndex * 2 + 1
				&& dataBean.getProductList().get(rowIndex * 2 + 1) != null) {
			bindProductItem(rowIndex * 2 + 1, name2, price2, image2);
		} else {
			LinearLayout2.setVisibility(View.INVISIBLE);
		}

	}
}
