/*
 * Shows up to five advertised products from homeModel as an auto-playing image carousel with a
 * page indicator, and opens a product detail page when the current image is tapped. showUi
 * rebuilds the pager and adapter from homeModel. It then calls setAdapter, which resets to page 0
 * and, when autoPlay is on, sends the autoPlayWhat message to the handler at once. The touch
 * callbacks remove that pending message on down, move and click, and send it again 4000 ms after
 * the finger lifts. ratioWidth and ratioHeight stay 0 until configHW sets them, and showUi passes
 * whatever values they hold to the adapter.
 */
package cn.tormerio.shell.home_page.base.lynx3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import cn.tormerio.shell.home_page.base.lynx.view.TouchEventListener;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.ProductList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 *	首页添加自动轮播控制器
 */
public class BottomAutoPlayViewpage3 extends LynxBaseViewLynx3 implements
		OnPageChangeListener, TouchEventListener {

	private Context context;
	private Resources resources;

	private ArrayList<String> imageUrls;
	private ArrayList<ImageView> imageViews;
	private TextView bottomTextView;
	
	private LinearLayout viewPagerContainer;
	private LinearLayout.LayoutParams containerParams;
	

	LynxHomeViewPage viewPager;
	AutoPlayeAdapter adapter;
	AppsPageControl pageControl;
	private View rootView;
	private BottomPageSelectListener listener;
	
	private final int initialPageSize = 2;
	private boolean autoPlay = true;
	private int currentPage = 0;
	private int ratioWidth = 0;
	private int ratioHeight = 0;

	
	/**
	 * This is the message code used by every send and removeMessages call in this class, so
	 * removing it cancels every pending message scheduled here.
	 */
	int autoPlayWhat = 99;

	// 处理轮播的handler
	@SuppressLint("HandlerLeak")
	final Handler handler = new BottomAutoPlayHandler(this);

	public BottomAutoPlayViewpage3(Context context, AttributeSet attrs,
			AppsRootFragment rootFragment) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		this.resources = context.getResources();
		this.imageUrls = new ArrayList<String>();
		this.imageViews = new ArrayList<ImageView>();
		init();
	}

	public BottomAutoPlayViewpage3(Context context, AppsRootFragment rootFragment) {
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		this.resources = context.getResources();
		this.imageUrls = new ArrayList<String>();
		this.imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * Sizes the container to the full screen width and keeps the image's aspect ratio. For
	 * example, a 750×300 image on a 1080-pixel-wide screen gives h = 300 × 1080 / 750 = 432
	 * pixels. The float cast makes the arithmetic floating-point, so it does not truncate partway
	 * through.
	 */
	@SuppressWarnings("deprecation")
	public void configHW(int width, int height) {
		this.ratioHeight = height;
		this.ratioWidth = width;

		// 根据背景图片的比例计算出ViewPage的宽高，显示时占满屏幕宽度
		int h = (int) (height
				* ((float) (context.getResources().getDisplayMetrics().widthPixels)) / width);

		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels, h);
		viewPagerContainer.setLayoutParams(rll);
	}
	/**
	 * Called from both constructors after the lists exist. It inflates the autoplayview layout and
	 * adds it to this view, filling it in both directions.
	 */
	@Override
	public void init() {
		 rootView = ((LayoutInflater)
		            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.autoplayview, null);
		 containerParams = new LinearLayout.LayoutParams(
				 LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		viewPagerContainer = (LinearLayout) rootView.findViewById(R.id.bttom_viewPager);
		// The bottom text starts invisible, and onPageSelected hides it completely with GONE.
		rootView.findViewById(R.id.homepage15_viewPager_tv_bottom).setVisibility(View.INVISIBLE);
		pageControl = (AppsPageControl)rootView.findViewById(R.id.pagecontrol);
		bottomTextView = (TextView) rootView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		
		// Centres the page indicator horizontally at the bottom of its parent. setMargins takes
		// pixels, so the 8 is not scaled for screen density.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		//将pagecontrol定位到底部
		params.setMargins(0, 0, 0, 8);
		pageControl.setLayoutParams(params);
		
		addView(rootView,containerParams);
		
	}

	/**
	 * Cancels pending carousel messages, so none is delivered after the view is destroyed.
	 */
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

	/**
	 * Keeps currentPage in step with the pager, so a tap opens the product that is on screen. If a
	 * listener is set, it is told about the selection first.
	 */
	@Override
	public void onPageSelected(int position) {
		if(listener != null){
			listener.onPageSelected(position);
		}
		currentPage = position;
		bottomTextView.setVisibility(View.GONE);
		pageControl.setCurrentPage(currentPage);
	}

	/**
	 * 监听触摸点击按钮后打开对应
	 */
	@Override
	public void onTouchEventACTION_ACTION_Click() {
		handler.removeMessages(autoPlayWhat);
		// Each guard keeps the index and the id valid before the detail page is built. A tap with
		// no matching product only cancels the pending message.
		if (this.homeModel != null && homeModel.getAdvertiseProducts() != null
				&& homeModel.getAdvertiseProducts().size() > currentPage
				&& homeModel.getAdvertiseProducts().get(currentPage) != null
				&& homeModel.getAdvertiseProducts().get(currentPage).getId() != null) {

			ProductList productListBean = homeModel.getAdvertiseProducts().get(currentPage);

			LynxProductListLayout1FragmentDetail smsFramentDetail = new LynxProductListLayout1FragmentDetail();
			Bundle bundle = new Bundle();
			// The product id is passed under the key "mId". The cast below requires this view's
			// context to be an AppsFragmentActivity; with any other context it throws
			// ClassCastException.
			bundle.putSerializable("mId", productListBean.getId());
			smsFramentDetail.setArguments(bundle);
			((AppsFragmentActivity) this.context).rootFragment.navigationFragment
					.pushNext(smsFramentDetail, true);
		}
	}

	/**
	 * 手指触摸点击轮播，停止轮播时间
	 */
	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(autoPlayWhat);
	}

	/**
	 * 恢复轮播
	 */
	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// The next message is sent 4000 ms after the finger lifts.
		handler.sendEmptyMessageDelayed(autoPlayWhat, 4000);
	}

	/**
	 * 停止轮播
	 */
	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayWhat);
	}

	public void releas() {
		handler.removeMessages(autoPlayWhat);
	}
	
	/**
	 * Resets the indicator and the pager to page 0 and sends the first message. Removing the
	 * message first stops two messages from being queued when this is called again.
	 */
	public void setAdapter(){
		handler.removeMessages(autoPlayWhat);
		
		if (this.adapter != null) {
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			viewPager.setCurrentItem(0);
			currentPage = 0;
			if (autoPlay) {
				handler.sendEmptyMessage(autoPlayWhat);
			}
		}
	}

	/**
	 * 是否自动轮播
	 */
	public void setIsAutoPlay(boolean autoPlay) {
		// The value is read only by setAdapter. showUi sets autoPlay back to true before calling
		// setAdapter, so a false value set here lasts only until the next refresh.
		this.autoPlay = autoPlay;
	}

	public void setViewPageSelctListen(BottomPageSelectListener mPageSelectListener) {
		listener = mPageSelectListener;
	}
	@Override
	public void showUi() {
	        
		// With no homeModel, the pager is not rebuilt, and the existing lists and adapter are
		// reused below.
		if (this.homeModel != null) {

			// Cancels messages and detaches the old pager before a new one takes its place, so no
			// pending message is left over from the old instance.
			if (this.viewPager != null) {
				handler.removeMessages(autoPlayWhat);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager = null;
			}

			if (this.adapter != null) {
				adapter = null;
			}
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls,
					ratioWidth, ratioHeight);

			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);

			viewPagerContainer.addView(viewPager, containerParams);
			
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);

			if (this.homeModel != null
					&& this.homeModel.getAdvertiseProducts() != null
					&& this.homeModel.getAdvertiseProducts().size() > 0) {
				rootView.setVisibility(View.VISIBLE);
				// Caps the carousel at five products. For example, seven products with a null at
				// index 2 give size 5 and four URLs, because null entries are skipped.
				int size = this.homeModel.getAdvertiseProducts().size() > 5 ? 5
						: this.homeModel.getAdvertiseProducts().size();
				imageUrls.clear();
				for (int i = 0; i < size; i++) {
					if (this.homeModel.getAdvertiseProducts().get(i) != null) {
						imageUrls.add(this.homeModel.getAdvertiseProducts()
								.get(i).getAdvertisingImage());
					}
				}

			} else {
				// With no products, the whole carousel is hidden.
				rootView.setVisibility(View.GONE);
			}
		}

		// One image view is created per URL, but only when there is at least one URL. With none,
		// the previous views stay in the list.
		if (imageUrls.size() > 0) {
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {
				ImageView imageVieww = new ImageView(context);
				imageVieww.setScaleType(ScaleType.FIT_XY);
				imageViews.add(imageVieww);
			}
		}
		// The adapter receives the refilled lists and ratios before setAdapter reads its count for
		// the page indicator.
		adapter.setData(imageViews, imageUrls ,ratioWidth, ratioHeight);
		adapter.notifyDataSetChanged();
		autoPlay = true;
		setAdapter();
	}

}
