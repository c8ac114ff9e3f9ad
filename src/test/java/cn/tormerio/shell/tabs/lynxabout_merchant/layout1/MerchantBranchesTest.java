/*
 * Drives the Branches-Enquiry tab, 1003, through its branch list, filters, search and branch
 * detail pages, using the stub server's seeded branches. Every test opens the tab through
 * openTab(), which waits for a text chosen by the test. All later reads go through top(), the
 * fragment currently in R.id.fragment_content, because each step pushes a new fragment. Tests that
 * need the detail page reach it through openAdvertisedBranch(), which clicks the banner's first
 * ad. Some tests alter server.store or saved config before opening the tab, so that the page
 * starts in the state being tested.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.baidu.mapapi.map.MapController;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MerchantBranchesTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		// Runs before the server starts in each test, ahead of the collect tests that write
		// favourites.
		Screen.freshFavourites();
		server = Apps123Server.start(18080);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The Branches-Enquiry tab as the home tab bar starts it, showing its first page. */
	private void openTab(String expected) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", "cn.tormerio.shell.tabs.lynxabout_merchant.layout1.LynxAbout_MerchantLayout1Fragment");
		intent.putExtra("customizedTabId", "1003");
		intent.putExtra("sysTabName", "Branches-Enquiry");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "商家");
		intent.putExtra("index", 3);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		// The expected text is each test's proof that the first page has loaded. In
		// anEmptyTabShowsTheEmptyView this wait is the whole assertion.
		waitFor(expected);
	}

	private List<String> screen() {
		// Returns only the top fragment's texts, and fails if its view is null. Callers that poll
		// check getView() first.
		return Screen.texts(top().getView());
	}

	private Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private void waitFor(String text) {
		// The null check has to come first, because a freshly pushed fragment has no view until it
		// is created.
		Screen.waitFor(() -> top().getView() != null && screen().contains(text));
	}

	/** Taps the list row that shows text. */
	private void tapRow(String text) {
		// Climbs from the matched text view up to the ListView's direct child, because
		// performItemClick needs that row and its position.
		View row = Screen.find(top().getView(), text);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		// 筛选页在100毫秒后退回列表
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private void tap(String text) {
		Screen.click(top().getView(), text);
	}

	/** Opens the detail of the advertised branch 城东售楼处 from the banner. */
	private LynxAbout_MerchantLayout1DetailFragment openAdvertisedBranch() {
		openTab("城东售楼处");
		// The banner's ViewPager child 0 is the first ad. The wait for its address, "城东大道1号",
		// confirms that the detail page loaded.
		LynxAbout_MerchantLayout1Fragment list = (LynxAbout_MerchantLayout1Fragment) top();
		list.adapter.viewPager.getChildAt(0).performClick();
		waitFor("城东大道1号");
		return (LynxAbout_MerchantLayout1DetailFragment) top();
	}

	@Test
	public void branchListShowsTheAdBannerFirstThenPagesOn() {
		openTab("宁波海曙门店");
		LynxAbout_MerchantLayout1Fragment list = (LynxAbout_MerchantLayout1Fragment) top();
		// The first page info must be marked first, and the banner must hold exactly 2 ads.
		assertTrue(list.pageInfoList.get(0).isFirst());
		assertEquals(2, list.adapter.advertisementList.size());
		assertTrue(screen().contains("城东售楼处"));
		// "上城社区门店10" is beyond the first page. After "查看更多" it appears and the button is gone,
		// which shows the list reached its last page.
		assertFalse(screen().contains("上城社区门店10"));

		tap("查看更多");
		waitFor("上城社区门店10");
		assertFalse(screen().contains("查看更多"));
	}

	@Test
	public void anEmptyTabShowsTheEmptyView() {
		// Deleting every branch of tab 1003 before opening leaves the list with nothing, so only
		// the empty view can show.
		server.store.delete("branches", "customizeTabId", "1003");
		openTab("暂无内容");
	}

	@Test
	public void regionFilterOffersOnlyPlacesWithBranchesThenListsThatDistrict() {
		// Branch 34 is deleted before opening. The province list must then lack 上海市, which shows
		// that the choices come from the remaining branches.
		server.store.delete("branches", "id", "34");
		openTab("宁波海曙门店");
		tap("地区");
		waitFor("浙江省");
		assertFalse(screen().contains("上海市"));
		// Each tapRow idles 200 ms, so the filter page's delayed return to the list runs before
		// the next wait.
		tapRow("浙江省");
		waitFor("宁波市");
		tapRow("宁波市");
		waitFor("海曙区");
		assertFalse(screen().contains("西湖区"));
		tapRow("海曙区");
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1Fragment && top().getView() != null
				&& screen().contains("宁波海曙门店") && !screen().contains("上城社区门店1"));
		// The filtered result drops the banner branch 城东售楼处 along with branches of other
		// districts.
		assertFalse(screen().contains("城东售楼处"));
	}

	@Test
	public void categoryFilterListsTheSecondLevelCategorysBranches() {
		openTab("宁波海曙门店");
		tap("分类");
		waitFor("商铺门店");
		tapRow("商铺门店");
		waitFor("商业综合体");
		tapRow("商业综合体");
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1Fragment && top().getView() != null
				&& screen().contains("上海黄浦门店") && !screen().contains("宁波海曙门店"));
	}

	@Test
	public void searchByNameListsTheMatchingBranches() {
		openTab("宁波海曙门店");
		tap("搜索");
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1_SearchFragment && top().getView() != null);
		((EditText) top().getView().findViewById(R.id.search_et_search)).setText("黄浦");
		top().getView().findViewById(R.id.search_tv_search).performClick();
		// The search page returns to the list after a delay, so the clock is advanced 200 ms
		// before the wait.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1Fragment && top().getView() != null
				&& screen().contains("上海黄浦门店") && !screen().contains("宁波海曙门店"));
	}

	@Test
	public void branchDetailShowsItsMemberTypeProductsAndOpensAProduct() {
		LynxAbout_MerchantLayout1DetailFragment detail = openAdvertisedBranch();
		waitFor("企业");
		tap("产品信息");
		waitFor("花园洋房");
		assertTrue(screen().contains("江景三居"));
		assertFalse(screen().contains("临街旺铺"));

		tapRow("江景三居");
		// Waits for a fragment other than the detail page that has arguments. Its "mId" must be
		// "1", the product tapped.
		Screen.waitFor(() -> top() != detail && top().getArguments() != null);
		assertEquals("1", top().getArguments().getSerializable("mId"));
	}

	@Test
	public void collectingTheBranchStoresItAndTheWebButtonOpensItsSite() {
		// The login flag is saved before opening. The logged-out test leaves it unset and gets the
		// login activity instead.
		ConfigUtils.saveConfig(RuntimeEnvironment.getApplication(), "cache.data", "app_user_is_login", true, 2, true);
		LynxAbout_MerchantLayout1DetailFragment detail = openAdvertisedBranch();
		detail.getView().findViewById(R.id.qiye_collect).performClick();
		// The dialog is up right after the click, so there is no wait. It is dismissed so that
		// webButton can be pressed.
		assertTrue(Screen.dialogTexts().contains("收藏成功"));
		Screen.dialog().dismiss();

		detail.webButton.performClick();
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1LinkFragment && top().getView() != null);
		assertEquals("http://www.example.com/b31",
				shadowOf(((LynxAbout_MerchantLayout1LinkFragment) top()).webView).getLastLoadedUrl());
	}

	@Test
	public void theBranchPictureOpensThePhotosAndTheZoom() {
		LynxAbout_MerchantLayout1DetailFragment detail = openAdvertisedBranch();
		detail.logoImage.performClick();
		// "1/1" is the photo page's counter, meaning the branch has one photo.
		waitFor("1/1");
		LynxAbout_MerchantLayout1_PhotoListFragment photos = (LynxAbout_MerchantLayout1_PhotoListFragment) top();
		photos.viewPager.getChildAt(0).performClick();
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1_Zoom_Fragment
				&& ((LynxAbout_MerchantLayout1_Zoom_Fragment) top()).bitmap != null);
	}

	@Test
	public void collectingWhileLoggedOutOpensTheMemberLoginAndAnUnknownBranchShowsTheEmptyView() {
		LynxAbout_MerchantLayout1DetailFragment detail = openAdvertisedBranch();
		detail.getView().findViewById(R.id.qiye_collect).performClick();
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1LoginActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Branch "999" does not exist in the store. Pushing its detail page onto the root fragment
		// must show the empty view "暂无内容".
		LynxAbout_MerchantLayout1DetailFragment unknown = new LynxAbout_MerchantLayout1DetailFragment(
				activity.rootFragment, 0, "999");
		activity.rootFragment.pushNext(unknown, true);
		Screen.waitFor(() -> unknown.getView() != null && Screen.texts(unknown.getView()).contains("暂无内容"));
	}

	@Test
	public void theMapMarksTheBranchAndNavigatesToIt() {
		LynxAbout_MerchantLayout1DetailFragment detail = openAdvertisedBranch();
		detail.locationButton.performClick();
		Screen.waitFor(() -> top() instanceof LynxAbout_MerchantLayout1MapFragment && top().getView() != null);
		MapController map = ((LynxAbout_MerchantLayout1MapFragment) top()).mapView.getController();
		// The map centre is stored ×10^6. For example, 30270000 is 30.27 and 120150000 is 120.15,
		// the same point the navigation intent carries below.
		assertEquals(30270000, map.getCenter().getLatitudeE6());
		assertEquals(120150000, map.getCenter().getLongitudeE6());

		tap("导航");
		// "导航" starts an outside activity. Its data string carries the destination coordinates and
		// the branch name.
		Intent navi = shadowOf(activity).getNextStartedActivity();
		assertTrue(navi.getDataString().contains("destination=latlng:30.27,120.15|name:城东售楼处"));
	}
}
