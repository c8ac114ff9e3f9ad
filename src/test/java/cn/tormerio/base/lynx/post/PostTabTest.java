/*
 * Robolectric tests for the supply-and-demand board tab, its post detail, the publish page and the
 * member's own posts, run against the stub server on port 18080. Each test opens the board in a
 * container activity through tab(), sometimes after saving a login first, and then drives whatever
 * fragment sits in the fragment_content slot. Results are checked on screen, in dialogs and
 * started intents, and in the stub server's infoItems and projects tables. Favourites are cleared
 * before each test, so collecting starts from an empty list.
 */
package cn.tormerio.base.lynx.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostTabTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		Screen.freshFavourites();
		server = Apps123Server.start(18080);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The Photo-Info-Tab-Level1 tab tagged LynxPhoto_Info_Post_Tab, as the home tab bar starts it. */
	private void tab(String layout) {
		String upper = layout.substring(0, 1).toUpperCase() + layout.substring(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", "cn.tormerio.shell.tabs.lynxphoto_info_post_tab." + layout
				+ ".LynxPhoto_Info_Post_Tab" + upper + "Fragment");
		intent.putExtra("customizedTabId", "1007");
		intent.putExtra("sysTabName", "Photo-Info-Tab-Level1");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "供求信息");
		intent.putExtra("index", 3);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		Screen.waitFor(() -> shows("出售城东两居室"));
	}

	/**
	 * Called before tab(), so the board and the pages opened from it start as this member.
	 */
	private void login(String memberId) {
		ConfigUtils.saveConfig(RuntimeEnvironment.getApplication(), "cache.data", "app_user_is_login", true, 2, true);
		ConfigUtils.saveConfig(RuntimeEnvironment.getApplication(), "MicroMallloginFile", "memberId", memberId, 5, true);
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * Stays null-safe while a new fragment is still attaching, so it can be polled inside waitFor.
	 */
	private boolean shows(String text) {
		return shown() != null && shown().getView() != null && Screen.texts(shown().getView()).contains(text);
	}

	/**
	 * Clicks the first visible row that contains the text, using its child index as both position
	 * and id. It then runs pending main-thread work so the next screen gets pushed.
	 */
	private void clickItem(String text) {
		ListView list = (ListView) shown().getView().findViewById(R.id.listView);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screen.find(list.getChildAt(i), text) != null) {
				list.performItemClick(list.getChildAt(i), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/**
	 * Fills the search box of the board that is shown and presses 搜索.
	 */
	private void search(String key) {
		((EditText) shown().getView().findViewById(R.id.ed_search_le2)).setText(key);
		Screen.click(shown().getView(), "搜索");
	}

	@Test
	public void boardShowsSupplyOrDemandSearchesAndCallsThePoster() {
		// Both layouts start on supply posts and switch to demand posts on 求购. The rest of the
		// test runs on the layout7 activity, which is opened last.
		for (String layout : new String[] { "layout1", "layout7" }) {
			tab(layout);
			assertTrue(shows("出租城西商铺"));
			assertFalse(shows("求购学区房"));
			Screen.click(shown().getView(), "求购");
			Screen.waitFor(() -> shows("求购学区房") && !shows("出售城东两居室"));
		}
		Screen.click(shown().getView(), "供应");
		search("商铺");
		Screen.waitFor(() -> shows("出租城西商铺") && !shows("出售城东两居室"));

		ListView list = (ListView) shown().getView().findViewById(R.id.listView);
		// The phone button on the first row starts a direct ACTION_CALL to the poster's number,
		// not a dialer.
		list.getChildAt(0).findViewById(R.id.level2_layout6_tel).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
	}

	@Test
	public void detailShowsThePostCollectsSharesAndOpensThePostersShop() {
		login("2");
		tab("layout1");
		clickItem("出售城东两居室");
		Screen.waitFor(() -> shows("张三") && shows("2015-06-10 09:00:00"));

		// Tapping the poster's name opens the shop detail, and back must return to the same post
		// detail.
		Screen.click(shown().getView(), "张三");
		Screen.waitFor(() -> shown() instanceof Home_PageLayaoutBaseLynxFragmentShopDetail);
		activity.onBackPressed();
		Screen.waitFor(() -> shown() instanceof LynxPhoto_Info_Post_TabLayout1DetailFragment && shows("张三"));

		shown().getView().findViewById(R.id.sq_collect).performClick();
		assertTrue(Screen.dialogTexts().contains("收藏成功"));
		// Collecting stores the post under id 871 in the local favourites.
		assertTrue(CollectManager.defaultDao().isCollected(activity, "871"));

		activity.findViewById(R.id.sharedButton).performClick();
		assertTrue(Screen.dialog() instanceof ActionDialog);
	}

	/** The member's publish page, opened from the board. */
	private LynxPhoto_Info_Post_TabLayout1PulishFragment publishAs(String memberId) {
		login(memberId);
		tab("layout1");
		Screen.click(shown().getView(), "发布信息");
		Screen.waitFor(() -> shown() instanceof LynxPhoto_Info_Post_TabLayout1PulishFragment && shows("提交"));
		return (LynxPhoto_Info_Post_TabLayout1PulishFragment) shown();
	}

	/** A photo taken with the camera, handed back to the publish page. */
	private static void takePhoto(LynxPhoto_Info_Post_TabLayout1PulishFragment publish) throws Exception {
		File photo = File.createTempFile("post", ".jpg");
		new FileOutputStream(photo).write(new byte[] { 1, 2, 3 });
		ImageState.imagePath = photo.getAbsolutePath();
		publish.onActivityResult(1, Activity.RESULT_OK, null);
	}

	@Test
	public void publishRefusesEmptyFieldsThenStoresThePostWithItsPhoto() throws Exception {
		LynxPhoto_Info_Post_TabLayout1PulishFragment publish = publishAs("1");

		// The title is checked before the phone number, and no post reaches the server while
		// either one is empty.
		Screen.click(publish.getView(), "提交");
		assertTrue(Screen.dialogTexts().contains("标题不能为空"));
		publish.titleInput.setText("出售江景三居");
		Screen.click(publish.getView(), "提交");
		assertTrue(Screen.dialogTexts().contains("手机号不能为空"));
		assertNull(server.store.find("infoItems", "title", "出售江景三居"));

		takePhoto(publish);
		// Waits for the upload to return a .jpg URL and re-enable the image button before the form
		// is submitted.
		Screen.waitFor(() -> publish.imageUrl != null && publish.imageUrl.endsWith(".jpg") && publish.imageView.isEnabled());

		publish.phoneInput.setText("13800000001");
		publish.contentInput.setText("江景三居，满五唯一");
		Screen.click(publish.getView(), "提交");
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交成功"));
		JSONObject post = server.store.find("infoItems", "title", "出售江景三居");
		// No supply or demand choice is made on the page, yet the post is stored with
		// supplyAndDemand "2", under member 1 and with the uploaded picture.
		assertEquals("2", post.getString("supplyAndDemand"));
		assertEquals("1", post.getString("memberId"));
		assertTrue(post.getString("picture1").endsWith(".jpg"));

		activity.onBackPressed();
		Screen.waitFor(() -> shows("出售江景三居"));
		search("江景");
		// Back lands on the board, which now lists the new post and finds it by the word 江景.
		Screen.waitFor(() -> shows("出售江景三居") && !shows("出租城西商铺"));
	}

	@Test
	public void anErrorPageForThePostShowsTheFailure() {
		// Replaces the publish handler with an HTML error page, which the page must report as 提交失败
		// rather than as success.
		server.add("mctab_addPhotoInfoTab", (params, store) -> "<html>502 Bad Gateway</html>");
		LynxPhoto_Info_Post_TabLayout1PulishFragment publish = publishAs("1");
		publish.titleInput.setText("出售江景三居");
		publish.phoneInput.setText("13800000001");
		publish.contentInput.setText("江景三居，满五唯一");
		Screen.click(publish.getView(), "提交");
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交失败"));
	}

	@Test
	public void aPhotoPastTheServersLimitIsRefusedAndNoMoreUploadIsOffered() throws Exception {
		LynxPhoto_Info_Post_TabLayout1PulishFragment publish = publishAs("1");
		// The limit is lowered after the page has opened. The refusal therefore comes on upload,
		// and the image button stays disabled.
		server.store.find("projects", "id", "100").put("imageLimit", 0);

		takePhoto(publish);
		Screen.waitFor(() -> Screen.dialogTexts().contains("图片上传次数已达上限"));
		assertFalse(publish.imageView.isEnabled());
	}

	@Test
	public void myPostsListsTheMembersOwnPostsAndRefreshesOnAPost() {
		login("2");
		tab("layout1");
		Screen.click(shown().getView(), "发布信息");
		Screen.waitFor(() -> shown() instanceof LynxPhoto_Info_Post_TabLayout1PulishFragment);
		Screen.click(activity.getWindow().getDecorView(), "我的发布");
		// Member 2's list shows its own posts, but not 出售城东两居室.
		Screen.waitFor(() -> shown() instanceof LynxPhoto_Info_Post_TabLayout1MyPostsFragment && shows("求购学区房"));
		assertTrue(shows("出租城西商铺"));
		assertFalse(shows("出售城东两居室"));

		JSONObject post = new JSONObject();
		post.put("customizeTabId", "1007");
		post.put("supplyAndDemand", "1");
		post.put("memberId", "2");
		post.put("title", "求租写字楼");
		// The post goes straight into the store. Only the postinfor broadcast, suffixed with the
		// app id, can make the list reload and pick it up.
		server.store.insert("infoItems", post);
		activity.sendBroadcast(new Intent("postinfor" + AppsProjectInfo.getInstance(activity).appID));
		shadowOf(Looper.getMainLooper()).idle();
		clickItem("求购学区房");
		// Opening a detail and going back shows that the list reloaded after the broadcast now
		// includes 求租写字楼.
		Screen.waitFor(() -> shown() instanceof LynxPhoto_Info_Post_TabLayout1DetailFragment && shows("2015-06-12 11:00:00"));
		activity.onBackPressed();
		Screen.waitFor(() -> shows("求租写字楼"));
	}
}
