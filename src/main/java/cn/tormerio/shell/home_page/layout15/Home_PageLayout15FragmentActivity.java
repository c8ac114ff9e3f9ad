/*
 * Runs a bottom tab bar of up to five slots over a TabHost whose tabs each host an
 * AppsFragmentContainerActivity through a LocalActivityManager. onCreate calls loadFragmetList,
 * initViews, initListeners and initLayout in that order: the tab list supplies titles and intents,
 * the views fill lists indexed by slot, and tabs are added last. Slot taps and external jumps
 * through sendDirectFromTabHost both repaint the icons with reFreshView and initTabBarBg and then
 * switch tabs. select records which containers were shown before so it can pause the one being
 * left and resume a revisited one. The bar can slide away and back, and animationFinished blocks
 * overlapping toggles.
 */
package cn.tormerio.shell.home_page.layout15;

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
import android.widget.Button;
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
import cn.tormerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxkFragment2;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout15FragmentActivity extends AppsTabFragmentContainerActivity implements
		View.OnClickListener, Animation.AnimationListener, TabHost.OnTabChangeListener
{
	
	protected Button button1, button2, button3, button4, button5;
	private Home_PageLayoutBaseLynxkFragment2 mHome_PageLayout15Fragment;
	private LinearLayout mHomePage, mTwoINfor, mThreeNews, mFourCenter,mMoreInfors;
	private TextView mHomePageTextView, mTwoINforTextView, mThreeTextView, mFourTextView,mMoreInforsTextView;
	private ImageView mHomePageImageView, mTwoINforImageView, mThreeImageView, mFourImageView,mMoreInforsImageView;
	private ArrayList<Bitmap> mNormalList;// 正常位图集合
	private ArrayList<Bitmap> mPressList;// 点击位图集合 
	private ArrayList<ImageView> mTabNemeImageList;//底部图片集合
	private ArrayList<TextView> mTabNemeTextList; //底部文字集合
	/**
	 * Slot layouts in bar order, filled in initListeners and used to enable or disable every slot
	 * at once.
	 */
	private ArrayList<LinearLayout> mTabLinearLayoutList;
	/**
	 * The same five slot layouts, filled in initViews; their backgrounds mark which slot is
	 * current.
	 */
	private ArrayList<LinearLayout> mTabBgList;
	/**
	 * Highlight drawn behind the selected slot; all other slots get no background.
	 */
	private Bitmap bgBitmap;
	/**
	 * Cleared while a slide runs, so showOrHideTabBar ignores calls until onAnimationEnd or its
	 * unanimated branch sets it back.
	 */
	protected boolean animationFinished = true;
	/**
	 * True means the bar is hidden or being hidden; showOrHideTabBar flips it before acting, and
	 * the slide distance and final margins read it.
	 */
	public boolean hideTabBar = true;
	/**
	 * Covers as many slots as there are normal icons, so with 3 icons only slots 0 to 2 change; an
	 * index outside that range clears every background.
	 */
	private void initTabBarBg(int index) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != index) {
				setBackground(mTabBgList.get(i), null);
			}else{
				setBackground(mTabBgList.get(i), bgBitmap);
			}
		}
	}
	public void hideTabBar() {
		// Runs the same 200 ms slide as showOrHideTabBar but neither flips hideTabBar nor clears
		// animationFinished: 49 dp down when the flag is true, 49 dp up otherwise, with the
		// margins settled in onAnimationEnd.
		TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, DensityUtils.dip2px(this, hideTabBar? 49:-49));
		anim.setAnimationListener(this);
		anim.setFillEnabled(true);
		anim.setDuration(200);
		tabLayout.startAnimation(anim);
	}
	public void homePageLayout15DidTouch(Home_PageLayout15Fragment homePageLayout15Fragment) {
		// Called when the home fragment is touched; toggles the bar with a slide.
		showOrHideTabBar(true);
	}
	public void initLayout() { 
		try {
			// Adds one tab per entry, tagged by its position as a string ("0", "1", ...), and that
			// tag is what showTab and select depend on. Each tab launches the container activity
			// with the entry's class name and tab data as extras.
			for (int i = 0; i < fragmentList.size(); i++) {
				AppsFragmentInfo appsFragmentInfo = fragmentList.get(i);
				// The container class is looked up by name, so if the lookup fails no tabs are
				// added and the error is only printed.
				Class fragmentClass = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
				Intent intent = new Intent(this, fragmentClass);
				intent.putExtra("fragment", appsFragmentInfo.getClassName());//获取的所有模块信息
				intent.putExtra("customizedTabId", appsFragmentInfo.getCustomizeTabId());
				intent.putExtra("sysTabName", appsFragmentInfo.getSysTabName());
				intent.putExtra("homePage", appsFragmentInfo.getHomePage());
				intent.putExtra("title", appsFragmentInfo.getTitle());
				intent.putExtra("index", appsFragmentInfo.getIndex());
				mHost.addTab(mHost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i))
						.setContent(intent));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置监听
	 */
	public void initListeners() {
		// The slot views must already exist, so this runs after initViews.
		mHost.setOnTabChangedListener(this);
		mHomePage.setOnClickListener(this);
		mTwoINfor.setOnClickListener(this);
		mThreeNews.setOnClickListener(this);
		mFourCenter.setOnClickListener(this);
		// Slot 4 gets a click listener only when at least five icons were loaded; with fewer it
		// does not respond to taps.
		if (mNormalList.size() >= 5) {
			mMoreInfors.setOnClickListener(this);
		}
		//加入集合
		mTabLinearLayoutList.add(mHomePage);
		mTabLinearLayoutList.add(mTwoINfor);
		mTabLinearLayoutList.add(mThreeNews);
		mTabLinearLayoutList.add(mFourCenter);
		mTabLinearLayoutList.add(mMoreInfors);
	}
	public void initViews(Bundle paramBundle) {
		// 初始化 TabHost、TabWidget 与 LocalActivityManager
		mHost = (TabHost) super.findViewById(android.R.id.tabhost);
        widget = (TabWidget) super.findViewById(android.R.id.tabs);
		tabLayout  = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
		tabContentLayout = (FrameLayout) super.findViewById(android.R.id.tabcontent);
        lam = new LocalActivityManager(this, false);
        lam.dispatchCreate(paramBundle);
        mHost.setup(lam);
		//图片集合 
		mNormalList = new ArrayList<Bitmap>();
		mPressList = new ArrayList<Bitmap>();
		//底部图片列表
		mTabNemeImageList = new ArrayList<ImageView>();
		//底部文字集合
		mTabNemeTextList = new ArrayList<TextView>();
		//判断第几个点击集合
		mTabLinearLayoutList = new ArrayList<LinearLayout>();
		mTabBgList = new ArrayList<LinearLayout>();
		//初始化底部项目
		mHomePage = (LinearLayout) findViewById(R.id.layout14_home_page_layout);
		mTabBgList.add(mHomePage);
		mTwoINfor = (LinearLayout) findViewById(R.id.layout14_two_information_layout);
		mTabBgList.add(mTwoINfor);
		mThreeNews = (LinearLayout) findViewById(R.id.layout14_three_information_layout);
		mTabBgList.add(mThreeNews);
		mFourCenter = (LinearLayout) findViewById(R.id.layout14_four_information_layout);
		mTabBgList.add(mFourCenter);
		mMoreInfors = (LinearLayout) findViewById(R.id.layout14_more_information_layout);
		mTabBgList.add(mMoreInfors);
		//图片
		mHomePageImageView = (ImageView) findViewById(R.id.layout14_home_page_image);
		mTabNemeImageList.add(mHomePageImageView);
		mTwoINforImageView = (ImageView) findViewById(R.id.layout14_two_information_image);
		mTabNemeImageList.add(mTwoINforImageView);
		mThreeImageView = (ImageView) findViewById(R.id.layout14_three_information_image);
		mTabNemeImageList.add(mThreeImageView);
		mFourImageView = (ImageView) findViewById(R.id.layout14_four_information_image);
		mTabNemeImageList.add(mFourImageView);
		mMoreInforsImageView = (ImageView) findViewById(R.id.layout14_more_information_image);
		mTabNemeImageList.add(mMoreInforsImageView);
		//文字
		mHomePageTextView = (TextView) findViewById(R.id.layout14_home_page_text);
		mTabNemeTextList.add(mHomePageTextView);
		mTwoINforTextView = (TextView) findViewById(R.id.layout14_two_information_textview);
		mTabNemeTextList.add(mTwoINforTextView);
		mThreeTextView = (TextView) findViewById(R.id.layout14_three_information_textview);
		mTabNemeTextList.add(mThreeTextView);
		mFourTextView = (TextView) findViewById(R.id.layout14_four_information_textview);
		mTabNemeTextList.add(mFourTextView);
		mMoreInforsTextView = (TextView) findViewById(R.id.layout14_more_information_textview);
		mTabNemeTextList.add(mMoreInforsTextView); 
		//获取底部导航栏的图片
		List<List<String>> iconsList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
		AppsDataInfo.getInstance(this).initTabBar(tabLayout,this);
		// Each icon entry's first string gives the normal bitmap and its second the pressed
		// bitmap, both built by initTabButton.
		for (int i = 0; i < iconsList.size(); i++) {
			//正常图片
			mNormalList.add(initTabButton(iconsList.get(i).get(0)));
			mPressList.add(initTabButton(iconsList.get(i).get(1)));
		}
		
		String fontColor = AppsDataInfo.getInstance(this).getTabBarFont();
		String color = ResourceUtils.getTextColor(fontColor);
		// Titles are read from fragmentList at the same index, so this needs at least as many tab
		// entries as icon entries and at most five icon entries.
		for (int i = 0; i < iconsList.size(); i++) {
			setBackground(mTabNemeImageList.get(i), initTabButton(iconsList.get(i).get(0)));
			mTabNemeTextList.get(i).setText(fragmentList.get(i).getTitle());
			mTabNemeTextList.get(i).setTextColor(Color.parseColor(color));
		}
		bgBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
		// Starts with slot 0 painted as selected, to match the first tab.
		reFreshView(0);
		initTabBarBg(0);
		AppLog.e("iconsList", "" + iconsList);
	}
	public void loadFragmetList() {
		// Replaces the tab entries with the configured home tab list; initViews reads titles from
		// it, so this must run first.
		fragmentList.clear();
		List<AppsFragmentInfo> tabInfos = AppsDataInfo.getInstance(this).getHomePageTabList();
		fragmentList.addAll(tabInfos);
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// The slide only moves how the bar is drawn, so its final position is applied here as a
		// bottom margin: -49 dp when hidden and 0 when shown. All slots are re-enabled either way.
		for (LinearLayout layout : mTabLinearLayoutList) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dip2px(this,hideTabBar? -49:0);
		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Any view other than the five slots keeps index 0 and is handled like the home slot.
		int index = 0;
		
		if (v == mHomePage) {
			index = 0;
		} else if (v == mTwoINfor) {
			index = 1;
		} else if (v == mThreeNews) {
			index = 2;
		} else if (v == mFourCenter) {
			index = 3;
		} else if (v == mMoreInfors) {
			index = 4;
		}
		// When LogOutJumpToMember returns true the tap ends here and the tab stays as it was; slot
		// indexes past the tab list skip this check.
		if(index<fragmentList.size()){
		 if (AppUtilities.LogOutJumpToMember(this, fragmentList.get(index))) {
			return;
		}
		}
		reFreshView(index);
		initTabBarBg(index);
		mHost.setCurrentTab(index);
		// Tapping home sets the product list's static load flag and returns the home fragment to
		// its root.
		if (v == mHomePage && mHome_PageLayout15Fragment != null) {
			LynxProductListLayoutConditionFragment.sDataLoaded = 1;
			mHome_PageLayout15Fragment.popToRoot();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("gg", "onCreate");
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_page_layout14);
		loadFragmetList();
		initViews(savedInstanceState);
		initListeners();
		initLayout();
		test();
		getVersion();
		//加入判断并建立Lynx2主界面的实例
		Activity tabContainerFragmentActvity = lam.getActivity(mHost.getCurrentTabTag());
		AppsFragmentContainerActivity container = (AppsFragmentContainerActivity) tabContainerFragmentActvity;
		if(tabContainerFragmentActvity != null){
			mHome_PageLayout15Fragment = (Home_PageLayoutBaseLynxkFragment2)container.rootFragment;
		}
	}
	@Override
	public void onDestroy() { 
		// Clears each icon's background so the views stop holding the tab bitmaps, then drops both
		// view lists before the parent teardown.
		if(mTabNemeImageList!=null &&mTabNemeImageList.size()>0){
			int i;
			for(i=0;i<mTabNemeImageList.size();i++){
				mTabNemeImageList.get(i).setBackgroundDrawable(null);
			}
			mTabNemeImageList.clear();
			mTabNemeImageList=null;
		}
		if(mTabNemeTextList!=null&&mTabNemeTextList.size()>0){
			mTabNemeTextList.clear();
			mTabNemeTextList=null;
		}
		super.onDestroy(); 
	}
	@Override
	public void onResume() { 
		// A pending jump target left in AppUtilities.baseUrl is handled on every resume;
		// sendDirectFromTabHost resets it, so each target is handled once.
		String tabID = AppUtilities.baseUrl;
    	if (!TextUtils.isEmpty(tabID)) {
    		AppUtilities.isTabLoading = true;
    		sendDirectFromTabHost(tabID);
		}
	    super.onResume();
	}
	@Override
	public void onTabChanged(String tabId) {
		showTab(tabId);
		// previousIndex is still -1 on the first tab change, so that first change also runs
		// select(0).
		if(previousIndex == -1) {
			select(0);
		}
		
	}
	/**
	 * Paints the pressed icon on the chosen slot and normal icons on the others; a null pressed
	 * bitmap leaves that slot's earlier icon in place. For example, index 2 with five icons gives
	 * slots 0, 1, 3 and 4 normal and slot 2 pressed.
	 */
	public void reFreshView(int index) {
		for (int i = 0; i < mNormalList.size(); i++) {
			if (i != index) {
				// 设置没有点击的背景
				setBackground(mTabNemeImageList.get(i),
						mNormalList.get(i));
			} else {
				if (mPressList.get(i) != null)
					setBackground(mTabNemeImageList.get(i), mPressList.get(i));
			}
		}
	}
	
	
	/**
	 * Tab entries in bar order; position i is both tab tag i and slot i.
	 */
	protected List<AppsFragmentInfo>	fragmentList		= new ArrayList<AppsFragmentInfo>();
	/**
	 * -1 until select first runs, which tells select there is no container to pause yet.
	 */
	private int previousIndex = -1, currentIndex = 0;
	/**
	 * Whether tabs 0 to 3 were selected before; tab 4 has no flag, so select never resumes its
	 * container.
	 */
	private boolean active1 = false,active2 = false,active3 = false,active4 = false;
	
	/**
	 * Pauses the container being left, except on the first call, then switches tabs. It resumes
	 * the new tab's container only if that tab was selected before, and finally marks the new tab
	 * as visited.
	 */
	public void select(int index){
		currentIndex = index;
		if (previousIndex != -1) {
			// Read before setCurrentTab, so this is the container of the tab being left.
			AppsFragmentContainerActivity tabContainerFragmentActvity = (AppsFragmentContainerActivity)lam.getActivity(mHost.getCurrentTabTag());
			tabContainerFragmentActvity.onContainerPause();
		}
		mHost.setCurrentTab(currentIndex);
		previousIndex = currentIndex;
		boolean active = false;
		if(currentIndex==0){
			active = active1;
		}else if(currentIndex==1){
			active = active2;
		}else if(currentIndex==2){
			active = active3;
		}else if(currentIndex==3){
			active = active4;
		}
		if(active){
			AppsFragmentContainerActivity tabContainerFragmentActvity = (AppsFragmentContainerActivity)lam.getActivity(mHost.getCurrentTabTag());
			tabContainerFragmentActvity.onContainerResume();
		}
		if(currentIndex==0){
			active1 = true;
		}else if(currentIndex==1){
			active2 = true;
		}else if(currentIndex==2){
			active3 = true;
		}else if(currentIndex==3){
			active4 = true;
		}
		
	}
	//智能跳转功能，外部接口
	@Override
	public void sendDirectFromTabHost(String paramString) {
		// Searches the full list, including entries beyond the bar, for the first entry whose
		// customized tab id matches. With more entries than the bar holds, positions above 4
		// collapse onto slot 4: position 7 highlights and shows tab 4, while the delayed task
		// opens entry 7 inside it.
		List<AppsFragmentInfo> appsFragmentInfos = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
		boolean hasMore = AppsDataInfo.getInstance(this).hasMore();
		for (int i = 0; i < appsFragmentInfos.size(); i++) {
			AppsFragmentInfo tabInfor = appsFragmentInfos.get(i);
			if (tabInfor.getCustomizeTabId().equals(paramString)) {
				//判断是否存在更多 且 置灰TabIcon
				if (i >= 5) {
					reFreshView(4);
					initTabBarBg(4);
				}else{
					reFreshView(i);
					initTabBarBg(i);
				}
				//根据编号显示相应的Tab
				int tabNo = 0;
				if (hasMore) {
					if (i > 4) {
						tabNo = 4;
					}else{
						tabNo = i;
					}
				}else {
					tabNo = i;
				}
				showTab(""+tabNo);
				showTabBar();
				select(tabNo);
				//goto sub - 如果在子页面，退回到第一个页面(延时执行)
				Activity tabActivity = lam.getActivity(mHost.getCurrentTabTag());
				// Both task classes run the same steps; the layout name only decides which one is
				// posted.
				if (AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14")) {
					new Handler().postDelayed(new Layout14TabSwitchTask(this, tabActivity, i, paramString), 500);
				}
				else {
					new Handler().postDelayed(new DefaultTabSwitchTask(this, tabActivity, i, paramString), 500);
				}
				break;
			}
		}
		//重置baseUrl
		AppUtilities.baseUrl = null;
	}
	/**
	 * Flips hideTabBar, then either slides the bar 49 dp and leaves the final margins to
	 * onAnimationEnd, or sets the margins at once. Hidden gives the bar -49 dp and the content 0;
	 * shown gives the bar 0 and the content 49 dp. Calls made while a slide runs are dropped.
	 */
	public void showOrHideTabBar(boolean animated) {
		Log.i("gg", "showOrHideTabBar---animated"+animated);
		if(animationFinished) {
			animationFinished = false;
			hideTabBar = !hideTabBar;
			if (animated) {
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, DensityUtils.dip2px(this,hideTabBar? 49:-49));
				anim.setAnimationListener(this);
				anim.setFillEnabled(true);
				anim.setDuration(200);
				tabLayout.startAnimation(anim);
				// Slots are disabled for a hide so taps on the moving bar do nothing;
				// onAnimationEnd enables them all again.
				for (LinearLayout layout : mTabLinearLayoutList) {
					layout.setEnabled(!hideTabBar);
				}
			
			} else {
				//得到实例修改下边界
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
				layoutParams.bottomMargin = DensityUtils.dip2px(this,hideTabBar? -49:0);
				RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
				params.bottomMargin = DensityUtils.dip2px(this,hideTabBar? 0:49);
				tabContentLayout.setLayoutParams(params);
				tabLayout.setLayoutParams(layoutParams);
				animationFinished = true; 
				for (LinearLayout layout : mTabLinearLayoutList) {
					layout.setEnabled(!hideTabBar);
				}
			}
		}
	}
	
	/**
	 * Sets the content's bottom margin to 49 dp for tags "0" to "4" and to 0 for any other tag.
	 * Tag "0" also shows the bar without a slide when no slide is running, because hideTabBar is
	 * set true and then flipped to false.
	 */
	public void showTab(String tab) {
		int layoutMb = 0; 
		if (tab.equals("0")) {
			hideTabBar = true;
			showOrHideTabBar(false);
			layoutMb = 49;
		} else if (tab.equals("1")) {
			layoutMb = 49;
		} else if (tab.equals("2")) {
			layoutMb = 49;
		} else if (tab.equals("3")) {
			layoutMb = 49;
		} else if (tab.equals("4")) {
			layoutMb = 49;
		}
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		params.bottomMargin = DensityUtils.dip2px(this,layoutMb);
		tabContentLayout.setLayoutParams(params);
	}
	/**
	 * Puts the bar back at bottom margin 0 and re-enables the slots without touching hideTabBar or
	 * the content margin. It also sets animationFinished, so the next toggle is accepted.
	 */
	public void showTabBar() {
		//得到实例修改下边界
		for (LinearLayout layout : mTabLinearLayoutList) {
			layout.setEnabled(true);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dip2px(this,0);
		tabLayout.setLayoutParams(layoutParams);
		animationFinished = true;
	}
	/**
	 * Like showTabBar, but it also restores the content's 49 dp margin and leaves
	 * animationFinished and hideTabBar as they are.
	 */
	public void showTabBar_TM() {
		//得到实例修改下边界
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		layoutParams.bottomMargin = DensityUtils.dip2px(this,0);
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		params.bottomMargin = DensityUtils.dip2px(this,49);
		tabContentLayout.setLayoutParams(params);
		tabLayout.setLayoutParams(layoutParams);
		for (LinearLayout layout : mTabLinearLayoutList) {
			layout.setEnabled(true);
		}
		
		
	}
	/**
	 * Only tag "0" has an effect: it shows the bar the way showTab does. Every other tag leaves
	 * the layout as it is.
	 */
	public void showTabOnline(String tab) {
		if (tab.equals("0")) {
			hideTabBar = true;
			showOrHideTabBar(false);
		} else if (tab.equals("1")) {
			
		} 
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabContentLayout.setLayoutParams(params);
	}
	
}
