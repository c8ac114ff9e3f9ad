/*
 * Hosts the member screens inside one activity: a navigation bar with a back area and a title,
 * plus a container for fragments. It serves as both the fragment callback and the container
 * listener. Fragments report the current fragment and the title back through those calls, and
 * back() asks rootFragment to pop until it reaches the root, then finishes. The two onCreate
 * overloads set the language and the server URL, and only the layout variant also builds views and
 * listeners. That variant must run before any method that touches the views. loginDialog holds the
 * loading dialog that showLoading creates and the cancel and finish paths dismiss. An HTTP
 * response may open an upgrade prompt.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentCallback;
import cn.tormerio.base.AppsFlexFormButtonListener;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.FragmentContainerListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.ref.SoftReference;

import org.json.JSONException;

public class MemberLayout1Activity extends AppsFragmentActivity implements View.OnClickListener, AppsFragmentCallback,
		FragmentContainerListener, HttpRequestListener, LoadingDialogListener {
	private String serverUrl;
	// 导航栏
	protected RelativeLayout navigationBar;
	protected Button backButton;
	// 返回按钮的点击响应区域
	protected LinearLayout backButtonLayout;
	// 标题显示
	protected TextView titleTextView;
	// 显示内容
	protected RelativeLayout containerLayout;
	protected AppsFragment currentFragment;
	// 普通Fragment与RootFragment交互的接口
	protected FragmentContainerListener fragmentContainerListener;
	public AppsRootFragment rootFragment = null;
	// 登录弹窗中的会员页面
	protected MemberLayout1Fragment memberFragment;

	/**
	 * 初始化语言
	 */
	private void applyLanguage() {
		// Only the exact value "zh_cn" selects language mode 0; every other value, including other
		// Chinese codes, falls to mode 1.
		String lang = AppsDataInfo.getInstance(this).getLanguage();
		switch (lang.equals("zh_cn") ? 0 : 1) {
		case 0:
			AppUtilities.changelanguage(this, 0);
			break;
		case 1:
			AppUtilities.changelanguage(this, 1);
			break;
		}
	}

	@Override
	public AppsFragment GetCurrentFragment() {
		return currentFragment;
	}

	@Override
	public void appsFragmentContainerActivityResumeTitle() {
		initTitle();

	}

	@Override
	public void appsFragmentContainerActivitySetTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment) {
		return currentFragment;
	}

	@Override
	public View appsFragmentGetNavigationView() {
		return navigationBar;
	}

	@Override
	public void appsFragmentInitNavigationBar(AppsFragment fragment) {
		initNavigationBar();

	}

	@Override
	public void appsFragmentProgressBarVisiable(AppsFragment fragment) {

	}

	@Override
	public void appsFragmentProgressBartINVISIBLE(AppsFragment fragment) {

	}

	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment fragment) {
		this.currentFragment = fragment;
	}

	@Override
	public void appsFragmentSetTitle(AppsFragment fragment, String title) {
		titleTextView.setText(title);
	}

	@Override
	public void appsFragmentShowNavigationBar(AppsFragment fragment, boolean isShow) {
		showNavigationBar(isShow);
	}

	@Override
	public Button appsFragmentgetShareBt(AppsFragment fragment) {
		return null;
	}

	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment, AppsShareButtonListener listener) {

	}

	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment, MemberLayout1ShareButtonListener listener) {

	}

	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment, AppsFlexFormButtonListener listener) {

	}

	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment,
			MemberLayout1FlexiButtonListener listener) {

	}

	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment) {

	}

	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment) {

	}

	@Override
	public void back() {
		// With no rootFragment, the back press is ignored and the activity stays open.
		if (rootFragment != null) {
			// 当rootFragment不是最后一个fragment时，则弹出navigationController中的最后一个fragment
			if (rootFragment.isRoot() == false) {
				rootFragment.pop();
				// 当rootFragment是最后一个Fragment时则关闭Activity
			} else {
				AppUtilities.isRunning = false;
				this.finish();
			}
		}
	}

	@Override
	public void dismissLoading() {
		// Unlike onCancelLoadingDialog, this does not check for null, so it expects showLoading to
		// have run first.
		loginDialog.dismiss();
	}

	ConfirmDialog upgradeDialog;

	AndroidVersion androidVersion;
	String upgradeUrl;

	@Override
	public void exit() {
		upgradeDialog = new ConfirmDialog(MemberLayout1Activity.this, 2);
		upgradeDialog.show();
		upgradeDialog.setDialogMessage(R.string.str_exit);
		upgradeDialog.setDialogLeftButText(R.string.sure);
		upgradeDialog.setDialogRightButText(R.string.quit);
		// The choices are handled by MemberLayout1ExitDialogListener, which is given this
		// activity; the dialog is stored in the same upgradeDialog field used by the upgrade
		// prompt.
		upgradeDialog.setDialogBtClickinterfaceListen(new MemberLayout1ExitDialogListener(this));
	}

	@Override
	public void finish() {
		// Closes a loading dialog that is still showing before the activity goes away, so its
		// window is not left attached to a finished activity.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		super.finish();
	}

	@Override
	public View getFragmentContainerLayout() {
		return containerLayout;
	}

	public String homePage;

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String result) {

	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String tag, String res) {
		// The loading dialog is dismissed first, so it closes even when the body is empty or fails
		// to parse.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(res)) {
			try {
				androidVersion = AndroidVersion.getVersionJson(AppUtilities.subStringToJSONObject(res));
				// A prompt is shown only when the status is nonzero and a download path is
				// present; in every other case the response is dropped without any message.
				if (androidVersion.getStatus()!=0&&!TextUtils.isEmpty(androidVersion.getDownloadPath())) {
					upgradeUrl = androidVersion.getVersion().toString();
					String upgradeMsg = androidVersion.getUpgradeMsg().toString();
					if (!TextUtils.isEmpty(upgradeUrl)) {
						if (!upgradeUrl.contains("http://") && !upgradeUrl.contains("https://")) {
							StringBuffer url = new StringBuffer();
							url.append("http://").append(upgradeUrl);
							upgradeUrl = url.toString();
						}
						upgradeDialog = new ConfirmDialog(MemberLayout1Activity.this, 2);
						upgradeDialog.show();
						upgradeDialog.setDialogMessage(upgradeMsg);
						upgradeDialog.setDialogLeftButText(R.string.next_time);
						upgradeDialog.setDialogRightButText(R.string.upgrade_now);
						// The dialog's buttons go to MemberLayout1DialogListener, which receives
						// this activity.
						upgradeDialog.setDialogBtClickinterfaceListen(new MemberLayout1DialogListener(this));
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void initFragmentInfo(String customizeTabId, String fragment, String title, String sysTabName,
			String homePage) {
		// An existing info object is updated in place rather than replaced, so anything that
		// already holds a reference to it sees the new values.
		if (fragmentInfo == null) {
			fragmentInfo = new AppsFragmentInfo(customizeTabId, fragment, title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setClassName(fragment);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	@Override
	public void initNavBar(RelativeLayout navBar) {
		// 设置背景
		String navBarBackground = AppsDataInfo.getInstance(this).getNavigationBarBackground();
		// A configured background is loaded from the project's homepage assets, and "default" or
		// null uses the skin's nav-blue-bg.png instead. If the bitmap cannot be loaded, the bar
		// keeps the background it had.
		if (navBarBackground != null && !navBarBackground.equals("default")) {
			String path = "assets/projectinfo/www/homepage/navBar/" + navBarBackground;
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(this, path);
			if (bitmap != null) {
				navBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		} else {
			String path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + "nav-blue-bg.png";
			Bitmap bitmap = BitmapCache.getInstance().getBitmap(this, path);
			if (bitmap != null) {
				navBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}

		// 设置backButton
		String backIcon = AppsDataInfo.getInstance(this).getSkinPath() + "/images/"
				+ AppsDataInfo.getInstance(this).getBackIcon();
		// This reads backButton, so initTheViews must look up backButton before it calls
		// initNavBar.
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(this, backIcon);
		if (bitmap != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		// 预加载分享按钮图片
		BitmapCache.getInstance().getBitmap(this, "assets/projectinfo/www/css/btn-layout-share.png");
	}

	@Override
	public void initNavigationBar() {
		// Both branches show the back area. At the root, the bar is shown only when a current
		// fragment exists; away from the root, it is shown even without one.
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				showBack(true);
				showNavigationBar(true);
				if (currentFragment != null) {
					setTitle(currentFragment.fragmentInfo.getTitle());
				}
			} else {
				showBack(true);
				if (currentFragment != null) {
					setTitle(currentFragment.fragmentInfo.getTitle());
					showNavigationBar(true);
				}
			}

		}
	}

	@Override
	public void initTabBar(LinearLayout tabBar) {
		String path = AppsDataInfo.getInstance(this).getSkinPath() + "/images/"
				+ AppsDataInfo.getInstance(this).getTabBarBackground();
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(this, path);
		if (bitmap != null) {
			tabBar.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}

	@Override
	public Bitmap initTabButton(String icon) {
		String path = "assets/projectinfo/www/images/icon/" + icon;
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(this, path);
		// When the named asset cannot be loaded, a second lookup uses a .png name built from the
		// icon name. The method returns null if both lookups miss.
		if (bitmap == null) {

			int index = icon.lastIndexOf(".");
			String s = icon.substring(0, index - 1) + ".png";
			bitmap = BitmapCache.getInstance().getBitmap(this, "assets/projectinfo/www/images/icon/" + s);
		}
		return bitmap;
	}

	/**
	 * 注册监听
	 */
	@Override
	public void initTheListeners() {
		// 注册返回按钮监听
		backButtonLayout.setOnClickListener(this);
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initTheViews() {
		backButton = (Button) super.findViewById(R.id.backButton);
		// The button itself is disabled, so taps reach backButtonLayout; onClick reacts only to
		// that layout.
		backButton.setEnabled(false);
		backButtonLayout = (LinearLayout) super.findViewById(R.id.backButton_layout);
		backButtonLayout.setEnabled(true);
		titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		navigationBar = (RelativeLayout) super.findViewById(R.id.navigationBarLayout);
		initNavBar(navigationBar);
		containerLayout = (RelativeLayout) super.findViewById(R.id.containerRelativeLayout);
	}

	@Override
	public void initTitle() {
		// Before initFragmentInfo has run, the title is cleared rather than left as it was.
		titleTextView.setText(fragmentInfo == null ? "" : fragmentInfo.getTitle());
	}

	/**
	 * Set from the launching intent by subclasses and passed on to the root fragment's bundle.
	 */
	protected int index;

	// 当前Fragment的信息
	protected AppsFragmentInfo fragmentInfo;

	@Override
	public void onCancelLoadingDialog() {
		try {
			// Exceptions from dismiss are caught and printed, so cancelling is never fatal to the
			// caller.
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backButtonLayout) {
			back();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the window feature to be requested before any content view is set, so
		// this comes before setContentView in the overload below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		serverUrl = AppsDataInfo.getInstance(this).getServer();
		// homePage is taken from the intent only when it is non-null, so an absent extra leaves
		// any earlier value in place.
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("homePage") != null) {
			homePage = getIntent().getExtras().getString("homePage");
		}
		applyLanguage();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		serverUrl = AppsDataInfo.getInstance(this).getServer();
		setContentView(layoutId);
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("homePage") != null) {
			homePage = getIntent().getExtras().getString("homePage");
		}
		applyLanguage();
		// The views must exist before initTheListeners registers the click handler, and before any
		// title or navigation call.
		initTheViews();
		initTheListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The language is re-applied on each resume before the superclass runs, so a change made
		// on another screen takes effect when the user comes back.
		applyLanguage();
		super.onResume();
	}

	@Override
	public void setBackground(View view, Bitmap bitmap) {
		// The drawable takes the bitmap straight from the soft reference while the bitmap
		// parameter still holds it strongly. Clearing the reference afterward drops only the
		// wrapper; the view keeps its background.
		SoftReference<Bitmap> spb = new SoftReference<Bitmap>(bitmap);
		Bitmap bm = spb.get();
		BitmapDrawable db = new BitmapDrawable(bm);
		view.setBackgroundDrawable(db);
		spb.clear();
	}

	@Override
	public void setFragmentContainerActivityListener(FragmentContainerListener listener) {
		this.fragmentContainerListener = listener;
	}

	@Override
	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	@Override
	public void showBack(boolean isShow) {
		backButtonLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showLoading() {
		// Each call makes a new dialog and overwrites loginDialog, so only the newest one can be
		// dismissed later. The activity is the dialog's listener, so cancelling it calls
		// onCancelLoadingDialog.
		loginDialog = new LoadingDialog(MemberLayout1Activity.this, R.style.LoadingDialog, this);
		loginDialog.show(ResourceUtils.getString(this, R.string.str_loading));
	}

	@Override
	public void showLoading(String message) {
		loginDialog = new LoadingDialog(MemberLayout1Activity.this, R.style.LoadingDialog, this);
		loginDialog.show(message);
	}

	@Override
	public void showNavigationBar(boolean isShow) {
		navigationBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showTabBar(boolean isTabShow) {

	}

}
