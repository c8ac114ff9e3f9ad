/*
 * Handles a tap on the header's search box. Each tap pushes a new text search fragment through the
 * owning view's root fragment navigation, with a fixed customizeTabId argument.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;

final class SearchClickListener implements View.OnClickListener {
	private final HomePageScanSearchView view;

	SearchClickListener(HomePageScanSearchView homePageScanSearchView) {
		this.view = homePageScanSearchView;
	}

	@Override
	public void onClick(View v) {
		Home_PageLayoutBaseLynxSearchTextFragment fragment = new Home_PageLayoutBaseLynxSearchTextFragment();
		Bundle args = new Bundle();
		// The same fixed customizeTabId string the category view's "more" list receives.
		args.putString("customizeTabId", "dsfdsf");
		fragment.setArguments(args);
		view.rootFragment.navigationFragment.pushNext(fragment, true);
	}
}
