/*
 * Shows up to five branch advertising images from the bound MianBean in a swipeable pager, with a
 * page indicator and a title line, and advances on its own every four seconds. Each showUi call
 * rebuilds the pager and adapter, gathers image URLs from the branch list, makes one image view
 * per URL, and starts auto-play through setAdapter. The handler posts message 99 to
 * AutoPlayHandler, which turns the page and re-posts. Touch callbacks from LynxHomeViewPage pause
 * auto-play on down and move, restart it when a swipe ends, and open the branch detail screen on a
 * tap.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public class BottomAutoPlayViewpage extends LynxBaseView implements
		OnPageChangeListener, TouchEventListener {
	private View rootView;
	LynxHomeViewPage viewPager;
	AppsPageControl pageControl;
	AutoPlayeAdapter adapter;
	/**
	 * With one page, each auto-play step selects page 0 again and no page-selected callback sets
	 * the title, so showUi sets it directly.
	 */
	private final int initialSize = 2;
	private TextView titleView;
	private boolean autoPlay = true;
	private int currentPosition = 0;
	private int configWidth = 0;
	private int configHeight = 0;
	private LinearLayout viewPagerContainer;
	private LinearLayout.LayoutParams layoutParams;
	/**
	 * AutoPlayHandler only acts on what 99, so any other value here would stop the cycle after its
	 * first post.
	 */
	int autoPlayMessage = 99;
	/**
	 * Created with no-argument Handler, so it runs on the looper of the thread that builds this
	 * view.
	 */
	final Handler handler = new AutoPlayHandler(this);
	private Context context;
	private Resources resources;
	/**
	 * Both lists are made once and reused: showUi clears and refills them, and each adapter holds
	 * these same instances.
	 */
	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;

	/**
	 * Lists are created before init builds the view tree; the pager itself exists only after
	 * showUi.
	 */
	public BottomAutoPlayViewpage(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public BottomAutoPlayViewpage(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Scales the container to screen width while keeping the configured aspect ratio: 750x300 on a
	 * 1080-pixel screen gives 300*1080/750 = 432 pixels high. showUi also passes this size to the
	 * adapter as the image request size, so call this first.
	 */
	public void configHW(int width, int height) {
		this.configHeight = height;
		this.configWidth = width;
		int h = (int) ((float) height * context.getResources().getDisplayMetrics().widthPixels / width);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, h);
		viewPagerContainer.setLayoutParams(p);
	}
    
	@Override
	public void init() {
		rootView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.autoplayview, null);
		layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		viewPagerContainer = (LinearLayout) rootView
				.findViewById(R.id.bttom_viewPager);
		pageControl = (AppsPageControl) rootView.findViewById(R.id.pagecontrol);
		titleView = (TextView) rootView
				.findViewById(R.id.homepage15_viewPager_tv_bottom);
		addView(rootView, layoutParams);
	}

	@Override
	public void onDestroyView() {
		// Removes queued steps so nothing turns the pager after the view is gone.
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
		currentPosition = position;
		// The title and indicator change only when a branch exists at this index.
		if(dataBean != null && dataBean.getBranchInfoList() != null && dataBean.getBranchInfoList().size() > position){
			if( dataBean.getBranchInfoList().get(position) != null){
				titleView.setText(dataBean.getBranchInfoList().get(position).getBranchName());
			}
			pageControl.setCurrentPage(currentPosition);
		}
	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		// Auto-play is not resumed here, so after a tap it stays paused until the next swipe ends
		// or setAdapter runs.
		handler.removeMessages(autoPlayMessage);
		if(dataBean !=null  ){
			if(dataBean.getBranchInfoList() != null && dataBean.getBranchInfoList().size() >0){
				if(dataBean.getBranchInfoList().get(currentPosition) !=null){
					// The current branch's id goes under "Id" and its name under "title"; a branch
					// without an id ignores the tap.
					if( dataBean.getBranchInfoList().get(currentPosition).getId()!=null){
						Home_PageLayaoutBaseLynxFragmentShopDetail homePageFragment = new Home_PageLayaoutBaseLynxFragmentShopDetail();
						Bundle bundle = new Bundle();
						bundle.putSerializable("Id", dataBean.getBranchInfoList().get(currentPosition).getId());
						bundle.putString("title", dataBean.getBranchInfoList().get(currentPosition).getBranchName());
						homePageFragment.setArguments(bundle);
						rootFragment.navigationFragment.pushNext(homePageFragment, true);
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
		// Down or move has already removed any queued step, so only this one is pending.
		handler.sendEmptyMessageDelayed(autoPlayMessage, 4000);

	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);
	}

	/**
	 * Only removes the queued step; autoPlay stays true, so a later setAdapter or swipe end
	 * restarts the cycle.
	 */
	public void releas() {
		handler.removeMessages(autoPlayMessage);
	}
	

	/**
	 * Needs the pager that showUi creates. Removing first keeps a single step queued, and the
	 * first step is sent with no delay, so a pager with several pages moves straight on from
	 * currentPosition.
	 */
	public void setAdapter() {
		handler.removeMessages(autoPlayMessage);
		if (adapter != null) {
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(currentPosition);
			viewPager.setCurrentItem(currentPosition);
			if (autoPlay)
				handler.sendEmptyMessage(autoPlayMessage);
		}
	}

	public void setIsAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	@Override
	public void showUi() {
		if (dataBean != null) {
			// The old pager is emptied and detached first, so each call starts from a fresh pager
			// and adapter.
			if (viewPager != null) {
				handler.removeMessages(autoPlayMessage);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager=null;
			}
			if (adapter != null) {
				adapter = null;
			}

			// The adapter gets the shared lists; they are refilled below and handed over again
			// through setData.
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls,configWidth, configHeight);
			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);
			viewPagerContainer.addView(viewPager, layoutParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			if (dataBean != null) {
				if(dataBean.getBranchInfoList() != null && dataBean.getBranchInfoList().size()>0){
					// at most the first five branches are shown
					int count;
					if (dataBean.getBranchInfoList().size() > 5) {
						count = 5;
					} else {
						count = dataBean.getBranchInfoList().size();
					}
					imageUrls.clear();
					for (int i = 0; i < count; i++) {
						// Null branches are skipped, so the URL list may hold fewer than count
						// entries.
						if (dataBean.getBranchInfoList().get(i) != null) {
							imageUrls.add(dataBean.getBranchInfoList().get(i).getAdvertisingImage());
						}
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
		adapter.setData(imageViews, imageUrls, configWidth, configHeight);
		// Forced on each time, which overrides an earlier setIsAutoPlay(false).
		autoPlay = true;
		setAdapter();
		// True only for exactly one page: a count of 1 passes 1 != 0 and 1 < 2.
		if (adapter.getCount() != 0 && adapter.getCount()<initialSize) {
			if (dataBean != null) {
				if(dataBean.getBranchInfoList() != null && dataBean.getBranchInfoList().size()>0){
					if (dataBean.getBranchInfoList().get(0) != null) {
						titleView.setText(dataBean.getBranchInfoList().get(0).getBranchName());
					}
				}
			}
		}
	}
}
