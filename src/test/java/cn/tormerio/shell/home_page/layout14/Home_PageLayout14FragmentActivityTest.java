/*
 * Checks the layout14 home activity started through HomePages: one tab per data-info entry with
 * the lynx home fragment at the root, the home tab popping back to its root when tapped again, and
 * a circle (圈子) tab that opens the member login while logged out. The last test rewrites the data
 * info before startup to move that tab into the visible tabs. The stub server runs on port 18080
 * for each test, and stop() resets the data info so edits don't leak.
 */
package cn.tormerio.shell.home_page.layout14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Home_PageLayout14FragmentActivityTest {
	private Apps123Server server;

	@Before
	public void startServer() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	@Test
	public void theStartShowsATabPerDataInfoEntryAndATapSwitchesToIt() throws Exception {
		Home_PageLayout14FragmentActivity home = HomePages.startHome();
		assertTrue(HomePages.currentTab(home).rootFragment instanceof Home_PageLayoutBaseLynxkFragment);
		// checkTabBar does the tab checks named in the test; this test adds only the root fragment
		// type.
		HomePages.checkTabBar(home);
	}

	@Test
	public void tappingHomePopsTheHomeTabToItsRoot() throws Exception {
		Home_PageLayout14FragmentActivity home = HomePages.startHome();
		AppsRootFragment root = HomePages.currentTab(home).rootFragment;
		// Waits for a text of the loaded home page so the scan icon's view exists before it is
		// tapped.
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("楼市快讯"));
		root.getView().findViewById(R.id.homepage15_img_er_wei).performClick();
		Screen.waitFor(() -> root.currentIndex == 1);
		assertTrue(root.getAppsFragmentList().get(1) instanceof SQScan_QRCodeLayout1Fragment);

		HomePages.tapTab(home, "首页");
		// Tapping the already selected 首页 tab pops the stack straight back to index 0, with no
		// wait needed.
		assertEquals(0, root.currentIndex);
	}

	@Test
	public void aCircleTabWhileLoggedOutOpensTheMemberLogin() throws Exception {
		// Reorders dataList before the activity starts, so the tab bar is built from the edited
		// list.
		HomePages.useDataInfo(json -> {
			try {
				JSONArray list = json.getJSONArray("dataList");
				JSONArray moved = new JSONArray();
				for (int i = 0; i < list.length(); i++) {
					// At index 3 the entry from index 6 is put first, then index 6 is skipped:
					// 0..7 becomes 0,1,2,6,3,4,5,7.
					if (i == 3) {
						moved.put(list.get(6)); // 圈子 becomes the third tab
					}
					if (i != 6) {
						moved.put(list.get(i));
					}
				}
				json.put("dataList", moved);
			} catch (Exception e) {
				// The lambda can't throw a checked JSONException, so a failure is rethrown as an
				// AssertionError to fail the test.
				throw new AssertionError(e);
			}
		});
		Home_PageLayout14FragmentActivity home = HomePages.startHome();

		HomePages.tapTab(home, "圈子");
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				login.getComponent().getClassName());
		// The login intent carries the circle tab's customizedTabId from the data info.
		assertEquals("1001", login.getStringExtra("customizedTabId"));
		// The tab host stays on the first tab, since the circle tab is not selected while logged
		// out.
		assertEquals(0, ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
	}
}
