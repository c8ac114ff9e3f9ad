/*
 * Opens the product detail screen when a row in the fragment's product list is tapped. It replaces
 * the fragment's info with a new object that keeps the tab ID, system tab name and layout but uses
 * the micro-mall products title. It then pushes a detail fragment whose "mId" argument is the
 * row's record ID, so every entry in productList must be a ShoppingCart.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class CartItemClickListener implements AdapterView.OnItemClickListener {
	
	final MemberLayout1Fragment_Collet fragment;
	
	CartItemClickListener(MemberLayout1Fragment_Collet member_layout1fragment_collet) {
		this.fragment = member_layout1fragment_collet;
	}
	
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {

    	
        AppsFragmentInfo info = fragment.fragmentInfo;
        // A new object is built instead of editing the old one, so the title change leaves the
        // previous info object unchanged for anything still holding it.
        fragment.fragmentInfo = new AppsFragmentInfo();
        fragment.fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
        fragment.fragmentInfo.setTitle(fragment.context.getResources().getString(R.string.micromall_products));
        fragment.fragmentInfo.setSysTabName(info.getSysTabName());
        fragment.fragmentInfo.setLayout(info.getLayout());


        Bundle bundle = new Bundle();
        bundle.putSerializable("mId", ((ShoppingCart) fragment.productList.get(position)).getRecordId());
        LynxProductListLayout1FragmentDetail productDetailsFragment = new LynxProductListLayout1FragmentDetail();
        productDetailsFragment.setArguments(bundle);
        productDetailsFragment.mIsFromProductCerter=true;
        fragment.navigationFragment.pushNext(productDetailsFragment, true);
        productDetailsFragment.fragmentInfo = fragment.fragmentInfo;
    }
}
