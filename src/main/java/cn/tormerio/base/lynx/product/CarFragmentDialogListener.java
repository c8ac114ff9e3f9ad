/*
 * Handles the buttons of a dialog opened from the product detail fragment: each button closes the
 * dialog, and the right one also moves to the shopping cart screen, reusing a cart fragment
 * already on the navigation stack when there is one.
 */
package cn.tormerio.base.lynx.product;

import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.DialogListener;
import cn.tormerio.base.vo.AppsFragmentInfo;

final class CarFragmentDialogListener implements DialogListener {
    final LynxProductListLayout1FragmentDetail detail;
    final AppsDialog dialog;

    CarFragmentDialogListener(LynxProductListLayout1FragmentDetail detail,
                              AppsDialog dialog) {
        this.detail = detail;
        this.dialog = dialog;
    }

    @Override
    public void DialogLeftBTOnClick() {
        this.dialog.cancel();
    }

    @Override
    public void DialogOneButton() {
        this.dialog.cancel();
    }

    @Override
    public void DialogRigtBTOnClick() {
        this.dialog.cancel();
        // 跳转到购物车界面
        int index = this.detail.navigationFragment
                .fragmentIsExist(LynxProductListLayout1CarFragment.class);
        // A negative index means no cart fragment is on the stack, so one is built and pushed;
        // otherwise pop(index) returns to the existing one.
        if (index < 0) {
            // The new cart takes the tab id, tab name and layout of the detail fragment's own
            // fragmentInfo.
            AppsFragmentInfo carInfo = new AppsFragmentInfo();
            carInfo
                    .setCustomizeTabId(this.detail.fragmentInfo
                            .getCustomizeTabId());
            carInfo
                    .setSysTabName(this.detail.fragmentInfo.getSysTabName());
            carInfo
                    .setLayout(this.detail.fragmentInfo.getLayout());
            LynxProductListLayout1CarFragment carFragment = new LynxProductListLayout1CarFragment(
                    this.detail.navigationFragment, 0);
            this.detail.navigationFragment.pushNext(carFragment, true);
            carFragment.fragmentInfo = carInfo;
        } else {
            this.detail.navigationFragment.pop(index);
        }
    }

    @Override
    public void callBack() {
        this.dialog.cancel();
    }
}
