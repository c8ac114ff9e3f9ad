/*
 * Opens the text search screen: each click builds a new Home_PageLayoutBaseLynxSearchTextFragment
 * with a fixed customizeTabId argument, then pushes it through the owner's rootFragment
 * navigation.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;

final class SearchClickListener implements View.OnClickListener{
	
	final ScanSearchView owner;	
	
	SearchClickListener(ScanSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		Home_PageLayoutBaseLynxSearchTextFragment t=new Home_PageLayoutBaseLynxSearchTextFragment();
		 Bundle b = new Bundle();
		 b.putString("customizeTabId", "dsfdsf");
		 t.setArguments(b);
		 owner.rootFragment.navigationFragment.pushNext(t, true);
	}

}
