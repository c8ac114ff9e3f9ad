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
@Config(qualifiers = "h2000dp")
public class Home_PageLayout17FragmentActivityTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		HomePages.useHomeLayout("layout17");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	/** Drags the pull-to-refresh list from one height to another and lets it settle. */
	private static void drag(View list, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 100, toY, 0));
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
				"城东售楼处", "城东大道1号")));

		root.getView().findViewById(R.id.img_qrcode_17).performClick();
		Screen.waitFor(() -> root.currentIndex == 1);
		assertTrue(root.getAppsFragmentList().get(1) instanceof SQScan_QRCodeLayout1Fragment);
		root.popToRoot();
		root.getView().findViewById(R.id.search_content).performClick();
		Screen.waitFor(() -> root.currentIndex == 1);
		assertTrue(root.getAppsFragmentList().get(1) instanceof Home_PageLayoutBaseLynxSearchTextFragment);
	}

	@Test
	public void pullingUpPagesThroughTheProductsUntilTheLastPage() throws Exception {
		for (int i = 1; i <= 9; i++) {
			JSONObject product = JSONObject.parseObject(server.store.find("products", "id", "1").toJSONString());
			product.put("id", "9" + i);
			product.put("productName", "新房" + i);
			product.put("hotSale", "0");
			server.store.insert("products", product);
		}
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("新房7"));
		assertTrue(!Screen.texts(root.getView()).contains("新房8"));
		View list = root.getView().findViewById(R.id.listView);

		drag(list, 1800, 300);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("新房9"));
		drag(list, 1800, 300);
		Screen.waitFor(() -> "亲！已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));

		server.store.find("products", "id", "2").put("productName", "湖景别墅");
		drag(list, 300, 1800);
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("湖景别墅") && !Screen.texts(root.getView()).contains("新房9"));
	}
}
