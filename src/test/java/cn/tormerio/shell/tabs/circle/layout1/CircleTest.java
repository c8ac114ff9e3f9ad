/*
 * Drives the Circle tab, started directly in AppsFragmentContainerActivity as tab 1005, with
 * member id "1" saved beforehand. The stub server runs around each test. openTab() then builds the
 * activity and waits for the seeded post "样板间实拍" before a test proceeds. The tests cover feed
 * paging, a post with a gallery photo, the no-comment refusal, a reply from a post's detail, and
 * the member's own page. Results are checked both on screen, through GetCurrentFragment() and the
 * decor view, and in server.store, which the tests also seed or alter before openTab().
 */
package cn.tormerio.shell.tabs.circle.layout1;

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
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.nh.CommentVO;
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

/** The Circle tab as the home tab bar starts it, for 张三 (member 1): feed, posting, replies, post detail, user home. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void startServer() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void openTab() {
		// The member id must be saved before the activity is built, so the tab reads member 1 from
		// its first load. Tests that change member 1's store record do so before calling this
		// method.
		ConfigUtils.saveConfig(RuntimeEnvironment.getApplication(), "MicroMallloginFile", "memberId", "1", 5, true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", CircleLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1005");
		intent.putExtra("sysTabName", "Circle");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "圈子");
		intent.putExtra("index", 5);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		// openTab() returns only after the first page has arrived, so tests may read the list
		// straight away.
		Screen.waitFor(() -> Screen.texts(screen()).contains("样板间实拍"));
	}

	private View screen() {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Looks the view up on each call, because the id resolves to whichever fragment is showing at
	 * that moment.
	 */
	private ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Taps the row of the post that says text (scrolled to if below the screen). */
	private void tapRow(ListView list, String text) {
		// Walks the adapter's items rather than the visible child views, so a post below the
		// screen still matches. Footer views are excluded from the range because they hold no
		// CommentVO.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			if (text.equals(((CommentVO) list.getItemAtPosition(i)).getComment())) {
				// A null view is passed, so the click is identified only by its position i.
				list.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Writes text and sends it on the comment page; confirms the success dialog (back to the page before). */
	private void send(String text) {
		// The comment fragment is pushed asynchronously, and edit_comment does not exist until it
		// is showing.
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1Fragment_tabs_Comment_layout1);
		((EditText) activity.findViewById(R.id.edit_comment)).setText(text);
		Screen.click(screen(), "发送");
		// The success dialog must be confirmed with "确定" before the flow goes back. Callers then
		// wait for the page they came from.
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交成功"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
	}

	@Test
	public void theFeedShowsTheMemberHeaderAndThePostsPaged() {
		// Ten extra posts by member 2 are stored before the tab opens, enough to push the feed
		// past one page.
		for (int i = 1; i <= 10; i++) {
			JSONObject post = new JSONObject();
			post.put("type", "circle");
			post.put("customizeTabId", "1005");
			post.put("memberId", "2");
			post.put("comment", "旧动态" + i);
			// The day is i % 9 + 1, which is always a single digit, so "0" plus the digit is a
			// valid day. For example, i=8 gives "09", i=9 gives "01" and i=10 gives "02".
			post.put("createDate", "2015-05-0" + (i % 9 + 1) + " 08:00:00");
			server.store.insert("comments", post);
		}
		openTab();
		assertTrue(Screen.texts(list(R.id.cicle_listView).getChildAt(0)).contains("张三"));
		// The count minus one view must be 11 on the first load. Calling onLoadMore() must then
		// raise it to 14, so the second page adds three rows.
		assertEquals(11, list(R.id.cicle_listView).getCount() - 1);
		((CircleLayout1Fragment) activity.GetCurrentFragment()).onLoadMore();
		Screen.waitFor(() -> list(R.id.cicle_listView).getCount() - 1 == 14);
	}

	@Test
	public void aPostWithAPhotoIsStoredAndListedNext() throws Exception {
		openTab();
		// A real 8×8 JPEG is written to the cache directory, so the faked gallery result points at
		// a file that can be read and uploaded.
		File photo = new File(activity.getCacheDir(), "house.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		activity.findViewById(R.id.comment_setting_Button).performClick();
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1Fragment_tabs_Comment_layout1);
		activity.findViewById(R.id.relative_photo).performClick();
		Screen.click(Screen.dialog().getWindow().getDecorView(), "相册");
		// Choosing "相册" starts an activity for result. The test answers that intent itself with
		// the photo's Uri, in place of a picker.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Sending before imageUrl is set would post without the picture, so the test waits for it.
		Screen.waitFor(() -> ((CircleLayout1Fragment_tabs_Comment_layout1) activity.GetCurrentFragment()).imageUrl != null);
		send("新开盘的售楼处");

		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1Fragment
				&& Screen.texts(screen()).contains("新开盘的售楼处"));
		JSONObject post = server.store.find("comments", "comment", "新开盘的售楼处");
		assertEquals("1", post.getString("memberId"));
		String pic = post.getString("pic");
		// The stored pic is a path or URL. Its last segment names the image on the stub. For
		// example, "a/b/c.jpg" gives "c.jpg".
		assertNotNull(server.store.image(pic.substring(pic.lastIndexOf('/') + 1)));
	}

	@Test
	public void aMemberWhoMayNotCommentIsRefused() {
		// The flag is changed in the store before openTab(), so the tab's member data already
		// carries it when the button is pressed.
		server.store.find("members", "id", "1").put("isNoComment", true);
		openTab();
		activity.findViewById(R.id.comment_setting_Button).performClick();
		// No wait is needed: the refusal dialog is already up after performClick, and the fragment
		// is unchanged.
		assertTrue(Screen.dialogTexts().contains("您已被禁止发言"));
		assertTrue(activity.GetCurrentFragment() instanceof CircleLayout1Fragment);
	}

	@Test
	public void aPostsDetailShowsItsRepliesAndTakesANewOne() {
		openTab();
		tapRow(list(R.id.cicle_listView), "今天去看了滨江的新盘");
		Screen.waitFor(() -> Screen.texts(screen()).contains("价格怎么样？"));
		assertTrue(Screen.texts(screen()).contains("今天去看了滨江的新盘"));

		// The reply is sent from the post's detail page. send() confirms the dialog, and the wait
		// below expects to land back on that detail page with the new reply showing.
		Screen.click(screen(), "回复");
		send("均价三万左右");
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1Fragment_tabs_Comment_Detail_layout1
				&& Screen.texts(screen()).contains("均价三万左右"));
		assertEquals("1101", server.store.find("comments", "comment", "均价三万左右").getString("commentId"));
	}

	@Test
	public void theHeaderOpensTheMembersOwnPosts() {
		openTab();
		// The member header is the first child row of the feed list. Its cicle_main_people view
		// opens the member's home page, which lists only that member's posts.
		list(R.id.cicle_listView).getChildAt(0).findViewById(R.id.cicle_main_people).performClick();
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1UserHomeFragment
				&& Screen.texts(screen()).contains("样板间实拍"));
		assertFalse(Screen.texts(screen()).contains("求推荐靠谱的装修公司"));
		tapRow(list(R.id.cicle_listView), "样板间实拍");
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof CircleLayout1Fragment_tabs_Comment_Detail_layout1
				&& Screen.texts(screen()).contains("样板间实拍"));
	}
}
