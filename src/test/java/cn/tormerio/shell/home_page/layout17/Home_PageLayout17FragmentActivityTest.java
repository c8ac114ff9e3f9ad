/*
 * Checks the layout17 home activity: its tab bar, the lynx4 home fragment's blocks and search bar,
 * and the paging of its pull-to-refresh product list. drag() turns a distance into a down, a run
 * of 20px moves and an up on the list view, then idles the main looper, so pulling down reloads
 * the first page and pulling up loads the next one. The paging test adds nine products to the stub
 * store so the list has more than one page. A 4000dp-tall screen is used throughout.
 */
package cn.tormerio.shell.home_page.layout17;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx.scan.qrcode.SQScan_QRCodeLayout1Fragment;
import cn.tormerio.shell.home_page.base.lynx.search.Home_PageLayoutBaseLynxSearchTextFragment;
import cn.tormerio.shell.home_page.base.lynx4.Home_PageLayoutBaseLynxkFragment4;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class Home_PageLayout17FragmentActivityTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// Selects layout17 before any test calls startHome.
		HomePages.useHomeLayout("layout17");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	/** Drags the pull-to-refresh list by this many pixels (down &gt; 0, up &lt; 0) and lets it settle. */
	private static void drag(View list, int by) {
		long now = SystemClock.uptimeMillis();
		float y = 1300; // 产品行上（轮播图自己接手触摸）
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
		// One move event per whole 20px, e.g. by = 600 gives 30 moves reaching y 1320 … 1900; when
		// |by| is under 20 there are none.
		for (int i = 1; i <= Math.abs(by) / 20; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100,
					y + Integer.signum(by) * 20 * i, 0));
		}
		// The up event lands at y + by at the 1000ms mark, whether or not moves were sent.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, y + by, 0));
		// One second of looper time lets the release and the list's settling finish before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void theStartOpensLayout17WithItsTabBar() throws Exception {
		Home_PageLayout17FragmentActivity home = HomePages.startHome();
		HomePages.checkTabBar(home);
	}

	@Test
	public void itsHomeShowsTheBlocksAndItsSearchBarOpensScanAndSearch() throws Exception {
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		assertTrue(root instanceof Home_PageLayoutBaseLynxkFragment4);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("临街旺铺"));
		List<String> texts = Screen.texts(root.getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("住宅", "商铺", "江景三居", "花园洋房", "电话咨询",
				"城东售楼处", "地址：城东大道1号")));

		// The QR icon pushes the scan screen as the second fragment on the root.
		root.getView().findViewById(R.id.img_qrcode_17).performClick();
		Screen.waitFor(() -> root.currentIndex == 1);
		assertTrue(root.getAppsFragmentList().get(1) instanceof SQScan_QRCodeLayout1Fragment);
		// Pops back to the root so the search bar can be tapped on the home view.
		root.popToRoot();
		Screen.waitFor(() -> root.getView() != null);
		root.getView().findViewById(R.id.search_content).performClick();
		Screen.waitFor(() -> root.currentIndex == 1);
		assertTrue(root.getAppsFragmentList().get(1) instanceof Home_PageLayoutBaseLynxSearchTextFragment);
	}

	@Test
	public void aPullDownReloadsAndPullingUpPagesThroughTheProductsUntilTheLastPage() throws Exception {
		for (int i = 1; i <= 9; i++) {
			// Copies product 1 through a JSON round trip so the stored object itself is left
			// unchanged.
			JSONObject product = JSONObject.parseObject(server.store.find("products", "id", "1").toJSONString());
			// Ids 91 … 99 and names 新房1 … 新房9; hotSale "0" is set on each copy.
			product.put("id", "9" + i);
			product.put("productName", "新房" + i);
			product.put("hotSale", "0");
			server.store.insert("products", product);
		}
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		// 新房7 is on the first page and 新房8 is not, which the checks below rely on.
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("新房7"));
		View list = root.getView().findViewById(R.id.listView);
		// Product 2 is renamed after the first load, so its new name proves that the pull-down
		// fetched again.
		server.store.find("products", "id", "2").put("productName", "湖景别墅");
		drag(list, 600);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("湖景别墅"));
		// After the reload the list is back to the first page only, so 新房8 is still missing.
		assertTrue(!Screen.texts(root.getView()).contains("新房8"));

		drag(list, -600);
		// The first pull up loads the next page, which holds 新房8 and 新房9.
		Screen.waitFor(() -> Screen.texts(root.getView()).containsAll(Arrays.asList("新房8", "新房9")));
		drag(list, -600);
		// A further pull up finds no more products and shows the last-page toast.
		Screen.waitFor(() -> "亲！已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
	}
}
