/*
 * Shows the top advertisement banner as an auto-playing pager. showUi rebuilds the
 * LynxHomeViewPage and AutoPlayeAdapter from dataBean's advertisements and creates an ImageView
 * per image. setdapter then resets to page 0 and, when autoPlay is set, posts message type to
 * handler to start the loop. Touch callbacks from the pager cancel pending messages on down, move
 * and click and repost one 4000 ms later on up; a click opens the current advertisement's URL.
 * onDestroyView and releas cancel pending messages, and releas also turns autoPlay off until the
 * next showUi.
 */
package cn.tormerio.shell.home_page.base.lynx.view2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.StringUtil;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.vo.MianAdTopBean;
import cn.tormerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxBaseView;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import cn.tormerio.shell.home_page.base.lynx.view.TouchEventListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 自动轮循的View
 */
public class TOPAutoPlayViewpage2 extends LynxBaseView implements OnPageChangeListener, TouchEventListener {

	private Context context;
	private Resources resources;
	private View rootView;
	AppsPageControl pageControl;
	LinearLayout.LayoutParams layoutParams;
	AutoPlayeAdapter adapter;
	private final int columnCount = 2;
	LynxHomeViewPage viewPager;
	private LinearLayout viewPagerContainer;
	private boolean autoPlay = true;
	/**
	 * Index of the page last selected, used by the click handler to pick the advertisement.
	 */
	private int currentPage = 0;
	private PageSelectListener pageSelectedListener;
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;
	private int ratioWidth = 0;
	private int ratioHeight = 0;
	/**
	 * Message code used by every post to and removal from handler.
	 */
	int type = 98;
	final Handler handler = new AutoPlayHandler(this);

	public TOPAutoPlayViewpage2(Context context, AttributeSet attrs, AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public TOPAutoPlayViewpage2(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Stores the ratios for the adapter built in showUi and sizes both the root view and the pager
	 * container to screen width by derived height, e.g. 1080 px at 2:1 gives 1*1080/2 = 540 px.
	 */
	public void configHW(int wRatio, int hRatio) {
		ratioHeight = hRatio;
		ratioWidth = wRatio;
		int mHeight = (int) ((float) hRatio * context.getResources().getDisplayMetrics().widthPixels / (float) wRatio);
		LinearLayout.LayoutParams autoPlayParams = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, mHeight);
		rootView.setLayoutParams(autoPlayParams);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, mHeight);
		viewPagerContainer.setLayoutParams(contentParams);
	}

	@Override
	public void init() {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = layoutInflater.inflate(R.layout.top_autoplayview_2, null);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		viewPagerContainer = (LinearLayout) rootView.findViewById(R.id.top_viewPager);
		pageControl = (AppsPageControl) rootView.findViewById(R.id.top_pagecontrol);
		addView(rootView, layoutParams);
	}

	@Override
	public void onDestroyView() {
		handler.removeMessages(type);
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
		pageControl.setCurrentPage(currentPage);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Resumes 4000 ms after the finger lifts; the other touch callbacks cancel the pending
		// message.
		handler.sendEmptyMessageDelayed(type, 4000L);
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(type);
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(type);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		handler.removeMessages(type);
		// Opens the URL of the advertisement at currentPage through StringUtil.sendToUrl when that
		// entry and its URL are non-null.
		if (dataBean != null && dataBean.getAdvertisements() != null && dataBean.getAdvertisements().size() > 0) {
			if (dataBean.getAdvertisements().get(currentPage) != null && dataBean.getAdvertisements().get(currentPage).getUrl() != null) {
				StringUtil.sendToUrl(context, dataBean.getAdvertisements().get(currentPage).getUrl());
			}
		}
	}

	/**
	 * Unlike the bottom banner, also clears autoPlay, so setdapter posts nothing until showUi sets
	 * it again.
	 */
	public void releas() {
		handler.removeMessages(type);
		autoPlay = false;
	}

	public void setIsAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setViewPageSelctListen(PageSelectListener listener) {
		pageSelectedListener = listener;
	}

	/**
	 * Removing first leaves at most one pending message; the first one is sent with no delay.
	 */
	public void setdapter() {
		handler.removeMessages(type);
		if (adapter != null) {
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			currentPage = 0;
			viewPager.setCurrentItem(0);
			if (autoPlay) {
				handler.sendEmptyMessage(type);
			}
		}
	}

	@Override
	public void showUi() {
		if (dataBean != null) {
			// The previous pager is hidden, its pending messages cancelled and it is detached, so
			// each call builds a fresh pager and adapter.
			if (viewPager != null) {
				viewPager.setVisibility(View.GONE);
				handler.removeMessages(type);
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
			// Every non-null advertisement contributes its image, with no cap on count and no
			// check for empty images.
			imageUrls.clear();
			if (dataBean != null && dataBean.getAdvertisements() != null && dataBean.getAdvertisements().size() > 0) {
				for (int i = 0; i < dataBean.getAdvertisements().size(); i++) {
					if (dataBean.getAdvertisements().get(i) != null) {
						imageUrls.add(dataBean.getAdvertisements().get(i).getImage());
					}
				}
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
		// Turns auto-play back on for each rebuild, undoing releas or setIsAutoPlay(false).
		autoPlay = true;
		setdapter();
		adapter.notifyDataSetChanged();
		// Logs the adapter count, view count and URL count so they can be compared after a
		// rebuild.
		AppLog.i("AutoPlayeAdapter", adapter.getCount() + "|AppsImageViewList" + imageViews.size() + "|listAdvertise" + imageUrls.size());
	}

}
