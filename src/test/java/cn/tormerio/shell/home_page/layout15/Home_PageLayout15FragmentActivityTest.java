/*
 * Checks the layout15 home activity: its tab bar, and the lynx2 home fragment, which shows the
 * index data in its widgets and reloads on a pull-down. The pull is two touch events sent to the
 * list view, and the test then waits for a category name it changed in the stub store. All tests
 * use a 2000dp-tall screen, and the data info is reset after each one.
 */
package cn.tormerio.shell.home_page.layout15;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxkFragment2;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Home_PageLayout15FragmentActivityTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// Selects layout15 before any test calls startHome.
		HomePages.useHomeLayout("layout15");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	@Test
	public void theStartOpensLayout15WithItsTabBar() throws Exception {
		Home_PageLayout15FragmentActivity home = HomePages.startHome();
		HomePages.checkTabBar(home);
	}

	@Test
	public void itsHomeShowsTheIndexDetail2DataInTheView2WidgetsAndAPullDownReloads() throws Exception {
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		assertTrue(root instanceof Home_PageLayoutBaseLynxkFragment2);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("临街旺铺"));
		List<String> texts = Screen.texts(root.getView());
		// The text list is the message, so a failure shows everything that was on screen.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("楼市快讯", "政策解读", "住宅", "商铺", "写字楼",
				"城东售楼处", "江景三居", "花园洋房")));

		// Renames category 21 in the store only after the first load, so the new name can appear
		// only through a reload.
		server.store.find("infoCategories", "id", "21").put("itemName", "楼市头条");
		View list = root.getView().findViewById(R.id.listView);
		long now = SystemClock.uptimeMillis();
		// Down at y 10 and up at y 1500 100ms later, with no move events between them.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 1500, 0));
		// Runs the main looper for 500ms so the work the release posts runs before waiting for the
		// new name.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("楼市头条"));
	}
}
