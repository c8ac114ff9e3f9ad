/*
 * Toggles the detail fragment's expandable section. The parity of the fragment's state counter
 * decides whether to show the section with the expand icon or hide it with the close icon. Each
 * click increments the counter.
 */
package cn.tormerio.base.lynx.product;

import android.view.View;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ExpandToggleClickListener implements View.OnClickListener {

	final LynxProductListLayout1FragmentNoShopDetail fragment;

	ExpandToggleClickListener(LynxProductListLayout1FragmentNoShopDetail detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public final void onClick(View view) {
		// Even counts expand and odd counts collapse. For example, from 0, clicks go expand,
		// collapse, expand.
		switch (fragment.state % 2) {
		case 0:
			fragment.detail_tv_img.setBackgroundResource(
					R.drawable.car_list_expand);
			fragment.liner_contaiter.setVisibility(View.VISIBLE);
			fragment.state++;
			break;

		case 1:
			fragment.detail_tv_img.setBackgroundResource(
					R.drawable.car_list_close);
			fragment.liner_contaiter.setVisibility(View.GONE);
			fragment.state++;
			break;
		}
	}
}
