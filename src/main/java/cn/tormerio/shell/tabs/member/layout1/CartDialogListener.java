/*
 * Reacts to the buttons of the add-to-cart dialog. Every callback closes the dialog, and the right
 * button also brings up the cart screen inside the current fragment's navigation stack.
 */
package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsFragmentInfo;

final class CartDialogListener implements DialogListener {
final AddToCartListener parent;
final AppsDialog dialog;
CartDialogListener(AddToCartListener addToCartListener, AppsDialog dialog_one) {
	parent = addToCartListener;
	dialog = dialog_one;
}
@Override
public void DialogRigtBTOnClick() {
	dialog.cancel();
	// The adapter's context must be an AppsFragmentActivity, because the cart is opened relative
	// to its current fragment.
	AppsFragment appsFragment = ((AppsFragmentActivity)parent.adapter.context).GetCurrentFragment();
	int index = appsFragment.navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
	// A negative index means no cart fragment is on the stack yet, so a new one is pushed with the
	// current tab id, tab name and layout. Otherwise the stack is popped back to the existing cart
	// fragment.
	if(index<0){
		AppsFragmentInfo fragmentInfo = new AppsFragmentInfo();
		fragmentInfo.setCustomizeTabId(appsFragment.fragmentInfo.getCustomizeTabId());
		fragmentInfo.setSysTabName(appsFragment.fragmentInfo.getSysTabName());
		fragmentInfo.setLayout(appsFragment.fragmentInfo.getLayout());
		LynxProductListLayout1CarFragment fragment = new LynxProductListLayout1CarFragment(appsFragment.navigationFragment, 0);
		appsFragment.navigationFragment.pushNext(fragment,true);
		fragment.fragmentInfo = fragmentInfo;
	}else{
		appsFragment.navigationFragment.pop(index);
	}
}

@Override
public void DialogOneButton() {
	dialog.cancel();
}

@Override
public void DialogLeftBTOnClick() {
	dialog.cancel();
	
}

@Override
public void callBack() {
	dialog.cancel();
	
}
}
