/*
 * Shows up to six product categories as tappable text cells, plus a view-all button that is hidden
 * when there is nothing beyond six. The constructors call init, which inflates the layout, sizes
 * the cells and registers this view as the click listener for all seven controls. showUi and
 * onClick both read the category list from the inherited dataBean; with no bean, showUi hides
 * every cell and taps on them do nothing. A category tap pushes a product list fragment for that
 * category, while the button pushes the full product list.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 排版于首页，六个分类及查看全部
 */
public final class SixCategoryProductView extends LynxBaseView  implements View.OnClickListener{
	/**
	 * Opens the full product list; showUi hides it together with arrowImage when there are at most
	 * six categories.
	 */
	private Button moreButton;
	private ImageView arrowImage;
	/**
	 * Six fixed cells, bound in order to category indices 0 to 5.
	 */
	private TextView categoryTextOne, categoryTextTwo, categoryTextThree, categoryTextFour, categoryTextFive, categoryTextSix;
	private View rootView;

	public SixCategoryProductView(Context context, AttributeSet attrs,AppsRootFragment rootFragment) {
		super(context, attrs);
		// onClick needs rootFragment to push fragments onto its navigationFragment.
		this.rootFragment = rootFragment;
		init(context);
	}

	public SixCategoryProductView(Context context,AppsRootFragment rootFragment) {
		super(context);
		this.rootFragment = rootFragment;
		init(context);
	}
	/**
	 * 给textView 赋值，无有效数据时隐藏
	 * @param position  数据源的 下标位置
	 */
	private void bindCategoryText(TextView textView, int position) {
		if (dataBean != null && dataBean.getProductClass() != null
				&& dataBean.getProductClass().size() > position 
				&& dataBean.getProductClass().get(position) != null
				&& !TextUtils.isEmpty((dataBean.getProductClass().get(position).getId()))) {
			textView.setText(dataBean.getProductClass().get(position).getItemName()); 
		} else {
			textView.setVisibility(View.GONE);
		}
	}
	/**
	 * 初始化基本配置
	 */
	public final void init(Context mContext) {
		// Inflates through the inherited mainActivity; mContext only supplies the screen width and
		// dp conversion.
		LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.fragment_home_page_base_six_categery_view2, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		moreButton = (Button) rootView.findViewById(R.id.homepage15_product_tv_more);
		arrowImage = (ImageView) rootView.findViewById(R.id.icon_arrow);
		categoryTextOne = (TextView) rootView.findViewById(R.id.homepage15_product_tv_a);
		categoryTextTwo = (TextView) rootView.findViewById(R.id.homepage15_product_tv_b);
		categoryTextThree = (TextView) rootView.findViewById(R.id.homepage15_product_tv_c);
		categoryTextFour = (TextView) rootView.findViewById(R.id.homepage15_product_tv_d);
		categoryTextFive = (TextView) rootView.findViewById(R.id.homepage15_product_tv_e);
		categoryTextSix = (TextView) rootView.findViewById(R.id.homepage15_product_tv_f);
		categoryTextOne.setOnClickListener(this);
		categoryTextTwo.setOnClickListener(this);
		categoryTextThree.setOnClickListener(this);
		categoryTextFour.setOnClickListener(this);
		categoryTextFive.setOnClickListener(this);
		categoryTextSix.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// Each cell gets a third of the screen width and a 40 dp height, e.g. 360 px on a 1080 px
		// wide screen.
		int width = mContext.getResources().getDisplayMetrics().widthPixels/3;
		categoryTextOne.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		categoryTextTwo.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		categoryTextThree.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		categoryTextFour.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		categoryTextFive.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		categoryTextSix.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DensityUtils.dip2px(mContext, 40)));
		this.addView(rootView,lp);
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage15_product_tv_more://查看全部
			// Resets the shared AppUtilities.isSettingsChanged flag before the full list is
			// opened.
			AppUtilities.isSettingsChanged = false;
			LynxProductListLayoutSortFragment lynxProductListLayoutSortFragment = new LynxProductListLayoutSortFragment();
			Bundle bundle = new Bundle();
			// The tab id comes from AppUtilities' stored product list info for mainActivity, not
			// from dataBean, so this branch does not depend on any categories being loaded.
			bundle.putString("customizeTabId", AppUtilities.getLynxProductListFragmentInfo(mainActivity).getCustomizeTabId());
			bundle.putString("fromPage", "Home");
			lynxProductListLayoutSortFragment.setArguments(bundle);
			rootFragment.navigationFragment.pushNext(lynxProductListLayoutSortFragment, true);
			break;
		case R.id.homepage15_product_tv_a:
			// Each cell maps to the entry with the same index, and the tap is ignored unless that
			// entry exists and has a non-null code. This check differs from bindCategoryText,
			// which checks the id, so a shown cell whose entry has no code does nothing when
			// tapped.
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 0 
					&& dataBean.getProductClass().get(0) != null && dataBean.getProductClass().get(0).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle  mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(0).getCustomizeTabId());
				// Every category tap passes "REGUST_TYPEs" as "1" along with the category's code,
				// name and tab id; the other five cases differ only in the index.
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(0).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(0).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		case R.id.homepage15_product_tv_b:
			// Index 1, with the same checks and arguments as the first cell.
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 1 
					&& dataBean.getProductClass().get(1) != null && dataBean.getProductClass().get(1).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(1).getCustomizeTabId());
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(1).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(1).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		case R.id.homepage15_product_tv_c:
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 2 
					&& dataBean.getProductClass().get(2) != null && dataBean.getProductClass().get(2).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(2).getCustomizeTabId());
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(2).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(2).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		case R.id.homepage15_product_tv_d:
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 3 
					&& dataBean.getProductClass().get(3) != null && dataBean.getProductClass().get(3).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(3).getCustomizeTabId());
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(3).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(3).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		case R.id.homepage15_product_tv_e:
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 4 
					&& dataBean.getProductClass().get(4) != null && dataBean.getProductClass().get(4).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(4).getCustomizeTabId());
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(4).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(4).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		case R.id.homepage15_product_tv_f:
			// Index 5 is the last cell; categories past the sixth can only be reached through the
			// view-all button.
			if (dataBean != null && dataBean.getProductClass() != null	&& dataBean.getProductClass().size() > 5 
					&& dataBean.getProductClass().get(5) != null && dataBean.getProductClass().get(5).getCode() != null) {
				Home_PageBaseLynxProductsListFragment productListFragment = new Home_PageBaseLynxProductsListFragment();
				Bundle mBundle = new Bundle();
				mBundle.putString("customizeTabId", dataBean.getProductClass().get(5).getCustomizeTabId());
				mBundle.putString("REGUST_TYPEs", "1");
				mBundle.putString("categoryCode", dataBean.getProductClass().get(5).getCode());
				mBundle.putString("bigCategoryName", dataBean.getProductClass().get(5).getItemName());
				productListFragment.setArguments(mBundle);
				rootFragment.navigationFragment.pushNext(productListFragment, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void setmMianBean(MianBean mDataBean) {
		super.setmMianBean(mDataBean);
	}

	@Override
	public final void showUi() {
		// Binding runs on every showUi call, so new data updates the text of the cells that are
		// still shown.
		bindCategoryText(categoryTextOne, 0);
		bindCategoryText(categoryTextTwo, 1);
		bindCategoryText(categoryTextThree, 2);
		bindCategoryText(categoryTextFour, 3);
		bindCategoryText(categoryTextFive, 4);
		bindCategoryText(categoryTextSix, 5);
		// INVISIBLE keeps the controls' space in the layout. With six or fewer categories there is
		// nothing more to show, e.g. 6 hides them and 7 keeps them. If dataBean or its list is
		// null, they keep whatever visibility they had, and nothing here makes them visible again.
		if (dataBean != null && dataBean.getProductClass() != null && dataBean.getProductClass().size() <= 6) {
			arrowImage.setVisibility(View.INVISIBLE);
			moreButton.setVisibility(View.INVISIBLE);
		}
	}
}
