/*
 * Opens the shop detail screen for one shop row. onClick builds a
 * Home_PageLayaoutBaseLynxFragmentShopDetail with the shop id under "Id" and the branch name under
 * "title", then pushes it on the root fragment's navigation stack.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.vo.ShopNameListBean;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;

final class ShopItemClickListener implements View.OnClickListener {

    final ShopNameAdapter adapter;
    final ShopNameListBean bean;

    ShopItemClickListener(ShopNameAdapter shopnameadapter, ShopNameListBean shopnamelistbean)
    {
        adapter = shopnameadapter;
        bean = shopnamelistbean;
    }

    /**
     * The adapter's context must be an AppsFragmentActivity; any other context makes the cast
     * throw ClassCastException.
     */
    @Override
    public final void onClick(View view)
    {
        Home_PageLayaoutBaseLynxFragmentShopDetail fragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Id", bean.getId());
        bundle.putString("title", bean.getBranchName());
        fragment.setArguments(bundle);
        ((AppsFragmentActivity)adapter.context).rootFragment.navigationFragment.pushNext(fragment, true);
    }
}
