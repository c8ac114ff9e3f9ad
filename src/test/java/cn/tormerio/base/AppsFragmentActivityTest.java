/*
 * Tests the fragment container activity as the home tab bar opens it. A container is built with
 * AppsRootFragment and tab extras; the tests then cover the version check's upgrade prompt and the
 * dialog that asks before exiting on back. Apps123Server on port 18080 answers the app's requests.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.tormerio.Screen;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentActivityTest {
	private Apps123Server server;

	/**
	 * Starts a server before each test on the same fixed port, and stops it after each test.
	 */
	@Before
	public void startServer() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A tab as the home page's tab bar starts it, with its root fragment. */
	private AppsFragmentContainerActivity tab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", AppsRootFragment.class.getName());
		intent.putExtra("customizedTabId", "1001");
		intent.putExtra("sysTabName", "Member");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "会员中心");
		return Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@Test
	public void aNewerReleaseOnTheServerGivesTheUpgradePrompt() {
		// Stores a release of version 1.1 for project 100 on Android. The app's version check is
		// expected to treat it as newer and show its upgradeMsg in a dialog.
		JSONObject release = new JSONObject();
		release.put("projectId", "100");
		release.put("device", "Android");
		release.put("version", "1.1");
		release.put("url", "127.0.0.1/apps/zhangshangfangdechanTM-1.1.apk");
		release.put("upgradeMsg", "新版本1.1已发布");
		server.store.insert("releases", release);
		AppsFragmentContainerActivity activity = tab();

		activity.getVersion();
		// The version check answers on another thread. The test therefore idles the main looper
		// until the release message is showing, and only then looks for the upgrade button.
		Screen.waitFor(() -> Screen.dialogTexts().contains("新版本1.1已发布"));
		assertTrue(Screen.dialogTexts().contains("立即升级"));
	}

	@Test
	public void noNewerReleaseGivesNoPrompt() {
		AppsFragmentContainerActivity activity = tab();

		activity.getVersion();
		// With no release stored, there is no dialog to wait for. The test waits for the parsed
		// version answer itself and expects status 0.
		Screen.waitFor(() -> activity.androidVersion != null);
		assertEquals(0, activity.androidVersion.getStatus());
		assertFalse(Screen.dialogTexts().contains("立即升级"));
	}

	@Test
	public void backAtTheRootAsksThenClearsThePaymentDataAndFinishes() throws Exception {
		AppsFragmentContainerActivity activity = tab();
		// Stores a partner value first, so the test can see that confirming the exit clears it.
		AppsPasswordInfo.getInstance(activity).setPartner("2088000000000000");

		activity.onBackPressed();
		assertTrue(Screen.dialogTexts().contains("确定要退出吗？"));
		// Clicking 确定 in the exit dialog confirms the exit. The activity must then be finishing
		// and the stored partner must be null.
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");

		assertTrue(activity.isFinishing());
		assertEquals(null, AppsPasswordInfo.getInstance(activity).getPartner());
	}
}
