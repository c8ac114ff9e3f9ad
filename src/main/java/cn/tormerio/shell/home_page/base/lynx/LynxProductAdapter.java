/*
 * Builds one row view per list position for a product list, filling in a thumbnail, name and
 * price, then tinting the background by position. getView inflates a row only the first time a
 * position is requested. It stores the row in viewCache with a holder as its tag and attaches a
 * pre-draw listener, and later calls reuse that cached row and refresh its content. The price
 * TextView's tag holds the row position, which onClick reads back and passes to the registered
 * click listener.
 */
package cn.tormerio.shell.home_page.base.lynx;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;

/**
 * 首页内部的产品数据适配器2 Adapter进行持有对象
 */
public final class LynxProductAdapter extends BaseListAdapter<ProductInfoBean> implements View.OnClickListener {

	/**
	 * Set through setLynxHome_PageLayoutProductBaseAdpterListener; while it is null, clicks do
	 * nothing.
	 */
	LynxProductClickListener clickListener;

	/**
	 * Entries are never removed here, so each position keeps the same view object, and getView
	 * does not use convertView.
	 */
	public HashMap<Integer, View> viewCache = new HashMap();// 缓存每个position对应的View
	// 保存item的left偏移值
	public HashMap<Integer, Integer> leftCache = new HashMap();
	/**
	 * Only the three-argument constructor sets this; otherwise it stays false and the name keeps
	 * its layout gravity.
	 */
	private boolean centerText;

	public LynxProductAdapter(List<ProductInfoBean> productInfos, Context context) {
		super(productInfos, context);
	}

	public LynxProductAdapter(List<ProductInfoBean> productInfos, Context context, boolean centerText) {
		super(productInfos, context);
		this.centerText = centerText;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup arg2) {
		View v;
		LynxProductViewHolder lab;
		// First request for this position: create the holder and the view, then cache the view
		// before filling it.
		if (this.viewCache.get(position) == null) {
			lab = new LynxProductViewHolder(this);
			v = LayoutInflater.from(this.context).inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);
			lab.image = (AppsImageView) v.findViewById(R.id.img_icon);
			lab.nameText = (TextView) v.findViewById(R.id.tv_name);
			if(centerText)
				lab.nameText.setGravity(Gravity.CENTER);
			lab.priceText = (TextView) v.findViewById(R.id.tv_price);
			// The position is tagged only at creation, which is enough because each cached view
			// belongs to exactly one position; onClick depends on this tag.
			lab.priceText.setTag(position);
			// 给view设置持有对象，供缓存复用时取回
			v.setTag(lab);
			this.viewCache.put(position, v);
			if (v != null) {
				// Registered once per cached view, with the adapter, the position and the view
				// itself.
				v.getViewTreeObserver().addOnPreDrawListener(new ProductPreDrawListener(this, position, v));
			}
		} else {
			v = this.viewCache.get(position);
			lab = (LynxProductViewHolder) v.getTag();
		}
		v.setOnClickListener(this);
		if ((list.get(position) != null) && (!TextUtils.isEmpty(list.get(position).getThumbnail()))) {
			// The thumbnail URL is sized for a 96 by 165 dp area, converted to pixels for the
			// current screen density.
			String url = AppUtilities.dealImageURL(list.get(position).getThumbnail(),
					DensityUtils.dip2px(context, 96.0f), DensityUtils.dip2px(context, 165.0f));
			lab.image.startLoadImagePiasso(context, url);
		} else {
			lab.image.setImageViewBackgroundResource(R.drawable.product_thum_bgpng);
		}

		lab.nameText.setText(list.get(position).getProductName());
		// 将价格，单位符号化
		if (list.get(position) != null) {
			// With an empty raw unit, the price reads "￥<price>元". Otherwise the filtered unit is
			// appended, unless it is empty or "other"; in that case the bean's unit_text is
			// appended when it is non-empty.
			String unit = TextUtils.isEmpty(list.get(position).getUnit()) ? ""
					: ResourceUtils.filterUnit(list.get(position).getUnit().toString());
			if (TextUtils.isEmpty(list.get(position).getUnit()) == false) {
				if (!unit.equals("") && !unit.equals("other")) {
					lab.priceText.setText("￥" + list.get(position).getPrice() + "元" + "/" + unit);
				} else {
					if (list.get(position).getUnit_text() != null
							&& !TextUtils.isEmpty(list.get(position).getUnit_text().toString()))
						lab.priceText.setText("￥" + list.get(position).getPrice() + "元" + "/"
								+ list.get(position).getUnit_text());
					else
						lab.priceText.setText("￥" + list.get(position).getPrice() + "元");
				}
			} else {
				lab.priceText.setText("￥" + list.get(position).getPrice() + "元");
			}
		}
		initViewBgColor(v, position);
		// 根据产品的purpose显示价格样式
		ProductInfoBean productInfoBean = list.get(position);
		// Purpose 1 turns the price red, and purpose 2 replaces it with showName in orange. Any
		// other value keeps the text and colour set earlier.
		int purpose = Integer.parseInt(productInfoBean.getPurpose());
		if (purpose == 1) {
			lab.priceText.setTextColor(context.getResources().getColor(R.color.red));
		} else if (purpose == 2) {
			// 将默认的xxx元修改为自定义文案showName
			lab.priceText.setText(productInfoBean.getShowName());
			// 将字体颜色改为橙色
			lab.priceText.setTextColor(context.getResources().getColor(R.color.orange));
		}
		if (AppConfig.isLandscape) {
			// INVISIBLE still reserves the price's space in the layout, unlike GONE.
			lab.priceText.setVisibility(View.INVISIBLE);
		} else {
			lab.priceText.setVisibility(View.VISIBLE);
		}
		return v;
	}

	/**
	 * 按位置循环设置产品的背景颜色
	 * 
	 * @param view
	 */
	public final void initViewBgColor(View view, int position) {
		if (view != null) {
			// The colours cycle every six rows; for example, position 7 gives 7 % 6 = 1, which
			// selects home_product_second.
			int item = position % 6;
			switch (item) {
				case 0:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_first));
					break;
				case 1:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_second));
					break;
				case 2:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_three));
					break;
				case 3:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_four));
					break;
				case 4:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_five));
					break;
				case 5:
					view.setBackgroundColor(context.getResources().getColor(R.color.home_product_six));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public final void onClick(View arg0) {
		TextView textView = (TextView) arg0.findViewById(R.id.tv_price);
		// The clicked view must be a row built by getView so that its price text carries the
		// position tag.
		int position = (Integer) textView.getTag();
		if (this.clickListener != null) {
			this.clickListener.didClick(arg0, position);
		}
	}

	public final void setLynxHome_PageLayoutProductBaseAdpterListener(LynxProductClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
