/*
 * Starts the tab bar's last entry, More, in AppsFragmentContainerActivity and checks that it opens
 * the links tab held behind it. start() launches the stub server and then the activity, and stop()
 * shuts the server down after each test. One test reaches the links tab by tapping its row in the
 * More list. The other reaches it by asking the More fragment to jump straight to tab 1008. Both
 * then wait until the fragment in R.id.fragment_content is the links fragment, its view exists and
 * it shows "房产官网".
 */
package cn.tormerio.shell.tabs.business.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1.LynxcLink_Web_Info_TabLayout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class BusinessFragmentTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity more;

	/** The tab bar's last tab (More, since data.info holds more tabs than the bar), started as the bar starts it. */
	@Before
	public void start() throws Exception {
		// The stub server must be listening on port 18080 before the activity is built, so it is
		// started first and stopped in stop().
		server = Apps123Server.start(18080);
		List<AppsFragmentInfo> bar = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getHomePageTabList();
		// The last index is both the entry read here and the "index" extra. For example, a bar of
		// 5 tabs gives bar.get(4) and index 4.
		AppsFragmentInfo info = bar.get(bar.size() - 1);
		assertEquals("More", info.getSysTabName());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", info.getClassName());
		intent.putExtra("customizedTabId", info.getCustomizeTabId());
		intent.putExtra("sysTabName", info.getSysTabName());
		intent.putExtra("homePage", info.getHomePage());
		intent.putExtra("title", info.getTitle());
		intent.putExtra("index", bar.size() - 1);
		more = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		// Both tests rely on this check, because the second casts rootFragment to
		// AppsMoreFragment.
		assertTrue(more.rootFragment instanceof BusinessFragment);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Reads the container afresh on every call, because pushing a fragment replaces what
	 * R.id.fragment_content holds. A cached reference would stay on the More fragment.
	 */
	private Fragment top() {
		return more.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private void waitForLinksTab() {
		// The getView() null check comes before Screen.texts, so the poll cannot dereference a
		// fragment whose view is not yet created.
		Screen.waitFor(() -> top() instanceof LynxcLink_Web_Info_TabLayout1Fragment && top().getView() != null
				&& Screen.texts(top().getView()).contains("房产官网"));
	}

	@Test
	public void theMoreTabListsTheTabsBeyondTheBarAndOpensOneInside() {
		Screen.waitFor(() -> Screen.texts(more.rootFragment.getView()).contains("网址"));
		assertTrue(Screen.texts(more.rootFragment.getView()).contains("在线客服"));

		View row = Screen.find(more.rootFragment.getView(), "网址");
		// The text view sits inside the row, so the loop climbs parents until it reaches the
		// ListView's direct child. performItemClick needs that row and its position.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		waitForLinksTab();
	}

	@Test
	public void theHomeJumpToATabBehindMoreOpensItThere() {
		((AppsMoreFragment) more.rootFragment).sendDirect("1008", true);
		// Advances the main looper clock by 300 ms, so work the jump posts with a delay runs
		// before the wait begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitForLinksTab();
	}
}
