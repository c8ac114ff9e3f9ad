/*
 * Robolectric tests for the member tab: login, registration, the password reset mail, changing the
 * password, profile and avatar updates, log out, benefits and the agreement page. Every test
 * drives the real screens through Screen and the helpers inherited from MemberTabTest: openTab,
 * loggedIn, logIn, type, click and toast. It then checks the result in the local server's store,
 * the login config or the activity's started intents. Server responses arrive asynchronously, so
 * most checks poll with Screen.waitFor, while local validation is asserted at once.
 */
package cn.tormerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The Member tab: login, register, passwords, profile, log out, benefits, agreement. */
@RunWith(RobolectricTestRunner.class)
public class MemberLayout1FragmentTest extends MemberTabTest {

	@Test
	public void aMemberLogsInAndSeesTheAccountView() {
		loggedIn();
		// After loggedIn() the login toast is still the last toast, and the member id is stored in
		// the "MicroMallloginFile" config.
		assertEquals("登录成功", toast());
		assertTrue(Screen.texts(screen()).contains("我的收藏"));
		assertEquals("1", ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5));
	}

	@Test
	public void aWrongPasswordShowsTheServersReasonAndAnEmptyFieldIsRefused() {
		openTab();
		// The empty account is refused before any request, so the toast is asserted at once; the
		// server's "密码错误" reason needs a wait.
		logIn("", "123456");
		assertEquals("手机号或邮箱不能为空", toast());
		logIn("zhangsan@example.com", "000000");
		Screen.waitFor(() -> "密码错误".equals(toast()));
		assertFalse(AppUtilities.isLogin(activity));
		assertTrue(Screen.texts(screen()).contains("注册"));
	}

	@Test
	public void theLoginPopupClosesOnceTheMemberHasLoggedIn() {
		// The flag is set before the popup activity starts; once the login is done the test
		// expects it to be cleared and the activity to be finishing.
		AppUtilities.isMemberLoginPending = true;
		activity = Robolectric.buildActivity(MemberLayout1LoginActivity.class, memberTab(MemberLayout1LoginActivity.class))
				.setup().get();
		// 弹窗中的会员页面是返回键的根: 从注册页返回到登录表单
		Screen.click(screen(), "注册");
		Screen.waitFor(() -> activity.findViewById(R.id.register_sumbit) != null);
		// Pressing back on the register page must return to the login form, so the popup activity
		// is not finishing yet.
		activity.onBackPressed();
		Screen.waitFor(() -> activity.findViewById(R.id.register_sumbit) == null && Screen.texts(screen()).contains("忘记密码"));
		assertFalse(activity.isFinishing());
		logIn("13800000002", "654321");
		Screen.waitFor(() -> AppUtilities.isLogin(activity));
		// The popup's finish is only expected after the main looper has run for 100 ms past the
		// login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(activity.isFinishing());
		assertTrue(AppUtilities.isLogin(activity));
		assertFalse(AppUtilities.isMemberLoginPending);
	}

	@Test
	public void aNewMemberIsStoredAndCanLogIn() {
		openTab();
		Screen.click(screen(), "注册");
		type(R.id.member_layout1_register_phone, "13900000003");
		type(R.id.member_layout1_register_email, "wangwu@example.com");
		type(R.id.member_layout1_register_username, "王五");
		type(R.id.member_layout1_register_password, "abcdef");
		type(R.id.member_layout1_register_sure_password, "abcdef");
		click(R.id.register_sumbit);
		Screen.waitFor(() -> Screen.find(screen(), "退出登录") != null && Screen.texts(screen()).contains("王五"));
		// The new member is looked up by mobile phone to confirm that the registration reached the
		// server with the typed password.
		assertEquals("abcdef", server.store.find("members", "mobilePhone", "13900000003").getString("password"));

		// After logging out, the member logs in again by email instead of phone, so both account
		// forms must work.
		Screen.click(screen(), "退出登录");
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		logIn("wangwu@example.com", "abcdef");
		Screen.waitFor(() -> Screen.texts(screen()).contains("王五"));
	}

	@Test
	public void aMobileNumberAlreadyTakenIsRefused() {
		openTab();
		Screen.click(screen(), "注册");
		type(R.id.member_layout1_register_phone, "13800000001");
		type(R.id.member_layout1_register_email, "other@example.com");
		type(R.id.member_layout1_register_username, "赵六");
		type(R.id.member_layout1_register_password, "abcdef");
		type(R.id.member_layout1_register_sure_password, "abcdef");
		click(R.id.register_sumbit);
		Screen.waitFor(() -> "该手机号已被注册".equals(toast()));
		// A refused registration must store nothing; no member with the new email exists.
		assertNull(server.store.find("members", "email", "other@example.com"));
	}

	@Test
	public void aKnownEmailGetsTheResetMailAndAnUnknownOneTheReason() {
		openTab();
		Screen.click(screen(), "忘记密码");
		// An unknown email is tried first and the server's reason is expected; the known email
		// then gets the "mail sent" toast.
		type(R.id.micro_mall_et_forget_email, "nobody@example.com");
		click(R.id.micro_mall_button_circlesure);
		Screen.waitFor(() -> "该邮箱未注册".equals(toast()));
		type(R.id.micro_mall_et_forget_email, "lisi@example.com");
		click(R.id.micro_mall_button_circlesure);
		Screen.waitFor(() -> "重置密码的邮件已发送，请查收".equals(toast()));
	}

	@Test
	public void theOldPasswordIsCheckedAndTheNewOneWorksAtTheNextLogin() {
		loggedIn();
		Screen.click(screen(), "修改密码");
		// "111111" must be rejected as the current password; "123456" is then accepted, which is
		// the password the seeded member logs in with.
		type(R.id.micro_mall_member_layout1_account_change_current_password, "111111");
		type(R.id.micro_mall_member_layout1_account_change_new_password, "7654321");
		type(R.id.micro_mall_member_layout1_account_change_sure_password, "7654321");
		click(R.id.micro_mall_member_layout1_sure_change_password);
		Screen.waitFor(() -> "原密码错误".equals(toast()));
		type(R.id.micro_mall_member_layout1_account_change_current_password, "123456");
		click(R.id.micro_mall_member_layout1_sure_change_password);
		Screen.waitFor(() -> "修改密码成功".equals(toast()));

		Screen.waitFor(() -> Screen.find(screen(), "退出登录") != null);
		Screen.click(screen(), "退出登录");
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		// After log out, the password field must be prefilled with the new password, so the saved
		// login is updated by the change.
		assertEquals("7654321", ((EditText) activity.findViewById(R.id.micro_mall_member_layout1_account_password))
				.getText().toString());
		logIn("13800000001", "7654321");
		Screen.waitFor(() -> Screen.texts(screen()).contains("张三"));
	}

	@Test
	public void myDataShowsTheMemberAndANewNameShowsAfterReload() {
		loggedIn();
		Screen.click(screen(), "我的资料");
		Screen.waitFor(() -> Screen.texts(screen()).contains("zhangsan@example.com"));
		// Tapping the name row opens the rename form; after "提交成功" and "确定", the profile must
		// reload and show the new surname.
		click(R.id.micro_mall_member_userinformation_username_relative);
		type(R.id.et_modify_ssname, "张三丰");
		click(R.id.button_circlesure);
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交成功"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		Screen.waitFor(() -> "张三丰".equals(((TextView) activity.findViewById(R.id.micro_mall_member_userinformation_username))
				.getText().toString()));
		assertEquals("张三丰", server.store.find("members", "id", "1").getString("surname"));
	}

	/** Logged in, a photo taken with the camera for the avatar. */
	private void takeAvatarPhoto() throws Exception {
		// External storage is reported as mounted before the login; the camera choice is then made
		// from the avatar's dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		loggedIn();
		click(R.id.micro_mall_member_main_people_photo);
		Screen.click(Screen.dialog().getWindow().getDecorView(), "拍照");
		// The camera intent is the next activity started for a result. Four bytes are written to
		// ImageState.photoPath and an empty result intent is returned, so the test relies on the
		// photo being read from that path.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		FileOutputStream photo = new FileOutputStream(new File(ImageState.photoPath));
		photo.write(new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9 });
		photo.close();
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void aNewAvatarIsUploadedAndStored() throws Exception {
		takeAvatarPhoto();
		// The upload must replace the stored headPortrait with a path containing "/upload/" before
		// the success toast.
		Screen.waitFor(() -> server.store.find("members", "id", "1").getString("headPortrait").contains("/upload/"));
		Screen.waitFor(() -> "提交成功".equals(toast()));
	}

	@Test
	public void anErrorPageForANewAvatarOrNameShowsTheFailure() throws Exception {
		// The tabs_updateMember handler is replaced with an HTML error page. The avatar upload and
		// the later rename both call it, so both must show "提交失败" and the surname must stay
		// unchanged.
		server.add("tabs_updateMember", (params, store) -> "<html>502 Bad Gateway</html>");
		takeAvatarPhoto();
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交失败"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");

		Screen.click(screen(), "我的资料");
		Screen.waitFor(() -> Screen.texts(screen()).contains("zhangsan@example.com"));
		click(R.id.micro_mall_member_userinformation_username_relative);
		type(R.id.et_modify_ssname, "张三丰");
		click(R.id.button_circlesure);
		Screen.waitFor(() -> Screen.dialogTexts().contains("提交失败"));
		assertEquals("张三", server.store.find("members", "id", "1").getString("surname"));
	}

	@Test
	public void loggingOutPrefillsTheSavedName() {
		loggedIn();
		Screen.click(screen(), "退出登录");
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		assertFalse(AppUtilities.isLogin(activity));
		// After log out, the saved phone number is prefilled on the login form and the account
		// view's entries are gone.
		assertTrue(Screen.texts(screen()).contains("13800000001"));
		assertFalse(Screen.texts(screen()).contains("我的收藏"));
	}

	@Test
	public void theBenefitsPageShowsTheRulesAndTheCallButtonDials() {
		loggedIn();
		Screen.click(screen(), "联系商家");
		// "联系商家" must start a dial intent with a tel: URI; no call is placed under Robolectric.
		assertEquals("tel:4008001234", shadowOf(activity).getNextStartedActivity().getDataString());
		Screen.click(screen(), "会员权益");
		WebView page = (WebView) activity.findViewById(R.id.webView_detail_vip);
		// The benefits text is loaded with loadDataWithBaseURL, and the shadow keeps the last data
		// passed to it.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("看房专车接送"));
	}

	@Test
	public void theAgreementShowsTheMemberTabsContent() {
		loggedIn();
		// The agreement fragment is pushed onto the root member fragment by hand, into the
		// fragment_content container.
		MemberLayout1Fragment root = (MemberLayout1Fragment) ((AppsFragmentContainerActivity) activity).rootFragment;
		root.pushNext(new MemberLayout1Fragment_Agreement(root, R.id.fragment_content), true);
		Screen.waitFor(() -> shadowOf((WebView) activity.findViewById(R.id.show_agreement)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.show_agreement)).getLastLoadDataWithBaseURL().data
				.contains("会员协议"));
	}
}
