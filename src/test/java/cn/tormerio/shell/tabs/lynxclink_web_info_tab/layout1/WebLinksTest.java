/*
 * Starts the links tab, 1008, directly in AppsFragmentContainerActivity and checks its first list
 * row and the browser page one link opens. The stub server runs around the single test. The test
 * waits for "装修指南", then checks that the links are laid out two per row. Clicking "贷款计算器" must
 * push the link fragment, whose WebView loads that link's URL.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebLinksTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void theTabShowsItsLinksTwoPerRowAndOpensOneInTheBrowserScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", "cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1.LynxcLink_Web_Info_TabLayout1Fragment");
		intent.putExtra("customizedTabId", "1008");
		// The sysTabName string is passed as it stands, together with the links fragment's class
		// name.
		intent.putExtra("sysTabName", "Photo-Info-Tab-Level1");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "网址");
		intent.putExtra("index", 8);
		AppsFragmentContainerActivity activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent)
				.setup().get();
		LynxcLink_Web_Info_TabLayout1Fragment tab = (LynxcLink_Web_Info_TabLayout1Fragment) activity.rootFragment;
		Screen.waitFor(() -> Screen.texts(tab.getView()).contains("装修指南"));
		// listItems has 2 entries while row 0 shows both 房产官网 and 贷款计算器, which is the two-per-row
		// layout named in the test.
		assertEquals(2, tab.listItems.size());
		List<String> firstRow = Screen.texts(((android.widget.ListView) tab.getView().findViewById(
				R.id.sqlink_web_info_layout1_listView)).getChildAt(0));
		assertTrue(firstRow.contains("房产官网") && firstRow.contains("贷款计算器"));

		((android.view.View) Screen.find(tab.getView(), "贷款计算器").getParent()).performClick();
		Screen.waitFor(() -> top(activity) instanceof LynxcLink_Web_Info_TabLayout1LinkFragment
				&& top(activity).getView() != null);
		assertEquals("http://www.example.com/loan",
				shadowOf(((LynxcLink_Web_Info_TabLayout1LinkFragment) top(activity)).webView).getLastLoadedUrl());
	}

	/**
	 * This helper is static and takes the activity as a parameter, because the test keeps the
	 * activity in a local variable, not a field.
	 */
	private static Fragment top(AppsFragmentContainerActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}
}
