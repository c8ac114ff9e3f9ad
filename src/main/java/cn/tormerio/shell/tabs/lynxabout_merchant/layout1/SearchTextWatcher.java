/*
 * Text watcher that copies every edit of the search box into the fragment's searchText without
 * starting a search.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

	final LynxAbout_MerchantLayout1Fragment fragment;

	SearchTextWatcher(LynxAbout_MerchantLayout1Fragment shopFragment) {
		this.fragment = shopFragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The value is overwritten on each keystroke, so the fragment always holds the full
		// current text.
		fragment.searchText = s.toString();
	}
}
