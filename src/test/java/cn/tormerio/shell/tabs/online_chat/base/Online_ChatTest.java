/*
 * Robolectric tests of the online chat tab (tab 1013) in two layouts, against an Apps123Server on
 * port 18080. open starts the tab and waits for the welcome words, send types a text and taps
 * send, and messages reads the tab's messages back from PushMessageManager. The tests cover a text
 * send, a gallery picture sent with the link its upload returned, an empty text that is not sent,
 * and a send marked failed.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.tormerio.Screen;
import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.tabs.online_chat.layout1.Online_ChatLayout1Fragment;
import cn.tormerio.shell.tabs.online_chat.layout2.Online_ChatLayout2Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Online_ChatTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;
	private View root;

	/** The gallery: every image Uri is the file in path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Set by the test before the provider is registered; each query reads it at that moment.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Answers any Uri, projection or selection with the same single row, so every picked
			// image resolves to one file.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			// Every Uri is reported as a JPEG image.
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void startServer() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void open(Class<?> fragment) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", fragment.getName());
		intent.putExtra("customizedTabId", "1013");
		intent.putExtra("sysTabName", "Online-Chat");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "在线客服");
		intent.putExtra("index", 13);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		root = activity.findViewById(R.id.fragment_content);
		// Waits for the welcome words, which the fragment shows before any message is sent.
		Screen.waitFor(() -> Screen.texts(root).contains("您好，我是掌上房地产客服，请问有什么可以帮您？"));
	}

	private void send(String text) {
		((EditText) root.findViewById(R.id.sendText)).setText(text);
		Screen.click(root, "发送");
	}

	private List<MessageInfo> messages() {
		// Messages of tab 1013; before any send the list holds one entry, so the first message
		// sent is at index 1.
		return PushMessageManager.getInstance(activity).getMessages("1013", 0, true);
	}

	@Test
	public void layout1ShowsTheWelcomeWordsAndSendsAText() {
		open(Online_ChatLayout1Fragment.class);

		send("请问还有两居室吗");
		Screen.waitFor(() -> Screen.texts(root).contains("已发送"));
		assertTrue(Screen.texts(root).contains("请问还有两居室吗"));
		assertEquals("请问还有两居室吗", server.store.find("chatMessages", "tabID", "1013").getString("body"));
		MessageInfo sent = messages().get(1);
		// The sent message is stored as outgoing with status 1, the state in which its row shows
		// 已发送.
		assertEquals(false, sent.isIncoming());
		assertEquals(1, sent.getStatus());
	}

	@Test
	public void layout2SendsAPictureFromTheGalleryWithItsUploadedLink() throws Exception {
		open(Online_ChatLayout2Fragment.class);
		File photo = new File(activity.getCacheDir(), "room.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		// An 8 by 8 bitmap is compressed into a real JPEG file so the app has an image to read and
		// upload.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "media");

		Screen.click(root, "图片");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// Returns the picked image as a media content Uri, which Gallery resolves to the file
		// written above.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));

		Screen.waitFor(() -> Screen.texts(root).contains("已发送"));
		String link = messages().get(1).getAttachmentLink();
		// The attachment link is a URL on this server under /upload/, and the server stored the
		// same link for the chat message.
		assertTrue(link, link.startsWith(server.baseUrl + "/upload/"));
		assertEquals(link, server.store.find("chatMessages", "tabID", "1013").getString("attachmentLink"));
	}

	@Test
	public void anEmptyTextIsNotSentAndASendTheServiceMissesIsMarkedFailed() {
		open(Online_ChatLayout1Fragment.class);
		send("");
		// An empty text adds nothing: the list still holds only its one entry.
		assertEquals(1, messages().size());

		// With the server stopped the send request fails; the row shows 发送失败 and the message is
		// stored with status 3.
		server.stop();
		send("有人吗");
		Screen.waitFor(() -> Screen.texts(root).contains("发送失败"));
		assertEquals(3, messages().get(1).getStatus());
	}
}
