/*
 * Handles the dialog shown after adding to cart. Left, single-button and back all just close it;
 * the right button closes it and then brings up the cart. It finds the current fragment through
 * the adapter's context, which must be an AppsFragmentActivity, and asks the navigation stack for
 * an existing cart fragment. If none exists it pushes a new one carrying the current tab id, tab
 * name and layout, otherwise it calls pop with the found index.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * 加入购物车后的对话框：继续逛逛 / 去购物车
 */
final class AddToCartDialogListener implements DialogListener {
	final AddToCartClickListener listener;
	final AppsDialog dialog;

	AddToCartDialogListener(AddToCartClickListener listener, AppsDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void DialogLeftBTOnClick() {
		dialog.cancel();
	}

	@Override
	public void DialogRigtBTOnClick() {
		dialog.cancel();
		AppsFragment fragment = ((AppsFragmentActivity) listener.adapter.context).GetCurrentFragment();
		int index = fragment.navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
		// A negative index means no cart fragment is on the stack.
		if (index < 0) {
			AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
			fragmentInfo.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
			fragmentInfo.setSysTabName(fragment.fragmentInfo.getSysTabName());
			fragmentInfo.setLayout(fragment.fragmentInfo.getLayout());
			LynxProductListLayout1CarFragment cart = new LynxProductListLayout1CarFragment(fragment.navigationFragment, 0);
			fragment.navigationFragment.pushNext(cart, true);
			cart.fragmentInfo = fragmentInfo;
		} else {
			fragment.navigationFragment.pop(index);
		}
	}

	@Override
	public void DialogOneButton() {
		dialog.cancel();
	}

	@Override
	public void callBack() {
		dialog.cancel();
	}
}
