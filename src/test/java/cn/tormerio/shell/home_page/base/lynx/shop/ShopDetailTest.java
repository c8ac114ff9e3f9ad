/*
 * Covers the shop (company) detail screen against the stub server: details from the server, its
 * product tab, dialing its phone number, adding it to favourites once logged in, and the logo
 * gallery that opens a zoomed picture. shop() pushes the detail with an id and a title and waits
 * until the company data has arrived, so each test starts from a loaded screen.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.ConfigUtils;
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
public class ShopDetailTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		// Runs before the server and activity are created, so the favourites check for id 31
		// starts from what it prepares.
		Screen.freshFavourites();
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

	private Home_PageLayaoutBaseLynxFragmentShopDetail shop(String id) {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = new Home_PageLayaoutBaseLynxFragmentShopDetail();
		Bundle args = new Bundle();
		args.putString("Id", id);
		args.putString("title", "城东售楼处");
		shop.setArguments(args);
		activity.rootFragment.pushNext(shop, true);
		// Waiting for mSQEnterprise as well as the view means the server answer has been bound,
		// not just the layout inflated.
		Screen.waitFor(() -> shop.getView() != null && shop.mSQEnterprise != null);
		return shop;
	}

	@Test
	public void shopDetailShowsTheCompanyItsProductsPhoneAndIsCollected() {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = shop("31");
		// Name, address and phone all come from the fixture for shop 31; only the name is also
		// passed as the title argument.
		assertTrue(Screen.texts(shop.getView()).containsAll(java.util.Arrays.asList("城东售楼处", "城东大道1号",
				"0571-88880001")));

		// Switching to the product tab loads that shop's products, which are not on screen before.
		Screen.click(shop.getView(), "产品信息");
		Screen.waitFor(() -> Screen.texts(shop.getView()).contains("甲级写字楼"));
		assertTrue(Screen.texts(shop.getView()).contains("江景三居"));

		shop.getView().findViewById(R.id.merchant_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// The phone button starts an activity whose data is the tel: URI built from the shop's
		// number.
		assertEquals("tel:0571-88880001", dial.getDataString());

		// Logs in before the first collect tap, so unlike the article test no login screen is
		// expected here.
		ConfigUtils.saveConfig(activity, "cache.data", "app_user_is_login", true, 2, true);
		shop.getView().findViewById(R.id.qiye_collect).performClick();
		assertTrue(Screen.dialogTexts().contains("收藏成功"));
		// Favourites are keyed by the shop id, the same id passed to shop().
		assertTrue(CollectManager.defaultDao().isCollected(activity, "31"));
	}

	@Test
	public void logoOpensTheGalleryWhosePictureOpensTheZoom() {
		Home_PageLayaoutBaseLynxFragmentShopDetail shop = shop("31");
		shop.getView().findViewById(R.id.imageView1).performClick();
		// The logo opens the gallery screen; "1/1" means it holds one picture and is showing the
		// first.
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof Home_PageLayaoutBaseLynxFragmentShopDetailImage
				&& Screen.texts(activity.GetCurrentFragment().getView()).contains("1/1"));

		((Home_PageLayaoutBaseLynxFragmentShopDetailImage) activity.GetCurrentFragment()).didClick(null, 0);
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom
				&& ((Home_PageLayaoutBaseLynxFragmentShopDetailImageZoom) activity.GetCurrentFragment()).bitmap != null);
	}
}
