/*
 * Shows up to five branch entries from the data bean in a list, with a "more" button that opens
 * the merchant list page. The constructors store the root fragment and context and then call init,
 * which inflates the layout, wires the button and turns off pull-to-load. showUi later copies the
 * first branches into a local list and binds it through ShopNameAdapter. The button and showUi
 * both treat the data as present only when the first branch exists and has a non-empty id.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.AppsExpansListView;
import cn.tormerio.base.vo.MianBean;
import cn.tormerio.base.vo.ShopNameListBean;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 *	店铺列表
 */
public final class ShopListView extends LynxBaseView implements View.OnClickListener
{
	private ShopNameAdapter adapter;
	private View contentView;
	private AppsExpansListView shopListView;
	private Button moreButton;// 查看更多
	private ArrayList<ShopNameListBean> shopList;
	private Context context;
	public ShopListView(Context context, AttributeSet attrs, AppsRootFragment rootFragment)
	{
		super(context, attrs);
		// Stored for onClick, which pushes the next page through its navigationFragment.
		this.rootFragment = rootFragment;
		this.context = context;
		init();
	}

	public ShopListView(Context context, AppsRootFragment rootFragment)
	{
		super(context);
		this.rootFragment = rootFragment;
		this.context = context;
		init();
	}

	@Override
	public final void init()
	{
		// The inflater comes from mainActivity, not from the constructor's context.
		LayoutInflater mInflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mInflater.inflate(R.layout.fragment_home_page_base_shop_list_view2, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		moreButton = (Button) contentView.findViewById(R.id.home_shop_btn_more);
		shopListView = (AppsExpansListView) contentView.findViewById(R.id.home_shop_list_listview);
		shopList = new ArrayList<ShopNameListBean>();
		addView(contentView, layoutParams);
		moreButton.setOnClickListener(this);
		shopListView.setPullLoadEnable(false); 
	}

	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.home_shop_btn_more:
			// Does nothing unless the bean has at least one branch and the first one carries a
			// non-empty id. fragmentInfo is set on the new fragment right after it is pushed.
			if( dataBean!=null && dataBean.getBranchInfoList()!=null && dataBean.getBranchInfoList().size()>0 && dataBean.getBranchInfoList().get(0)!=null && !TextUtils.isEmpty(dataBean.getBranchInfoList().get(0).getId()) ){
				LynxAbout_MerchantLayout1Fragment toFragment = new LynxAbout_MerchantLayout1Fragment();
				rootFragment.navigationFragment.pushNext(toFragment, true);
				toFragment.fragmentInfo =  AppUtilities.getLynxShopNameListFragmentInfo(context);
			}
			break;
		default:
			break;

		}
	}
	

	@Override
	public final void setmMianBean(MianBean mMianBean)
	{
		super.setmMianBean(mMianBean);
	}

	@Override
	public final void showUi()
	{
		// Cleared first so that repeated calls do not append the same branches again.
		shopList.clear();
		// The adapter is built only once; later calls just replace its items through setCount.
		if( adapter==null ) adapter = new ShopNameAdapter(dataBean.getBranchInfoList(), context);
		if( dataBean!=null && dataBean.getBranchInfoList()!=null && dataBean.getBranchInfoList().size()>0 && dataBean.getBranchInfoList().get(0)!=null && !TextUtils.isEmpty(dataBean.getBranchInfoList().get(0).getId()) ){
			// 最多显示5个店铺
			int count = dataBean.getBranchInfoList().size()>5 ? 5 : dataBean.getBranchInfoList().size();
			for( int i = 0 ; i < count ;i++ ){
				shopList.add(dataBean.getBranchInfoList().get(i));
			}
		}
		// When the check above fails, shopList stays empty and the list shows nothing.
		adapter.setCount(shopList);
		shopListView.setAdapter(adapter);
	}
}
