/*
 * Robolectric tests for the feedback form of tab 1010, run against a local Apps123Server. start()
 * opens the form in AppsFragmentContainerActivity with the home tab bar's extras, and every lookup
 * goes through root, the fragment_content container. The tests fill the title and text, may attach
 * a gallery photo through a faked result, submit, and then check the dialog texts and the server's
 * stored feedbacks and images.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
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

@RunWith(RobolectricTestRunner.class)
public class User_FeedbackLayout1FragmentTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;
	private View root;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", User_FeedbackLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1010");
		intent.putExtra("sysTabName", "User-Feedback");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "意见反馈");
		intent.putExtra("index", 10);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		// All fields and buttons are found under this container.
		root = activity.findViewById(R.id.fragment_content);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private void type(int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	@Test
	public void feedbackWithAPhotoFromTheGalleryIsStoredWithTheUploadedImage() throws Exception {
		// An 8×8 bitmap is compressed into a JPEG in the cache directory so that the gallery
		// result points to a readable image file.
		File photo = new File(activity.getCacheDir(), "house.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Screen.click(root, "上传照片");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// The picker result carries the file's Uri as its data, which is where the fragment is
		// expected to read the photo from.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		type(R.id.user_feedback_show_title, "看房体验");
		type(R.id.user_feedback_short_description_show, "置业顾问很专业");
		Screen.click(root, "提交");

		Screen.waitFor(() -> Screen.dialogTexts().contains("提交成功"));
		// The stored feedback is found by its tab id; the title and the text must map to
		// emailSubject and question.
		JSONObject feedback = server.store.find("feedbacks", "customizeTabId", "1010");
		assertEquals("看房体验", feedback.getString("emailSubject"));
		assertEquals("置业顾问很专业", feedback.getString("question"));
		String image = feedback.getString("imageURL");
		// The last path segment of imageURL names the uploaded image in the server store. After
		// success the form is cleared, with an empty title.
		assertNotNull(server.store.image(image.substring(image.lastIndexOf('/') + 1)));
		assertEquals("", ((EditText) root.findViewById(R.id.user_feedback_show_title)).getText().toString());
	}

	@Test
	public void anErrorPageForTheFeedbackShowsTheFailure() {
		// The tabs_addFeedback handler returns an HTML error page, so the submit must end in the
		// "提交失败" dialog.
		server.add("tabs_addFeedback", (params, store) -> "<html>502 Bad Gateway</html>");
		type(R.id.user_feedback_show_title, "看房体验");
		type(R.id.user_feedback_short_description_show, "置业顾问很专业");
		Screen.click(root, "提交");
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交失败"));
	}

	@Test
	public void anEmptyTitleOrTextIsRefused() {
		// An empty form is refused by a local dialog before any request; the title is checked
		// before the text.
		Screen.click(root, "提交");
		assertTrue(Screen.dialogTexts().contains("标题不能为空"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");

		type(R.id.user_feedback_show_title, "看房体验");
		Screen.click(root, "提交");
		assertTrue(Screen.dialogTexts().contains("内容不能为空"));
		// Neither refused submit reached the server, so no feedback is stored.
		assertTrue(server.store.list("feedbacks").isEmpty());
	}
}
