/*
 * Handles a tap on a product row's cart area. It adds the product at its list position to the
 * local shopping cart through ProductListAdapter.addShopingCar. It then shows an AppsDialog whose
 * message reports the outcome and whose two buttons are handled by AddToCartDialogListener.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.view.View;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.vo.SpecialPhotoInfoTabVO.SpecialPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class AddToCartClickListener implements View.OnClickListener {
    final int position;
    final ProductListAdapter adapter;

    AddToCartClickListener(ProductListAdapter productlistadapter, int i) {
        super();
        adapter = productlistadapter;
        position = i;
    }

    @Override
    public final  void onClick(View view) {
        // Code 2 means a new cart row was stored, and 1 means the product was already there or
        // could not be saved; 3 returns with no dialog.
        int result = adapter.addShopingCar((SpecialPageInfo) adapter.list.get(position));

        String str;

        if (result == 2) {
            str = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
        } else if (result == 3)
            return;
        else if (result == 1) {
            str = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
        } else {
            str = "";
        }

        AppsDialog dialog = new AppsDialog(adapter.context);
        dialog.show();
        dialog.setDialogMessage(str);
        dialog.setDialogLeftButText(R.string.micro_mall_stroll);
        dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
        dialog.setDialogBtClickinterfaceListen(new AddToCartDialogListener(this, dialog));
    }
}
