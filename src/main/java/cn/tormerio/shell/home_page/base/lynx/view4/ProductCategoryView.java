/*
 * Shows the home model's product classes in a grid and turns a finger lift into navigation. showUi
 * hides the whole view when there are no classes; otherwise it binds the classes to a
 * ProductClassAdapter that is created once and refreshed afterwards. Touches are intercepted at
 * this level. On ACTION_UP the adapter's selectedPosition chooses either the sort page or the
 * product list of one class, so showUi must have created the adapter before the first touch.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.shell.home_page.base.lynx3.adapter.ProductClassAdapter;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductClass;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

/**
 * @描述: 产品分类
 */
public final class ProductCategoryView extends LynxBaseViewLynx3 implements
		AdapterView.OnItemClickListener{
	private Context context;
	private GridView gridView;

	private ProductClassAdapter adapter;

	public ProductCategoryView(Context context, AttributeSet attrs,
			AppsRootFragment base) {
		super(context, attrs);
		this.rootFragment = base;
		this.context = context;
		this.init();
	}

	public ProductCategoryView(Context context, AppsRootFragment base) {
		super(context);
		this.rootFragment = base;
		this.context = context;
		this.init();
	}

	@Override
	public void init() {
		// Inflated without a parent, then added with MATCH_PARENT (-1) in both directions so the
		// grid fills this view.
		View view = LayoutInflater.from(context).inflate(
				R.layout.fragment_home_page_base_category_view4,
				null);
		gridView = (GridView) view.findViewById(R.id.grid_product);
		gridView.setOnItemClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		addView(view, params);
	}

	@Override
	public void showUi() {
		if (homeModel != null) {

			List<ProductClass> lst = homeModel.getProductClass();
			// An empty or missing list hides the whole view with GONE and returns before the
			// adapter is touched.
			if (lst != null && lst.size() > 0)
				setVisibility(View.VISIBLE);
			else {
				setVisibility(View.GONE);
				return;
			}

			List<ProductClass> classList = homeModel.getProductClass();
			if (classList != null)
				gridView.setVisibility(View.VISIBLE);
			else
				gridView.setVisibility(View.GONE);

			// The adapter is built on the first showUi; later calls pass the new list to setData,
			// so the grid keeps the same adapter.
			if (adapter == null) {
				adapter = new ProductClassAdapter(context, classList);
				gridView.setAdapter(adapter);

			} else {
				adapter.setData(classList);

			}
			setFocusableInTouchMode(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Called on every intercepted touch, as in showUi, so the view can take focus from touch.
		setFocusableInTouchMode(true);
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
				// The target comes from the adapter's selectedPosition, not from the event's
				// coordinates.
				int selectedPosition = adapter.selectedPosition;
				final List<ProductClass> productClass = homeModel
						.getProductClass();
				// Position 7 is a "more" entry only when there are more than 8 classes. With 10
				// classes, position 7 opens the sort page. With exactly 8 classes, it falls
				// through to the last branch and opens class 7.
				if (selectedPosition == 7 && productClass.size() > 8) {// 更多

					// The flag is cleared before the sort page is pushed; the tab id comes from
					// the product list info for mainActivity, and fromPage marks the source as
					// Home.
					AppUtilities.isSettingsChanged = false;
					LynxProductListLayoutSortFragment base = new LynxProductListLayoutSortFragment();
					Bundle bundle = new Bundle();
					bundle.putString("customizeTabId", AppUtilities
							.getLynxProductListFragmentInfo(mainActivity).getCustomizeTabId());
					bundle.putString("fromPage", "Home");
					base.setArguments(bundle);
					rootFragment.navigationFragment.pushNext(base, true);
				} else if (selectedPosition < 7
						&& selectedPosition > productClass.size()) {

				} else if (selectedPosition < productClass.size()) {
					// Opens the product list of the chosen class with its id, code and name, and
					// REGUST_TYPEs set to "1".
					ProductClass classs = productClass.get(selectedPosition);
					Home_PageBaseLynxProductsListFragment base = new Home_PageBaseLynxProductsListFragment();

					Bundle bundles = new Bundle();
					bundles.putString("customizeTabId", classs.getId());
					bundles.putString(
							"REGUST_TYPEs",
							"1");
					bundles.putString("categoryCode", classs.getCode());
					bundles.putString("bigCategoryName", classs.getItemName());
					base.setArguments(bundles);
					rootFragment.navigationFragment.pushNext(base, true);
				}

			break;
		default:
			break;
		}

		// The superclass result decides whether the grid still receives the touch; the navigation
		// above runs either way.
		return super.onInterceptTouchEvent(ev);
	}
}
