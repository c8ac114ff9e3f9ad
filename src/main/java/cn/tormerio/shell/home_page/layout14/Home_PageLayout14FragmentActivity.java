/*
 * Hosts the layout14 home screen: a TabHost whose tabs each run an AppsFragmentContainerActivity
 * through a LocalActivityManager, under a custom bottom bar of five LinearLayout slots, each with
 * an icon and a title. onCreate must load the tab list, then the views, the listeners and the
 * tabs, in that order, because each later step reads lists that the earlier ones fill. Bar clicks,
 * tab changes and pending jumps read from AppUtilities.baseUrl in onResume all redraw the slots
 * through reFreshView and initTabBarBg before switching the host tab. The bar can slide away and
 * back over 200 ms, and hideTabBar and animationFinished keep its margin and the content's bottom
 * margin in step.
 */
package cn.tormerio.shell.home_page.layout14;

import android.annotation.SuppressLint;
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
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.lynx.product.LynxProductListLayoutConditionFragment;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.List;

public class Home_PageLayout14FragmentActivity extends AppsTabFragmentContainerActivity implements View.OnClickListener,
        Animation.AnimationListener, TabHost.OnTabChangeListener, HomePageTouchListener {
    private LinearLayout mHomePage;
	private LinearLayout mTwoINfor;
	private LinearLayout mFourCenter;
	private LinearLayout mThreeNews;
	private LinearLayout mMoreInfors;

	private ImageView mHomePageImageView;
	private ImageView mTwoINforImageView;
	private ImageView mMoreInforsImageView;
	private ImageView mThreeImageView;
	private ImageView mFourImageView;

	private TextView mHomePageTextView;
	private TextView mTwoINforTextView;
	private TextView mMoreInforsTextView;
	private TextView mThreeTextView;
	private TextView mFourTextView;
    protected Button button1, button2, button3, button4, button5;
    /**
     * False only while an animated toggle runs, and showOrHideTabBar ignores calls until
     * onAnimationEnd sets it back.
     */
    protected boolean animationFinished = true;
    private Bitmap bgBitmap;
    /**
     * True when the bar should be hidden. showOrHideTabBar flips it before it picks the margins or
     * the slide direction from it.
     */
    public boolean hideTabBar = true;
    protected List<AppsFragmentInfo> fragmentList = new ArrayList<AppsFragmentInfo>();
    private Home_PageLayoutBaseLynxkFragment mHome_PageLayout14Fragment;// 用于首页返回到列表
    /**
     * Stays -1 until select first runs, so select does not pause a container when none has been
     * shown yet.
     */
    private int previousIndex = -1;
    private int currentIndex = 0;
    /**
     * Set once tab 0, 1, 2 or 3 has gone through select, so later visits resume its container.
     */
    private boolean active1 = false;
    private boolean active2 = false;
    private boolean active3 = false;
    private boolean active4 = false;
    private ArrayList<ImageView> mTabNemeImageList;
    private ArrayList<TextView> mTabNemeTextList;
    /**
     * Normal and pressed icons for each configured tab, in icon-list order. Their size, not the
     * five slots, bounds the redraw loops.
     */
    private ArrayList<Bitmap> mNormalList;
    private ArrayList<Bitmap> mPressList;
    private ArrayList<LinearLayout> mTabLinearLayoutList;
    private ArrayList<LinearLayout> mTabBgList;

    @Override
    public void onCreate(Bundle arg0) {
        Log.i("gg", "onCreate");
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_page_layout14);

        // Must run first, because initViews reads the tab titles from fragmentList.
        loadFragmetList();// 添加所有Fragment

        initViews(arg0);

        initListeners();

        initLayout();  
        
        test();
        
        getVersion();
		
        // The current tab's root fragment is kept as the home fragment that onClick pops back to
        // root.
        Activity activity = lam.getActivity(mHost.getCurrentTabTag());
        //向下类型转换,可以获取到AppsFragmentContainerActivity里面的rootFragment
        AppsFragmentContainerActivity aFCA = (AppsFragmentContainerActivity) activity;
        if (activity != null) {
        	  mHome_PageLayout14Fragment = (Home_PageLayoutBaseLynxkFragment) aFCA.rootFragment;
        }
    }

    @SuppressLint("NewApi")
	private void initTabBarBg(int tabIndex) {
        // Only the selected slot gets bgBitmap, and the others are cleared. For example, tabIndex
        // 1 with four icons highlights slot 1 and clears slots 0, 2 and 3.
        for (int i = 0; i < mNormalList.size(); i++) {
            if (i != tabIndex) {
                setBackground(mTabBgList.get(i), null);
            } else {
                setBackground(mTabBgList.get(i), bgBitmap);
            }
        }
    }
    
    /**
     * Plays the slide for the current hideTabBar value without flipping it or taking the animation
     * lock. True moves the bar 49 dp down and false moves it 49 dp up, and onAnimationEnd then
     * sets the matching margin.
     */
    public void hideTabBar() {
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0,
                DensityUtils.dip2px(this, hideTabBar ? 49 : -49));
        translate.setAnimationListener(this);
        translate.setFillEnabled(true);
        translate.setDuration(200);
        tabLayout.startAnimation(translate);
    }

    /**
     * 显示或隐藏底部导航栏
     */
    public void showOrHideTabBar(boolean animated) {
    	Log.i("gg", "showOrHideTabBar---animated" + animated);
        // A call made while a slide is still running is dropped, so the state cannot flip twice in
        // the middle of a slide.
        if (animationFinished) {
            animationFinished = false;
            hideTabBar = !hideTabBar;
            // The animated path only moves the bar on screen. Its margin is settled in
            // onAnimationEnd, and the content margin is left as it is.
            if (animated) {
                TranslateAnimation translate = new TranslateAnimation(0, 0,
                        0, DensityUtils.dip2px(this, hideTabBar ?49 : -49));
                translate.setAnimationListener(this);
                translate.setFillEnabled(true);
                translate.setDuration(200);
                tabLayout.startAnimation(translate);
                
                // 模拟Button禁用状态
                for (LinearLayout linearLayout : mTabLinearLayoutList) {
                    linearLayout.setEnabled(!hideTabBar);
                }
            } else {
                // Without animation both margins change at once: hidden gives the bar -49 dp and
                // the content 0, shown gives the bar 0 and the content 49 dp, and the lock is
                // released at once.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.bottomMargin =  DensityUtils.dip2px(this, hideTabBar ? -49 : 0);
                
                RelativeLayout.LayoutParams  layoutParamsContent= (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
                layoutParamsContent.bottomMargin =  DensityUtils.dip2px(this, hideTabBar ? 0 : 49);
				tabContentLayout.setLayoutParams(layoutParamsContent);
                tabLayout.setLayoutParams(layoutParams);
                animationFinished = true;
                // 模拟Button禁用状态
                for (LinearLayout linearLayout : mTabLinearLayoutList) {
                    linearLayout.setEnabled(!hideTabBar);
                }
            }
        }
    }

    @Override
    public void homePageLayout14DidTouch(Home_PageLayout14Fragment fragment) {
        // Each touch report toggles the bar with animation.
        showOrHideTabBar(true);
    }

    /**
     * 根据标签调整内容区域的底部边距
     * 
     * @param tag
     */
    public void showTab(String tag) {
        int height = 0;
        // Tag "0" forces hideTabBar to true, so the toggle below flips it to false and lays the
        // bar out shown without animation, provided no slide is running.
        if (tag.equals("0")) {
            hideTabBar = true;
            showOrHideTabBar(false);
            height = 49;
        } else if (tag.equals("1")) {
            height = 49;
        } else if (tag.equals("2")) {
            height = 49;
        } else if (tag.equals("3")) {
            height = 49;
        } else if (tag.equals("4")) {
            height = 49;
        }
        // Tags "0" to "4" leave 49 dp below the content, and any other tag, such as "5", leaves 0.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		layoutParamsContent.bottomMargin =DensityUtils.dip2px(this, height);
        tabContentLayout.setLayoutParams(layoutParamsContent);
    }

    public void showTabBar_TM() {
        // Places the bar at margin 0 and the content at 49 dp and enables every slot, leaving
        // hideTabBar and animationFinished unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dip2px(this, 0);
        
		RelativeLayout.LayoutParams  layoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		layoutParamsContent.bottomMargin = DensityUtils.dip2px(this, 49);
		tabContentLayout.setLayoutParams(layoutParamsContent);
        tabLayout.setLayoutParams(layoutParams);
        for (LinearLayout linearLayout : mTabLinearLayoutList) {
            linearLayout.setEnabled(true);
        }
    }

    /**
     * 标签为"0"时隐藏底部导航栏
     * 
     * @param tag
     */
    public void showTabOnline(String tag) {
        // Tag "0" ends in the shown, unanimated state, as in showTab.
        if (tag.equals("0")) {
            hideTabBar = true;
            showOrHideTabBar(false);
        } else if (tag.equals("1")) {
        }
        
        // Setting the same params again asks the content view for a new layout.
        RelativeLayout.LayoutParams layoutParamsContent = (RelativeLayout.LayoutParams) tabContentLayout.getLayoutParams();
		tabContentLayout.setLayoutParams(layoutParamsContent);
    }

    /**
     * 显示底部有导航栏
     */
    public void showTabBar() {
        // Leaves the content margin and hideTabBar alone but releases any animation lock.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.bottomMargin =  DensityUtils.dip2px(this, 0);
        tabLayout.setLayoutParams(layoutParams);
        animationFinished = true;
        for (LinearLayout linearLayout : mTabLinearLayoutList) {
            linearLayout.setEnabled(true);
        }
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onAnimationEnd(Animation animation) {
        // Turns the end of a slide into layout: the margin matches where the translation left the
        // bar, -49 dp hidden or 0 shown, and every slot is enabled again before the next toggle is
        // allowed.
        for (LinearLayout linearLayout : mTabLinearLayoutList) {
            linearLayout.setEnabled(true);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.bottomMargin =  DensityUtils.dip2px(this, hideTabBar ? -49 : 0);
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
        // Any view other than the five slots falls through to index 0.
        int newTabIndex = 0;
        // 首页
        if (v == mHomePage) {
            newTabIndex = 0;
        } else if (v == mTwoINfor) {
             newTabIndex = 1;
        } else if (v == mThreeNews) {
           newTabIndex = 2;
        } else if (v == mFourCenter) {
           newTabIndex = 3;
        } else if (v == mMoreInfors) {
           newTabIndex = 4;
        }

        // A tab whose entry makes LogOutJumpToMember return true is not switched to. The size
        // check keeps get() inside the list when fewer tabs are configured than there are slots.
        if(newTabIndex < fragmentList.size()
                && AppUtilities.LogOutJumpToMember(this, fragmentList.get(newTabIndex)))
        	return;
        
        reFreshView(newTabIndex);
        initTabBarBg(newTabIndex);
        mHost.setCurrentTab(newTabIndex);

        // Tapping home, even when it is already selected, also returns its stack to the root.
        if (v == mHomePage && mHome_PageLayout14Fragment != null) {
            // 选择首页时回到根页面
            LynxProductListLayoutConditionFragment.sDataLoaded = 1;
            mHome_PageLayout14Fragment.popToRoot();
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        showTab(tabId);
        // previousIndex is -1 only before select first runs, so the first tab change also selects
        // tab 0 and starts the pause and resume bookkeeping.
        if (previousIndex == -1) {
            select(0);
        }
    }

    @Override
    public void onResume() {
        // 有待跳转的标签时切换到该页面
        String tabID = AppUtilities.baseUrl;
        if (!TextUtils.isEmpty(tabID)) {
            AppUtilities.isTabLoading = true;
            sendDirectFromTabHost(tabID);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The slot image and text lists are emptied and set to null before the superclass
        // teardown.
        if (mTabNemeImageList != null && mTabNemeImageList.size() > 0) {
            mTabNemeImageList.clear();
            for (int i = 0; i < mTabNemeImageList.size(); i++) {
                mTabNemeImageList.get(i).setBackgroundDrawable(null);
            }
            mTabNemeImageList = null;
        }
        if (mTabNemeTextList != null && mTabNemeTextList.size() > 0) {
            mTabNemeTextList.clear();
            mTabNemeTextList = null;
        }
        super.onDestroy();
    }

    /**
     * Must run after initViews, which creates mHost, the slot views and mTabLinearLayoutList.
     */
    public void initListeners() {
        mHost.setOnTabChangedListener(this);

        mHomePage.setOnClickListener(this);
        mTwoINfor.setOnClickListener(this);
        mThreeNews.setOnClickListener(this);
        mFourCenter.setOnClickListener(this);
        // The fifth slot gets a click handler only when at least five tabs have icons, yet it is
        // still added to the enable and disable list below.
        if (mNormalList.size() >= 5) {
            mMoreInfors.setOnClickListener(this);
        }
        
        mTabLinearLayoutList.add(mHomePage);
        mTabLinearLayoutList.add(mTwoINfor);
        mTabLinearLayoutList.add(mThreeNews);
        mTabLinearLayoutList.add(mFourCenter);
        mTabLinearLayoutList.add(mMoreInfors);
    }

    public void initLayout() {
        try {
            // One tab per fragment entry, tagged and labelled with its index as a string ("0",
            // "1", ...), and showTab reads those tags in onTabChanged.
            for (int i = 0; i < fragmentList.size(); i++) {
                AppsFragmentInfo info = fragmentList.get(i);
                Class c = null;
                c = Class.forName("cn.tormerio.base.AppsFragmentContainerActivity");
                Intent intent = new Intent(this, c);
                // Each tab starts its own AppsFragmentContainerActivity, which these extras tell
                // which fragment and tab data to use.
                intent.putExtra("fragment", info.getClassName());
                intent.putExtra("customizedTabId", info.getCustomizeTabId());
                intent.putExtra("sysTabName", info.getSysTabName());
                intent.putExtra("homePage", info.getHomePage());
                intent.putExtra("title", info.getTitle());
                intent.putExtra("index", info.getIndex());

                mHost.addTab(mHost.newTabSpec("" + i).setIndicator("" + i).setContent(intent));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
	public void initViews(Bundle arg0) {
        mHost = (TabHost) super.findViewById(android.R.id.tabhost);
        widget = (TabWidget) super.findViewById(android.R.id.tabs);
        tabLayout = (LinearLayout) super.findViewById(R.id.layout14_tabLayout);
        tabContentLayout = (FrameLayout)super.findViewById(android.R.id.tabcontent);
        // The manager gets dispatchCreate before mHost.setup(lam), which tabs with Intent content
        // need.
        lam = new LocalActivityManager(this, false);
        lam.dispatchCreate(arg0);
        mHost.setup(lam);

        mNormalList = new ArrayList<Bitmap>();
        mPressList = new ArrayList<Bitmap>();
        mTabNemeImageList = new ArrayList<ImageView>();
        mTabNemeTextList = new ArrayList<TextView>();
        mTabLinearLayoutList = new ArrayList<LinearLayout>();
        mTabBgList = new ArrayList<LinearLayout>();

        // 首页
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

        // 给ImageView设置Bitmap。
        List<List<String>> iconsList = AppsDataInfo.getInstance(this).getHomePageTabIconsList();
        AppsDataInfo.getInstance(this).initTabBar(tabLayout, this);
        // Each icon entry holds the normal path at index 0 and the pressed path at index 1.
        for (int i = 0; i < iconsList.size(); i++) {
            Bitmap normalBitmap = initTabButton(iconsList.get(i).get(0));
            mNormalList.add(normalBitmap);
            Bitmap pressBitmap = initTabButton(iconsList.get(i).get(1));
            mPressList.add(pressBitmap);
        }

        String textColor = ResourceUtils.getTextColor(AppsDataInfo.getInstance(this)
                .getTabBarFont());
        // This loop runs over the icon list, so there may be at most five icons and at least as
        // many fragment entries as icons. Color.parseColor throws IllegalArgumentException on a
        // colour string it cannot parse.
        for (int i = 0; i < iconsList.size(); i++) {
            Bitmap normalBitmap = initTabButton(iconsList.get(i).get(0));
            setBackground(mTabNemeImageList.get(i), normalBitmap);
            mTabNemeTextList.get(i).setText(fragmentList.get(i).getTitle());
            mTabNemeTextList.get(i).setTextColor(Color.parseColor(textColor));
        }

        // bgBitmap is loaded before initTabBarBg(0), so slot 0 starts highlighted.
        bgBitmap = AppsDataInfo.getInstance(this).getHomepageCurrentTabBarBitmap();
        reFreshView(0);
        initTabBarBg(0);

        AppLog.e("iconsList", "" + iconsList);
    }

    /**
     * 刷新底部标签图标，选中项显示按下状态的图标
     */
    public void reFreshView(int tabIndex) {
        // For example, tabIndex 2 with five icons gives slots 0, 1, 3 and 4 their normal icon and
        // slot 2 its pressed icon. A null pressed icon leaves that slot unchanged.
        for (int i = 0; i < mNormalList.size(); i++) {
            if (i != tabIndex) {
                setBackground(mTabNemeImageList.get(i), mNormalList.get(i));
            } else {
                if (mPressList.get(i) != null) {
                    setBackground(mTabNemeImageList.get(i), mPressList.get(i));
                }
            }
        }
    }
    
    /**
     * 切换到指定标签页
     */
    public void select(int pos) {
        currentIndex = pos;
        if (previousIndex != -1) {
            // getCurrentTabTag still returns the old tab here, so the container being left is the
            // one that gets onContainerPause.
            AppsFragmentContainerActivity aFCA = (AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag());
            aFCA.onContainerPause();
        }
        mHost.setCurrentTab(currentIndex);
        previousIndex = currentIndex;

        // The first selection of tabs 0 to 3 only marks them, and later selections also call
        // onContainerResume. Index 4 and above have no flag and are never resumed here.
        boolean active = false;
        if (currentIndex == 0) {
            active = active1;
        } else if (currentIndex == 1) {
            active = active2;
        } else if (currentIndex == 2) {
            active = active3;
        } else if (currentIndex == 3) {
            active = active4;
        }

        if (active) {
            AppsFragmentContainerActivity aFCA = (AppsFragmentContainerActivity) lam.getActivity(mHost.getCurrentTabTag());
            aFCA.onContainerResume();
        }

        if (currentIndex == 0) {
            active1 = true;
        } else if (currentIndex == 1) {
            active2 = true;
        } else if (currentIndex == 2) {
            active3 = true;
        } else if (currentIndex == 3) {
            active4 = true;
        }
    }

    /**
     * 添加Fragment的List
     * 
     */
    public void loadFragmetList() {
        // Clearing first stops a second call from duplicating entries.
        fragmentList.clear();
        List<AppsFragmentInfo> info = AppsDataInfo.getInstance(this).getHomePageTabList();
        fragmentList.addAll(info);
    }

    /**
     * 接收到通知后，切换到指定页面
     * 
     * @param tabID
     */
    @Override
    public void sendDirectFromTabHost(String tabID) {
        // Searches every tab, including those under the More list, by customised tab ID, and
        // handles only the first match.
        List<AppsFragmentInfo> lists = AppsDataInfo.getInstance(this).getAllTabWithMoreList();
        boolean hasMore = AppsDataInfo.getInstance(this).hasMore();
        for (int i = 0; i < lists.size(); i++) {
            AppsFragmentInfo lastTabInfo = lists.get(i);
            String lastTabID = lastTabInfo.getCustomizeTabId();
            if (lastTabID.equals(tabID)) {
                // Entries from index 5 on sit behind the fifth slot, so that slot is drawn as
                // selected.
                if (i >= 5) {
                    reFreshView(4);
                    initTabBarBg(4);
                } else {
                    reFreshView(i);
                    initTabBarBg(i);
                }
                int realIndex = i;
                // For example, a match at i = 7 with hasMore gives realIndex 4, so tab 4 is shown
                // and selected, while a match at i = 2 uses 2 for every call.
                if (hasMore) {
                    if (i > 4) {
                        realIndex = 4;
                    }
                }
                // The bar is brought back and the host tab is switched before the container is
                // reset.
                showTab("" + realIndex);
                showTabBar();
                select(realIndex); // 设置自定义host的值
                Activity activity = lam.getActivity(mHost.getCurrentTabTag());
                // For layout14 the reset and the jump run 500 ms later through DirectTabRunnable
                // on this thread's Handler, and other layouts do the same steps at once.
                if (AppsDataInfo.getInstance(this).getHomePageLayout().equals("layout14")) {
                    // 0.5秒之后再切换到指定页面
                    new Handler().postDelayed(new DirectTabRunnable(this,activity, i, tabID), 500);
                } else {
                    AppsFragmentContainerActivity aFCA = (AppsFragmentContainerActivity) activity;
                    aFCA.rootFragment.popToRoot();// 从树根开始pop
                    if (i >= 5) {
                        AppsMoreFragment aMoreFragment = (AppsMoreFragment) aFCA.rootFragment;
                        aMoreFragment.sendDirect(tabID, true);  
                    }
                }
                break;
            }

        }
        // Cleared even when no tab matched, so an unknown ID is dropped and not retried on the
        // next onResume.
        AppUtilities.baseUrl = null;
    }
    
}
