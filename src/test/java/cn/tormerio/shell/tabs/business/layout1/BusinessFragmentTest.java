package cn.tormerio.shell.tabs.business.layout1;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.layout14.Home_PageLayout14FragmentActivity;
import cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1.LynxcLink_Web_Info_TabLayout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class BusinessFragmentTest {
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

	private static Fragment top(AppsFragmentContainerActivity tab) {
		return tab.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	@Test
	public void theMoreTabListsTheTabsBeyondTheBarAndOpensOneInside() throws Exception {
		Home_PageLayout14FragmentActivity home = HomePages.startHome();
		HomePages.tapTab(home, "更多");
		AppsFragmentContainerActivity more = HomePages.currentTab(home);
		assertTrue(more.rootFragment instanceof BusinessFragment);
		Screen.waitFor(() -> Screen.texts(more.rootFragment.getView()).contains("网址"));
		assertTrue(Screen.texts(more.rootFragment.getView()).contains("在线客服"));

		View row = Screen.find(more.rootFragment.getView(), "网址");
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		Screen.waitFor(() -> top(more) instanceof LynxcLink_Web_Info_TabLayout1Fragment
				&& Screen.texts(top(more).getView()).contains("房产官网"));
	}

	@Test
	public void theHomeJumpToATabBehindMoreOpensItThere() throws Exception {
		Home_PageLayout14FragmentActivity home = HomePages.startHome();
		HomePages.tapTab(home, "商家");
		home.sendDirectFromTabHost("1008");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		AppsFragmentContainerActivity more = HomePages.currentTab(home);
		assertTrue(more.rootFragment instanceof BusinessFragment);
		Screen.waitFor(() -> top(more) instanceof LynxcLink_Web_Info_TabLayout1Fragment
				&& Screen.texts(top(more).getView()).contains("房产官网"));
	}
}
