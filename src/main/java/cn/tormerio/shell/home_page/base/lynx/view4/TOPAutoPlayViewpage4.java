/*
 * Runs a looping image carousel of the home model's advertisements, with a page indicator,
 * auto-advance and tap-to-open. showUi tears down any previous pager and builds a new
 * LynxHomeViewPage with a fresh AutoPlayeAdapter. It then reloads the image URLs and ImageViews
 * and calls setdapter, which resets to page 0 and starts auto-play through handler with message
 * 98. The pager reports touches back here: down, move and click cancel pending auto-play messages,
 * and release schedules the next one 4000 ms later. currentPage, kept current by onPageSelected,
 * tells a click which advertisement's URL to open.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
 * 首页轮播viewPager(循环轮播)
 */
public class TOPAutoPlayViewpage4 extends LynxBaseViewLynx3 implements
		ViewPager.OnPageChangeListener, TouchEventListener {

	private Context context;
	private Resources resources;
	/**
	 * One URL per non-null advertisement, refilled in each showUi and handed to the adapter.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * One FIT_XY ImageView per URL, rebuilt alongside imageUrls.
	 */
	private ArrayList<ImageView> imageViews;

	private final int slideCount = 2;
	/**
	 * Read only by setdapter, and showUi sets it back to true before calling it.
	 */
	private boolean autoPlay = true;// 是否自动轮播
	private int currentPage = 0;// 当前第几页
	private int designWidth = 0;// 图片宽度配置
	private int designHeight = 0;// 图片高度配置
	/**
	 * Package-private, like viewPager, pageControl and adapter, so other classes in this package
	 * can reach them.
	 */
	int autoPlayMessage = 98;// 自动轮播消息
	private View rootView;
	private LinearLayout viewPagerContainer;
	LynxHomeViewPage viewPager;
	AppsPageControl pageControl;
	LinearLayout.LayoutParams pageParams;
	private PageSelectListener pageSelectListener;

	AutoPlayeAdapter adapter;// 适配器

	public void setdapter() {
		// Pending auto-play messages are cancelled first, so restarting never leaves two in the
		// queue; with a null adapter nothing else happens.
		handler.removeMessages(autoPlayMessage);

		if (adapter != null) {
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			currentPage = 0;
			viewPager.setCurrentItem(0);

			// Sent at once, not after the 4000 ms delay used on touch release.
			if (autoPlay)
				handler.sendEmptyMessage(autoPlayMessage);
		}

	}

	public void setViewPageSelctListen(PageSelectListener pageSelectListener) {
		this.pageSelectListener = pageSelectListener;
	}

	public TOPAutoPlayViewpage4(Context context, AttributeSet attrs,
			AppsRootFragment base) {
		super(context, attrs);
		this.context = context;
		this.rootFragment = base;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public TOPAutoPlayViewpage4(Context context, AppsRootFragment base) {
		super(context);
		this.context = context;
		this.rootFragment = base;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/**
	 * 配置图片宽高
	 */
	public void configHW(int w, int h) {
		// Height is scaled to the screen width, keeping the w:h ratio: for w 750 and h 300 on a
		// 1080-pixel-wide screen, hh = 300 * 1080 / 750 = 432. w must be nonzero, and the stored
		// sizes reach the adapter only on the next showUi.
		designHeight = h;
		designWidth = w;
		int hh = (int) ((float) designHeight
				* context.getResources().getDisplayMetrics().widthPixels / designWidth);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels, hh);
		rootView.setLayoutParams(params);

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				context.getResources().getDisplayMetrics().widthPixels, hh);
		viewPagerContainer.setLayoutParams(params2);
	}

	@Override
	public void init() {

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and added with MATCH_PARENT; the pager itself is created
		// later, in showUi, inside viewPagerContainer.
		rootView = inflate
				.inflate(R.layout.top_autoplayview_2, null);
		pageParams = new LinearLayout.LayoutParams(-1, -1);
		viewPagerContainer = (LinearLayout) rootView
				.findViewById(R.id.top_viewPager);
		pageControl = (AppsPageControl) rootView
				.findViewById(R.id.top_pagecontrol);
		addView(rootView, pageParams);
	}

	@Override
	public void showUi() {
		if (homeModel != null) {

			// Pending auto-play messages are cancelled before the old pager is emptied, detached
			// and dropped, so each showUi starts from a single new pager.
			if (viewPager != null) {
				viewPager.setVisibility(View.GONE);
				handler.removeMessages(autoPlayMessage);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager = null;

			}
			if (adapter != null)
				adapter = null;
			// The adapter is created with the lists before they are refilled below; setData passes
			// the refreshed contents later.
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls,
					designWidth, designHeight);
			viewPager = new LynxHomeViewPage(context);

			viewPager.setAdapter(adapter);

			viewPagerContainer.addView(viewPager, pageParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			// Null advertisements are skipped, so imageUrls can be shorter than the advertisement
			// list.
			imageUrls.clear();
			if (homeModel != null && homeModel.getAdvertisements() != null
					&& homeModel.getAdvertisements().size() > 0) {

				for (int i = 0; i < homeModel.getAdvertisements().size(); i++) {
					if (homeModel.getAdvertisements().get(i) != null)
						imageUrls.add(homeModel.getAdvertisements().get(i).getImage());

				}
			}

		}

		if (imageUrls.size() > 0) {

			// ImageViews are rebuilt only when there is at least one URL; FIT_XY stretches each
			// image to fill its page.
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++) {

				ImageView image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.FIT_XY);

				imageViews.add(image);

			}
		}

		adapter.setData(imageViews, imageUrls, designWidth, designHeight);
		// Auto-play is re-enabled on every showUi, overriding an earlier releas or
		// setIsAutoPlay(false).
		autoPlay = true;
		setdapter();
		adapter.notifyDataSetChanged();
		AppLog.i("AutoPlayeAdapter", adapter.getCount() + "|AppsImageViewList"
				+ imageViews.size() + "|listAdvertise" + imageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The external listener is told first; then currentPage and the indicator follow the
		// pager, so a later click opens this page's advertisement.
		if (pageSelectListener != null)
			pageSelectListener.onPageSelected(position);
		currentPage = position;
		pageControl.setCurrentPage(currentPage);
	}

	@Override
	public void onDestroyView() {
		// Cancels pending auto-play so no advance is queued after the view is torn down.
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onTouchEventACTION_DOWN() {
		handler.removeMessages(autoPlayMessage);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP() {
		// Resumes auto-play 4000 ms after the finger lifts.
		handler.sendEmptyMessageDelayed(autoPlayMessage, 1000 * 4);

	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE() {
		handler.removeMessages(autoPlayMessage);

	}

	@Override
	public void onTouchEventACTION_ACTION_Click() {
		handler.removeMessages(autoPlayMessage);
		// For example, after swiping to page 2, a tap opens advertisement 2's URL; nothing is
		// opened if that entry or its URL is null.
		if (homeModel != null && homeModel.getAdvertisements() != null
				&& homeModel.getAdvertisements().size() > 0
				&& homeModel.getAdvertisements().get(currentPage) != null
				&& homeModel
						.getAdvertisements().get(
								currentPage).getUrl() != null) {
			StringUtil.sendToUrl(context,
					homeModel.getAdvertisements()
							.get(currentPage).getUrl());
		}
	}

	/**
	 * Instance field initializers run before the constructor body, so handler exists before init
	 * and any later showUi.
	 */
	final Handler handler = new TopAutoPlayHandler(this);

	/**
	 * Stops auto-play only until the next showUi, which sets autoPlay back to true.
	 */
	public void releas() {

		handler.removeMessages(autoPlayMessage);
		autoPlay = false;
	}

	/**
	 * Takes effect only in setdapter calls made directly, because showUi overwrites it with true.
	 */
	public void setIsAutoPlay(boolean autoplay) {
		this.autoPlay = autoplay;
	}
}
