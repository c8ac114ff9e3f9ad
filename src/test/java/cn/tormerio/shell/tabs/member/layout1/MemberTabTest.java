/*
 * Abstract base for the member tab tests, giving each test a new server and cleared state, plus
 * helpers that launch the tab, fill fields, click, read toasts and log in. Subclasses set activity
 * through openTab or directly, and every helper works on that activity.
 */
package cn.tormerio.shell.tabs.member.layout1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Member tab as the home tab bar starts it, against the stand-in server. */
public abstract class MemberTabTest {
	Apps123Server server;
	Activity activity;

	@Before
	public void startServer() throws Exception {
		Screen.freshFavourites();
		server = Apps123Server.start(18080);
		// The flag is static and one test sets it, so it is reset here to keep the tests
		// independent.
		AppUtilities.isMemberLoginPending = false;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Intent memberTab(Class<?> activityClass) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
		intent.putExtra("fragment", MemberLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1001");
		intent.putExtra("sysTabName", "Member");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "会员中心");
		intent.putExtra("index", 1);
		return intent;
	}

	/**
	 * The window's decor view contains every view the activity shows, so text searches also reach
	 * fragment content.
	 */
	View screen() {
		return activity.getWindow().getDecorView();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// Runs posted main-thread work so the click's effects can be seen when the call returns.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The text of the last toast (the app's AppsToast shows its title in its own view). */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		List<String> texts = toast.getView() == null ? null : Screen.texts(toast.getView());
		// A custom toast carries its text in its own view, so the first text there is used; a
		// plain toast falls back to its set text, and no toast gives null.
		return texts == null || texts.isEmpty() ? ShadowToast.getTextOfLatestToast() : texts.get(0);
	}

	void openTab() {
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, memberTab(AppsFragmentContainerActivity.class))
				.setup().get();
	}

	/**
	 * Fills the account and password fields and taps the 登录 button by its label.
	 */
	void logIn(String user, String password) {
		type(R.id.micro_mall_member_layout1_account_username, user);
		type(R.id.micro_mall_member_layout1_account_password, password);
		Screen.click(screen(), "登录");
	}

	/** Logged in as 张三 (member 1), on the account view. */
	void loggedIn() {
		openTab();
		logIn("13800000001", "123456");
		Screen.waitFor(() -> Screen.texts(screen()).contains("张三"));
	}
}
