/*
 * Robolectric tests that open the product list tab (customized tab 1002) in
 * AppsFragmentContainerActivity against an Apps123Server on port 18080, which start launches and
 * stop shuts down around each test. Every test begins with the first page of products already on
 * screen. The tests then check that tapping a row pushes the detail fragment, that search and
 * attribute broadcasts re-query the list, and that a row's cart button adds its product only once.
 */
package cn.tormerio.shell.tabs.lynxproductlist.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.ProductConditionBean;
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
public class LynxProductListTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// 产品选项卡，类名取自 data.info
		AppsFragmentInfo tab = null;
		// Takes the tab whose customize id is 1002 from the app's tab list; with no match tab
		// stays null and getClassName throws, so setup fails.
		for (AppsFragmentInfo info : AppsDataInfo.getInstance(RuntimeEnvironment.getApplication()).getAllTabList()) {
			if (info.getCustomizeTabId().equals("1002")) {
				tab = info;
			}
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", tab.getClassName());
		intent.putExtra("customizedTabId", "1002");
		intent.putExtra("sysTabName", "Product-Level3");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "产品");
		intent.putExtra("index", 2);
		// setup drives the activity through create, start and resume so the fragment named in the
		// extras is attached; the wait then blocks until its first page of products is shown.
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		waitFor("江景三居");
	}

	@After
	public void stop() {
		server.stop();
	}

	private Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private List<String> screen() {
		return Screen.texts(top().getView());
	}

	private void waitFor(String text) {
		// The null check comes first so screen() is only called once the fragment has built its
		// view.
		Screen.waitFor(() -> top().getView() != null && screen().contains(text));
	}

	@Test
	public void theTabListsItsProductsAndATapOpensTheDetail() {
		assertTrue(top() instanceof LynxProductListLayout1Fragment);
		assertTrue(screen().contains("甲级写字楼"));
		View row = Screen.find(top().getView(), "江景三居");
		// Climbs from the view holding the text to the list's direct child, because
		// performItemClick and getPositionForView need the row itself rather than a nested label.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
		// Runs the pending fragment transaction so the detail fragment has replaced the list
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(top() instanceof LynxProductListLayout1FragmentDetail);
		// The tapped product's id, 1, reaches the detail through its arguments under mId.
		assertEquals("1", top().getArguments().getSerializable("mId"));
	}

	@Test
	public void searchAndAttributeBroadcastsRequeryTheList() {
		// A productSearch broadcast carrying a text reloads the list with matching products only;
		// the wait needs both the match present and a row from the first load gone.
		activity.sendBroadcast(new Intent("productSearch").putExtra("text", "旺铺"));
		Screen.waitFor(() -> screen().contains("临街旺铺") && !screen().contains("江景三居"));

		ProductConditionBean condition = new ProductConditionBean();
		condition.setAttributeKey("户型");
		condition.setAttributeValue("别墅");
		// A productList broadcast carries a category code and an array of conditions; one
		// attribute condition narrows the list to a product the search did not show.
		activity.sendBroadcast(new Intent("productList").putExtra("categoryCode", "c01")
				.putExtra("list_value", new Object[] { condition }));
		Screen.waitFor(() -> screen().contains("花园洋房") && !screen().contains("临街旺铺"));
		assertFalse(screen().contains("江景三居"));
	}

	@Test
	public void aRowAddsItsProductToTheCartOnce() throws Exception {
		LynxProductListLayout1Fragment fragment = (LynxProductListLayout1Fragment) top();
		View cart = ((ListView) fragment.listView).getChildAt(0).findViewById(R.id.shoping_car);
		cart.performClick();
		assertTrue(Screen.dialogTexts().contains("已加入购物车"));
		// The first click writes one order row whose recordId is the product's id 1.
		assertEquals(1, new AppDatabase(activity).getOrdersDao().queryForEq("recordId", "1").size());

		Screen.dialog().dismiss();
		// A second click, after the first dialog is dismissed, shows the already-in-cart dialog
		// instead.
		cart.performClick();
		assertTrue(Screen.dialogTexts().contains("购物车中已有该商品"));
	}
}
