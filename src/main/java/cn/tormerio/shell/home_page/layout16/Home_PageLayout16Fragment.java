/*
 * Builds a home screen with two image pagers, four icon-and-name entries, three stacked ad images
 * and a horizontally scrolling strip of news items. The lifecycle methods set it up in order.
 * onCreate stores the host activity and reads the cache flag. onCreateView creates the lists and
 * adapter, inflates the layout, reads the tab id and server, then runs initView and initListener.
 * onResume refills both pagers on every visit and attaches the news strip only once. The HTTP and
 * loading-dialog callbacks only dismiss the dialog, and onDestroy recycles whatever bitmaps
 * bitmapCache holds.
 */
package cn.tormerio.shell.home_page.layout16;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.AppsPdImagViewPager;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Serves as its own image-click, HTTP and loading-dialog listener; ValidFragment lint is
 * suppressed because a constructor with arguments exists beside the no-argument one.
 */
@SuppressLint("ValidFragment") public class Home_PageLayout16Fragment extends AppsRootFragment implements AppsShowImageViewListener, HttpRequestListener, LoadingDialogListener {

	private Context context;
	/**
	 * onDestroy casts every value here to Bitmap, so any entry put in must be a Bitmap or null or
	 * the cast throws.
	 */
	private final HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	private String customizeTabId;
	protected LoadingDialog loadingDialog;
	/**
	 * onCreate overwrites this with whatever ConfigUtils.readConfig returns for the OpenCache key.
	 */
	protected Boolean cacheEnabled = false;
	private AppsEmptyView emptyView;
	private AppsShowHomePageAdapter homePageAdapter;
	private String server;
	private Resources resources;
	private HorizontalScrollView adScrollView;
	private ArrayList<AppsFitnessImageView> fitnessImageViews;

	/**
	 * Package-private, unlike the bottom pager, so other classes in this package can reach it.
	 */
	AppsPdImagViewPager topViewPager;
	private AppsPdImagViewPager bottomViewPager;
	private ImageView iconFirst;
	private ImageView iconSecond;
	private ImageView iconThird;
	private ImageView iconFourth;
	private TextView nameFirst;
	private TextView nameSecond;
	private TextView nameThird;
	private TextView nameFourth;
	private LinearLayout linerOne;
	private LinearLayout linerTwo;
	private LinearLayout linerThree;
	private LinearLayout linerFour;
	private ImageView adAImage;
	private ImageView adBImage;
	private ImageView adCImage;
	ArrayList<AppsPageView> pageViews;

	public Home_PageLayout16Fragment() {
		super();
	}

	@SuppressLint("ValidFragment") public Home_PageLayout16Fragment(AppsFragmentActivity appsFragmentActivity, int index) {
		super(appsFragmentActivity, index);
	}

	@Override
	public void didClick(final View childView, final int position) {

	}

	@Override
	public void httpRequestDidFail(final HttpRequest request, final String error) {
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(final HttpRequest request, final String response, final String statsUrl) {
		onCancelLoadingDialog();
		if (TextUtils.isEmpty(statsUrl) && cacheEnabled) {
		}
	}

	public void initData() {

	}

	public void initListener() {

	}

	/**
	 * Must run after onCreate, because the LoadingDialog is built with the context stored there;
	 * onCreateView calls it before initListener so listeners find the views already bound.
	 */
	public void initView(final View view) {
		emptyView = (AppsEmptyView) view.findViewById(R.id.homepage15_emtyView);
		topViewPager = (AppsPdImagViewPager) view.findViewById(R.id.homepage15_viewPager_top);
		bottomViewPager = (AppsPdImagViewPager) view.findViewById(R.id.homepage15_viewPager_bottom);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		topViewPager.configHW(640, 180);
		// The bottom pager uses the same 610:230 proportion that the ad images below are sized
		// with.
		bottomViewPager.configHW(610, 230);
		iconFirst = (ImageView) view.findViewById(R.id.homepage15_img_icon_first);
		iconSecond = (ImageView) view.findViewById(R.id.homepage15_img_icon_second);
		iconThird = (ImageView) view.findViewById(R.id.homepage15_img_icon_three);
		iconFourth = (ImageView) view.findViewById(R.id.homepage15_img_icon_four);
		adAImage = (ImageView) view.findViewById(R.id.homepage15_img_ad_a);
		adCImage = (ImageView) view.findViewById(R.id.homepage15_img_ad_c);
		adBImage = (ImageView) view.findViewById(R.id.homepage15_img_ad_b);
		nameFirst = (TextView) view.findViewById(R.id.homepage15_tv_name_first);
		nameSecond = (TextView) view.findViewById(R.id.homepage15_tv_name_second);
		nameThird = (TextView) view.findViewById(R.id.homepage15_tv_name_three);
		nameFourth = (TextView) view.findViewById(R.id.homepage15_tv_name_four);
		linerOne = (LinearLayout) view.findViewById(R.id.homepage15_liner_1);
		linerTwo = (LinearLayout) view.findViewById(R.id.homepage15_liner_2);
		linerThree = (LinearLayout) view.findViewById(R.id.homepage15_liner_3);
		linerFour = (LinearLayout) view.findViewById(R.id.homepage15_liner_4);
		adScrollView = (HorizontalScrollView) view.findViewById(R.id.homepage15_hscrool_ad);

		// Width leaves 30 px for the 15 px side margins set below; height keeps 610:230, e.g.
		// screen width 720 gives 690 wide and 690*230/610 = 260 high, multiplying before dividing
		// so the integer division loses less.
		int wImage = AppsSplashActivity.screenWidth - 30;
		int hImage = wImage * 230 / 610;
		adAImage.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wImage, hImage);
		params.setMargins(15, 8, 15, 8);
		adAImage.setLayoutParams(params);
		params.setMargins(15, 0, 15, 8);
		adBImage.setLayoutParams(params);
		params.setMargins(15, 0, 15, 8);
		adCImage.setLayoutParams(params);
	}

	/**
	 * The dialog exists only once initView has run, so an earlier HTTP callback would otherwise
	 * dereference null.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Reads the cache flag in onCreate, so it is set before any view or HTTP callback runs.
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The superclass view is ignored; this fragment returns its own inflated layout.
		super.onCreateView(inflater, container, savedInstanceState);
		pageViews = new ArrayList<AppsPageView>();
		resources = getActivity().getResources();
		fitnessImageViews = new ArrayList<AppsFitnessImageView>();
		// The adapter gets this list object, which starts empty here.
		homePageAdapter = new AppsShowHomePageAdapter(context, fitnessImageViews);
		homePageAdapter.setAppsShowImageViewListener(this);
		final View layoutView = inflater.inflate(R.layout.fragment_home_page_layout16, container, false);
		// fragmentInfo is inherited from AppsRootFragment and must be set before the view is
		// created.
		customizeTabId = fragmentInfo.getCustomizeTabId();
		server = AppsDataInfo.getInstance(getActivity()).getServer();
		initView(layoutView);
		initListener();
		return layoutView;
	}

	@Override
	public void onDestroy() {

		final Set<Entry<String, Object>> bitmaps = bitmapCache.entrySet();
		for (final Entry<String, Object> i : bitmaps) {
			Bitmap bitmap = (Bitmap) i.getValue();
			// The isRecycled check keeps an already released bitmap from being recycled a second
			// time.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

		// Bitmaps are released before the superclass teardown runs.
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the fragment, so both pagers get fresh lists of eight
		// entries each time.
		List<String> imageList = new ArrayList<>();
		List<String> list = new ArrayList<>();

		for (int i = 0; i < 8; i++) {
			list.add("");
			imageList.add("http://img0.pconline.com.cn/pconline/1304/02/3241362_taobao05.jpg");
		}
		topViewPager.setDatas(imageList);
		bottomViewPager.setDatas(imageList);
		topViewPager.setNoParentViewScoll(false);
		bottomViewPager.setNoParentViewScoll(false);

		LinearLayout gallery = new LinearLayout(context);
		for (int i = 0; i < 8; i++) {
			View newsItem = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_page_layout14_galleryitem_news, null);
			// Each item is a fifth of the width left after 50 px: a 720 px screen gives 670/5 =
			// 134 px. With a 5 px right margin, eight items are wider than the screen, so the
			// strip scrolls.
			int wNews = (AppsSplashActivity.screenWidth - 50) / 5;
			LinearLayout.LayoutParams paramsNews = new LinearLayout.LayoutParams(wNews, 198);
			paramsNews.setMargins(0, 0, 5, 0);
			gallery.addView(newsItem, paramsNews);
		}
		// A HorizontalScrollView holds only one child, so the gallery built here is attached on
		// the first resume only; later resumes build one and drop it.
		if (adScrollView.getChildCount() == 0) {
			adScrollView.addView(gallery);
		}

		super.showNavigationBar(true);
	}
}
