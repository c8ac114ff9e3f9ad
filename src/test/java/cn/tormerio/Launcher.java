/*
 * Walks the app screen by screen under Robolectric against Apps123Server on port 18080. For each
 * activity it idles the main looper, prints the class name, the visible texts and any showing
 * dialog's texts, then opens the activity that this one started. The server is stopped in a
 * finally block, so a failure on any screen still shuts it down.
 */
package cn.tormerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.stub.Apps123Server;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README: mvn -B test -Dtest=Launcher): the stand-in server on the port data.info names, then the
 * launcher activity in Robolectric, following the activities the app starts and printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Apps123Server server = Apps123Server.start(18080);
		try {
			Activity activity = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
			// The walk ends after five screens, or as soon as an activity starts nothing. For
			// example, a splash screen that opens one home activity that opens nothing prints two
			// screens.
			for (int screens = 0; activity != null && screens < 5; screens++) {
				// Three seconds of simulated time let delayed main-thread work posted by the
				// screen run before its views are read.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
				System.out.println("== " + activity.getClass().getName());
				for (String text : Screen.texts(activity.getWindow().getDecorView())) {
					System.out.println("   " + text);
				}
				for (String text : Screen.dialogTexts()) {
					System.out.println("   [dialog] " + text);
				}
				Intent next = shadowOf(activity).getNextStartedActivity();
				activity = next == null ? null : open(next);
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Builds the started activity with its own intent so that its extras reach onCreate. If the
	 * class cannot be loaded, the method returns null and the walk ends without failing the test.
	 */
	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) {
		String name = intent.getComponent().getClassName();
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			System.out.println("== " + name + " (not in the build yet)");
			return null;
		}
	}
}
