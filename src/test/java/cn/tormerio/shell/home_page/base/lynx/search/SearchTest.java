/*
 * Runs the home search flow end to end against the stub server: search() pushes the search entry
 * fragment, picks a kind with its radio button, types the keyword, taps 搜索 and returns whatever
 * fragment replaced the entry. Tests then wait for the result screen to show fixture texts: shops,
 * news articles or products, or 暂无数据 when nothing matches.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListNoFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.stub.Apps123Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", AppsRootFragment.class.getName());
		intent.putExtra("customizedTabId", "1000");
		intent.putExtra("sysTabName", "Home-Page");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "首页");
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Types the keyword in the search entry (as a home search box opens it), picks the kind and searches. */
	private AppsFragment search(int kind, String keyword) {
		Home_PageLayoutBaseLynxSearchTextFragment entry = new Home_PageLayoutBaseLynxSearchTextFragment();
		activity.rootFragment.pushNext(entry, true);
		// Waits until the entry is the fragment in the content container and has a view, so the
		// radio button and the text field can be looked up.
		Screen.waitFor(() -> shown() == entry && entry.getView() != null);
		// The kind is a radio button id; the tap must come before the search so the search uses
		// that kind.
		entry.getView().findViewById(kind).performClick();
		((EditText) entry.getView().findViewById(R.id.homepage15_search_et_search)).setText(keyword);
		Screen.click(entry.getView(), "搜索");
		// Returns only once another fragment holds the container and has its view, so callers
		// never get the entry itself.
		Screen.waitFor(() -> shown() != entry && shown().getView() != null);
		return shown();
	}

	private AppsFragment shown() {
		// Reads the fragment currently in the activity's fragment_content container, not the root
		// fragment's own list.
		return (AppsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	@Test
	public void keywordsListTheMatchingShopsArticlesAndProducts() {
		View shops = search(R.id.homepage_searh_radio_shopname, "城东").getView();
		Screen.waitFor(() -> Screen.texts(shops).contains("城东售楼处"));
		// A shop result shows both the shop name and its address line.
		assertTrue(Screen.texts(shops).contains("城东大道1号"));

		View news = search(R.id.homepage_searh_radio_news, "地铁").getView();
		Screen.waitFor(() -> Screen.texts(news).contains("地铁新线带动沿线楼盘"));

		AppsFragment products = search(R.id.homepage_searh_radio_product, "洋房");
		// A product search opens the same no-category product list screen that ProductsListTest
		// covers.
		assertTrue(products instanceof Home_PageBaseLynxProductsListNoFragment);
		Screen.waitFor(() -> Screen.texts(products.getView()).contains("花园洋房"));
	}

	@Test
	public void aKeywordMatchingNothingShowsTheEmptyView() {
		View shops = search(R.id.homepage_searh_radio_shopname, "不存在的店").getView();
		// The shop kind with a keyword the fixture does not contain ends in the empty view, not an
		// empty screen.
		Screen.waitFor(() -> Screen.texts(shops).contains("暂无数据"));
	}
}
