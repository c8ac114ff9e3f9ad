/*
 * Renders one row of two products from the home model's product list. Tapping either half of the
 * row opens that product's detail page. Row n shows items 2n and 2n+1, so the rowIndex given at
 * construction fixes which pair the view shows; the attribute-set constructor leaves it at 0.
 * showUi binds the left item and then either binds the right one or hides its container, while
 * bindProduct fills in name, price and thumbnail. Taps go through onClick, which re-checks the
 * same indices before pushing a detail fragment carrying the product id.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

public final class ProductListView extends LynxBaseViewLynx3 implements
        View.OnClickListener {
    private View rootView;
    private TextView nameViewA;
    private TextView nameViewB;
    private TextView priceViewA;
    private TextView priceViewB;
    private ImageView iconViewB;
    private ImageView iconViewA;
    private Context context;
    /**
     * Zero-based row number. Row 3 covers list items 6 and 7.
     */
    private int rowIndex;
    /**
     * Left and right clickable halves of the row, mapped to items 2*rowIndex and 2*rowIndex+1 in
     * onClick.
     */
    private LinearLayout container1;
    private LinearLayout container2;

    /**
     * This constructor never sets rowIndex, so a view built this way shows the first pair, items 0
     * and 1.
     */
    public ProductListView(Context context, AttributeSet attrs,
                                AppsRootFragment rootFragment) {
        super(context, attrs);
        this.rootFragment = rootFragment;
        this.context = context;
        init();
    }

    public ProductListView(Context context, AppsRootFragment rootFragment,
                                int rowIndex) {
        super(context);
        this.rootFragment = rootFragment;
        this.context = context;
        this.rowIndex = rowIndex;
        init();
    }

    /**
     * @param position 是所在的产品列表的 位置
     * @param name 名称控件
     * @param priceView 价格控件
     * @param iconView 图标控件
     */
    private void bindProduct(int position, TextView name,
                             TextView priceView, ImageView iconView) {
        // Returns without touching any view when there is no model or list, or when the position
        // is past the end. It does the same when the entry is null or its id is empty.
        if (this.homeModel == null
                || this.homeModel.getProductList() == null
                || this.homeModel.getProductList().size() <= position
                || this.homeModel.getProductList().get(position) == null
                || TextUtils.isEmpty(this.homeModel.getProductList().get(position)
                .getId())) {
            return;
        }
        // The name is written only when it is non-empty, so a blank name keeps whatever text the
        // view already had.
        if (!TextUtils.isEmpty(this.homeModel.getProductList().get(position)
                .getProductName())) {
            name.setText(this.homeModel
                    .getProductList().get(position).getProductName());
        }
        ProductList mProductList = this.homeModel.getProductList().get(position);
        // purpose picks the price style. A value of 1 builds a currency string from price and
        // unit, 2 shows showName in the orange color, and any other value leaves the price view
        // untouched.
        if (mProductList.getPurpose() == 1) { // 判断 purpose==1的情况
            // 设置商品价格：
            // 判断价格单位与后面价格展示内容是否都为空
            if (this.homeModel.getProductList().get(position) != null
                    && !TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit())
                    && !TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit_text())) {

                // With both unit and unit_text present, both go through the two-argument
                // filterUnit. A price of 12 yields "￥12元/" followed by that result.
                priceView.setText("￥"
                        + this.homeModel.getProductList()
                        .get(position).getPrice()
                        + "元/"
                        + ResourceUtils
                        .filterUnit(this.homeModel
                                        .getProductList().get(position)
                                        .getUnit().toString(),
                                this.homeModel
                                        .getProductList().get(position)
                                        .getUnit_text()));
            } else if (this.homeModel.getProductList().get(position) != null
                    && !TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit())
                    && TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit_text())) {
                // With only unit present, the one-argument filterUnit supplies the suffix after
                // "元/".
                priceView.setText("￥"
                        + this.homeModel.getProductList()
                        .get(position).getPrice()
                        + "元/"
                        + ResourceUtils.filterUnit(this.homeModel
                        .getProductList().get(position)
                        .getUnit().toString()));
            } else if (this.homeModel.getProductList().get(position) != null
                    && TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit())
                    && TextUtils.isEmpty(this.homeModel
                    .getProductList().get(position).getUnit_text())) {
                // With neither unit nor unit_text, the text is the bare price, for example ￥12元.
                // If only unit_text is set, none of the three branches match and the price view
                // keeps its old text.
                priceView.setText("￥"
                        + this.homeModel.getProductList()
                        .get(position).getPrice() + "元");
            }
        } else if (mProductList.getPurpose() == 2) {
            priceView.setTextColor(context.getResources().getColor(
                    R.color.orange));
            priceView.setText(mProductList.getShowName());
        }
        if (!TextUtils.isEmpty(this.homeModel
                .getProductList().get(position).getThumbnail())) {
            // The thumbnail URL passes through dealImageURL with 96 dp and 165 dp converted to
            // pixels for the current density, and the result is loaded asynchronously into the
            // icon.
            String iconUrl = AppUtilities.dealImageURL(homeModel
                            .getProductList().get(position).getThumbnail(),
                    DensityUtils.dip2px(
                            context,96f),
                    DensityUtils.dip2px(
                            context,165f));
            AsyncImageLoader.imageload(context, iconView, iconUrl);
        } else {
            // Without a thumbnail, a placeholder background drawable is shown instead.
            iconView.setBackgroundResource(R.drawable.product_thum_bgpng);
        }
    }

    @Override
    public void init() {
        // The inflater comes from mainActivity, so the base class must have set mainActivity
        // before a constructor calls init.
        LayoutInflater mInflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(
                R.layout.fragment_home_page_base_productlist_view3, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 绑定两个名称
        nameViewA = (TextView) rootView.findViewById(R.id.tv_name_a);
        nameViewB = (TextView) rootView.findViewById(R.id.tv_name_b);
        // 绑定两个价格
        priceViewA = (TextView) rootView.findViewById(R.id.tv_price_a);
        priceViewB = (TextView) rootView.findViewById(R.id.tv_price_b);
        // In landscape both price labels are hidden but keep their space, because they use
        // INVISIBLE rather than GONE.
        if (AppConfig.isLandscape) {
            priceViewA.setVisibility(View.INVISIBLE);
            priceViewB.setVisibility(View.INVISIBLE);
        }
        // 绑定两个icon
        iconViewB = (ImageView) rootView.findViewById(R.id.img_icon_b);
        iconViewA = (ImageView) rootView.findViewById(R.id.img_icon_a);
        container1 = (LinearLayout) rootView
                .findViewById(R.id.LinearLayout1);
        container2 = (LinearLayout) rootView
                .findViewById(R.id.LinearLayout2);
        // Icon sizes are computed from the screen width here rather than taken from the layout.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Screen width minus three 8 dp gaps and four 1 dp borders is split between two columns.
        // For example, on a 1080 px screen where 8 dp is 24 px and 1 dp is 3 px, the width is
        // (1080 - 72 - 12) / 2 = 498.
        int iconWidth = (dm.widthPixels - 3 * DensityUtils.dip2px(context, 8f) - 4 * DensityUtils
                .dip2px(context, 1f)) / 2;
        // Height keeps a 148:160 width-to-height ratio using integer division. Continuing the
        // example, 498 * 160 / 148 = 538.
        int iconHieht = iconWidth * 160 / 148;
        iconViewA.setScaleType(ImageView.ScaleType.FIT_XY);
        iconViewA.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHieht));
        iconViewB.setScaleType(ImageView.ScaleType.FIT_XY);
        iconViewB.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHieht));
        // Clicks are handled on the two containers, and onClick tells them apart by view id.
        container1.setOnClickListener(this);
        container2.setOnClickListener(this);
        addView(rootView, lp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LinearLayout1:
                // Mirrors the binding checks for item 2*rowIndex, but only a null id blocks
                // navigation here, while bindProduct also skips an empty id.
                if (homeModel != null && homeModel.getProductList() != null
                        && homeModel.getProductList().size() > rowIndex * 2 && homeModel.getProductList().get(rowIndex * 2) != null && homeModel.getProductList().get(rowIndex * 2).getId() != null) {
                    LynxProductListLayout1FragmentDetail mFragment = new LynxProductListLayout1FragmentDetail();
                    Bundle mBundle = new Bundle();
                    // The product id is sent under both customizeTabId and mId.
                    mBundle.putSerializable("customizeTabId",
                            this.homeModel.getProductList().get(rowIndex * 2).getId());
                    mBundle.putSerializable("mId",
                            this.homeModel.getProductList().get(rowIndex * 2).getId());
                    mFragment.setArguments(mBundle);
                    rootFragment.navigationFragment.pushNext(mFragment, true);
                }
                break;
            case R.id.LinearLayout2:
                // The right half uses item 2*rowIndex+1, so row 2 opens item 5.
                if (homeModel != null && homeModel.getProductList() != null
                        && homeModel.getProductList().size() > rowIndex * 2 + 1 && homeModel.getProductList().get(rowIndex * 2 + 1) != null && homeModel.getProductList().get(rowIndex * 2 + 1).getId() != null) {
                    LynxProductListLayout1FragmentDetail mFragment2 = new LynxProductListLayout1FragmentDetail();
                    Bundle mBundle2 = new Bundle();
                    mBundle2.putSerializable("customizeTabId",
                            this.homeModel.getProductList().get(rowIndex * 2 + 1).getId());
                    mBundle2.putSerializable("mId",
                            this.homeModel.getProductList().get(rowIndex * 2 + 1).getId());
                    mFragment2.setArguments(mBundle2);
                    rootFragment.navigationFragment.pushNext(mFragment2, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUi() {
        // The left item is bound without checks here, because bindProduct does its own.
        this.bindProduct(rowIndex * 2, nameViewA, priceViewA, iconViewA);// 绑定产品信息
        // Hides the right half with INVISIBLE, so the left half keeps its width, when item 2n+1 is
        // missing or null. For example, with 5 products and row 2, 5 - 1 = 4 < 5 hides it.
        if (homeModel.getProductList().size() - 1 < rowIndex * 2 + 1 || homeModel.getProductList().get(rowIndex * 2 + 1) == null) {
            container2.setVisibility(View.INVISIBLE);
        } else {
            this.bindProduct(rowIndex * 2 + 1, nameViewB, priceViewB, iconViewB);
        }
    }
}
