/*
 * Robolectric tests for the Photo-Info-Tab-Level2 tab in its list layouts. A local Apps123Server
 * is started for each test, and tab() opens the tab's fragment in AppsFragmentContainerActivity
 * with the intent extras the home tab bar would pass. Tests wait for category and item texts in
 * the fragment shown in fragment_content, then click items and check the detail screens. Some
 * tests first seed extra items into server.store. One test reopens tab() for several layouts in a
 * row, and another recreates the activity through the stored controller.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.tabs.photo_info_tab_level2.layout1.Photo_Info_Tab_Level2Layout1Fragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoInfoTabLevel2Test {
	/**
	 * Created in start() and stopped in stop(), so no test sees another test's inserted items.
	 */
	private Apps123Server server;
	/**
	 * Kept so that a test can recreate the activity with a detail screen open.
	 */
	private ActivityController<AppsFragmentContainerActivity> controller;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The Photo-Info-Tab-Level2 tab of the given layout, as the home tab bar starts it. */
	private void tab(String layout, String tabId) {
		// Capitalises only the first letter: "layout6" becomes "Layout6", giving the class
		// ...photo_info_tab_level2.layout6.Photo_Info_Tab_Level2Layout6Fragment.
		String upper = layout.substring(0, 1).toUpperCase() + layout.substring(1);
		AppsFragmentInfo info = new AppsFragmentInfo(tabId, "cn.tormerio.shell.tabs.photo_info_tab_level2." + layout
				+ ".Photo_Info_Tab_Level2" + upper + "Fragment", "资讯", "Photo-Info-Tab-Level2", "layout14");
		// The extras repeat the AppsFragmentInfo values; the fragment class is taken from
		// info.getClassName().
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", info.getClassName());
		intent.putExtra("customizedTabId", tabId);
		intent.putExtra("sysTabName", "Photo-Info-Tab-Level2");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "资讯");
		intent.putExtra("index", 1);
		// Each call builds a new activity and replaces both fields; the activity from an earlier
		// call is left as it was.
		controller = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup();
		activity = controller.get();
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private boolean shows(String text) {
		// The null checks let Screen.waitFor poll before the fragment or its view exists.
		return shown() != null && shown().getView() != null && Screen.texts(shown().getView()).contains(text);
	}

	private void clickItem(String text) {
		View list = Screen.find(shown().getView(), text);
		// Climbs the parents from the view showing the text to the nearest enclosing ListView.
		while (!(list instanceof ListView)) {
			list = (View) list.getParent();
		}
		ListView items = (ListView) list;
		// Only visible children are searched. The matching row is clicked with position and id
		// both equal to its child index, and the main looper is idled so that the click's
		// navigation runs before return.
		for (int i = 0; i < items.getChildCount(); i++) {
			if (Screen.find(items.getChildAt(i), text) != null) {
				items.performItemClick(items.getChildAt(i), i, i);
				shadowOf(android.os.Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	private int listed(int listId) {
		// The wrapped adapter's count leaves out header and footer views; the list's adapter must
		// be a HeaderViewListAdapter.
		return ((HeaderViewListAdapter) ((AdapterView<?>) shown().getView().findViewById(listId)).getAdapter())
				.getWrappedAdapter().getCount();
	}

	@Test
	public void layout1ListsTheItemsOfThePickedCategory() {
		tab("layout1", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		assertTrue(shows("楼盘动态") && shows("样板间") && shows("二期工程封顶"));

		Screen.click(shown().getView(), "样板间");
		Screen.waitFor(() -> shows("三室两厅样板间"));
		assertTrue(!shows("一期正式开盘"));
	}

	@Test
	public void anEmptyCategoryShowsTheEmptyViewAndPagesStopAtTheCount() {
		// Eleven more items are added to category a01 before the tab opens. The test expects a
		// first page of 10 and 13 after one more page, so items already in the store count as
		// well.
		for (int i = 0; i < 11; i++) {
			JSONObject item = new JSONObject();
			item.put("customizeTabId", "1006");
			item.put("categoryId", "a01");
			item.put("title", "楼盘动态" + i);
			server.store.insert("infoItems", item);
		}
		tab("layout1", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		assertEquals(10, listed(R.id.layout2_listView));
		((Photo_Info_Tab_Level2Layout1Fragment) shown()).onLoadMore();
		Screen.waitFor(() -> listed(R.id.layout2_listView) == 13);

		Screen.click(shown().getView(), "招聘信息");
		// An empty category must show the empty view and hide the list.
		Screen.waitFor(() -> shown().getView().findViewById(R.id.level2_layout2_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, shown().getView().findViewById(R.id.layout2_listView).getVisibility());
	}

	@Test
	public void layout1DetailShowsTitleDateBodyAndShares() {
		tab("layout1", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		clickItem("一期正式开盘");
		Screen.waitFor(() -> shows("2015-06-01"));
		assertTrue(shows("一期正式开盘"));
		WebView body = (WebView) shown().getView().findViewById(R.id.level2_layout1_myshow_description);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("一期300套房源今日正式开盘"));

		// The share button belongs to the activity, not the fragment view. It starts a chooser
		// wrapping an intent whose subject is the item title.
		activity.findViewById(R.id.sharedButton).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("一期正式开盘", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void layouts5To6To7ListTheTabAndOpenTheirDetails() {
		tab("layout5", "1006");
		Screen.waitFor(() -> shows("三室两厅样板间"));
		clickItem("三室两厅样板间");
		// Layout5 opens its own detail fragment, which is checked by class name.
		Screen.waitFor(() -> shown().getClass().getSimpleName().equals("Photo_Info_Tab_Level2Layout5DetailFragment")
				&& shows("三室两厅样板间"));

		tab("layout6", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		clickItem("一期正式开盘");
		// The layout6 detail must show a visible phone view and the item's text.
		Screen.waitFor(() -> shown().getView().findViewById(R.id.level2_layout6_detail_tel) != null && shows("一期300套房源开盘"));
		assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.level2_layout6_detail_tel).getVisibility());

		tab("layout7", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		clickItem("一期正式开盘");
		Screen.waitFor(() -> shown().getView().findViewById(R.id.priceview) != null);
		assertTrue(shows("12000"));
	}

	@Test
	public void layout6DetailOpenWhenTheActivityIsRecreatedStartsTheTabAgain() {
		tab("layout6", "1006");
		Screen.waitFor(() -> shows("一期正式开盘"));
		clickItem("一期正式开盘");
		Screen.waitFor(() -> shown().getView().findViewById(R.id.level2_layout6_detail_tel) != null && shows("一期300套房源开盘"));
		// Recreating the activity with the layout6 detail open must bring back the tab's list, not
		// the detail.
		activity = controller.recreate().get();
		Screen.waitFor(() -> shows("一期正式开盘"));
	}

	@Test
	public void layout8CategoryOpensTheHomesNewsList() {
		tab("layout8", "1014");
		Screen.waitFor(() -> shows("政策解读"));
		clickItem("政策解读");
		// In layout8 a category opens the home page's news list fragment rather than a detail.
		Screen.waitFor(() -> shown() instanceof Home_PageLayaoutBaseLynxFragmentIormation && shows("公积金贷款新政解读"));
	}
}
