/*
 * Finds the branch name, transport name, transport price and divider views of a cart header row
 * once, so CartAdapter.getView can rebind a recycled header through its tag.
 */
package cn.tormerio.base.lynx.car;

import android.view.View;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class CartHeadHolder {
	final CartAdapter adapter;
    public TextView transportNameView;
	public TextView branchNameView;
    public TextView transportPriceView;
    /**
     * Divider above the header; CartAdapter hides it for the header at position 0.
     */
    public View lineView;
	
	public CartHeadHolder(CartAdapter adapter, View v) {
		this.adapter = adapter;
		
		branchNameView = (TextView) v.findViewById(R.id.txt_branch_name);
		transportPriceView = (TextView) v.findViewById(R.id.txt_transport_price);
		transportNameView = (TextView) v.findViewById(R.id.txt_transport_name);
		lineView = (View) v.findViewById(R.id.line);
	}
}
