/*
 * Reruns the search for the fragment's current type and key, with the page number passed as a
 * string. onRefresh always asks for "1"; onLoadMore asks for that type's stored page plus one, so
 * productPage 2 requests "3". Type "1" searches products, "2" branches, and any other value photo
 * info, each with its own tab id.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import cn.tormerio.base.views.AppsItemClickListener;

final class SearchRefreshListener implements AppsItemClickListener {
    final Home_PageLayoutBaseLynxSearchFragment fragment;

    SearchRefreshListener(Home_PageLayoutBaseLynxSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.type.equals("1"))
            fragment.searchProducts(fragment.productTabId, fragment.key, (fragment.productPage + 1) + "");
        else if (fragment.type.equals("2"))
            fragment.searchBranches(fragment.shopTabId, fragment.key, (fragment.memberPage + 1) + "");
        else
            fragment.searchPhotoInfo(fragment.newsTabId, fragment.key, (fragment.newsPage + 1) + "");
    }

    @Override
    public void onRefresh() {
        if (fragment.type.equals("1"))
            fragment.searchProducts(fragment.productTabId, fragment.key, "1");
        else if (fragment.type.equals("2"))
            fragment.searchBranches(fragment.shopTabId, fragment.key, "1");
        else
            fragment.searchPhotoInfo(fragment.newsTabId,fragment.key,"1");
    }
}
