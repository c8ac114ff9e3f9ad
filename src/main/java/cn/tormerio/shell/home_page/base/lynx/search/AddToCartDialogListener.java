/*
 * Reacts to the buttons of the add-to-cart dialog, and every callback first cancels the dialog.
 * Only the right button goes on to open the shopping cart screen in the current fragment's
 * navigation stack, reusing a cart fragment already on the stack when one is found.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;

final class AddToCartDialogListener implements DialogListener {
    final AddToCartClickListener listener;
    final AppsDialog dialog;

    AddToCartDialogListener(AddToCartClickListener addtocartclicklistener, AppsDialog appsdialog) {
        super();
        listener = addtocartclicklistener;
        dialog = appsdialog;
    }

    @Override
    public final  void DialogLeftBTOnClick() {
        dialog.cancel();
    }

    @Override
    public final  void callBack() {
        dialog.cancel();
    }

    @Override
    public final  void DialogRigtBTOnClick() {
        dialog.cancel();
        // The adapter's context must be an AppsFragmentActivity, or this cast throws.
        AppsFragment fragment = ((AppsFragmentActivity) listener.adapter.context).GetCurrentFragment();
        int position;

        position = fragment.navigationFragment.fragmentIsExist(LynxProductListLayout1CarFragment.class);
        // A negative index means no cart fragment is on the stack, so a new one is pushed carrying
        // the current tab id, system tab name and layout; otherwise that index is handed to pop.
        if (position < 0) {
            AppsFragmentInfo appsFragmentInfo = new AppsFragmentInfo();
            appsFragmentInfo.setCustomizeTabId(fragment.fragmentInfo.getCustomizeTabId());
            appsFragmentInfo.setSysTabName(fragment.fragmentInfo.getSysTabName());
            appsFragmentInfo.setLayout(fragment.fragmentInfo.getLayout());
            LynxProductListLayout1CarFragment pl = new LynxProductListLayout1CarFragment();
            fragment.navigationFragment.pushNext(pl, true);
            pl.fragmentInfo = appsFragmentInfo;
        } else {
            fragment.navigationFragment.pop(position);
        }
    }

    @Override
    public final  void DialogOneButton() {
        dialog.cancel();
    }
}
