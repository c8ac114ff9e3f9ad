/*
 * Concrete fragment container built on the base activity. onCreate sets the base layout through
 * the parent's two-argument onCreate, records the screen size and sets up the social-share
 * library, then calls init. init reads the fragment class and tab data from the intent extras,
 * creates the root fragment reflectively, hands it this activity and pushes it into the content
 * area. showShareDialog fills the share content, using defaults for empty fields, and opens a grid
 * menu.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.shell.zhangshangfangdechanTM.wxapi.FrontiaQQFriendShareReceiverActivity;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

import java.lang.reflect.Method;

public class AppsFragmentContainerActivity extends AppsFragmentActivity {

	FrontiaSocialShare socialShare;
	FrontiaSocialShareContent shareContent;
	Dialog shareDialog;
	private Bitmap shareBitmap;
	public static int screenWidth;
	public static int screenHeight;


	public void init() {

		// The extras are read outside the try block, so the intent must carry extras.
		String fragmentName = getIntent().getExtras().getString("fragment");
		String customizedTabId = getIntent().getExtras().getString(
				"customizedTabId");
		String sysTabName = getIntent().getExtras().getString(
				"sysTabName");
		String homePage = getIntent().getExtras().getString("homePage");
		String title = getIntent().getExtras().getString("title");
		index = getIntent().getExtras().getInt("index");

		initFragmentInfo(customizedTabId, fragmentName, title, sysTabName,
				homePage);
		try {
			// The named class needs a no-argument constructor and must be an AppsRootFragment; any
			// failure is printed and leaves no root pushed.
			Object object = Class.forName(fragmentName).newInstance();
			rootFragment = (AppsRootFragment) object;
			// Looked up with an AppsFragmentActivity parameter type and invoked with this
			// activity.
			Method method = ReflectionUtils.getDeclaredMethod(object,
					"setCurrentFragmentActivity", AppsFragmentActivity.class);
			method.invoke(object, this);
			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragmentName);
			bundle.putString("customizedTabId", customizedTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			rootFragment.setBundle(bundle);
			// The root goes into R.id.fragment_content, so init must run after the layout is set.
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);
			Activity parent = this.getParent();
			// When hosted inside a parent activity, that parent becomes the container listener;
			// the cast requires it to be an AppsFragmentActivity.
			if (parent != null) {
				setFragmentContainerActivityListener((AppsFragmentActivity) parent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onBackPressed() {
		// The system back key follows the same pop-or-exit path as the navigation back button.
		super.back();
	}

	public void onClick(View v) {
		super.onClick(v);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onContainerPause() {
		// Forwards container pause and resume to the current fragment, if there is one.
		if (currentFragment != null) {
			currentFragment.onPause();
		}
	}

	public void onContainerResume() {
		if (currentFragment != null) {
			currentFragment.onResume();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Goes through the layout overload so that views and listeners exist before init pushes
		// the root.
		super.onCreate(savedInstanceState, R.layout.activity_base_container);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		// Sets a client id for each social media type and the app name as client name for two of
		// them.
		Frontia.init(this.getApplicationContext(), "YOUR_FRONTIA_API_KEY");
		socialShare = Frontia.getSocialShare();
		socialShare.setContext(this);
		socialShare.setClientId(
				FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
				"YOUR_SINAWEIBO_APP_ID");
		socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE
				.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND
				.toString(), "YOUR_QQ_APP_ID");
		socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN
				.toString(), "YOUR_WEIXIN_APP_ID");
	        socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), getResources().getString(R.string.app_name));
	        socialShare.setClientName(FrontiaAuthorization.MediaType.QZONE.toString(), getResources().getString(R.string.app_name));
		shareContent = new FrontiaSocialShareContent();
		shareContent.setTitle(getResources().getString(R.string.app_name));

        //注册一个回调接口，在listener里面实现回调接口的回调函数，实现回调功能
        FrontiaQQFriendShareReceiverActivity.setOnFrontiaSocialShareListener(new AppsShareResultListener(this));
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the title from fragmentInfo after resuming.
		super.initTitle();
	}

	public void onStop() {
		super.onStop();
	}
	
	public void sendDirect(String homePage) {
		// Forwards only when the homePage field is set; the argument is passed on unchanged.
		if (this.homePage != null) {
			sendDirectFromNormalTab(homePage);
		}
	}
	
	public void sendDirectFromNormalTab(String homePage) {
		
	}
	

	public void showShareDialog(String title, String contentStr,
			String linkUrl, String imageUrl) {
		if (shareContent != null) {
			shareContent = null;
		}
		// Each call builds fresh content. An empty title falls back to the app name, empty text
		// and link to fixed defaults, and an empty image URL to the app icon bitmap.
		shareContent = new FrontiaSocialShareContent();
		if (TextUtils.isEmpty(title)) {
			shareContent.setTitle(getResources().getString(R.string.app_name));
		} else {
			shareContent.setTitle(title);
		}
		if (TextUtils.isEmpty(contentStr)) {
			shareContent.setContent("这家店铺还不错哦！");
		} else {
			shareContent.setContent(contentStr);
		}
		if (TextUtils.isEmpty(linkUrl)) {
			shareContent.setLinkUrl("http://www.baidu.com");
		} else {
			shareContent.setLinkUrl(linkUrl);
		}
		if (TextUtils.isEmpty(imageUrl)) {
			if (shareBitmap != null) {
				shareBitmap = null;
			}
			shareBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.icon);
			shareContent.setImageData(shareBitmap);

		} else {
			if (shareBitmap != null) {
				shareBitmap = null;
			}
			shareContent.setImageUri(Uri.parse(imageUrl));
		}
		if (shareDialog != null) {
			shareDialog = null;
		}

		// Creates a new dialog each time; AppsShareMenuListener receives the original title and
		// content arguments, not the defaults.
		shareDialog = AppUtilities.showGridDialog(this,
				new AppsShareMenuListener(this, title, contentStr));
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}

	}
}
