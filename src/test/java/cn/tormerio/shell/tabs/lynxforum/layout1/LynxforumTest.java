/*
 * Drives the Lynxforum tab, 1004, through its section list, a section's topics, posting a topic
 * with a photo, and a topic's detail. start() clears a static login flag and builds the activity.
 * Most tests then wait for the section "楼盘讨论" and open it through openSection(). logIn() writes
 * the member id and login flag into saved config, and tests call it only when they need a
 * logged-in member. Results are checked on screen, in server.store, and in the local AppDatabase
 * for favourites.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Lynxforum tab as the home tab bar starts it: sections, a section's topics, posting, a topic's detail. */
@RunWith(RobolectricTestRunner.class)
public class LynxforumTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// This is a static field, so a value left by an earlier test would carry into this one. It
		// is reset before the activity is built.
		AppUtilities.isMemberLoginPending = false;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", LynxforumLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1004");
		intent.putExtra("sysTabName", "Lynxforum");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "论坛");
		intent.putExtra("index", 4);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	private View screen() {
		return activity.getWindow().getDecorView();
	}

	private void logIn() {
		// Both entries are needed: member id 1 and the login flag. Without them, Post_Button
		// starts the login activity, as postingAsksForLoginAndRefusesAMissingOrTooLongTitle checks
		// first.
		ConfigUtils.saveConfig(activity, "MicroMallloginFile", "memberId", "1", 5, true);
		ConfigUtils.saveConfig(activity, "cache.data", "app_user_is_login", true, 2, true);
	}

	private int rows(int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// Footer views are excluded, so the count is topic or section rows only.
		return list.getCount() - list.getFooterViewsCount();
	}

	/** Taps the list row that shows text. */
	private void tapRow(int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		// Only rows currently laid out are searched. The adapter position is the first visible
		// position plus the child index. For example, a first visible position of 3 and child 2
		// give position 5.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screen.texts(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** The first section's topics (13, ten a page, newest first). */
	private LynxforumLayout1ListFragment openSection() {
		Screen.waitFor(() -> Screen.texts(screen()).contains("楼盘讨论"));
		tapRow(R.id.forum_listView, "楼盘讨论");
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof LynxforumLayout1ListFragment
				&& Screen.texts(screen()).contains("李四的帖子"));
		return (LynxforumLayout1ListFragment) activity.GetCurrentFragment();
	}

	@Test
	public void theSectionsArePaged() {
		Screen.waitFor(() -> Screen.texts(screen()).contains("楼盘讨论"));
		// The first page shows 10 sections, and onLoadMore() must bring the total to 12.
		assertEquals(10, rows(R.id.forum_listView));
		((LynxforumLayout1Fragment) activity.GetCurrentFragment()).onLoadMore();
		Screen.waitFor(() -> rows(R.id.forum_listView) == 12);
	}

	@Test
	public void aPostWithAPhotoIsUploadedStoredAndListedFirst() throws Exception {
		logIn();
		LynxforumLayout1ListFragment list = openSection();
		// The section's 13 topics arrive as 10 and then 3 more.
		assertEquals(10, rows(R.id.listView));
		list.onLoadMore();
		Screen.waitFor(() -> rows(R.id.listView) == 13);

		File photo = new File(activity.getCacheDir(), "house.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		activity.findViewById(R.id.Post_Button).performClick();
		assertTrue(list.postPopup.isShowing());
		list.addImageView.performClick();
		Screen.click(Screen.dialog().getWindow().getDecorView(), "相册");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		list.titleEdit.setText("滨江新盘开盘");
		// The newline in the content must reach the server as "<br>", which the assertion on the
		// stored content below checks.
		list.contentEdit.setText("周末去看房\n人很多");
		list.sendButton.performClick();

		Screen.waitFor(() -> !list.postPopup.isShowing() && Screen.texts(screen()).contains("滨江新盘开盘"));
		// The new topic's text must come before "李四的帖子", so it is listed first.
		assertTrue(Screen.texts(screen()).indexOf("滨江新盘开盘") < Screen.texts(screen()).indexOf("李四的帖子"));
		JSONObject topic = server.store.find("topics", "title", "滨江新盘开盘");
		assertEquals("1", topic.getString("memberId"));
		assertEquals("周末去看房<br>人很多", topic.getString("content"));
		String pic = topic.getString("pic");
		assertNotNull(server.store.image(pic.substring(pic.lastIndexOf('/') + 1)));
	}

	@Test
	public void postingAsksForLoginAndRefusesAMissingOrTooLongTitle() {
		LynxforumLayout1ListFragment list = openSection();
		activity.findViewById(R.id.Post_Button).performClick();
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(list.postPopup.isShowing());

		logIn();
		activity.findViewById(R.id.Post_Button).performClick();
		list.contentEdit.setText("内容");
		list.sendButton.performClick();
		// A missing title is refused with a toast, without contacting the server.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		// 81 characters are typed. The field keeps 80, the remaining count reads "0", and the
		// over-limit dialog is shown. The store still has the 13 seeded topics.
		list.titleEdit.setText(new String(new char[81]).replace('\0', '长'));
		assertEquals(80, list.titleEdit.getText().length());
		assertEquals("0", list.numberText.getText().toString());
		assertTrue(Screen.dialogTexts().contains("字数超出限制"));
		assertEquals(13, server.store.list("topics").size());
	}

	@Test
	public void aTopicsDetailIsShownAndCollectedForTheMembersList() throws Exception {
		openSection();
		tapRow(R.id.listView, "李四的帖子");
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof LynxforumLayout1DetailFragment
				&& Screen.texts(screen()).contains("收藏"));
		assertTrue(Screen.texts(screen()).contains("二手房求购"));

		Screen.click(screen(), "收藏");
		// Favourites live in the local database. The first "收藏" adds the topic and a second click
		// removes it again.
		AppDatabase database = new AppDatabase(activity);
		assertEquals("李四的帖子", database.getForumDetailCommentDao().queryForAll().get(0).getTitle());
		Screen.click(screen(), "收藏");
		assertTrue(database.getForumDetailCommentDao().queryForAll().isEmpty());
	}
}
