/*
 * Shows hot-sale products six to ten of homeModel in five fixed row slots, following on from the
 * five that HotSaleLayout1View shows, and opens a product detail page when a filled row is tapped.
 * init inflates the layout into this view and collects the slots. showUi fills them and tags each
 * filled slot with its HotSaleList, which onClick reads back to build the detail fragment's
 * arguments.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.HotSaleList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class HotSaleLayout2View extends LynxBaseViewLynx3 implements View.OnClickListener {

	private Context context;
	/**
	 * Slots in display order; slot j receives item 5 + j of the full hot-sale list.
	 */
	private List<LinearLayout> itemLayouts = new ArrayList<LinearLayout>();
	private DisplayImageOptions imageOptions;

	public HotSaleLayout2View(Context context, AttributeSet attrs, AppsRootFragment base) {
		super(context, attrs);
		this.rootFragment = base;
		this.context = context;
		this.init();
	}

	public HotSaleLayout2View(Context context, AppsRootFragment base) {
		super(context);
		this.rootFragment = base;
		this.context = context;
		this.init();
	}

	@Override
	public void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// When a root is given, inflate returns that root, so convertView is this view and the
		// lookups search the attached layout.
		View convertView = inflater.inflate(R.layout.hotsale_product_layout2, this);

		itemLayouts.add((LinearLayout) convertView.findViewById(R.id.linear_first));
		itemLayouts.add((LinearLayout) convertView.findViewById(R.id.linear_second));
		itemLayouts.add((LinearLayout) convertView.findViewById(R.id.linear_third));
		itemLayouts.add((LinearLayout) convertView.findViewById(R.id.linear_four));
		itemLayouts.add((LinearLayout) convertView.findViewById(R.id.linear_five));

		// Images are cached in memory and on disk, rotated per EXIF data, and decoded as RGB_565
		// at 2 bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void showUi() {
		// All slots start INVISIBLE, so unfilled ones keep their space; with 7 products only slots
		// 0 and 1 are shown.
		for (int i = 0; i < itemLayouts.size(); i++) {
			itemLayouts.get(i).setVisibility(View.INVISIBLE);
		}

		if (homeModel != null) {
			List<HotSaleList> lst = homeModel.getHotSaleList();
			// More than five products are needed here because items 0 to 4 belong to the first
			// layout. For example, with 12 products the sublist holds items 5 to 11, and the loop
			// stops after five of them, showing items 5 to 9.
			if (lst != null && lst.size() > 5) {
				List<HotSaleList> lists = lst.subList(5, lst.size());

				for (int j = 0; j < lists.size() && j < 5; j++) {

					HotSaleList hotSaleList = lists.get(j);
					LinearLayout linearLayout = itemLayouts.get(j);
					linearLayout.setVisibility(View.VISIBLE);

					// Children are read by position: 0 is the name text, 1 is the symbol-and-price
					// group, 2 is the image; the layout must keep this order.
					TextView tvName = (TextView) linearLayout.getChildAt(0);
					tvName.setText(hotSaleList.getProductName());

					ViewGroup tvLockPrice = (ViewGroup) linearLayout.getChildAt(1);

					// Purpose 1 shows a yen sign, the price, an optional currency name and an
					// optional unit; purpose 2 shows showName in orange in place of the price.
					if (hotSaleList.getPurpose() == 1) {
						TextView symbol = (TextView) tvLockPrice.getChildAt(0);
						symbol.setText("￥");

						TextView price = (TextView) tvLockPrice.getChildAt(1);
						price.setVisibility(View.VISIBLE);
						price.setText(hotSaleList.getPrice());

						if (!TextUtils.isEmpty(hotSaleList.getCurrency())) {
							String[] currencyArray = context.getResources().getStringArray(
									R.array.currency);

							// The currency string is a 1-based index into the currency array, so
							// "3" with a 5-entry array appends currencyArray[2]; a non-numeric
							// value makes parseInt throw NumberFormatException.
							int currencyIndex = Integer.parseInt(hotSaleList.getCurrency());

							if (currencyIndex - 1 >= 0 && currencyIndex < currencyArray.length) {
								price.append(" " + currencyArray[currencyIndex - 1]);
							}
						}

						if (!TextUtils.isEmpty(hotSaleList.getUnit())) {
							price.append("/");

							price.append(ResourceUtils.filterUnit(hotSaleList.getUnit().toString(),
									hotSaleList.getUnit_text()));
						}

					} else if (hotSaleList.getPurpose() == 2) {
						// Only the symbol text stays visible, and it carries showName.
						tvLockPrice.getChildAt(1).setVisibility(View.GONE);

						TextView price = (TextView) tvLockPrice.getChildAt(0);
						price.setTextColor(context.getResources().getColor(R.color.orange));
						price.setText(hotSaleList.getShowName());
					}

					ImageView imageView = (ImageView) linearLayout.getChildAt(2);
					ImageLoader.getInstance().displayImage(hotSaleList.getHotSaleImage(), imageView,
							imageOptions);

					// The tag lets onClick recover this product without keeping a separate index.
					linearLayout.setTag(hotSaleList);
					linearLayout.setOnClickListener(this);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {

		// Only slots filled by showUi have this listener, so the tag is always a HotSaleList here.
		HotSaleList list = (HotSaleList) v.getTag();

		LynxProductListLayout1FragmentDetail base = new LynxProductListLayout1FragmentDetail();
		Bundle bundle = new Bundle();
		bundle.putSerializable("customizeTabId", list.getId());
		bundle.putSerializable("mId", list.getId());
		base.setArguments(bundle);
		// rootFragment must be set before a click, because the detail page is pushed through its
		// navigation fragment.
		rootFragment.navigationFragment.pushNext(base, true);
	}
}
