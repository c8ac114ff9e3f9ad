/*
 * Shows up to six product categories as a fixed grid of slots a to f, and opens a category listing
 * when one is tapped. Each slot is an image, a name and a clickable container. init inflates the
 * layout, binds the eighteen views and registers this view as the click listener for all six
 * containers. showUi fills each slot from the matching entry of the inherited dataBean's product
 * class list, and onClick maps the tapped container back to that same index. The guards differ: a
 * slot is displayed when its entry has a non-empty id, but a tap navigates only when the entry's
 * code is non-null.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortSecondFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 分类
 * 
 * 
 */
public final class CategoryGridView extends LynxBaseView implements OnClickListener {
	// ~ Instance fields
	// --------------------------------------------------------------------------------------------------------------

	private View contentView;
	/**
	 * Thumbnail for slot a. Each image field pairs with the name and container fields of the same
	 * number, and with the list index one less.
	 */
	private ImageView categoryImage1;
	private ImageView categoryImage2;
	private ImageView categoryImage3;
	private ImageView categoryImage4;
	private ImageView categoryImage5;
	private ImageView categoryImage6;
	/**
	 * Category names for each slot, set from getItemName in showUi.
	 */
	private TextView categoryName1;
	private TextView categoryName2;
	private TextView categoryName3;
	private TextView categoryName4;
	private TextView categoryName5;
	private TextView categoryName6;
	/**
	 * Clickable containers; onClick switches on their view ids.
	 */
	private LinearLayout categoryLayout1;
	private LinearLayout categoryLayout2;
	private LinearLayout categoryLayout3;
	private LinearLayout categoryLayout4;
	private LinearLayout categoryLayout5;
	private LinearLayout categoryLayout6;

	// ～ Method
	// --------------------------------------------------------------------------------------------------------------

	public CategoryGridView(Context context, AttributeSet attrs, AppsRootFragment mF) {
		super(context, attrs);
		this.rootFragment = mF;
		// rootFragment is set here rather than in init; onClick reads it when pushing a category
		// page.
		init();
	}

	public CategoryGridView(Context context, AppsRootFragment mF) {
		super(context);
		this.rootFragment = mF;
		init();
	}

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; lp below supplies its layout params when it is added.
		contentView = inflater.inflate(R.layout.fragment_home_page_base_six_category_view, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// The ids ending in a through f correspond to list indexes 0 through 5.
		categoryImage1 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_a);
		categoryImage2 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_b);
		categoryImage3 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_c);
		categoryImage4 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_d);
		categoryImage5 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_e);
		categoryImage6 = (ImageView) contentView.findViewById(R.id.homepage15_product_img_f);

		// These casts require the layout to declare the container ids on LinearLayout elements;
		// otherwise init throws ClassCastException.
		categoryLayout1 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_a);
		categoryLayout2 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_b);
		categoryLayout3 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_c);
		categoryLayout4 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_d);
		categoryLayout5 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_e);
		categoryLayout6 = (LinearLayout) contentView.findViewById(R.id.homepage15_product_liner_f);

		categoryName1 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_a);
		categoryName2 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_b);
		categoryName3 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_c);
		categoryName4 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_d);
		categoryName5 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_e);
		categoryName6 = (TextView) contentView.findViewById(R.id.homepage15_product_tv_f);

		// Only the containers are registered, and onClick recognises them by their ids.
		categoryLayout1.setOnClickListener(this);
		categoryLayout2.setOnClickListener(this);
		categoryLayout3.setOnClickListener(this);
		categoryLayout4.setOnClickListener(this);
		categoryLayout5.setOnClickListener(this);
		categoryLayout6.setOnClickListener(this);

		// The inflated layout fills this view in both directions.
		this.addView(contentView, lp);
	}

	@Override
	public void onClick(View v) {
		// Each case checks that the list is long enough for its index before reading it, so
		// tapping a slot with no matching entry does nothing. For example, with two categories a
		// tap on slot c fails size() > 2 and nothing is pushed.
		switch (v.getId()) {
		case R.id.homepage15_product_liner_a:
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 0
					&& dataBean.getProductClass().get(0) != null
					&& dataBean.getProductClass().get(0).getCode() != null) {
				// A new fragment instance is created for every tap.
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				// The fragment receives the entry's customize tab id, code and item name. Only the
				// code is checked, so the other two may be null.
				bundle.putString("customizeTabId", dataBean.getProductClass().get(0).getCustomizeTabId());
				bundle.putString("categoryCode", dataBean.getProductClass().get(0).getCode());
				bundle.putString("categoryName", dataBean.getProductClass().get(0).getItemName());
				fragment.setArguments(bundle);
				// Pushed through the root fragment's navigation fragment, with the same boolean
				// argument in every case.
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		case R.id.homepage15_product_liner_b:
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 1
					&& dataBean.getProductClass().get(1) != null
					&& dataBean.getProductClass().get(1).getCode() != null) {
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", dataBean.getProductClass().get(1).getCustomizeTabId());
				bundle.putString("categoryCode", dataBean.getProductClass().get(1).getCode());
				bundle.putString("categoryName", dataBean.getProductClass().get(1).getItemName());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		case R.id.homepage15_product_liner_c:
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 2
					&& dataBean.getProductClass().get(2) != null
					&& dataBean.getProductClass().get(2).getCode() != null) {
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", dataBean.getProductClass().get(2).getCustomizeTabId());
				// The bundle keys are the same in every case; only their insertion order differs,
				// which does not affect lookup by key.
				bundle.putString("categoryName", dataBean.getProductClass().get(2).getItemName());
				bundle.putString("categoryCode", dataBean.getProductClass().get(2).getCode());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		case R.id.homepage15_product_liner_d:
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 3
					&& dataBean.getProductClass().get(3) != null
					&& dataBean.getProductClass().get(3).getCode() != null) {
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", dataBean.getProductClass().get(3).getCustomizeTabId());
				bundle.putString("categoryCode", dataBean.getProductClass().get(3).getCode());
				bundle.putString("categoryName", dataBean.getProductClass().get(3).getItemName());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		case R.id.homepage15_product_liner_e:
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 4
					&& dataBean.getProductClass().get(4) != null
					&& dataBean.getProductClass().get(4).getCode() != null) {
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", dataBean.getProductClass().get(4).getCustomizeTabId());
				bundle.putString("categoryCode", dataBean.getProductClass().get(4).getCode());
				bundle.putString("categoryName", dataBean.getProductClass().get(4).getItemName());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		case R.id.homepage15_product_liner_f:
			// The last slot needs at least six entries in the list and a non-null code at index 5.
			if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 5
					&& dataBean.getProductClass().get(5) != null
					&& dataBean.getProductClass().get(5).getCode() != null) {
				LynxProductListLayoutSortSecondFragment fragment = new LynxProductListLayoutSortSecondFragment();
				Bundle bundle = new Bundle();
				bundle.putString("customizeTabId", dataBean.getProductClass().get(5).getCustomizeTabId());
				bundle.putString("categoryName", dataBean.getProductClass().get(5).getItemName());
				bundle.putString("categoryCode", dataBean.getProductClass().get(5).getCode());
				fragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(fragment, true);
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	public void setmMianBean(MianBean mMianBean) {
		// Adds nothing to the superclass behaviour.
		super.setmMianBean(mMianBean);
	}

	@Override
	public void showUi() {
		// Each block fills one slot from the list index one less than its number. It runs only
		// when the list is long enough, the entry is non-null and its id is non-empty. A slot that
		// fails this keeps whatever it showed before, so with four entries slots e and f keep
		// their earlier contents.
		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 0
				&& dataBean.getProductClass().get(0) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(0).getId())) {
			// The name itself is not checked; only the id gates the slot.
			categoryName1.setText(dataBean.getProductClass().get(0).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(0).getCategoryPicture())) {
				// Requests an 80 by 60 image for the thumbnail; all six slots use the same size.
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(0).getCategoryPicture(), 80, 60);
				// Loading is asynchronous, so the picture can appear after showUi returns.
				AsyncImageLoader.imageload(mainActivity, categoryImage1, imageUrl);
			} else {
				// Without a picture, only the background is set to the placeholder thumbnail.
				categoryImage1.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		// Slot b follows the same rules as slot a, reading index 1.
		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 1
				&& dataBean.getProductClass().get(1) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(1).getId())) {
			TextUtils.isEmpty(dataBean.getProductClass().get(1).getItemName());
			categoryName2.setText(dataBean.getProductClass().get(1).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(1).getCategoryPicture())) {
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(1).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, categoryImage2, imageUrl);
			} else {
				categoryImage2.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 2
				&& dataBean.getProductClass().get(2) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(2).getId())) {
			categoryName3.setText(dataBean.getProductClass().get(2).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(2).getCategoryPicture())) {
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(2).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, categoryImage3, imageUrl);
			} else {
				categoryImage3.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 3
				&& dataBean.getProductClass().get(3) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(3).getId())) {
			categoryName4.setText(dataBean.getProductClass().get(3).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(3).getCategoryPicture())) {
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(3).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, categoryImage4, imageUrl);
			} else {
				categoryImage4.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 4
				&& dataBean.getProductClass().get(4) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(4).getId())) {
			categoryName5.setText(dataBean.getProductClass().get(4).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(4).getCategoryPicture())) {
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(4).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, categoryImage5, imageUrl);
			} else {
				categoryImage5.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

		// Entries past index 5 are never shown, since the grid has exactly six slots.
		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() > 5
				&& dataBean.getProductClass().get(5) != null && !TextUtils.isEmpty(dataBean.getProductClass().get(5).getId())) {
			categoryName6.setText(dataBean.getProductClass().get(5).getItemName());
			if (!TextUtils.isEmpty(dataBean.getProductClass().get(5).getCategoryPicture())) {
				String imageUrl = AppUtilities.dealImageURL(
						dataBean.getProductClass().get(5).getCategoryPicture(), 80, 60);
				AsyncImageLoader.imageload(mainActivity, categoryImage6, imageUrl);
			} else {
				categoryImage6.setBackgroundResource(R.drawable.category_thumb_bg);
			}
		}

	}

}
