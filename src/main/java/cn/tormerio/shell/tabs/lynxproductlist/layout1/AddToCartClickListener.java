/*
 * Handles a tap on a product row's cart button. It asks the adapter to add the product at the
 * stored position to the cart. Unless the result is 3, it then opens a two-button dialog whose
 * message depends on whether the product was newly added or was already in the cart.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import android.view.View;

import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class AddToCartClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final int position;
	
	AddToCartClickListener(ProductListAdapter productListAdapter, int postion) {
		this.adapter = productListAdapter;
		this.position = postion;
	}
	
	@Override
	public void onClick(View view) {
		int flag = adapter.addShopingCar(adapter.list.get(position));
		String message = "";
		// Result 2 means the product was newly added and 1 means it was already in the cart.
		// Result 3 ends here and shows no dialog.
		if (flag == 2) {
			message = adapter.context.getResources().getString(R.string.micro_mall_add_shopingcar);
		} else if(flag == 1){
			message = adapter.context.getResources().getString(R.string.micro_mall_exist_shopingcar);
		} else if(flag == 3){
			return;
		}
		AppsDialog dialog = new AppsDialog(adapter.context);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogLeftButText(R.string.micro_mall_stroll);
		dialog.setDialogRightButText(R.string.micro_mall_shopingcar);
		dialog.setDialogBtClickinterfaceListen(new AddToCartDialogListener(this, dialog));
	}
}
