/*
 * Shows the home model's product categories in a grid and turns a finger lift into navigation.
 * showUi hides the whole view when there are no categories; otherwise it creates or refreshes the
 * adapter. onInterceptTouchEvent reads the adapter's selectedPosition on ACTION_UP. It then pushes
 * either the sortable product list or the list for the chosen category. The item-click callback
 * does nothing, so navigation happens only through touch interception, and showUi must have
 * created the adapter before the first touch arrives.
 */
package cn.tormerio.shell.home_page.base.lynx3;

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
 * 首页产品信息列表
 */
public final class ProductGridView extends LynxBaseViewLynx3 implements
        AdapterView.OnItemClickListener {
    /**
     * Grid that hosts the category cells. It is inflated and wired in init.
     */
    private GridView gridProduct;// 产品Grid
    /**
     * Created lazily by the first showUi that finds categories. Later calls reuse it.
     */
    private ProductClassAdapter productAdapter;
    private Context context;

    public ProductGridView(Context context, AttributeSet attrs,
                                AppsRootFragment rootFragment) {
        super(context, attrs);
        this.rootFragment = rootFragment;
        this.context = context;
        this.init();
    }

    public ProductGridView(Context context, AppsRootFragment rootFragment) {
        super(context);
        this.rootFragment = rootFragment;
        this.context = context;
        this.init();
    }

    @Override
    public void init() {
        // The layout is inflated without a parent and then added below with match-parent params,
        // so it fills this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_home_page_base_info_view3, null);
        gridProduct = (GridView) rootView.findViewById(R.id.grid_product);// 绑定产品Grid组件
        gridProduct.setOnItemClickListener(this);
        this.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        this.setFocusableInTouchMode(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The target comes from the adapter's selectedPosition rather than from the touch
                // coordinates.
                int cu = productAdapter.selectedPosition;
                List<ProductClass> productClassList = homeModel.getProductClass();
                // Slot 7, the eighth cell, opens the full sortable list only when there are more
                // than eight categories. For example, with 10 categories slot 7 clears
                // isSettingsChanged and pushes the sort fragment instead of category 7.
                if (cu == 7 && productClassList.size() > 8) {
                    AppUtilities.isSettingsChanged = false;
                    LynxProductListLayoutSortFragment fm = new LynxProductListLayoutSortFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("customizeTabId",
                            AppUtilities.getLynxProductListFragmentInfo(mainActivity).getCustomizeTabId());
                    bundle1.putString("fromPage",
                            "Home");
                    fm.setArguments(bundle1);
                    rootFragment.navigationFragment.pushNext(fm, true);
                    return super.onInterceptTouchEvent(ev);
                }
                // A position below 7 but past the end of the list returns without navigating. For
                // example, position 5 with 3 categories does nothing.
                if (cu < 7 && cu > productClassList.size()) {
                    return super.onInterceptTouchEvent(ev);
                }
                // Any other in-range position opens that category's product list, passing its id,
                // code and name. With exactly 8 categories, slot 7 skips the first branch and
                // reaches here, so it opens category 7 itself.
                if (cu < productClassList.size()) {
                    ProductClass pd = productClassList.get(cu);
                    Home_PageBaseLynxProductsListFragment mFragment = new Home_PageBaseLynxProductsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("customizeTabId", pd.getId());
                    bundle.putString("REGUST_TYPEs", "1");
                    bundle.putString("categoryCode", pd.getCode());
                    bundle.putString("bigCategoryName", pd.getItemName());
                    mFragment.setArguments(bundle);
                    rootFragment.navigationFragment.pushNext(mFragment, true);
                }
                break;
        }
        // Returning the superclass result leaves interception at its default, so the grid still
        // receives the gesture.
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void showUi() {
        // Nothing is shown or changed until a model has been set.
        if (this.homeModel == null)
            return;
        List<ProductClass> productList = this.homeModel.getProductClass();
        // A missing or empty category list collapses the view with GONE, so it takes no space.
        if (productList == null || productList.size() <= 0) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        productList = this.homeModel.getProductClass();
        if (productList == null) {
            gridProduct.setVisibility(View.GONE);
        } else {
            gridProduct.setVisibility(View.VISIBLE);
        }
        // The adapter is built on the first call. Later calls only pass it the new list through
        // setData.
        if (productAdapter == null) {
            productAdapter = new ProductClassAdapter(context, productList);
            gridProduct.setAdapter(productAdapter);
        } else {
            productAdapter.setData(productList);
        }
        this.setFocusableInTouchMode(true);
    }
}
