/*
 * Shows a list of branches in which a row whose item is flagged first becomes an ad banner of that
 * item's child branches, and every other row is a branch cell with name, address, phone and
 * thumbnail. setCount pulls the banner entries out of the first item before the base adapter takes
 * the list. getView rebuilds the banner view, its image views and the pager hookup each time that
 * row is drawn. The current banner page is kept in offset, which onPageSelected updates so a
 * rebuilt banner reopens on the same page. Clicks reported through didClick are forwarded to
 * listener.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店列表adapter：第一行为广告分店的轮播条，其余为分店
 */
public final class LynxAbout_MerchantLayout1ListViewAdapter extends BaseListAdapter<SQPageInfo> implements
		OnPageChangeListener, OnItemDidClickListener {

	/** 广告分店 */
	List<SQPageInfo> advertisementList = new ArrayList<SQPageInfo>();
	/** 广告条当前页 */
	int offset = 0;
	/**
	 * Pager of the most recently built banner row; replaced on every banner rebuild.
	 */
	ViewPager viewPager;
	/**
	 * getView removes any pending message 1 before queuing a new one, so banner rebuilds leave at
	 * most one pending.
	 */
	final AutoScrollHandler handler = new AutoScrollHandler(this);
	ListAdapterClickListener listener;
	private AppsPageControl pageControl;
	private TextView adTitleView;
	/**
	 * Same list object handed to showPageAdapter at construction; it is cleared and refilled in
	 * place rather than replaced.
	 */
	private final ArrayList<AppsImageView> imageViews = new ArrayList<AppsImageView>();
	private final AppsShowPageAdapter showPageAdapter;
	private final AsyncImageLoader imageHelper = new AsyncImageLoader();

	public LynxAbout_MerchantLayout1ListViewAdapter(List<SQPageInfo> list, Context context) {
		super(list, context);
		showPageAdapter = new AppsShowPageAdapter(context, imageViews);
		// This adapter is registered as the pager adapter's image-view listener, which is why it
		// implements OnItemDidClickListener.
		showPageAdapter.setAppsShowImageViewListener(this);
	}

	@Override
	public void setCount(ArrayList<SQPageInfo> list) {
		// Banner entries come only from a first item flagged isFirst; an empty list or a plain
		// first item leaves no banner entries.
		if (list.size() > 0 && list.get(0).isFirst()) {
			advertisementList = list.get(0).getChildSQBranchesInfors();
		} else {
			advertisementList = new ArrayList<SQPageInfo>();
		}
		super.setCount(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SQPageInfo info = list.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The banner row ignores convertView and is always inflated fresh.
		if (info.isFirst()) {
			View view = inflater.inflate(R.layout.adapter_tabs_lynxinabout_merchant_layout1_ad, null);
			viewPager = (ViewPager) view.findViewById(R.id.merchant_ad_viewPager);
			pageControl = (AppsPageControl) view.findViewById(R.id.merchant_ad_indicate);
			adTitleView = (TextView) view.findViewById(R.id.merchant_ad_title);
			AppUtilities.AddViewInCustomViewAbove(context, viewPager);
			// Cleared first so rebuilding the banner does not add a second set of pages.
			imageViews.clear();
			for (SQPageInfo ad : advertisementList) {
				AppsImageView imageView = new AppsImageView(context);
				if (!TextUtils.isEmpty(ad.getPic1())) {
					// The image URL is passed through dealImageURL with 160 and 120.
					imageView.startLoadImagePiasso(context, AppUtilities.dealImageURL(ad.getPic1(), 160, 120));
				}
				imageViews.add(imageView);
			}
			showPageAdapter.setCount(imageViews);
			viewPager.setAdapter(showPageAdapter);
			viewPager.setOnPageChangeListener(this);
			pageControl.setPageSize(imageViews.size());
			viewPager.setCurrentItem(offset);
			// Called directly so the indicator and title match the restored page even when the
			// pager reports no selection.
			onPageSelected(offset);
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
			return view;
		}
		// A recycled view is reused only if it carries a tag; only branch cells are tagged below,
		// and the banner view is not, so it is not taken as a cell.
		View view = convertView != null && convertView.getTag() != null ? convertView
				: inflater.inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_cell, null);
		// The tag marks this view as a reusable branch cell for the check above.
		view.setTag(info);
		((TextView) view.findViewById(R.id.textview_title)).setText(info.getBranchName());
		((TextView) view.findViewById(R.id.textview_address)).setText(info.getAddress());
		((TextView) view.findViewById(R.id.textview_phone)).setText(info.getTel());
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView1);
		if (!TextUtils.isEmpty(info.getPic1())) {
			imageHelper.loadBitmap(context, AppUtilities.dealImageURL(info.getPic1(), 160, 120), imageView,
					new AdapterImageListener(this), true);
		} else {
			// Clears the picture so a recycled cell does not keep the previous branch's image.
			imageView.setImageDrawable(null);
		}
		return view;
	}

	@Override
	public void didClick(View view, int index) {
		if (listener != null) {
			listener.sqAbout_MerchantLayout1ListViewAdapterDidClick(this, index);
		}
	}

	@Override
	public void onPageSelected(int position) {
		offset = position;
		if (pageControl != null) {
			pageControl.setCurrentPage(position);
		}
		// Guards the title lookup when offset is past the end of the banner list, e.g. page 3
		// after the list shrank to 2 entries.
		if (adTitleView != null && position < advertisementList.size()) {
			adTitleView.setText(advertisementList.get(position).getBranchName());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
