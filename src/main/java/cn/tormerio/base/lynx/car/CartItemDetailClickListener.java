/*
 * Opens the product detail page for a cart row. It copies the tab id, system tab name and layout
 * of the current fragmentInfo into a new AppsFragmentInfo titled with the products string, and
 * stores it on the owner's fragment. It then pushes a LynxProductListLayout1FragmentDetail whose
 * arguments hold the entry's record id under "mId". That detail fragment shares the same new info
 * object.
 */
package cn.tormerio.base.lynx.car;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 店铺列表详情View的onClick监听器
 */
final class CartItemDetailClickListener implements View.OnClickListener {
    final CartController owner;
	final int           position;
	
	CartItemDetailClickListener(CartController owner, int position) {
        this.owner = owner;
		this.position = position;
	}

	public final void onClick(final View view) {
        AppsFragmentInfo info = owner.fragment.fragmentInfo;
        owner.fragment.fragmentInfo = new AppsFragmentInfo();
        owner.fragment.fragmentInfo.setCustomizeTabId(info.getCustomizeTabId());
        owner.fragment.fragmentInfo.setTitle(owner.context.getResources().getString(R.string.micromall_products));
        owner.fragment.fragmentInfo.setSysTabName(info.getSysTabName());
        owner.fragment.fragmentInfo.setLayout(info.getLayout());

        Bundle bundle = new Bundle();
        bundle.putSerializable("mId", ((ShoppingCart) owner.items.get(position)).getRecordId());
        LynxProductListLayout1FragmentDetail fragment = new LynxProductListLayout1FragmentDetail();
        fragment.mIsFromMember = true;
        fragment.setArguments(bundle);
        owner.fragment.navigationFragment.pushNext(fragment, true);
        // Assigned after pushNext; it is the same object stored on the owner's fragment above.
        fragment.fragmentInfo = owner.fragment.fragmentInfo;
	}
}
