/*
 * Opens a zoomed information page for a comment's link. On click it takes the activity's current
 * fragment and builds arguments with the URL and the adapter's label as the title. The new page is
 * pushed onto that fragment's navigation stack.
 */
package cn.tormerio.base.lynx.product;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentZoomIormation;

final class ZoomInfoClickListener implements View.OnClickListener {

	final CommentListAdapter host;
	final String url;

	ZoomInfoClickListener(CommentListAdapter adapter, String url) {
		host = adapter;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		// The adapter's context must be an AppsFragmentActivity, or this cast throws.
		AppsFragment currentFragment = 
				((AppsFragmentActivity) host.context).GetCurrentFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("showTitle", host.label);
		Home_PageLayaoutBaseLynxFragmentZoomIormation zoomFragment = 
				new Home_PageLayaoutBaseLynxFragmentZoomIormation(currentFragment.navigationFragment, 0);
		zoomFragment.setArguments(bundle);
		currentFragment.navigationFragment.pushNext(zoomFragment, true);
	}
}
