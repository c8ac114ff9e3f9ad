package cn.tormerio.shell.home_page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the home page tests share: the start, the tab shown, and a data.info of another shape. */
public final class HomePages {

	private HomePages() {
	}

	/** The home page activity that the start (AppsSplashActivity) opens, running. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startHome() throws Exception {
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		// Two seconds lets the splash's delayed start of the home page run. Before that, no
		// started intent exists.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent home = shadowOf(splash).getNextStartedActivity();
		// The class comes from the intent, so T has to match the home layout data.info selects.
		Class<T> type = (Class<T>) Class.forName(home.getComponent().getClassName());
		return Robolectric.buildActivity(type, home).setup().get();
	}

	/** The tab (AppsFragmentContainerActivity) the home page's tab host shows now. */
	public static AppsFragmentContainerActivity currentTab(Activity home) {
		View current = ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentView();
		// Each tab's content belongs to its own hosted activity, which is the context of its
		// content view.
		return (AppsFragmentContainerActivity) current.findViewById(android.R.id.content).getContext();
	}

	/** The tab bar shows data.info's first tabs and More; a tap switches to that tab, Home back to the home. */
	public static void checkTabBar(Activity home) {
		View bar = home.findViewById(R.id.layout14_tabLayout);
		TabHost host = (TabHost) home.findViewById(android.R.id.tabhost);
		// Five titles in this order: the first four tabs, then 更多.
		assertEquals(Arrays.asList("首页", "会员中心", "产品", "商家", "更多"), Screen.texts(bar));
		tapTab(home, "产品");
		assertEquals(2, host.getCurrentTab());
		assertEquals("cn.tormerio.shell.tabs.lynxproductlist.layout1.LynxProductListLayout1Fragment",
				currentTab(home).getIntent().getStringExtra("fragment"));
		assertEquals("1002", currentTab(home).getIntent().getStringExtra("customizedTabId"));
		tapTab(home, "首页");
		assertEquals(0, host.getCurrentTab());
	}

	/** Taps the tab bar button (icon and title) with this title. */
	public static void tapTab(Activity home, String title) {
		tapItem(home.findViewById(R.id.layout14_tabLayout), title);
	}

	/** The views under root with this id, in order. */
	public static void collect(View root, int id, java.util.List<View> found) {
		// Pre-order and depth-first, so the list follows the order of the view tree.
		if (root.getId() == id) {
			found.add(root);
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				collect(((android.view.ViewGroup) root).getChildAt(i), id, found);
			}
		}
	}

	/** Taps the cell (picture and name) under root whose name shows this text. */
	public static void tapItem(View root, String text) {
		View name = Screen.find(root, text);
		if (name == null) {
			throw new AssertionError("no view shows " + text + " in " + Screen.texts(root));
		}
		((View) name.getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app parses the shipped data.info as changed by edit, as at a fresh start. */
	public static void useDataInfo(Consumer<JSONObject> edit) throws Exception {
		// The shipped file is read from the test classpath as UTF-8.
		JSONObject json = new JSONObject(new String(HomePages.class.getClassLoader()
				.getResourceAsStream("assets/projectinfo/doc/data.info").readAllBytes(), StandardCharsets.UTF_8));
		edit.accept(json);
		// The singleton is cleared so getInstance builds a new one. The edited JSON is then parsed
		// over it.
		resetDataInfo();
		AppsDataInfo info = AppsDataInfo.getInstance(RuntimeEnvironment.getApplication());
		Method parse = AppsDataInfo.class.getDeclaredMethod("parseJSON", String.class);
		parse.setAccessible(true);
		parse.invoke(info, json.toString());
	}

	/** The next AppsDataInfo.getInstance parses the shipped data.info again. */
	public static void resetDataInfo() throws Exception {
		Field instance = AppsDataInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The field is static, so no instance is passed.
		instance.set(null, null);
	}

	/** data.info with the home page in this layout. */
	public static void useHomeLayout(String layout) throws Exception {
		useDataInfo(json -> {
			try {
				// Entry 1 of dataList holds the home page. put throws a checked JSONException,
				// which is rethrown unchecked.
				json.getJSONArray("dataList").getJSONObject(1).put("layout", layout);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}
}
