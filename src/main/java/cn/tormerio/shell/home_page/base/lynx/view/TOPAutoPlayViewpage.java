/*
 * Top advertising carousel: shows every advertisement image from the bound MianBean in a pager
 * taken from its inflated layout, with a page indicator, and drives auto-play by posting message
 * 98 to its handler. Unlike the bottom carousel, the pager is made once in init and only its
 * adapter is swapped, through setdapter, which also accepts an outside PagerAdapter. Page changes
 * go to an optional PageSelectedListener; a tap opens the current advertisement's URL; down and
 * move pause auto-play and the end of a swipe resumes it 4000 ms later.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public class TOPAutoPlayViewpage extends LynxBaseView implements
		OnPageChangeListener, TouchEventListener {
	private View rootView;
	LynxHomeViewPage viewPager;
	/**
	 * Optional; told of each page change before the indicator moves.
	 */
	private PageSelectedListener listener;
	AppsPageControl pageControl;
	/**
	 * The adapter currently on the pager; adapter below is only the one showUi built last.
	 */
	PagerAdapter pagerAdapter;
	private AutoPlayeAdapter adapter;
	private final int initialSize = 2;
	private boolean autoPlay = true;
	private int currentPosition = 0;
	private int configWidth = 0;
	private int configHeight = 0;
	/**
	 * Its own what-code, apart from the bottom carousel's 99.
	 */
	int autoPlayMessage = 98;
	final Handler handler = new AutoPlayHandler2(this);
	private Context context;
	private Resources resources;
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;

	public TOPAutoPlayViewpage(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public TOPAutoPlayViewpage(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Sizes the root view and the pager to screen width at the configured aspect ratio: 640x320 on
	 * a 720-pixel screen gives 320*720/640 = 360 pixels. The constructors run init first, so the
	 * pager exists here; showUi also uses this size as the image request size.
	 */
	public void configHW(int width, int height) {
		this.configHeight = height;
		this.configWidth = width;
		int h = (int) ((float) height * context.getResources().getDisplayMetrics().widthPixels / width);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels, h);
		rootView.setLayoutParams(p);
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels, h);
		viewPager.setLayoutParams(p1);
	}

	@Override
	public void init() {
		rootView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.top_autoplayview, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The pager comes from the layout, so its listeners are attached once, here.
		viewPager = (LynxHomeViewPage) rootView.findViewById(R.id.top_viewPager);
		viewPager.SetLynxHomeViewPageListener(this);
		viewPager.setOnPageChangeListener(this);
		pageControl = (AppsPageControl) rootView
				.findViewById(R.id.top_pagecontrol);
		addView(rootView, layoutParams);
	}

	@Override
	public void onDestroyView() {
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null) {
			listener.onPageSelected(position);
		}
		currentPosition = position;
		pageControl.setCurrentPage(currentPosition);

	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		// Auto-play stays paused after a tap; the current advertisement's URL opens only if it is
		// non-null.
		handler.removeMessages(autoPlayMessage);
		if (dataBean != null) {
			if (dataBean.getAdvertisements() != null
					&& dataBean.getAdvertisements().size() > 0) {
				if (dataBean.getAdvertisements().get(currentPosition) != null) {
					if (dataBean.getAdvertisements().get(currentPosition)
							.getUrl() != null) {
						StringUtil
								.sendToUrl(
										context,
										dataBean.getAdvertisements()
												.get(currentPosition).getUrl());
					}
				}
			}
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(autoPlayMessage);

	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);

	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);
	}

	public void releas() {
		handler.removeMessages(autoPlayMessage);
		// Unlike the bottom carousel this also turns auto-play off, so setdapter will not start it
		// until showUi or setIsAutoPlay sets it again.
		autoPlay = false;
	}

	public void setIsAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setViewPageSelctListen(PageSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Swaps the pager's adapter, syncs the indicator and pager to currentPosition, and when
	 * autoPlay is on sends the first step with no delay. Queued steps are removed first so only
	 * one is pending; a null adapter changes nothing else but leaves auto-play stopped.
	 */
	public void setdapter(PagerAdapter pagerAdapter) {
		handler.removeMessages(autoPlayMessage);
		if (pagerAdapter != null) {
			this.pagerAdapter = pagerAdapter;
			viewPager.setAdapter(this.pagerAdapter);
			pageControl.setPageSize(this.pagerAdapter.getCount());
			pageControl.setCurrentPage(currentPosition);
			viewPager.setCurrentItem(currentPosition);
			this.pagerAdapter.notifyDataSetChanged();
			if (autoPlay)
				handler.sendEmptyMessage(autoPlayMessage);
		}
	}

	@Override
	public void showUi() {
		if (dataBean != null) {
			// The URL list is rebuilt only when a bean is bound; null advertisements are skipped.
			imageUrls.clear();
			if (dataBean != null && dataBean.getAdvertisements() != null && dataBean.getAdvertisements().size()>0) {
				for(int i=0;i<dataBean.getAdvertisements().size();i++){
					if(dataBean.getAdvertisements().get(i) !=null){
						imageUrls.add(dataBean.getAdvertisements().get(i).getImage());
					}
				}
			}
		}
		// New views are made only when URLs exist; otherwise the earlier views stay.
		if (imageUrls.size() > 0) {
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
		}
		// A new adapter on each call, sharing this view's two lists.
		adapter = new AutoPlayeAdapter(context, imageViews, imageUrls,configWidth, configHeight);
		// Forced on, which overrides an earlier setIsAutoPlay(false) or releas.
		autoPlay = true;
		setdapter(adapter);
	}
}
