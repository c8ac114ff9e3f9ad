/*
 * Runs the top advertisement carousel: a ViewPager inside a container scaled to the screen width,
 * with one image per advertisement URL and a page indicator kept in step. showUi discards any
 * previous pager and adapter, builds new ones from homeModel's image URLs, and restarts autoplay
 * through setdapter. Autoplay works by posting autoPlayMessage to the handler. Touch-down and move
 * cancel it, touch-up reposts it after 4000 ms, and a tap opens the current advertisement's URL.
 */
package cn.tormerio.shell.home_page.base.lynx3;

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
import cn.tormerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import cn.tormerio.shell.home_page.base.lynx.view.TouchEventListener;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 
 * 描述：顶部广告自动翻页view
 */
public class TOPAutoPlayViewpage3 extends LynxBaseViewLynx3 implements OnPageChangeListener,TouchEventListener{
	
	private final int initialPageSize = 2;//初始化位置
	private ArrayList<String> imageUrls; // url
	private ArrayList<ImageView> imageViews; // 图片view
	/**
	 * releas clears this flag and showUi sets it back to true; setdapter starts autoplay only
	 * while it is true.
	 */
	private boolean autoPlay = true;//自动播放
	private int currentPage = 0; // 当前页
	private int viewWidth = 0; // 图片宽
	private int viewHeight = 0; // 图片高
	/**
	 * The what code posted to the handler for each automatic page step; removeMessages with it
	 * cancels the pending step.
	 */
	int autoPlayMessage = 0x62; // 消息标记
	LynxHomeViewPage viewPager; //viewPager
	final Handler handler = new AutoPlayHandler(this);
	LinearLayout.LayoutParams layoutParams;
	private View contentView;
	private Context context ;
	private Resources	resources ; 
	private LinearLayout viewPagerContainer;
	
	AutoPlayeAdapter adapter;
	AppsPageControl pageControl;
	private PageSelectListener2 pageSelectListener;

	public TOPAutoPlayViewpage3(Context context, AttributeSet attrs, AppsRootFragment appsRootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public TOPAutoPlayViewpage3(Context context,AppsRootFragment appsRootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = appsRootFragment;
		this.resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}
	
	/**
	 * 通过比例 defing 宽 高
	 * @param defW 
	 * @param defH
	 */
	public void configHW(int defW,int defH){
		// The design size goes to each new AutoPlayeAdapter, while the real height is scaled to
		// the screen width; e.g. 960x525 on a 720 px screen gives 525*720/960 = 393 px.
		this.viewHeight = defH;
		this.viewWidth = defW;
		int height = (int) ((float) defH * context.getResources().getDisplayMetrics().widthPixels / defW);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, height);
		// init, run by both constructors, has already set contentView and viewPagerContainer.
		contentView.setLayoutParams(contentParams);
		RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, height);
		viewPagerContainer.setLayoutParams(viewParams);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		if (pageSelectListener != null){
			pageSelectListener.onPageSelected(arg0);
		}
		// currentPage also indexes getAdvertisements when a tap opens an advertisement's URL.
		currentPage = arg0;
		pageControl.setCurrentPage(currentPage);
	}
	
	@Override
	public void onTouchEventACTION_ACTION_Click() {
		// A tap cancels the pending step before opening the URL; only the up callback reposts it.
		handler.removeMessages(autoPlayMessage);
		if(this.homeModel != null){
			if(this.homeModel.getAdvertisements() != null && this.homeModel.getAdvertisements().size() > 0){
				if(this.homeModel.getAdvertisements().get(currentPage) != null){
					if(this.homeModel.getAdvertisements().get(currentPage).getUrl() != null){
						StringUtil.sendToUrl(context, this.homeModel.getAdvertisements().get(currentPage).getUrl());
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

	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.top_autoplayview_2, null);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewPagerContainer = (LinearLayout) contentView.findViewById(R.id.top_viewPager);
		pageControl = (AppsPageControl) contentView.findViewById(R.id.top_pagecontrol);
		addView(contentView, layoutParams);
	}
	
	/**
	 * 释放
	 */
	@Override
	public void onDestroyView() {
		handler.removeMessages(autoPlayMessage);
	}
	/**
	 * Unlike onDestroyView, releas also clears autoPlay; showUi turns it back on, so autoplay
	 * restarts on the next data load.
	 */
	public void releas() {
		handler.removeMessages(autoPlayMessage);
		autoPlay = false;
	}
	
	/**
	 * 设置自动播放
	 * @param autoPlay true 为自动播放
	 */
	public void setIsAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}
	
	/**
	 * page选择监听器
	 * @param ageSelectListener 监听器
	 */
	public void setViewPageSelctListen(PageSelectListener2 ageSelectListener) {
		this.pageSelectListener = ageSelectListener;
	}

	/**
	 * viewPager adapter 设置动作
	 */
	public void setdapter() {
		// Any pending step is removed first so a restart never queues two; with autoplay on, the
		// first step is sent immediately.
		handler.removeMessages(autoPlayMessage);
		if(adapter == null) return;
		pageControl.setPageSize(adapter.getCount());
		pageControl.setCurrentPage(0);
		currentPage = 0;
		viewPager.setCurrentItem(0);
		if(autoPlay){
			handler.sendEmptyMessage(autoPlayMessage);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void showUi() {
		if(homeModel != null) {
			// An existing pager is detached and dropped together with its adapter, so each load
			// starts with a fresh pager bound to this view's listeners.
			if(viewPager != null) {
				viewPager.setVisibility(View.GONE);
				handler.removeMessages(autoPlayMessage);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager  = null;
			}
			if(adapter != null){
				adapter = null;
			}
			adapter = new AutoPlayeAdapter(context,imageViews,imageUrls,viewWidth,viewHeight);
			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);
			viewPagerContainer.addView(viewPager, layoutParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			// URLs are rebuilt from the advertisements in order, skipping null entries.
			imageUrls.clear();
			if(homeModel != null){
				if(homeModel.getAdvertisements() != null){
					if(homeModel.getAdvertisements().size() > 0){
						for(int i = 0 ; i < homeModel.getAdvertisements().size() ; i ++){
							if(homeModel.getAdvertisements().get(i) != null){
								imageUrls.add(homeModel.getAdvertisements().get(i).getImage());
							}
						}
					}
				}
			}
		}
		// Creates one FIT_XY ImageView per URL; with no URLs, the previous image views stay as
		// they are.
		if(imageUrls.size() > 0){
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY );
				imageViews.add(imageView);
			}
		}

		// New data reaches the adapter before setdapter sizes the page indicator from
		// adapter.getCount().
		adapter.setData(imageViews,imageUrls,viewWidth,viewHeight);
		autoPlay = true;
		setdapter();
		adapter.notifyDataSetChanged();
		AppLog.i("AutoPlayeAdapter", adapter.getCount()+"|"+"AppsImageViewList"+imageViews.size()+"|"+"listAdvertise"+imageUrls.size());
	}
	
}
