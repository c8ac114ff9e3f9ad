/*
 * Search button handler: hides the keyboard, stores the trimmed text as the fragment's searchKey,
 * and forces SetData to reload page 1 of the current tab with that key; an empty key means no
 * filter.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout7;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.ResourceUtils;

final class SearchClickListener implements View.OnClickListener {
    final  LynxPhoto_Info_Post_TabLayout7Fragment fragment;
	SearchClickListener( LynxPhoto_Info_Post_TabLayout7Fragment arg0) {
		fragment=arg0;
	}
	@Override
	public final void onClick(View v) {
		ResourceUtils.hideKeyboard(fragment.context, fragment.searchEdit.getWindowToken());
		fragment.searchKey = fragment.searchEdit.getText().toString();
		if(!TextUtils.isEmpty(fragment.searchKey)){
			fragment.searchKey = fragment.searchKey.trim();
		}
		// Text made only of spaces trims to empty, so it runs an unfiltered reload.
		if(TextUtils.isEmpty(fragment.searchKey)){
			fragment.searchKey = "";
		}
		fragment.forceRefresh = true;
		fragment.SetData();
	}

}
