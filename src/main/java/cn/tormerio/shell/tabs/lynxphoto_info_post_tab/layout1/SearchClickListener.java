/*
 * Handles the search button: it hides the keyboard, stores the trimmed input as the fragment's
 * search key and forces SetData to reload page 1 with that key.
 */
package cn.tormerio.shell.tabs.lynxphoto_info_post_tab.layout1;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.ResourceUtils;

final class SearchClickListener implements View.OnClickListener{
    final LynxPhoto_Info_Post_TabLayout1Fragment fragment;
    SearchClickListener(LynxPhoto_Info_Post_TabLayout1Fragment fragment){
        this.fragment=fragment;
    }
	@Override
	public final void onClick(View v) {
		// 隐藏软键盘
		ResourceUtils.hideKeyboard(fragment.context, fragment.searchInput.getWindowToken());
		fragment.searchKey = fragment.searchInput.getText().toString();
		if (!TextUtils.isEmpty(fragment.searchKey)) {
			fragment.searchKey = fragment.searchKey.trim();
		}
		// Blank or whitespace-only input ends up as an empty key, so loadPage sends no searchKey
		// and the unfiltered list returns.
		if (TextUtils.isEmpty(fragment.searchKey)) {
			fragment.searchKey = "";
		}
		
		fragment.refreshFlag = true;
		fragment.SetData();
		
	
	}

}
