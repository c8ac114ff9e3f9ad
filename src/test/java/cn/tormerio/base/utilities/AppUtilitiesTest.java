/*
 * Checks the login gate AppUtilities.LoginMember on a plain activity. Logged out, it returns true
 * and starts the member tab's login activity with that tab's id and fragment. After
 * setLogin(true), it returns false and starts nothing.
 */
package cn.tormerio.base.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilitiesTest {

	@Test
	public void loggedOutTheLoginGateOpensTheMemberLoginOfTheMemberTab() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		assertTrue(AppUtilities.LoginMember(activity));
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				login.getComponent().getClassName());
		// The login intent carries the member tab's keys, so login opens inside that tab.
		assertEquals("1001", login.getStringExtra("customizedTabId"));
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", login.getStringExtra("fragment"));
	}

	@Test
	public void loggedInTheLoginGateLetsThrough() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The login flag is set before the gate is asked, on the same activity.
		AppUtilities.setLogin(true, activity);

		assertFalse(AppUtilities.LoginMember(activity));
		// Nothing was started, so the shadow has no next intent.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
