/*
 * Handles a tap on a product row's cart button. It asks ProductListAdapter.addShopingCar to store
 * the item at the captured position. It then shows an AppsDialog whose message reflects the
 * result, and CartDialogListener handles the dialog's buttons.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.view.View;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class AddToCartListener implements View.OnClickListener {
final ProductListAdapter adapter;
final int position;
AddToCartListener(ProductListAdapter productListAdapter, int pos) {
	adapter = productListAdapter;
	position = pos;
}
@Override
public void onClick(View v) {
	// Result codes from addShopingCar are 2 for stored, 1 for already present or not stored, and 3
	// for a null item.
	int number = adapter.addShopingCar(adapter.list.get(position));
	String dialogcontent = "";
	if(number ==2){//加入成功
		dialogcontent = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
	}else if(number == 3){//商品为空
		// A null item shows no dialog at all.
		return;
	}else if(number == 1){//商品存在 
		dialogcontent = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
	}
	
	AppsDialog dialog_one = new AppsDialog(adapter.context);
	dialog_one.show();
	dialog_one.setDialogMessage(dialogcontent);
	dialog_one.setDialogLeftButText(R.string.micro_mall_stroll);
	dialog_one.setDialogRightButText(R.string.micro_mall_shopingcar);
	dialog_one.setDialogBtClickinterfaceListen(new CartDialogListener(this, dialog_one));
}
}
