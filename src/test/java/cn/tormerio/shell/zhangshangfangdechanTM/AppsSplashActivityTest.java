/*
 * Checks that the splash screen, once its delay has run, starts the layout14 home page activity
 * with the homePage extra and finishes itself; no stub server is started.
 */
package cn.tormerio.shell.zhangshangfangdechanTM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsSplashActivityTest {

	@Test
	public void theStartOpensTheHomePageThatDataInfoNames() {
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		// Advances the paused main looper's clock by two seconds so callbacks posted with a delay
		// up to that run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals("cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity",
				home.getComponent().getClassName());
		assertEquals("layout14", home.getStringExtra("homePage"));
		assertTrue(splash.isFinishing());
	}
}
