/*
 * Coupon list screen for layout 1. It gives the base list fragment a CouponCellAdapter and, when
 * an item is tapped, pushes a detail fragment that receives the coupon's id as "id".
 */
package cn.tormerio.shell.tabs.simple_coupon.layout1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.shell.tabs.simple_coupon.base.SimpleCouponLayoutBaseFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public class Simple_CouponLayout1Fragment extends SimpleCouponLayoutBaseFragment {
	
	/**
	 * Set in onAttach, so getListViewAdapyer needs the fragment to be attached first.
	 */
	private FragmentActivity mContext;
	
	/**
	 * 生成列表适配器
	 */
	@Override
	protected AppsArrayAdapter<SimpleCouponVO> getListViewAdapyer(List<SimpleCouponVO> items)
	{
		return new CouponCellAdapter(mContext, R.layout.adapter_tabs_simple_coupon_layout1_cell, items);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = (FragmentActivity) activity;
	}
	
	@Override
	protected void onItemClick(SimpleCouponVO product)
	{
		Bundle arguments = new Bundle();
		arguments.putSerializable("id", product.getId());
		// Lets the base fragment add its own entries to the arguments before they are handed over.
		onPutArguments(arguments);
		// The detail fragment gets this fragment as its container and layout type 0.
		Simple_CouponDetailFragment simple_CouponDetailFragment = new Simple_CouponDetailFragment(this,0);
		simple_CouponDetailFragment.setArguments(arguments);

		pushNext(simple_CouponDetailFragment, true);

	}

}
