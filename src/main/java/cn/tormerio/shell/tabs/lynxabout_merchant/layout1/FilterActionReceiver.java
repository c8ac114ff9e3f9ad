/*
 * Broadcast receiver that turns filter and search broadcasts into state on the merchant list
 * fragment. Each filter action sets fragment.filterType to 0 through 5, plus the matching id from
 * the intent extras, and BranchListRequestCallback reads these values. The search action stores
 * the text and starts a search at once.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.tormerio.base.vo.AppsProjectInfo;

/**
 * 广播监听器
 * 
 */
final class FilterActionReceiver extends BroadcastReceiver {

	final LynxAbout_MerchantLayout1Fragment fragment;

	/**
	 * Action names are given by the fragment at construction, one per filter type.
	 */
	final String allAction;
	
	final String categoryAction;
	
	final String productAction;
	
	final String provinceAction;
	
	final String cityAction;
	
	final String areaAction;
	
	private String searchText;

	FilterActionReceiver(LynxAbout_MerchantLayout1Fragment shopFragment,String aLLActions,String categoryActions,String productActions,String provActions,String cityActions,String areaActions) {
		this.fragment = shopFragment;
		this.allAction = aLLActions;
		this.categoryAction = categoryActions;
		this.productAction = productActions;
		this.provinceAction = provActions;
		this.cityAction = cityActions;
		this.areaAction = areaActions;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs before the action is checked, so it also runs for any action that matches none of
		// the branches.
		fragment.clearAddageds();
		// 全部
		if (intent.getAction().equals(allAction)) {
			fragment.filterType = 0;
		}
		else if (intent.getAction().equals(categoryAction)) {
			fragment.filterType = 1;
			fragment.categoryCode = intent.getExtras().getString("mCategorycode");
		} else if (intent.getAction().equals(productAction)) {
			fragment.filterType = 2;
			fragment.productId = intent.getExtras().getString("productId");
		} else if (intent.getAction().equals(provinceAction)) {
			fragment.filterType = 3;
			fragment.provinceId = intent.getExtras().getString("provinceId");
		} else if (intent.getAction().equals(cityAction)) {
			fragment.filterType = 4;
			fragment.cityId = intent.getExtras().getString("cityId");
		} else if (intent.getAction().equals(areaAction)) {
			fragment.filterType = 5;
			fragment.area = intent.getExtras().getString("area");
		}else if (intent.getAction().equals("shopSearch" + AppsProjectInfo.getInstance(fragment.context).appID)){
			searchText=intent.getExtras().getString("text");
			fragment.searchText=searchText;
			fragment.SearchWord();
		}
	}
}
