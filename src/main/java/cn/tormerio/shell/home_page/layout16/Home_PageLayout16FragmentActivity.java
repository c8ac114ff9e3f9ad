/*
 * Hosts the home page tabs in a TabHost whose contents are AppsFragmentContainerActivity instances
 * run by a LocalActivityManager, under a custom bottom bar of up to five buttons. onCreate runs
 * loadFragmetList, initViews, initListeners and initLayout in that order, then keeps the first
 * tab's root fragment. A click maps a button to an index, swaps icons with reFreshView, moves the
 * highlight with highlightTab and switches the tab. select pauses the outgoing container and
 * resumes one seen before. The bar slides by 49dp with a TranslateAnimation guarded by tabBarIdle,
 * and its bottom margin is set when the animation ends. onResume jumps to the tab whose id is held
 * in AppUtilities.baseUrl.
 */
package cn.tormerio.shell.home_page.layout16;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.lynx.product.LynxProductListLayoutConditionFragment;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx3.Home_PageLayoutBaseLynxkFragment3;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Layout16版本布局
 */
public class Home_PageLayout16FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener, Animation.AnimationListener, TabHost.OnTabChangeListener {

	/** Tab的布局集合 */
	private ArrayList<LinearLayout> tabLayouts;
	/** Tab图标的List */
	private ArrayList<Bitmap> selectedTabIcons;
	/** 当前的TabBar图的信息 */
	private Bitmap currentTabBarBitmap;
	/** Tab未点击图标的List */
	private ArrayList<Bitmap> normalTabIcons;

	/** 底部按钮 */
	private LinearLayout  homeTabLayout,twoInfoTabLayout, threeInfoTabLayout, moreInfoTabLayout,fourInfoTabLayout;

	/** 底部按钮List集合 */
	private ArrayList<LinearLayout> tabButtons;
	private ImageView homeTabImage, twoInfoTabImage, threeInfoTabImage, moreInfoTabImage,fourInfoTabImage;
	/** Tab图标List */
	private ArrayList<ImageView> tabImageViews;
	/** Tab文字List */
	private ArrayList<TextView> tabTextViews;
	/** 底部Tab文字 */
	private TextView homeTabText, threeInfoTabText, moreInfoTabText,twoInfoTabText,fourInfoTabText;

	/** 是否空闲 */
	protected boolean tabBarIdle = true;
	/** 是否隐藏 */
	public boolean tabBarHidden = true;

	/** 创建FragmentInfo对象List集合 */
	protected List<AppsFragmentInfo> fragmentInfos = new ArrayList<AppsFragmentInfo>();

	/** 最后选择的索引位置 */
	private int selectedIndex = -1;

	/**
	 * Root fragment of the first tab's container, taken at the end of onCreate; clicking the home
	 * button pops it back to its root when it is set.
	 */
	private Home_PageLayoutBaseLynxkFragment3 lynxFragment;

	/** 当前索引位置 */
	private int currentIndex = 0;

	/** 各页签是否已显示过 */
	private boolean firstTabResumed = false;
	/**
	 * Each flag is set the first time select shows that tab; select calls onContainerResume only
	 * when the flag is already set, so a tab's first display skips it, and index 4 has no flag and
	 * never gets it.
	 */
	private boolean secondTabResumed = false;
	private boolean thirdTabResumed = false;
	private boolean fourthTabResumed = false;

	/**
	 * 背景高亮
	 * @param higheightIndex 索引位置
	 */
	private void highlightTab(final int higheightIndex) {
		// The bound is the number of loaded icons, not the five buttons, so buttons beyond the
		// icon count keep their current background.
		for (int i = 0; i < normalTabIcons.size(); i++) {
			if (i != higheightIndex) {
				setBackground(tabButtons.get(i), null);
			} else {
				setBackground(tabButtons.get(i), currentTabBarBitmap);
			}
		}
	}

	/**
	 * 隐藏TabBar
	 */
	public void hideTabBar() {

		// Slides 49dp down while tabBarHidden is true, otherwise 49dp up; unlike showOrHideTabBar
		// it neither flips tabBarHidden nor claims tabBarIdle, and onAnimationEnd then applies the
		// margin for the current state.
		final TranslateAnimation tAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, DensityUtils.dip2px(this, tabBarHidden ? 49 : -49));
		tAnimation.setAnimationListener(this);
		tAnimation.setFillEnabled(true);
		tAnimation.setDuration(200);
		tabLayout.startAnimation(tAnimation);
	}

	/**
	 *  切换TabBar的显示状态
	 * @param fragment
	 */
	public void homePageLayout15DidTouch(Home_PageLayout16Fragment fragment) {
		showOrHideTabBar(true);
	}

	/**
	 * 初始化各页签
	 */
	public void initLayout() {

		try {
			for (int i = 0; i < fragmentInfos.size(); i++) {
				final AppsFragmentInfo fragmentInfo = fragmentInfos.get(i);
				// If the class cannot be loaded, the exception is only printed and the tabs
				// already added stay.
				@SuppressWarnings("rawtypes") final Class intentClass = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				final Intent intent = new Intent(this, intentClass);
				intent.putExtra("fragment", fragmentInfo.getClassName());
				intent.putExtra("customizedTabId", fragmentInfo.getCustomizeTabId());
				intent.putExtra("sysTabName", fragmentInfo.getSysTabName());
				intent.putExtra("homePage", fragmentInfo.getHomePage());
				intent.putExtra("title", fragmentInfo.getTitle());
				intent.putExtra("index", fragmentInfo.getIndex());

				// Tag and indicator are the loop index as a string ("0", "1", ...), which
				// showTab's string checks and the integer setCurrentTab calls depend on.
				mHost.addTab(mHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
			}
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化监听器
	 */
	public void initListeners() {
		mHost.setOnTabChangedListener(this);
		homeTabLayout.setOnClickListener(this);
		twoInfoTabLayout.setOnClickListener(this);
		threeInfoTabLayout.setOnClickListener(this);
		fourInfoTabLayout.setOnClickListener(this);
		
		// The fifth button gets a click listener only when at least five icons were loaded, yet
		// tabLayouts still receives all five buttons.
		if(normalTabIcons.size()>=5)
		moreInfoTabLayout.setOnClickListener(this);

		tabLayouts.add(homeTabLayout);
		tabLayouts.add(twoInfoTabLayout);
		tabLayouts.add(threeInfoTabLayout);
		tabLayouts.add(fourInfoTabLayout);
		tabLayouts.add(moreInfoTabLayout);
	}

	/**
	 * 初始化View
	 */
	public void initViews(final Bundle savedInstanceState) {
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
		widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabLayout = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
		tabContentLayout = (FrameLayout) super.findViewById(android.R.id.tabcontent);

		// The LocalActivityManager must be created and given dispatchCreate before
		// mHost.setup(lam), because the tabs added in initLayout start activities through it.
		lam = new LocalActivityManager(this, false);
		lam.dispatchCreate(savedInstanceState);

		mHost.setup(lam);

		// 初始化各个底部图标信息
		normalTabIcons = new ArrayList<Bitmap>();
		selectedTabIcons = new ArrayList<Bitmap>();
		tabImageViews = new ArrayList<ImageView>();
		tabTextViews = new ArrayList<TextView>();
		tabLayouts = new ArrayList<LinearLayout>();
		tabButtons = new ArrayList<LinearLayout>();
		homeTabLayout  = (LinearLayout) findViewById(R.id.layout14_home_page_layout);
		tabButtons.add(homeTabLayout);
		twoInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_two_information_layout);
		tabButtons.add(twoInfoTabLayout);
		threeInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_three_information_layout);
		tabButtons.add(threeInfoTabLayout);
		fourInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_four_information_layout);
		tabButtons.add(fourInfoTabLayout);
		moreInfoTabLayout = (LinearLayout) findViewById(R.id.layout14_more_information_layout);
		tabButtons.add(moreInfoTabLayout);

		homeTabImage = (ImageView) findViewById(R.id.layout14_home_page_image);
		tabImageViews.add(homeTabImage);
		twoInfoTabImage = (ImageView) findViewById(R.id.layout14_two_information_image);
		tabImageViews.add(twoInfoTabImage);
		threeInfoTabImage = (ImageView) findViewById(R.id.layout14_three_information_image);
		tabImageViews.add(threeInfoTabImage);
		fourInfoTabImage = (ImageView) findViewById(R.id.layout14_four_information_image);
		tabImageViews.add(fourInfoTabImage);
		moreInfoTabImage = (ImageView) findViewById(R.id.layout14_more_information_image);
		tabImageViews.add(moreInfoTabImage);

		homeTabText = (TextView) findViewById(R.id.layout14_home_page_text);
		tabTextViews.add(homeTabText);
		twoInfoTabText = (TextView) findViewById(R.id.layout14_two_information_textview);
		tabTextViews.add(twoInfoTabText);
		threeInfoTabText = (TextView) findViewById(R.id.layout14_three_information_textview);
		tabTextViews.add(threeInfoTabText);
		fourInfoTabText = (TextView) findViewById(R.id.layout14_four_information_textview);
		tabTextViews.add(fourInfoTabText);
		moreInfoTabText = (TextView) findViewById(R.id.layout14_more_information_textview);
		tabTextViews.add(moreInfoTabText);
		
		// Each element is itself a list holding the normal icon path at 0 and the selected icon
		// path at 1.
		@SuppressWarnings("rawtypes") final List iconsList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
		AppsDataInfo.getInstance(this).initTabBar(tabLayout, this);

		// 获得底部图标
		for (int i = 0; i < iconsList.size(); i++) {
			normalTabIcons.add(initTabButton((String) ((List) iconsList.get(i)).get(0)));
			selectedTabIcons.add(initTabButton((String) ((List) iconsList.get(i)).get(1)));
		}
		// 获取字体颜色
		String tabBarFontColor = ResourceUtils.getTextColor(AppsDataInfo.getInstance(this).getTabBarFont());
		// 初始化图标
		for (int i = 0; i < iconsList.size(); i++) {
			// Titles are read from fragmentInfos at the same index, so there must be at least as
			// many fragment infos as icon entries, and no more than five icons, the number of
			// image and text views.
			setBackground(tabImageViews.get(i), initTabButton((String) ((List) iconsList.get(i)).get(0)));
			tabTextViews.get(i).setText(fragmentInfos.get(i).getTitle());
			// 设置字体颜色
			tabTextViews.get(i).setTextColor(Color.parseColor(tabBarFontColor));
		}
		currentTabBarBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
		// Starts with tab 0 showing its selected icon and the highlight background.
		reFreshView(0);

		highlightTab(0);

		AppLog.e("iconsList", "" + iconsList);

	}

	public void loadFragmetList() {
		// Clearing first keeps a repeated call from adding the tab list twice.
		fragmentInfos.clear();
		List<AppsFragmentInfo> homePageTabList = AppsDataInfo.getInstance(this).getHomePageTabList();
		// 使用全部导航
		fragmentInfos.addAll(homePageTabList);
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// Re-enables every button even when the bar has just been hidden; the animation offset is
		// then turned into a lasting bottom margin of -49dp when hidden or 0 when shown.
		for (final LinearLayout tabLayout : tabLayouts) {
			tabLayout.setEnabled(true);
		}
		final LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		relLayoutParams.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? -49 : 0);
		tabLayout.setLayoutParams(relLayoutParams);
		tabBarIdle = true;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {

	}

	@Override
	public void onAnimationStart(final Animation animation) {

	}

	/**
	 * 点击
	 */
	@Override
	public void onClick(final View v) {
		super.onClick(v);
		// A view that is none of the five buttons falls through to index 0.
		int index = 0;
		if (v == homeTabLayout) {
			index = 0;
		} else if (v == twoInfoTabLayout) {
			index = 1;
		} else if (v == threeInfoTabLayout) {
			index = 2;
		} else if (v == fourInfoTabLayout) {
			index = 3;
		} else if (v == moreInfoTabLayout) {
			index = 4;
		}

		// For an index past the fragment list, the short-circuit skips the lookup that would go
		// out of range; otherwise a true result from LogOutJumpToMember leaves the current tab
		// unchanged.
		if (index >= fragmentInfos.size() || (!AppUtilities.LogOutJumpToMember(this, fragmentInfos.get(index)))) {
			reFreshView(index);
			highlightTab(index);
			mHost.setCurrentTab(index);
			if (v == homeTabLayout) {
				if (lynxFragment != null) {
					// Tapping the home button resets the product-list loaded flag and returns the
					// first tab to its root fragment.
					LynxProductListLayoutConditionFragment.sDataLoaded = 1;
					lynxFragment.popToRoot();
				}
			}
		}
	}

	/**
	 * 创建Activity
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		Log.i("gg", "onCreate");
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_page_layout16);

		// fragmentInfos must be filled before initViews reads tab titles from it, and initLayout
		// needs mHost, which initViews assigns.
		loadFragmetList();

		initViews(savedInstanceState);
		initListeners();
		initLayout();

		test();

		getVersion();

		// Right after setup the current tab is the first one; its container's root fragment must
		// be a Home_PageLayoutBaseLynxkFragment3 or the cast throws.
		final Activity activityOne = lam.getActivity(mHost.getCurrentTabTag());
		final AppsFragmentContainerActivity container = (AppsFragmentContainerActivity) activityOne;

		if (activityOne != null) {
			lynxFragment = (Home_PageLayoutBaseLynxkFragment3) container.rootFragment;
		}
	}

	/**
	 * 销毁Activity
	 */
	@Override
	public void onDestroy() {
		// 清空List中的信息
		if (tabImageViews != null && tabImageViews.size() > 0) {
			for (int j = 0; j < tabImageViews.size(); j++) {
				// Clearing backgrounds drops the views' references to the tab icon bitmaps before
				// the lists are released.
				tabImageViews.get(j).setBackgroundDrawable(null);
			}
			tabImageViews.clear();
			tabImageViews = null;
		}
		if (tabTextViews != null && tabTextViews.size() > 0) {
			tabTextViews.clear();
			tabTextViews = null;
		}
		super.onDestroy();
	}

	/**
	 * 恢复Activity
	 */
	@Override
	public void onResume() {
		// A non-empty baseUrl is a pending tab id; sendDirectFromTabHost sets it back to null, so
		// the jump happens once per request.
		String tabID = AppUtilities.baseUrl;
		if (!TextUtils.isEmpty(tabID)) {
			AppUtilities.isTabLoading = true;
			sendDirectFromTabHost(tabID);
		}
		super.onResume();
	}

	/**
	 * 原生页签点击事件
	 */
	@Override
	public void onTabChanged(final String tabId) {
		showTab(tabId);
		// On the first tab change nothing has been selected yet, so tab 0 is selected, which also
		// marks it as shown.
		if (selectedIndex == -1) {
			select(0);
		}
	}

	/**
	 * 刷新图标
	 * @param currentIndex 当前点击按钮的索引值
	 */
	public void reFreshView(final int currentIndex) {
		for (int i = 0; i < normalTabIcons.size(); i++) {
			if (i != currentIndex) {
				setBackground(tabImageViews.get(i), normalTabIcons.get(i));
			} else if (selectedTabIcons.get(i) != null) {
				setBackground(tabImageViews.get(i), selectedTabIcons.get(i));
			}
		}
	}

	/**
	 * 选中Tab标签
	 */
	public void select(final int index) {
		currentIndex = index;
		// The outgoing container is paused before switching; -1 means nothing has been selected
		// yet, so there is none to pause.
		if (selectedIndex != -1) {
			final AppsFragmentContainerActivity container = (AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag());
			container.onContainerPause();
		}
		mHost.setCurrentTab(currentIndex);
		selectedIndex = currentIndex;
		if ((currentIndex == 0 && firstTabResumed) || (currentIndex == 1 && secondTabResumed) || (currentIndex == 2 && thirdTabResumed)||(currentIndex == 3 && fourthTabResumed)) {
			final AppsFragmentContainerActivity container = (AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag());
			container.onContainerResume();
		}

		if (currentIndex == 0) {
			firstTabResumed = true;
		} else if (currentIndex == 1) {
			secondTabResumed = true;
		} else if (currentIndex == 2) {
			thirdTabResumed = true;
		} else if (currentIndex == 3){
			fourthTabResumed = true;
		}
	}

	/**
	 * 根据页签ID跳转到对应页签
	 */
	@Override
	public void sendDirectFromTabHost(final String customizedTabId) {
		// Searches every tab including those behind the more button. A match at index 6 highlights
		// button 4, and it switches to tab 4 only when hasMore is true, otherwise to index 6.
		final List<AppsFragmentInfo> allTabWithMoreList = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		int position = 0;
		boolean hasMore = AppsDataInfo.getInstance(this).hasMore();
		for (int i = 0; i < allTabWithMoreList.size(); i++) {
			if (allTabWithMoreList.get(i).getCustomizeTabId().equals(customizedTabId)) {
				position = i;
				// 刷新图标
				if (position >= 5) {
					reFreshView(4);
					highlightTab(4);
				} else {
					reFreshView(position);
					highlightTab(position);
				}
				int tabIndex = position;
				// 有更多
				if (hasMore && position > 4) {
					tabIndex = 4;
				}
				showTab("" + tabIndex);
				showTabBar();
				select(tabIndex);
				// The container is read after select has switched, so the delayed task acts on the
				// tab just shown.
				Activity current = lam.getActivity(mHost.getCurrentTabTag());
				if (AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14")) {
					// The pop and any onward jump wait 500 ms.
					new Handler().postDelayed(new PopAndSendDirectTask(this, current, position, customizedTabId), 500);
				} else {
					new Handler().postDelayed(new PopAndSendDirectTask(this, current, position, customizedTabId), 500);
				}
				break;
			}
		}
		// Cleared whether or not a tab matched, so onResume does not retry the same id.
		AppUtilities.baseUrl = null;
	}

	/**
	 *  显示或者隐藏Tab
	 * @param animated
	 */
	public void showOrHideTabBar(final boolean animated) {
		Log.i("gg", "showOrHideTabBar---animated" + animated);
		// While an animation is running tabBarIdle is false, so further toggles are ignored until
		// onAnimationEnd frees it.
		if (tabBarIdle) {
			tabBarIdle = false;
			tabBarHidden = !tabBarHidden;
			if (animated) {

				// Positive Y moves the bar down by its 49dp height to hide it; negative brings it
				// back up.
				final TranslateAnimation tAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, DensityUtils.dip2px(this, tabBarHidden ? 49 : -49));
				tAnimation.setAnimationListener(this);
				tAnimation.setFillEnabled(true);
				tAnimation.setDuration(200);
				tabLayout.startAnimation(tAnimation);
				for (final LinearLayout tabLayout : tabLayouts) {
					tabLayout.setEnabled(!tabBarHidden);
				}

			} else {
				final LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
				// Without animation the margins are set at once: bar at -49dp and content at 0
				// when hidden, bar at 0 and content at 49dp when shown.
				relLayoutParams.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? -49 : 0);
				final RelativeLayout.LayoutParams relLayoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
				relLayoutParamsContent.bottomMargin = DensityUtils.dip2px(this, tabBarHidden ? 0 : 49);
				tabContentLayout.setLayoutParams(relLayoutParamsContent);
				tabLayout.setLayoutParams(relLayoutParams);
				tabBarIdle = true;
				for (final LinearLayout tabLayout : tabLayouts) {
					tabLayout.setEnabled(!tabBarHidden);
				}
			}
		}
	}

	/**
	 * 显示不同的Tab
	 * @param tabId
	 */
	public void showTab(final String tabId) {
		int margBottomPoint = 0;
		// For tab "0", setting tabBarHidden to true and then toggling flips it to false, showing
		// the bar without animation, but only if no animation is running.
		if (tabId.equals("0")) {
			tabBarHidden = true;
			showOrHideTabBar(false);
			margBottomPoint = 49;
		} else if (tabId.equals("1")) {
			margBottomPoint = 49;
		} else if (tabId.equals("2")) {
			margBottomPoint = 49;
		} else if (tabId.equals("3")) {
			margBottomPoint = 49;
		} else if (tabId.equals("4")) {
			margBottomPoint = 49;
		}

		// Tabs "0" to "4" keep a 49dp content margin for the bar; any other id gets 0.
		final RelativeLayout.LayoutParams relLayoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		relLayoutParamsContent.bottomMargin = DensityUtils.dip2px(this, margBottomPoint);
		tabContentLayout.setLayoutParams(relLayoutParamsContent);
	}

	/**
	 * 显示TabBar
	 */
	public void showTabBar() {
		// Puts the bar back in place without changing tabBarHidden or the content margin.
		for (final LinearLayout tabLayout : tabLayouts) {
			tabLayout.setEnabled(true);
		}
		final LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		relLayoutParams.bottomMargin = DensityUtils.dip2px(this, 0);
		tabLayout.setLayoutParams(relLayoutParams);
		tabBarIdle = true;
	}

	/**
	 * Like showTabBar but also restores the 49dp content margin, and it does not touch tabBarIdle.
	 */
	public void showTabBar_TM() {
		final LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		relLayoutParams.bottomMargin = DensityUtils.dip2px(this, 0);

		final RelativeLayout.LayoutParams relLayoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		relLayoutParamsContent.bottomMargin = DensityUtils.dip2px(this, 49);
		tabContentLayout.setLayoutParams(relLayoutParamsContent);

		tabLayout.setLayoutParams(relLayoutParams);
		for (final LinearLayout tabLayout : tabLayouts) {
			tabLayout.setEnabled(true);
		}
	}

	/**
	 * 显示Tab
	 * @param tabId
	 */
	public void showTabOnline(final String tabId) {
		if (tabId.equals("0")) {
			tabBarHidden = true;
			showOrHideTabBar(false);
		} else if (tabId.equals("1")) {

		}
		// The content layout params are set again unchanged, which only asks the frame to lay out
		// again.
		final RelativeLayout.LayoutParams relLayoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabContentLayout.setLayoutParams(relLayoutParamsContent);
	}
}
