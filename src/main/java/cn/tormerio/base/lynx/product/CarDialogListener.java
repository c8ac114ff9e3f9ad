/*
 * Handles the buttons of a dialog opened from the no-shop detail fragment. Every button closes the
 * dialog. The right button also leads to the car list screen. If no car list fragment is on the
 * navigation stack, a new one is pushed, carrying the tab id, tab name and layout copied from the
 * detail fragment's info. Otherwise the stack is popped back to the existing car list entry.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogListener;

final class CarDialogListener implements DialogListener {

	final LynxProductListLayout1FragmentNoShopDetail fragment;
	final AppsDialog dialog;

	CarDialogListener(LynxProductListLayout1FragmentNoShopDetail detailFragment, AppsDialog appsDialog) {
		fragment = detailFragment;
		dialog = appsDialog;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		dialog.cancel();
	}

	@Override
	public final void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public final void DialogRigtBTOnClick() {
		dialog.cancel();
		int index = fragment.navigationFragment
				.fragmentIsExist(LynxProductListLayout1CarFragment.class);
		// A negative index means no car list fragment is on the stack yet.
		if (index < 0) {
			AppsFragmentInfo carInfo = new AppsFragmentInfo();
			carInfo.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
			carInfo.setSysTabName(fragment.fragmentInfo.getSysTabName());
			carInfo.setLayout(fragment.fragmentInfo.getLayout());
			LynxProductListLayout1CarFragment carFragment = new LynxProductListLayout1CarFragment(fragment.navigationFragment, 0);
			fragment.navigationFragment.pushNext(carFragment, true);
			carFragment.fragmentInfo = carInfo;
		} else {
			// Returns to the existing car list entry instead of stacking a second copy.
			fragment.navigationFragment
					.pop(index);
		}
	}

	@Override
	public final void callBack() {
		dialog.cancel();
	}
}
