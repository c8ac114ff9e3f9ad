/*
 * Splash activity that fills the window with the configured splash bitmap, records the screen size
 * in static fields, starts the location service and, after AppConfig.startPage seconds, opens the
 * home page activity and finishes. The delayed step is this activity's own run method posted to
 * its handler, and onDestroy removes it so that leaving the splash early does not still open the
 * home page.
 */
package cn.tormerio.shell.zhangshangfangdechanTM;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;

/**
 * 启动页：显示启动图片，然后打开data.info指定的首页
 */
public class AppsSplashActivity extends Activity implements Runnable {
	public static int screenWidth;
	public static int screenHeight;

	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		View splash = new View(this);
		Bitmap bm = BitmapCache.getInstance().getBitmap(this,
				AppsDataInfo.getInstance(this).getHomePageSplash());
		// With no bitmap available the splash view stays blank.
		if (bm != null) {
			splash.setBackgroundDrawable(new BitmapDrawable(bm));
		}
		setContentView(splash);
		startService(new Intent(this, AppsLocationService.class));
		// 启动页停留AppConfig.startPage秒
		handler.postDelayed(this, AppConfig.startPage * 1000L);
	}

	@Override
	public void run() {
		AppsFragmentInfo homePage = AppsDataInfo.getInstance(this).getHomePage();
		Intent intent = new Intent();
		// The target class name is the home page's class name with Activity appended, so that name
		// must match an existing activity class.
		intent.setClassName(this, homePage.getClassName() + "Activity");
		intent.putExtra("homePage", homePage.getHomePage());
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(this);
		super.onDestroy();
	}
}
