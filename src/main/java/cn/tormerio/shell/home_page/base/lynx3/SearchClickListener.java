/*
 * Opens the text search fragment whenever the search view is clicked. It passes a fixed
 * customizeTabId argument and pushes onto the owning view's navigation stack.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;

//搜索
// 搜索模块跳转事件
final class SearchClickListener implements View.OnClickListener {
    final ScanSearchView owner;

    SearchClickListener(ScanSearchView layout1InfoView) {
        owner = layout1InfoView;
    }

    @Override
    public final void onClick(View v) {
        Home_PageLayoutBaseLynxSearchTextFragment mFragment = new Home_PageLayoutBaseLynxSearchTextFragment();
        Bundle bundle = new Bundle();
        // The same constant argument is sent on every click. Nothing is read from the clicked view
        // or the model.
        bundle.putString("customizeTabId", "dsfdsf");
        mFragment.setArguments(bundle);
        owner.rootFragment.navigationFragment.pushNext(mFragment,
                true);
    }
}
