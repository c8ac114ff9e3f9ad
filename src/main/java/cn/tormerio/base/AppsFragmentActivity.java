/*
 * Base activity for screens that host a stack of fragments under a shared navigation bar. The bar
 * holds a back button, a title, a share button and a progress bar, skinned from asset images, and
 * fragments drive it through the callback methods. The two-argument onCreate must run first: it
 * sets the layout, binds the views, attaches listeners and requests the payment key when none is
 * stored. Back presses pop rootFragment, or ask to exit at the root. getVersion and getZhifuBao
 * share one HttpRequest and the server base URL; activity results reach fragments through a code
 * split by tens.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.config.AppConfig;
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
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsFragmentActivity extends FragmentActivity implements
		View.OnClickListener, AppsFragmentCallback,
		FragmentContainerListener, HttpRequestListener,
		LoadingDialogListener {
	/**
	 * Set from the "homePage" intent extra only when that extra is present; otherwise it stays
	 * null, and the container subclass's sendDirect checks it for that.
	 */
	public String homePage;
	protected LinearLayout backLayout;
	protected Button backButton, mShareBt;

	/**
	 * onClick picks between this listener and the next one by the share button's tag.
	 */
	protected AppsShareButtonListener mShareBtClicktListenerListener;
	protected AppsFlexFormButtonListener mShareBtFlexiClicktListener;
	protected RelativeLayout navigationBarLayout;
	protected RelativeLayout containerRelativeLayout;
	protected TextView titleTextView;
	protected ProgressBar mProgressBar;
	/**
	 * Created by the first initFragmentInfo call and updated in place afterwards; initTitle shows
	 * an empty title while it is null.
	 */
	protected AppsFragmentInfo fragmentInfo; // 装载信息
	protected AppsFragment currentFragment; // 当前fragment的引用
	protected int index ;
	AndroidVersion androidVersion;
	ConfirmDialog appsDialogView;
	String link;
	/**
	 * Created on first use and shared by getVersion and getZhifuBao.
	 */
	HttpRequest request;
	/**
	 * Overwritten by each request method, so it only holds the most recent URL.
	 */
	private String mUrl;
	
	protected LoadingDialog loginDialog;

	/**
	 * Read in both onCreate variants; the request methods append action paths to it, so they must
	 * not run before onCreate.
	 */
	private String ServerUrL;

	/**
	 * onDestroy removes its pending messages with what 0, so a delayed reminder cannot fire after
	 * the activity is gone.
	 */
	final Handler testHandler = new AppsTipHandler(this);

	protected FragmentContainerListener listener;

	/**
	 * Stays null until a subclass assigns it; back and initNavigationBar do nothing while it is
	 * null.
	 */
	public AppsRootFragment rootFragment = null;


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
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragmentCallback) {
		return currentFragment;
	}

	@Override
	public View appsFragmentGetNavigationView() {
		return navigationBarLayout;
	}

	@Override
	public void appsFragmentInitNavigationBar(
			AppsFragment fragmentInfoChangedCallback) {
		initNavigationBar();
	}

	@Override
	public void appsFragmentProgressBarVisiable(
			AppsFragment fragmentInfoChangedCallback) {
		mProgressBar.setVisibility(View.VISIBLE);

	}

	@Override
	public void appsFragmentProgressBartINVISIBLE(
			AppsFragment fragmentInfoChangedCallback) {
		// Uses GONE, so the bar also gives up its layout space, not just its pixels.
		mProgressBar.setVisibility(View.GONE);

	}

	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	@Override
	public void appsFragmentSetTitle(AppsFragment currentfragment, String title) {
		titleTextView.setText(title);
	}

	@Override
	public void appsFragmentShowNavigationBar(AppsFragment currentfragment,
			boolean navigation) {
		showNavigationBar(navigation);
	}

	
	@Override
	public Button appsFragmentgetShareBt(AppsFragment fragment) {
		return mShareBt;
	}

	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment,
			AppsShareButtonListener mShareBtClicktListenerListener) {
		this.mShareBtClicktListenerListener = mShareBtClicktListenerListener;
		
	}

	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment,
			AppsFlexFormButtonListener mShareBtFlexiClicktListener) {
		this.mShareBtFlexiClicktListener = mShareBtFlexiClicktListener;
		
	}

	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment) {
		// Also disabled, so a hidden button cannot receive clicks.
		mShareBt.setVisibility(View.GONE);
		mShareBt.setEnabled(false);
	}

	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment) {
		mShareBt.setVisibility(View.VISIBLE);
		mShareBt.setEnabled(true);
	}

	/**
	 * Below the root it pops one fragment; at the root it opens the exit confirmation instead of
	 * finishing directly.
	 */
	public void back() {
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				exit();
			}
		}
	}

	public void dismissLoading() {
		// loginDialog is only assigned by showLoading, so this needs a prior showLoading call.
		loginDialog.dismiss();
	}

	public void exit() {
		// A two-button dialog; AppsExitDialogListener, given this activity, handles the buttons.
		appsDialogView = new ConfirmDialog(this, 2);
		appsDialogView.show();
		appsDialogView.setDialogMessage(R.string.str_exit);
		appsDialogView.setDialogLeftButText(R.string.sure);
		appsDialogView.setDialogRightButText(R.string.quit);
		appsDialogView
				.setDialogBtClickinterfaceListen(new AppsExitDialogListener(this));
	}

	public void finish() {
		// Dismisses a loading dialog that is still showing before finishing the activity.
		if (loginDialog != null && loginDialog.isShowing()) {
			loginDialog.dismiss();
		}
		super.finish();
	}

	/**
	 * 返回fragmentContainer的layout
	 * 
	 * @return
	 */
	public View getFragmentContainerLayout() {
		return containerRelativeLayout;
	}

	/**
	 * 获取版本信息
	 */
	public void getVersion() {
		// Sends the project id, the device name and this app's version name, with a fixed JSONP
		// callback name. This activity is the listener, so the reply reaches httpRequestDidFinish.
		// The loading dialog is shown only if one was created earlier.
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("projectId", AppsProjectInfo.getInstance(this).appID);
		params.put("device", "Android");
		params.put("version", ResourceUtils.getAppVersionName(this));
		StringBuffer buffer = new StringBuffer();
		mUrl = buffer.append(ServerUrL)
				.append("/Apps123/tabs_checkAppVersion.action").toString();
		if (loginDialog != null) {
			loginDialog.show(ResourceUtils.getString(this,
					R.string.str_loading));
		}
		request.post(this, mUrl, params);

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {

	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String domain, String param) {
		// Closes the loading dialog first, so it goes away even when the reply is empty or not
		// valid JSON.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(param)) {

			try {
				JSONObject json = AppUtilities.subStringToJSONObject(param);
				androidVersion = AndroidVersion.getVersionJson(json);
				// The upgrade dialog opens only when the status is non-zero and a download path is
				// present; JSON errors are printed and ignored.
				if (androidVersion.getStatus() != 0) {
					if (!TextUtils.isEmpty(androidVersion.getDownloadPath())) {
						cerateVersionDialog();
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public void initFragmentInfo(String customizedTabId, String fragmentName,
			String title, String sysTabName, String homePage) {
		// Updating the existing object in place keeps every reference to fragmentInfo current.
		if (fragmentInfo == null) {
			fragmentInfo = new AppsFragmentInfo(customizedTabId, fragmentName,
					title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizedTabId);
			fragmentInfo.setClassName(fragmentName);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	public void initNavBar(RelativeLayout rl) {
		Bitmap bm = null;

		String background = AppsDataInfo.getInstance(this)
				.getNavigationBarBackground();
		// A null or "default" value selects the skin's nav-blue-bg.png; any other value names a
		// file under assets/projectinfo/www/homepage/navBar/, e.g. "bar.png" becomes
		// "assets/projectinfo/www/homepage/navBar/bar.png".
		if (background == null || background.equals("default")) {
			background = AppsDataInfo.getInstance(this).getSkinPath()
					+ "/images/" + "nav-blue-bg.png";
			bm = BitmapCache.getInstance().getBitmap(this, background);
			// Each image is applied only if the cache returns a bitmap, so a missing file leaves
			// the view's current background.
			if (bm != null) {
				rl.setBackgroundDrawable(new BitmapDrawable(bm));
			}
		} else {
			background = "assets/projectinfo/" + "www/homepage/navBar/"
					+ background;
			bm = BitmapCache.getInstance().getBitmap(this, background);
			if (bm != null) {
				rl.setBackgroundDrawable(new BitmapDrawable(bm));
			}

		}

		String backIcon = AppsDataInfo.getInstance(this).getSkinPath()
				+ "/images/"
				+ AppsDataInfo.getInstance(this).getBackIcon();
		bm = BitmapCache.getInstance().getBitmap(this, backIcon);
		if (bm != null) {
			// backButton and mShareBt must already be bound, which is why initTheViews calls
			// initNavBar only after finding them.
			backButton.setBackgroundDrawable(new BitmapDrawable(bm));
		}

		String shareBt = "assets/projectinfo/" + "www/css/" + "btn-layout-share.png";
		bm = BitmapCache.getInstance().getBitmap(this, shareBt);
		if (bm != null) {
			mShareBt.setBackgroundDrawable(new BitmapDrawable(bm));
		}
	}

	public void initNavigationBar() {
		if (rootFragment != null) {

			// The back control appears only below the root fragment.
			if (!rootFragment.isRoot()) {
				showBack(true);
			} else {
				showBack(false);
			}

			// Every branch shows the bar; they differ in the title. Below the root it comes from
			// the current fragment, and at the root only for the layout14, layout15 and layout16
			// home pages.
			if (!rootFragment.isRoot()) {
				showNavigationBar(true);
				if (currentFragment != null) {
					setTitle(currentFragment.fragmentInfo.getTitle());
				}
			} else {
				if (rootFragment.fragmentInfo.getHomePage().equals("layout14")
						|| rootFragment.fragmentInfo.getHomePage().equals(
								"layout15")
						|| rootFragment.fragmentInfo.getHomePage().equals(
								"layout16")) {
					showNavigationBar(true);
					if (currentFragment.fragmentInfo != null) {
						setTitle(currentFragment.fragmentInfo.getTitle());
					}
				} else {
					showNavigationBar(true);
				}

			}
		}
	}

	public void initTabBar(LinearLayout ll) {
		Bitmap bm = null;
		String background = AppsDataInfo.getInstance(this).getSkinPath()
				+ "/images/"
				+ AppsDataInfo.getInstance(this).getTabBarBackground();
		// The tab bar background comes from the skin images folder, named by the data info.
		bm = BitmapCache.getInstance().getBitmap(this, background);
		if (bm != null) {
			ll.setBackgroundDrawable(new BitmapDrawable(bm));
		}
	}

	public Bitmap initTabButton(String birmap) {
		// Looks under assets/projectinfo/www/images/icon/ and tries a second, derived name when
		// the first lookup fails; returns null if neither is found.
		String background = "assets/projectinfo/" + "www/images/" + "icon/"
				+ birmap;
		Bitmap bm = BitmapCache.getInstance().getBitmap(this, background);
		if (bm == null) {
			birmap = birmap.substring(0, birmap.lastIndexOf(".") - 1) + ".png";
			background = "assets/projectinfo/" + "www/images/" + "icon/"
					+ birmap;
			bm = BitmapCache.getInstance().getBitmap(this, background);
		}
		return bm;
	}

	public void initTheListeners() {
		// Must run after initTheViews, because both views are null until then.
		backLayout.setOnClickListener(this);
		mShareBt.setOnClickListener(this);
	}

	public void initTheViews() {

		backButton = (Button) super.findViewById(R.id.backButton);
		// The button is disabled; clicks go through backLayout, which gets this activity as its
		// listener.
		backButton.setEnabled(false);
		mProgressBar = (ProgressBar) super.findViewById(R.id.progressbar_show);
		mShareBt = (Button) super.findViewById(R.id.sharedButton);
		// Tag 0 sends share-button clicks to the share listener; a tag of 1 sends them to the
		// flex-form listener.
		mShareBt.setTag(0);
		backLayout = (LinearLayout) super.findViewById(R.id.backButton_layout);
		backLayout.setEnabled(true);
		titleTextView = (TextView) super.findViewById(R.id.titleTextView);
		navigationBarLayout = (RelativeLayout) super
				.findViewById(R.id.navigationBarLayout);
		// Runs once backButton and mShareBt are bound, because initNavBar sets their backgrounds.
		initNavBar(navigationBarLayout);
		containerRelativeLayout = (RelativeLayout) super
				.findViewById(R.id.containerRelativeLayout);
	}

	public void initTitle() {
		titleTextView.setText((fragmentInfo == null) ? "" : fragmentInfo
				.getTitle());
	}


	public void onCancelLoadingDialog() {
		// Any exception from dismissing is printed and swallowed, so a failing dismiss does not
		// interrupt the reply handling that calls this.
		try {
			if (loginDialog != null) {
				loginDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onClick(View v) {
		if (v == backLayout) {
			back();
		} else if (v == mShareBt) {
			// Casts the tag to Integer, so any tag stored on this button must be an Integer.
			if ((Integer) (mShareBt.getTag()) == 1) {
				if (mShareBtFlexiClicktListener != null) {
					mShareBtFlexiClicktListener.appsFlexFormBtClickt(mShareBt);
				}
			} else if(mShareBtClicktListenerListener != null){
				mShareBtClicktListenerListener.appsShareBtClickt(mShareBt);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		try {
			// The tens carry the registry key of the fragment and the units carry that fragment's
			// own request code. For example, 23 finds fragment "2" and passes it code 3.
			int index = requestCode / 10;
			AppsFragment fragment = FragmentRegistry.getInstance().find(
					Integer.toString(index));
			int r = requestCode - 10 * index;
			fragment.onActivityResult(r, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes after super.onCreate but before any content view is set, which Android requires
		// for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Stores the display size in AppsSplashActivity's static fields.
		AppsSplashActivity.screenWidth = getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		AppsSplashActivity.screenHeight = getWindow().getWindowManager()
				.getDefaultDisplay().getHeight();
		AppConfig.hideTitle = AppConfig.hideShare;
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("homePage") != null) {
			this.homePage = getIntent().getExtras().getString("homePage");
		}
		// Applies the stored language on creation; onResume applies it again.
		changLanguage();
	}

	/**
	 * Subclasses call this variant with their layout. The view must exist before initTheViews
	 * looks up its children, and listeners are attached only after the views are bound.
	 */
	public void onCreate(Bundle savedInstanceState, int layoutResID) {
		super.onCreate(savedInstanceState);
		AppConfig.hideTitle = AppConfig.hideShare;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ServerUrL = AppsDataInfo.getInstance(this).getServer();
		setContentView(layoutResID);
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString("homePage") != null) {
			this.homePage = getIntent().getExtras().getString("homePage");
		}

		changLanguage();
		initTheViews();
		initTheListeners();
		// 获取支付宝交易密钥
		if (TextUtils
				.isEmpty(AppsPasswordInfo.getInstance(this).getPrivate_key())) {
			getZhifuBao();
		}
		
	}

	@Override
	public void onDestroy() {
		testHandler.removeMessages(0);
		// Resets the shared network-error flag when this activity is destroyed.
		AppUtilities.isNetworkError = false;
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so the language is set before the resumed content is shown.
		changLanguage();
		super.onResume();
	}


	public void setBackground(View view, Bitmap bm) {
		// The soft reference is read at once and then cleared; the drawable is built from bm
		// itself.
		SoftReference<Bitmap> sreference = new SoftReference<Bitmap>(bm);
		view.setBackgroundDrawable(new BitmapDrawable(sreference.get()));
		sreference.clear();
	}

	/**
	 * 用此方法设置fragmentContainer
	 * 
	 * @param listener
	 */
	public void setFragmentContainerActivityListener(
			FragmentContainerListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleTextView.setText(title);

	}

	public void showBack(boolean show) {
		backLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
	}

	public void showLoading() {
		// Each call builds a new dialog and replaces the field, so dismissLoading only reaches the
		// latest one.
		loginDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		loginDialog.show(ResourceUtils.getString(this, R.string.str_loading));
	}

	public void showLoading(String tip) {
		loginDialog = new LoadingDialog(this, R.style.LoadingDialog, this);
		loginDialog.show(tip);
	}

	public void showNavigationBar(boolean show) {
		navigationBarLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
	}

	public void showTabBar(boolean show) {

	}

	public void test() {
		// the test-version reminder fires after ten minutes
		if (ResourceUtils.isEqual("false", "true")) {
			testHandler.sendEmptyMessageDelayed(0, 600000L);
		}
	}

	public void testTip() {
		try {
			// A single-button dialog whose button is handled by AppsFinishDialogListener.
			appsDialogView = new ConfirmDialog(this, 1);
			appsDialogView.show();
			appsDialogView.setDialogMessage(R.string.test_version);
			appsDialogView.setDialogSumitButText(R.string.str_fixed);
			appsDialogView
					.setDialogBtClickinterfaceListen(new AppsFinishDialogListener(
							this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 更新提示框
	 */
	private void cerateVersionDialog() {
		link = androidVersion.getVersion().toString();
		String strupMsg = androidVersion.getUpgradeMsg().toString();
		// No dialog is shown when the link is empty.
		if (!TextUtils.isEmpty(link)) {

			if (!link.contains("http://") && !link.contains("https://")) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("http://").append(link);
				link = buffer.toString();
			}

			appsDialogView = new ConfirmDialog(this, 2);
			appsDialogView.show();
			appsDialogView.setDialogMessage(strupMsg);
			appsDialogView.setDialogLeftButText(R.string.next_time);
			appsDialogView.setDialogRightButText(R.string.upgrade_now);
			appsDialogView
					.setDialogBtClickinterfaceListen(new AppsOpenLinkDialogListener(
							this));
		}
	}

	private void changLanguage() {
		// "zh_cn" selects language code 0; every other value selects 1.
		if (AppsDataInfo.getInstance(this).getLanguage().equals("zh_cn")) {
			AppUtilities.changelanguage(this, 0);			
		} else {
			AppUtilities.changelanguage(this, 1);
		}
	}
	
	private void getZhifuBao() {
		// Reuses the shared request but posts to a separate AppsPasswordRequestListener, so this
		// reply does not go through httpRequestDidFinish; mUrl is overwritten here.
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("jsoncallback", "apps123callback");
		parameter.put("projectId", AppsProjectInfo.getInstance(this).appID);
		StringBuffer buffer = new StringBuffer();
		mUrl = buffer
				.append(ServerUrL)
				.append("/Apps123/mctab_getAlipayBusinessByProject.action")
				.toString();
		request.post(new AppsPasswordRequestListener(this), mUrl,
				parameter);

	}
}
