/*
 * Shows up to five recommended branches from the home model in a list, and a more button opens the
 * merchant list page. showUi copies the first entries of getRecommendBranchInfoList into
 * branchList, which this view owns and clears on each call, and hands that copy to the adapter.
 * The more button navigates only when the model's first branch has a non-null id.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.shell.home_page.base.lynx3.adapter.ShopAdapter;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.RecommendBranchInfoList;
import cn.tormerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

public final class ShopListView extends LynxBaseViewLynx3 implements View.OnClickListener {
    private View rootView;
    private Button moreButton;
    private AppsExpansListView shopListView;
    private ShopAdapter shopAdapter;
    private Context context;
    /**
     * Working copy that the adapter shows. It holds at most five entries and is rebuilt by each
     * showUi.
     */
    private ArrayList<RecommendBranchInfoList> branchList;

    public ShopListView(Context context, AttributeSet attrs, AppsRootFragment rootFragment) {
        super(context, attrs);
        this.rootFragment = rootFragment;
        this.context = context;
        init();
    }

    public ShopListView(Context context, AppsRootFragment rootFragment) {
        super(context);
        this.rootFragment = rootFragment;
        this.context = context;
        init();
    }

    @Override
    public void init() {
        LayoutInflater mInflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.fragment_home_page_base_shop_list_view3, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        moreButton = (Button) rootView.findViewById(R.id.home_shop_btn_more);
        shopListView = (AppsExpansListView) rootView.findViewById(R.id.home_shop_list_listview);
        branchList = new ArrayList<RecommendBranchInfoList>();
        addView(rootView, lp);
        moreButton.setOnClickListener(this);
        // Pull-to-load is switched off, so the list shows only the entries copied in showUi.
        shopListView.setPullLoadEnable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_shop_btn_more://更多按钮
                // Navigation requires a model with at least one branch whose first entry has a
                // non-null id; otherwise the click does nothing.
                if (homeModel != null && homeModel.getRecommendBranchInfoList() != null
                        && homeModel.getRecommendBranchInfoList().size() > 0 && homeModel.getRecommendBranchInfoList().get(0) != null && homeModel.getRecommendBranchInfoList().get(0).getId() != null) {
                    LynxAbout_MerchantLayout1Fragment fm = new LynxAbout_MerchantLayout1Fragment();
                    rootFragment.navigationFragment.pushNext(fm, true);
                    // fragmentInfo is filled from the shop name list settings and assigned to the
                    // same instance that was just pushed.
                    fm.fragmentInfo = AppUtilities.getLynxShopNameListFragmentInfo(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUi() {
        // Clearing first keeps repeated calls from appending duplicates.
        branchList.clear();
        if (shopAdapter == null) {
            // The adapter is created once from the model's full list. Every call, including this
            // first one, then replaces its data with branchList through setCount.
            shopAdapter = new ShopAdapter(homeModel.getRecommendBranchInfoList(), context);
        }
        if (this.homeModel != null) {
            List<RecommendBranchInfoList> bList = this.homeModel.getRecommendBranchInfoList();
            // The list is copied only when it is non-empty and its first entry has a non-empty id.
            // Otherwise branchList stays empty and the adapter receives an empty list.
            if (bList != null && bList.size() > 0 && bList.get(0) != null && !TextUtils.isEmpty(bList.get(0).getId())) {
                // Caps the copy at five, so 8 branches give 5 rows and 3 branches give 3.
                int count = bList.size() > 5 ? 5 : bList.size();
                for (int i = 0; i < count; i++) {
                    branchList.add(bList.get(i));
                }
            }
        }
        shopAdapter.setCount(branchList);
        // setAdapter runs on every call and re-attaches the same adapter after setCount has
        // updated its data.
        this.shopListView.setAdapter(shopAdapter);

    }

}
