/*
 * Hosts the home screen as a bottom bar of up to five buttons over a TabHost, where each page is
 * an AppsFragmentContainerActivity run by a LocalActivityManager. onCreate loads the tab list,
 * builds the views and the per-tab lists, then adds one tab per entry, tagged by its position.
 * Taps, tab changes and pending jumps from AppUtilities.baseUrl all lead to the same steps: swap
 * icons, swap button backgrounds, set the current tab, and pause or resume containers through
 * select. The bar's show and hide state is held in tabBarVisible and tabBarIdle, which the
 * animated path, the immediate path and onAnimationEnd all share.
 */
package cn.tormerio.shell.home_page.layout17;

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
import cn.tormerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout17FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener, Animation.AnimationListener, TabHost.OnTabChangeListener {

	private ImageView homePageImage, twoInformationImage, threeInformationImage, fourInformationImage, moreInformationImage;

	private TextView homePageText, twoInformationText, threeInformationText, fourInformationText, moreInformationText;

	private LinearLayout homePageLayout, twoInformationLayout, threeInformationLayout, fourInformationLayout, moreInformationLayout;

	/**
	 * False only while an animated toggle runs; showOrHideTabBar does nothing until onAnimationEnd
	 * or showTabBar sets it back to true.
	 */
	protected boolean tabBarIdle = true;
	/**
	 * Flipped by each accepted showOrHideTabBar call before the margins are chosen from it.
	 */
	public boolean tabBarVisible = true;

	/**
	 * One normal icon per entry of the home page icon list; its size bounds the icon and
	 * background loops and decides whether the fifth button gets a click listener.
	 */
	private ArrayList<Bitmap> normalTabIcons;

	/**
	 * Selected icons, index-aligned with normalTabIcons.
	 */
	private ArrayList<Bitmap> selectedTabIcons;

	/**
	 * These view lists hold the five buttons in order 0 to 4, so a tab position indexes them
	 * directly.
	 */
	private ArrayList<ImageView> tabImageViews;

	private ArrayList<TextView> tabTextViews;

	/**
	 * Drawn behind the selected button only.
	 */
	private Bitmap selectedTabBarBitmap;
	
	private ArrayList<LinearLayout> tabBackgroundLayouts;

	/**
	 * Filled by loadFragmetList; entry i supplies tab i's label and intent extras.
	 */
	protected List<AppsFragmentInfo> fragmentInfos = new ArrayList<AppsFragmentInfo>();

	// 当前显示的TAB的下标
	private int selectedTabIndex = -1;
	/**
	 * Last index passed to select.
	 */
	private int currentIndex = 0;

	/**
	 * Set once the matching tab has been shown by select; only then does a later select resume its
	 * container. Position 4 has no flag, so it is never resumed this way.
	 */
	private boolean tabResumed0 = false, tabResumed1 = false, tabResumed2 = false, tabResumed3 = false;

	/**
	 * Root fragment of the first tab's container, captured in onCreate and popped to root when the
	 * home button is tapped.
	 */
	private Home_PageLayoutBaseLynxkFragment4 homeFragment;

	/**
	 * Filled by initListeners with all five buttons, which are enabled or disabled together as the
	 * bar shows or hides.
	 */
	private ArrayList<LinearLayout> tabButtonLayouts;

	/**
	 * Paints selectedTabBarBitmap behind the button at checkedId and clears the rest; a checkedId
	 * outside the icon count clears every button.
	 */
	private void updateTabBackgrounds(int checkedId) {
		for (int i = 0; i < normalTabIcons.size(); i++) {
			if (i != checkedId) {
				setBackground(tabBackgroundLayouts.get(i), null);
			} else {
				setBackground(tabBackgroundLayouts.get(i), selectedTabBarBitmap);
			}
		}
	}

	public void hideTabBar() {
		// Slides the bar 49 dp down while tabBarVisible is true and 49 dp up otherwise, without
		// flipping tabBarVisible; onAnimationEnd then sets the final margin and re-enables the
		// buttons.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DensityUtils.dip2px(this, tabBarVisible ? 49 : -49));
		animation.setAnimationListener(this);
		animation.setFillEnabled(true);
		animation.setDuration(200);
		tabLayout.startAnimation(animation);
	}

	/**
	 * Ignores the fragment and toggles the bar at once, without animation.
	 */
	public void homePageLayout15DidTouch(Home_PageLayout17Fragment promotionFragment) {
		showOrHideTabBar(false);
	}

	public void initLayout() {
		try {
			// Each entry becomes a tab tagged with its position as a string ("0", "1", ...), the
			// tags that showTab and sendDirectFromTabHost match on.
			for (int i = 0; i < fragmentInfos.size(); i++) {
				AppsFragmentInfo fInfo = fragmentInfos.get(i);
				Class<?> classs = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				// Every tab hosts the same container activity; the extras tell it which fragment
				// to build and with what title and ids.
				Intent intent = new Intent(this, classs);
				intent.putExtra("fragment", fInfo.getClassName());
				intent.putExtra("customizedTabId", fInfo.getCustomizeTabId());
				intent.putExtra("sysTabName", fInfo.getSysTabName());
				intent.putExtra("homePage", fInfo.getHomePage());
				intent.putExtra("title", fInfo.getTitle());
				intent.putExtra("index", fInfo.getIndex());
				mHost.addTab(mHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
			}

		} catch (ClassNotFoundException e) {
			// If the class lookup fails, no tabs are added.
			e.printStackTrace();
		}
	}

	public void initListeners() {
		mHost.setOnTabChangedListener(this);
		homePageLayout.setOnClickListener(this);
		twoInformationLayout.setOnClickListener(this);
		threeInformationLayout.setOnClickListener(this);
		fourInformationLayout.setOnClickListener(this);
		// The fifth button only takes taps when at least five icon pairs were loaded.
		if (normalTabIcons.size() >= 5) {
			moreInformationLayout.setOnClickListener(this);
		}
		// Added regardless of the icon count, so the enable and disable loops always reach all
		// five buttons.
		tabButtonLayouts.add(homePageLayout);
		tabButtonLayouts.add(twoInformationLayout);
		tabButtonLayouts.add(threeInformationLayout);
		tabButtonLayouts.add(fourInformationLayout);
		tabButtonLayouts.add(moreInformationLayout);
	}

	/**
	 * 
	 * 初始化个icon
	 * 
	 */
	public void initViews(Bundle bundle) {

		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
		widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabLayout = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
		tabContentLayout = (FrameLayout) super.findViewById(android.R.id.tabcontent);
		// The manager is created and dispatched before setup so the TabHost can run the
		// intent-based pages as child activities.
		lam = new LocalActivityManager(this, false);
		lam.dispatchCreate(bundle);
		mHost.setup(lam);

		normalTabIcons = new ArrayList<Bitmap>();
		selectedTabIcons = new ArrayList<Bitmap>();
		tabImageViews = new ArrayList<ImageView>();
		tabTextViews = new ArrayList<TextView>();
		tabButtonLayouts = new ArrayList<LinearLayout>();
		tabBackgroundLayouts = new ArrayList<LinearLayout>();

		// Each lookup appends in button order, so index 0 to 4 lines up across the layout, image
		// and text lists.
		homePageLayout = (LinearLayout) findViewById(R.id.layout14_home_page_layout);
		tabBackgroundLayouts.add(homePageLayout);
		twoInformationLayout = (LinearLayout) findViewById(R.id.layout14_two_information_layout);
		tabBackgroundLayouts.add(twoInformationLayout);
		threeInformationLayout = (LinearLayout) findViewById(R.id.layout14_three_information_layout);
		tabBackgroundLayouts.add(threeInformationLayout);
		fourInformationLayout = (LinearLayout) findViewById(R.id.layout14_four_information_layout);
		tabBackgroundLayouts.add(fourInformationLayout);
		moreInformationLayout = (LinearLayout) findViewById(R.id.layout14_more_information_layout);
		tabBackgroundLayouts.add(moreInformationLayout);

		homePageImage = (ImageView) findViewById(R.id.layout14_home_page_image);
		tabImageViews.add(homePageImage);
		twoInformationImage = (ImageView) findViewById(R.id.layout14_two_information_image);
		tabImageViews.add(twoInformationImage);
		threeInformationImage = (ImageView) findViewById(R.id.layout14_three_information_image);
		tabImageViews.add(threeInformationImage);
		fourInformationImage = (ImageView) findViewById(R.id.layout14_four_information_image);
		tabImageViews.add(fourInformationImage);
		moreInformationImage = (ImageView) findViewById(R.id.layout14_more_information_image);
		tabImageViews.add(moreInformationImage);

		homePageText = (TextView) findViewById(R.id.layout14_home_page_text);
		tabTextViews.add(homePageText);
		twoInformationText = (TextView) findViewById(R.id.layout14_two_information_textview);
		tabTextViews.add(twoInformationText);
		threeInformationText = (TextView) findViewById(R.id.layout14_three_information_textview);
		tabTextViews.add(threeInformationText);
		fourInformationText = (TextView) findViewById(R.id.layout14_four_information_textview);
		tabTextViews.add(fourInformationText);
		moreInformationText = (TextView) findViewById(R.id.layout14_more_information_textview);
		tabTextViews.add(moreInformationText);

		List<List<String>> iconsList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
		AppsDataInfo.getInstance(this).initTabBar(tabLayout, this);
		// Each icon entry holds the normal image at position 0 and the selected one at position 1.
		for (int i = 0; i < iconsList.size(); i++) {
			normalTabIcons.add(initTabButton(iconsList.get(i).get(0)));
			selectedTabIcons.add(initTabButton(iconsList.get(i).get(1)));
		}
		String fontColor = ResourceUtils.getTextColor(AppsDataInfo.getInstance(this).getTabBarFont());
		
		// Labels come from fragmentInfos at the same index, so that list needs at least as many
		// entries as iconsList, and both loops rely on no more than five entries, the number of
		// button views.
		for (int i = 0; i < iconsList.size(); i++) {
			setBackground(tabImageViews.get(i), initTabButton(iconsList.get(i).get(0)));
			tabTextViews.get(i).setText(fragmentInfos.get(i).getTitle());
			tabTextViews.get(i).setTextColor(Color.parseColor(fontColor));
		}
		// Tab 0 starts out marked as selected; initListeners runs last because it reads
		// normalTabIcons.size().
		selectedTabBarBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
		reFreshView(0);
		updateTabBackgrounds(0);
		initListeners();
		AppLog.e("iconsList", iconsList + "");
	}

	public void loadFragmetList() {
		fragmentInfos.clear();
		// The local list shadows the field; its contents replace whatever the field held.
		List<AppsFragmentInfo> fragmentInfos = AppsDataInfo.getInstance(this).getHomePageTabList();
		this.fragmentInfos.addAll(fragmentInfos);
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Re-enables every button, sets the bar's bottom margin to -49 dp when tabBarVisible is
		// true and 0 otherwise, then accepts the next toggle.
		for(LinearLayout layout : tabButtonLayouts) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams tabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		tabParams.bottomMargin = DensityUtils.dip2px(this, tabBarVisible ? -49 : 0);
		tabLayout.setLayoutParams(tabParams);
		tabBarIdle = true;
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A view matching none of the five buttons leaves index at 0.
		int index = 0;
		if (v == homePageLayout) {
			index = 0;
		} else if (v == twoInformationLayout) {
			index = 1;
		} else if (v == threeInformationLayout) {
			index = 2;
		} else if (v == fourInformationLayout) {
			index = 3;
		} else if (v == moreInformationLayout) {
			index = 4;
		}

		// When LogOutJumpToMember returns true for this tab's info, the switch is skipped;
		// positions past the loaded list skip the check.
		if (index < fragmentInfos.size()) {
			if (AppUtilities.LogOutJumpToMember(this, fragmentInfos.get(index))) {
				return;
			}
		}
		reFreshView(index);
		updateTabBackgrounds(index);
		// TabHost calls onTabChanged when this changes the current tab, which sets the content
		// margin.
		mHost.setCurrentTab(index);

		// Tapping home, even when already selected, resets the shared sDataLoaded flag to 1 and
		// returns the home fragment to its root.
		if (v == homePageLayout && homeFragment != null) {
			LynxProductListLayoutConditionFragment.sDataLoaded = 1;
			homeFragment.popToRoot();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("gg", "onCreate");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉界面标题
		// Order matters: the tab list must load before initViews labels the buttons, and initViews
		// must set up the TabHost before initLayout adds tabs.
		setContentView(R.layout.activity_home_page_layout17);
		// 加载fragment
		loadFragmetList();
		// 初始化子View
		initViews(savedInstanceState);
		// 初始化tabHost内容
		initLayout();
		test();
		getVersion();
		// After the tabs are added the first tab is current, so its container's root fragment
		// becomes homeFragment.
		Activity activity = lam.getActivity(mHost.getCurrentTabTag());
		AppsFragmentContainerActivity fact = (AppsFragmentContainerActivity) activity;
		if (activity != null) {
			homeFragment = (Home_PageLayoutBaseLynxkFragment4) fact.rootFragment;
		}

	}

	@Override
	public void onDestroy() {
		// Drops the icon backgrounds and the view lists before the superclass teardown.
		if (tabImageViews != null && tabImageViews.size() > 0) {
			for (int i = 0; i < tabImageViews.size(); i++) {
				tabImageViews.get(i).setBackgroundDrawable(null);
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

	@Override
	public void onResume() {
		
		// A non-empty AppUtilities.baseUrl holds a pending tab id; it is handled before
		// super.onResume, and sendDirectFromTabHost clears it so it runs once.
		String tabID = AppUtilities.baseUrl ;
		if (!TextUtils.isEmpty(tabID)) {
			AppUtilities.isTabLoading = true;
			sendDirectFromTabHost(tabID);
		}

		super.onResume();
	}

	@Override
	public void onTabChanged(String currentTabTag) {

		// The first change, while selectedTabIndex is still -1, selects tab 0 whatever tag
		// arrived.
		showTab(currentTabTag);
		if (selectedTabIndex == -1) {
			select(0);
		}

	}

	public void reFreshView(int checkedId) {
		// Shows the normal icon on every button but checkedId; the checked one gets its selected
		// icon, or keeps its current image if that icon is null.
		for (int i = 0; i < normalTabIcons.size(); i++) {
			if (i != checkedId) {
				setBackground(tabImageViews.get(i), normalTabIcons.get(i));
			} else {
				if (selectedTabIcons.get(i) != null) {
					setBackground(tabImageViews.get(i), selectedTabIcons.get(i));
				}
			}
		}
	}

	/**
	 * 选中当前的activity
	 * 
	 * @param index
	 */
	public void select(int index) {
		currentIndex = index;
		// Before switching, the still-current tab's container gets onContainerPause, except on the
		// very first call.
		if (selectedTabIndex != -1) {
			((AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag())).onContainerPause();
		}
		mHost.setCurrentTab(currentIndex);
		selectedTabIndex = currentIndex;
		boolean isTabResumed = false;
		// Example: the first select(1) only sets tabResumed1; a later select(1) also calls
		// onContainerResume on that tab's container.
		if (currentIndex == 0) {
			isTabResumed = tabResumed0;
		} else if (currentIndex == 1) {
			isTabResumed = tabResumed1;
		} else if (currentIndex == 2) {
			isTabResumed = tabResumed2;
		} else if (currentIndex == 3) {
			isTabResumed = tabResumed3;
		}
		if (isTabResumed) {
			((AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag())).onContainerResume();
		}
		if (currentIndex == 0) {
			tabResumed0 = true;
		} else if (currentIndex == 1) {
			tabResumed1 = true;
		} else if (currentIndex == 2) {
			tabResumed2 = true;
		} else if (currentIndex == 3) {
			tabResumed3 = true;
		}

	}

	// 直接跳转到对应的TAB
	@Override
	public void sendDirectFromTabHost(String tabId){
		// Searches every tab, including those under More, for the customized id; the first match
		// wins and the loop stops.
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		boolean hasMore = AppsDataInfo.getInstance(this).hasMore();
		AppsFragmentInfo info;
		for(int i = 0;i < list.size(); i++){
			info = list.get(i);
			if(info.getCustomizeTabId().equals(tabId)){
				// Positions 5 and above have no button of their own, so the fifth button is
				// highlighted.
				if(i >= 5){
					reFreshView(4);
					updateTabBackgrounds(4);
				} else {
					reFreshView(i);
					updateTabBackgrounds(i);
				}
				int index = i;
				// The page index is clamped to 4 only when a More tab exists, while the runnable
				// gets the full position i. Example: a match at position 6 with hasMore highlights
				// button 4, selects tab "4", and 500 ms later the runnable pops the root and
				// passes the id to sendDirect.
				if(hasMore){
					if(index > 4){ // More
						index = 4;
					}
				}

				showTab(index + "");
				showTabBar();
				select(index);
				// Read after select, so it is the container of the newly current tab.
				final Activity activity = lam.getActivity(mHost.getCurrentTabTag());
				// 不同的布局 不同的处理方式
				if(AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14")){
					new Handler().postDelayed(new Layout14TabSwitchRunnable(this, activity, i, tabId), 500L);
				}else{
					new Handler().postDelayed(new TabSwitchRunnable(this, activity, i, tabId), 500L);
				}
				break;
			}
		}

		// Cleared whether or not a tab matched, so the pending jump is used once.
		AppUtilities.baseUrl = null;
	}

	public void showOrHideTabBar(boolean animated) {

		Log.i("gg", "showOrHideTabBar---animated" + animated);
		// Ignored while an animated toggle is still running.
		if (tabBarIdle) {
			tabBarIdle = false;
			tabBarVisible = !tabBarVisible;
			if (animated) {
				// After the flip, a now-visible bar slides by +49 dp and a hidden one by -49 dp;
				// buttons are enabled only when tabBarVisible is now false.
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DensityUtils.dip2px(this, tabBarVisible ? 49 : -49));
				animation.setAnimationListener(this);
				animation.setFillEnabled(true);
				animation.setDuration(200);
				tabLayout.startAnimation(animation);
				for(LinearLayout layout : tabButtonLayouts) {
					layout.setEnabled(!tabBarVisible);
				}
			} else {
				// Immediate path: with tabBarVisible true the bar margin is -49 dp and the content
				// margin 0; with false the bar margin is 0 and the content margin 49 dp.
				LinearLayout.LayoutParams tepmtabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
				tepmtabParams.bottomMargin = DensityUtils.dip2px(this, tabBarVisible ? -49 : 0);
				RelativeLayout.LayoutParams tabcontentParams = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
				tabcontentParams.bottomMargin = DensityUtils.dip2px(this, tabBarVisible ? 0 : 49);
				tabContentLayout.setLayoutParams(tabcontentParams);
				tabLayout.setLayoutParams(tepmtabParams);
				tabBarIdle = true;
				for(LinearLayout layout : tabButtonLayouts) {
					layout.setEnabled(!tabBarVisible);
				}
			}
		}

	}

	public void showTab(String currentTabTag) {
		int index = 0;
		// Tag "0" forces tabBarVisible to true and lets showOrHideTabBar flip it: if idle, the bar
		// ends at margin 0, content at 49 dp, buttons enabled.
		if (currentTabTag.equals("0")) {
			tabBarVisible = true;
			showOrHideTabBar(false);
			index = 49;
		} else if (currentTabTag.equals("1")) {
			index = 49;
		} else if (currentTabTag.equals("2")) {

			index = 49;
		} else if (currentTabTag.equals("3")) {
			index = 49;
		} else if (currentTabTag.equals("4")) {
			index = 49;
		}
		// Tags "0" to "4" reserve 49 dp under the content for the bar; any other tag gives 0.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		params.bottomMargin = DensityUtils.dip2px(this, index);
		tabContentLayout.setLayoutParams(params);
	}

	public void showTabBar() {
		// Re-shows the bar at margin 0 and marks it idle, leaving tabBarVisible and the content
		// margin unchanged.
		for(LinearLayout layout : tabButtonLayouts) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams tepmtabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		tepmtabParams.bottomMargin = DensityUtils.dip2px(this, 0);
		tabLayout.setLayoutParams(tepmtabParams);
		tabBarIdle = true;
	}

	public void showTabBar_TM() {
		// Like showTabBar but also reserves 49 dp under the content; it leaves tabBarIdle and
		// tabBarVisible unchanged.
		LinearLayout.LayoutParams tepmtabParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		tepmtabParams.bottomMargin = DensityUtils.dip2px(this, 0);
		RelativeLayout.LayoutParams tabcontentParams = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabcontentParams.bottomMargin = DensityUtils.dip2px(this, 49);
		tabContentLayout.setLayoutParams(tabcontentParams);
		tabLayout.setLayoutParams(tepmtabParams);
		for(LinearLayout layout : tabButtonLayouts) {
			layout.setEnabled(true);
		}
	}

	public void showTabOnline(String currentTabTag) {

		// Only tag "0" changes state, forcing the immediate toggle as showTab does; the content
		// margin is re-applied unchanged.
		if (currentTabTag.equals("0")) {
			tabBarVisible = true;
			showOrHideTabBar(false);
		} else if (currentTabTag.equals("1")) {
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabContentLayout.setLayoutParams(params);

	}

}
