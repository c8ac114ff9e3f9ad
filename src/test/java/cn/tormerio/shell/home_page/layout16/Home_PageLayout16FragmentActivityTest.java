/*
 * Checks the layout16 home activity: its tab bar, and the lynx3 home fragment, which shows its
 * blocks (categories, products, a call button, shop name, address and phone) and the scan icon,
 * then reloads on a pull-down. A product renamed in the stub store after the first load has to
 * show up after the pull. All tests use a 2000dp-tall screen, and the data info is reset after
 * each one.
 */
package cn.tormerio.shell.home_page.layout16;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx3.Home_PageLayoutBaseLynxkFragment3;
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
public class Home_PageLayout16FragmentActivityTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// Selects layout16 before any test calls startHome.
		HomePages.useHomeLayout("layout16");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	@Test
	public void theStartOpensLayout16WithItsTabBar() throws Exception {
		Home_PageLayout16FragmentActivity home = HomePages.startHome();
		HomePages.checkTabBar(home);
	}

	@Test
	public void itsHomeShowsTheIndexDetail3BlocksAndAPullDownReloads() throws Exception {
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		assertTrue(root instanceof Home_PageLayoutBaseLynxkFragment3);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("临街旺铺"));
		List<String> texts = Screen.texts(root.getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("住宅", "商铺", "写字楼", "江景三居", "花园洋房",
				"电话咨询", "城东售楼处", "地址：城东大道1号", "电话：0571-88880001")));
		// isShown also requires every parent to be visible, so the scan icon must really be on
		// screen in this layout.
		assertTrue(root.getView().findViewById(R.id.homepage15_img_er_wei).isShown());

		// Product 3 is 临街旺铺, the text the first wait used; its new name can appear only through a
		// reload.
		server.store.find("products", "id", "3").put("productName", "学区旺铺");
		View list = root.getView().findViewById(R.id.listView);
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// A jump from y 10 to y 1500 in 100ms with no move events between.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 1500, 0));
		// Lets posted work run for 500ms of main-looper time before waiting for the renamed
		// product.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("学区旺铺"));
	}
}
