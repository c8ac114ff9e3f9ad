/*
 * Shows a home-page banner of advertised product images that pages itself. showUi rebuilds the
 * LynxHomeViewPage and AutoPlayeAdapter from dataBean's advertised products. setAdapter then
 * resets to page 0 and posts autoPlayWhat to handler, whose BottomAutoPlayHandler advances a page
 * every 4000 ms. Touch callbacks from the pager cancel the pending step on down, move and click,
 * and repost it on up; a click opens the current product's detail fragment. onDestroyView and
 * releas cancel the pending step, and configHW must run before showUi for its ratios to reach the
 * adapter.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import cn.tormerio.shell.home_page.base.lynx.view.TouchEventListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * @category 集团--首页门店幻灯片
 */
public class BottomAutoPlayViewpage2 extends LynxBaseView implements OnPageChangeListener, TouchEventListener {

	private Context context;
	private Resources resources;
	private View rootView;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * Package-private, as are adapter and viewPager, because BottomAutoPlayHandler reads them
	 * directly to step pages.
	 */
	AppsPageControl pageControl;
	private TextView bottomTextView;
	AutoPlayeAdapter adapter;
	private final int columnCount = 2;
	LynxHomeViewPage viewPager;
	private LinearLayout viewPagerContainer;
	private OnPageSelectedListener pageSelectedListener;
	private boolean autoPlay = true;
	/**
	 * Index of the page last selected, whether by swipe or auto step; the click handler uses it to
	 * pick the product.
	 */
	private int currentPage = 0;
	/**
	 * Holds up to five advertising image URLs collected by showUi, in product order, skipping null
	 * or empty images.
	 */
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;
	private int ratioWidth = 0;
	private int ratioHeight = 0;
	/**
	 * Message code for one auto-play step; it must equal the case value 99 in
	 * BottomAutoPlayHandler, or posted steps are ignored and the loop stops.
	 */
	int autoPlayWhat = 99;
	/**
	 * Initialized as a field, so it exists before the constructors call init; the no-argument
	 * Handler constructor binds it to the Looper of the constructing thread.
	 */
	final Handler handler = new BottomAutoPlayHandler(this);

	public BottomAutoPlayViewpage2(Context context, AttributeSet attrs, AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public BottomAutoPlayViewpage2(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Returns the id of the advertised product whose image is the given URL, or null.
	 */
	private String findProductIdByImage(String mImageUrl) {
		// Matching by URL rather than by page index matters because showUi skips products without
		// an image, so page i may not be product i. The first match wins, and mImageUrl must be
		// non-null.
		int size = dataBean.getAdvertiseProducts().size();
		String mProductId = null;
		for (int i = 0; i < size; i++) {
			ProductInfoBean mAdBean = dataBean.getAdvertiseProducts().get(i);
			if (mAdBean != null && mImageUrl.equals(mAdBean.getAdvertisingImage())) {
				mProductId = dataBean.getAdvertiseProducts().get(i).getId();
				break;
			}
		}
		return mProductId;
	}

	/**
	 * Stores the ratios for the adapter built in showUi and sizes the container to screen width;
	 * the height follows from it, e.g. 1080 px wide at 16:9 gives 9*1080/16 = 607 px.
	 */
	public void configHW(int wRatio, int hRatio) {
		ratioHeight = hRatio;
		ratioWidth = wRatio;
		int mHeight = (int) ((float) hRatio * context.getResources().getDisplayMetrics().widthPixels / (float) wRatio);
		RelativeLayout.LayoutParams autoPlayParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, mHeight);
		viewPagerContainer.setLayoutParams(autoPlayParams);
	}

	@Override
	public void init() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = layoutInflater.inflate(R.layout.autoplayview, null);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		viewPagerContainer = (LinearLayout) rootView.findViewById(R.id.bttom_viewPager);
		bottomTextView = (TextView) rootView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		bottomTextView.setVisibility(View.INVISIBLE);
		pageControl = (AppsPageControl) rootView.findViewById(R.id.pagecontrol);
		bottomTextView = (TextView) rootView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		contentParams.bottomMargin = 8;
		pageControl.setLayoutParams(contentParams);
		addView(rootView, layoutParams);
	}

	@Override
	public void onDestroyView() {
		handler.removeMessages(autoPlayWhat);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		if (pageSelectedListener != null) {
			pageSelectedListener.onPageSelected(position);
		}
		currentPage = position;
		bottomTextView.setVisibility(View.GONE);
		pageControl.setCurrentPage(currentPage);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Resumes auto-play 4000 ms after the finger lifts; down, move and click cancel the
		// pending step.
		handler.sendEmptyMessageDelayed(autoPlayWhat, 4000L);
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayWhat);
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(autoPlayWhat);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		handler.removeMessages(autoPlayWhat);
		// Bounds-checks both lists against currentPage, then opens the product detail with the id
		// found by image URL under the key mId.
		if (dataBean != null && dataBean.getAdvertiseProducts() != null && dataBean.getAdvertiseProducts().size() > currentPage
				&& imageUrls.size() > currentPage) {
			if (dataBean.getAdvertiseProducts().get(currentPage) != null && dataBean.getAdvertiseProducts().get(currentPage).getId() != null) {
				LynxProductListLayout1FragmentDetail mFragment = new LynxProductListLayout1FragmentDetail();
				Bundle bundle = new Bundle();
				bundle.putString("mId", findProductIdByImage(imageUrls.get(currentPage)));
				mFragment.setArguments(bundle);
				rootFragment.navigationFragment.pushNext(mFragment, true);
			}
		}
	}

	/**
	 * Cancels the pending step only; autoPlay keeps its value, so a later setAdapter can restart
	 * the loop.
	 */
	public void releas() {
		handler.removeMessages(autoPlayWhat);
	}

	/**
	 * Resets the indicator and pager to page 0 and, when autoPlay is set, posts the first step
	 * with no delay. BottomAutoPlayHandler then moves to item 1 at once and steps every 4000 ms;
	 * removing first keeps a single step pending.
	 */
	public void setAdapter() {
		handler.removeMessages(autoPlayWhat);

		if (adapter != null) {
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			viewPager.setCurrentItem(0);
			currentPage = 0;
			if (autoPlay) {
				handler.sendEmptyMessage(autoPlayWhat);
			}
		}
	}

	public void setIsAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setViewPageSelctListen(OnPageSelectedListener listener) {
		pageSelectedListener = listener;
	}

	/** 显示ui */
	@Override
	public void showUi() {
		if (dataBean != null) {
			// A previous pager is cancelled, emptied and detached, so each call builds a fresh
			// LynxHomeViewPage and adapter.
			if (viewPager != null) {
				handler.removeMessages(autoPlayWhat);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager = null;
			}
			if (adapter != null) {
				adapter = null;
			}
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls, ratioWidth, ratioHeight);
			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);
			viewPagerContainer.addView(viewPager, layoutParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			if (dataBean != null && dataBean.getAdvertiseProducts() != null && dataBean.getAdvertiseProducts().size() > 0) {
				rootView.setVisibility(View.VISIBLE);
				// Caps the banner at five products: 8 products give 5 pages and 3 give 3. Entries
				// that are null or lack an image are skipped, so there can be fewer URLs than
				// length.
				int length = 5;
				if (dataBean.getAdvertiseProducts().size() > 5) {
					length = 5;
				} else {
					length = dataBean.getAdvertiseProducts().size();
				}
				imageUrls.clear();
				for (int i = 0; i < length; i++) {
					if (dataBean.getAdvertiseProducts().get(i) != null && !TextUtils.isEmpty(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage())) {
						imageUrls.add(dataBean.getAdvertiseProducts().get(i).getAdvertisingImage());
					}
				}
			} else {
				rootView.setVisibility(View.GONE);
			}
		}
		// Builds one FIT_XY ImageView per URL so setData receives lists of equal length.
		if (imageUrls.size() > 0) {
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
		}
		adapter.setData(imageViews, imageUrls, ratioWidth, ratioHeight);
		adapter.notifyDataSetChanged();
		// Forces auto-play on for every rebuild, overriding an earlier setIsAutoPlay(false).
		autoPlay = true;
		setAdapter();

	}

}
