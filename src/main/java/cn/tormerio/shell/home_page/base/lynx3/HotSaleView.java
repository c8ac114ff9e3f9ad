/*
 * Fills up to five fixed slots of a hot-sale section from homeModel's hot-sale list and opens a
 * product detail fragment when a slot is tapped. init collects the five slot layouts in order, and
 * showUi hides them all and then fills one slot per item. Each filled slot carries its item as its
 * tag, which onClick reads.
 */
package cn.tormerio.shell.home_page.base.lynx3;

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

/**
 * 热销商品
 *
 */
public final class HotSaleView extends LynxBaseViewLynx3 implements View.OnClickListener {

	private Context context;
	private DisplayImageOptions displayOptions;
	/**
	 * The five slot layouts in display order; item i in showUi goes to slot i.
	 */
	private List<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();

	public HotSaleView(Context context, AttributeSet attrs, AppsRootFragment appsRootFragment) {
		super(context, attrs);
		this.rootFragment = appsRootFragment;
		this.context = context;
		init();
	}

	public HotSaleView(Context context, AppsRootFragment appsRootFragment) {
		super(context);
		this.rootFragment = appsRootFragment;
		this.context = context;
		init();
	}

	@Override
	public final void init() {
		LayoutInflater.from(context).inflate(R.layout.fragment_home_page_base_info_view4, this);
		linearLayouts.add((LinearLayout) this.findViewById(R.id.linear_first));
		linearLayouts.add((LinearLayout) this.findViewById(R.id.linear_second));
		linearLayouts.add((LinearLayout) this.findViewById(R.id.linear_third));
		linearLayouts.add((LinearLayout) this.findViewById(R.id.linear_four));
		linearLayouts.add((LinearLayout) this.findViewById(R.id.linear_five));
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	
	@Override
	public final void onClick(View view) {
		// The tag set in showUi is this slot's HotSaleList; its id fills both customizeTabId and
		// mId.
		HotSaleList item = (HotSaleList) view.getTag();
		LynxProductListLayout1FragmentDetail homeProductFragment = new LynxProductListLayout1FragmentDetail();
		Bundle arguments = new Bundle();
		arguments.putSerializable("customizeTabId", item.getId());
		arguments.putSerializable("mId", item.getId());
		homeProductFragment.setArguments(arguments);
		rootFragment.navigationFragment.pushNext(homeProductFragment, true);
	}

	@Override
	public final void showUi() {
		// All slots are hidden first, so unused slots, or every slot when the model or list is
		// empty, stay invisible.
		for(int i = 0 ; i < linearLayouts.size() ; i ++){
			linearLayouts.get(i).setVisibility(View.INVISIBLE);
		}
		if(homeModel == null) return ;
		List<HotSaleList> dataList = homeModel.getHotSaleList();
		if (dataList == null || dataList.size() <= 0) return;
		List<HotSaleList> dataList_trans = homeModel.getHotSaleList();
		// At most five items are shown; e.g. 8 items fill all five slots, 3 items fill slots 0 to
		// 2.
		int min = dataList_trans.size() > 5 ? 5 : dataList_trans.size();
		for (int i = 0; i < min; i++) {
			HotSaleList hotInfo = dataList_trans.get(i);
			LinearLayout linear_model = linearLayouts.get(i);
			linear_model.setVisibility(View.VISIBLE);
			((TextView)linear_model.getChildAt(0)).setText(hotInfo.getProductName());
			ViewGroup vg_money = (ViewGroup)linear_model.getChildAt(1);
			// Purpose 1 shows a yen sign, the price and an optional currency and unit; purpose 2
			// hides the price and shows getShowName in the flag view; other values leave the group
			// untouched.
			if(hotInfo.getPurpose() == 1) {
				TextView flag = (TextView)vg_money.getChildAt(0);
				flag.setText("￥");
				flag.setTextColor(context.getResources().getColor(R.color.color_money));
				TextView tv_money = (TextView)vg_money.getChildAt(1);
				tv_money.setVisibility(View.VISIBLE);
				tv_money.setText(hotInfo.getPrice());
				String currency = hotInfo.getCurrency();
				if (!TextUtils.isEmpty(currency)) {
					String[] currencyList = context.getResources().getStringArray(R.array.currency);
					// currency is used as a 1-based index into R.array.currency and is appended
					// only when item-1 >= 0 and item < length; e.g. "2" appends entry 1.
					int item = Integer.parseInt(currency);
					if ((item - 1) >= 0 && item < currencyList.length) {
						tv_money.append(" " + currencyList[item - 1]);
					}
				}
				if (!TextUtils.isEmpty(hotInfo.getUnit())) {
					tv_money.append("/");
					tv_money.append(ResourceUtils.filterUnit(hotInfo.getUnit().toString(), hotInfo.getUnit_text()));
				}
			} else if (hotInfo.getPurpose() == 2) {
				vg_money.getChildAt(1).setVisibility(View.GONE);
				TextView flag = (TextView)vg_money.getChildAt(0);
				flag.setTextColor(context.getResources().getColor(R.color.orange));
				flag.setText(hotInfo.getShowName());
			}
			
			ImageView img = (ImageView)linear_model.getChildAt(2);
			ImageLoader.getInstance().displayImage(hotInfo.getHotSaleImage(), img, displayOptions);
			// Keeps the item on the slot for onClick.
			linear_model.setTag(hotInfo);
			linear_model.setOnClickListener(this); 
		}	
	}
}
