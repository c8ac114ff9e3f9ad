/*
 * Checks the two product list screens of the home page against the stub server on port 18080: the
 * category list, which reloads when a "productSearch" broadcast arrives, and the name search list,
 * which shows either the matches or the empty view. setUp builds the layout14 home activity, and
 * push() sets the arguments, puts the fragment on the root stack and waits for its view.
 */
package cn.tormerio.shell.home_page.base.lynx.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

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
public class ProductsListTest {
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

	/**
	 * Sets the arguments before pushing so the fragment can read them when it builds its view;
	 * returns only once getView() is non-null.
	 */
	private <T extends AppsFragment> T push(T fragment, Bundle args) {
		fragment.setArguments(args);
		activity.rootFragment.pushNext(fragment, true);
		Screen.waitFor(() -> fragment.getView() != null);
		return fragment;
	}

	@Test
	public void categoryListIsRequeriedByTheSearchBroadcast() {
		Bundle args = new Bundle();
		// Request type 1 with category c01 lists that category's products; the fixture puts 花园洋房
		// and 江景三居 in it but not 临街旺铺.
		args.putString("REGUST_TYPEs", "1");
		args.putString("categoryCode", "c01");
		args.putString("bigCategoryName", "住宅");
		Home_PageBaseLynxProductsListFragment list = push(new Home_PageBaseLynxProductsListFragment(), args);
		Screen.waitFor(() -> Screen.texts(list.getView()).contains("花园洋房"));
		assertTrue(Screen.texts(list.getView()).contains("江景三居"));
		assertFalse(Screen.texts(list.getView()).contains("临街旺铺"));

		// The broadcast reaches the list already on screen; its result replaces the category list,
		// so the count is one rather than the category's products plus one.
		activity.sendBroadcast(new Intent("productSearch").putExtra("text", "旺铺"));
		Screen.waitFor(() -> Screen.texts(list.getView()).contains("临街旺铺"));
		assertEquals(1, list.productList.size());
	}

	@Test
	public void nameSearchListsTheMatchingProductsOrTheEmptyView() {
		Bundle args = new Bundle();
		args.putString("text", "写字楼");
		// A keyword with matches in the fixture; the same fragment class is pushed again below
		// with a keyword that has none.
		Home_PageBaseLynxProductsListNoFragment found = push(new Home_PageBaseLynxProductsListNoFragment(), args);
		Screen.waitFor(() -> Screen.texts(found.getView()).contains("甲级写字楼"));

		args = new Bundle();
		args.putString("text", "别墅");
		Home_PageBaseLynxProductsListNoFragment none = push(new Home_PageBaseLynxProductsListNoFragment(), args);
		Screen.waitFor(() -> Screen.texts(none.getView()).contains("暂无数据"));
		// Besides showing 暂无数据, the empty search leaves productList with no entries.
		assertTrue(none.productList.isEmpty());
	}
}
