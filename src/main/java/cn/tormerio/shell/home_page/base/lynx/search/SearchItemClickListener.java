/*
 * Opens a detail page for a tapped search result, choosing the page by the fragment's type field:
 * "1" opens a product detail, "2" a shop detail, and any other value a news detail. The tapped
 * position indexes productList, memberList or newsList, so the list that matches the type must
 * line up with the rows on screen. Each detail page is pushed onto the fragment's
 * navigationFragment.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentDetailIormation;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.reflect.Field;

final class SearchItemClickListener implements ItemClickListener {
    final Home_PageLayoutBaseLynxSearchFragment fragment;

    SearchItemClickListener(Home_PageLayoutBaseLynxSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // type must not be null here, since equals is called on it.
        if (fragment.type.equals("1")) {
            AppsFragmentInfo info = fragment.fragmentInfo;
            // The search fragment's own fragmentInfo is replaced by a copy with the same tab id,
            // system tab name and layout but the products title, so the search fragment keeps this
            // new info afterwards too.
            fragment.fragmentInfo = new AppsFragmentInfo();
            fragment.fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
            fragment.fragmentInfo.setTitle(fragment.activity.getResources().getString(R.string.micromall_products));
            fragment.fragmentInfo.setSysTabName(info.getSysTabName());
            fragment.fragmentInfo.setLayout(info.getLayout());
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("mId", fragment.productList.get(position).getId());
            LynxProductListLayout1FragmentDetail fragment1 = new LynxProductListLayout1FragmentDetail();

            fragment1.setArguments(bundle1);
            // mark the detail page as opened from the product center through its private flag
            for (Field field : fragment1.getClass().getDeclaredFields()) {
                if (field.getName().equals("mIsFromProductCerter")) {
                    try {
                        field.setAccessible(true);
                        // Any exception while setting the field is only printed, and the detail
                        // page still opens.
                        field.set(fragment1, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            fragment.navigationFragment.pushNext(fragment1, true);
            // The info is handed over after pushNext, and it is the same object the search
            // fragment now holds.
            fragment1.fragmentInfo = fragment.fragmentInfo;
        } else if (fragment.type.equals("2")) {
            Home_PageLayaoutBaseLynxFragmentShopDetail fragment1 = new Home_PageLayaoutBaseLynxFragmentShopDetail();
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("Id", fragment.memberList.get(position).getId());
            bundle1.putString("title", fragment.memberList.get(position).getTitle());
            fragment1.setArguments(bundle1);
            fragment.navigationFragment.push(fragment1, true);
        } else {
            // Rows flagged isFirst open nothing when tapped.
            if (!fragment.newsList.get(position).isFirst()) {
                Home_PageLayaoutBaseLynxFragmentDetailIormation fragment1 = new Home_PageLayaoutBaseLynxFragmentDetailIormation(fragment.navigationFragment, 0, fragment.newsList.get(position).getId());
                fragment.navigationFragment.push(fragment1, true);
            }
        }
    }
}
