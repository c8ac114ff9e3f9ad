/*
 * Tests the layout14 home tab against the stub server. Each test opens the home tab in a container
 * activity and waits until a product name from the server shows. It then taps, pulls or saves
 * state, and checks which screen was pushed onto the tab's fragment stack and with which
 * arguments, or which activity was started. The pushed helper checks the top screen and pops back
 * to the root, so one test can tap several entries in turn from the same home. The 2000dp-tall
 * screen qualifier lets more of the page be laid out, so the rows the tests look for exist as
 * views.
 */
package cn.tormerio.shell.home_page.base.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.LynxProductListLayout1FragmentDetail;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortSecondFragment;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.ProductInfoBean;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormation;
import cn.tormerio.shell.home_page.base.lynx.information.Home_PageLayaoutBaseLynxFragmentIormationList;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.home_page.base.lynx.view.AdvertiseBannerView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class Home_PageLayoutBaseLynxkFragmentTest {
	/**
	 * A new server is started for each test, so edits made to its store do not carry over.
	 */
	private Apps123Server server;

	@Before
	public void startServer() throws Exception {
		server = Apps123Server.start(18080);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The home tab as the layout14 tab bar starts it. */
	private AppsRootFragment homeTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", Home_PageLayoutBaseLynxkFragment.class.getName());
		intent.putExtra("customizedTabId", "1000");
		intent.putExtra("sysTabName", "Home-Page");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "首页");
		intent.putExtra("index", 0);
		// setup() drives the activity to resumed so the root fragment has started loading.
		AppsRootFragment root = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get().rootFragment;
		// Home data loads from the server; 江景三居 showing means the page has been filled.
		Screen.waitFor(() -> root.getView() != null && Screen.texts(root.getView()).contains("江景三居"));
		return root;
	}

	/** Taps an image carousel (touch down and up on the spot). */
	private static void tapCarousel(View pager) {
		// Down and up at the same point (10,10) 50 ms apart read as a tap, not a swipe.
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** The screen the last tap pushed, with its bundle; then back to the home. */
	private static AppsFragment pushed(AppsRootFragment root, Class<?> type) {
		// currentIndex 1 means exactly one screen sits above the root.
		Screen.waitFor(() -> root.currentIndex == 1);
		// The last entry of the fragment list is the screen on top.
		AppsFragment top = root.getAppsFragmentList().get(root.getAppsFragmentList().size() - 1);
		assertEquals(type, top.getClass());
		// Popping and waiting for the home again lets the next tap find the home's views; the
		// popped fragment's arguments stay readable.
		root.popToRoot();
		Screen.waitFor(() -> root.getView() != null && Screen.texts(root.getView()).contains("江景三居"));
		return top;
	}

	@Test
	public void theHomeShowsWhatTheServerHoldsAndAPullReloadsIt() {
		AppsRootFragment root = homeTab();
		List<String> texts = Screen.texts(root.getView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("楼市快讯", "政策解读", "装修指南", "更多", "住宅", "商铺",
				"写字楼", "江景三居", "￥320元/套", "花园洋房", "电话咨询", "临街旺铺", "￥2.8元/万元/平米")));
		// Categories and products beyond what the home shows, such as 置业问答 and 甲级写字楼, must not
		// appear.
		assertTrue(!texts.contains("置业问答") && !texts.contains("甲级写字楼"));

		// Renames category 13 on the server, so only a reload can show 别墅.
		server.store.find("productCategories", "id", "13").put("itemName", "别墅");
		View list = root.getView().findViewById(R.id.listView);
		long now = SystemClock.uptimeMillis();
		// Down at y 10 and up at y 1500 within 100 ms drags the list down far enough to pull a
		// reload.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 1500, 0));
		Screen.waitFor(() -> Screen.texts(root.getView()).contains("别墅"));
	}

	@Test
	public void eachTapPushesTheScreenItNamesWithItsKeys() {
		AppsRootFragment root = homeTab();
		View home = root.getView();

		HomePages.tapItem(home, "住宅");
		AppsFragment sort = pushed(root, LynxProductListLayoutSortSecondFragment.class);
		assertEquals("c01", sort.getArguments().getString("categoryCode"));
		assertEquals("住宅", sort.getArguments().getString("categoryName"));

		HomePages.tapItem(root.getView(), "政策解读");
		AppsFragment info = pushed(root, Home_PageLayaoutBaseLynxFragmentIormation.class);
		assertEquals("n02", info.getArguments().getString("tabId"));
		assertEquals("政策解读", info.getArguments().getString("inforName"));

		HomePages.tapItem(root.getView(), "更多");
		// 更多 hands over the categories the home did not show, as a serializable list.
		List<?> more = (List<?>) pushed(root, Home_PageLayaoutBaseLynxFragmentIormationList.class).getArguments()
				.getSerializable("mCategoryVOList");
		assertEquals(Arrays.asList("置业问答", "小区活动"), Arrays.asList(((CategoryVO) more.get(0)).getItemName(),
				((CategoryVO) more.get(1)).getItemName()));

		HomePages.tapItem(root.getView(), "花园洋房");
		AppsFragment product = pushed(root, LynxProductListLayout1FragmentDetail.class);
		// These keys are stored as serializables, so they are read with getSerializable.
		assertEquals("2", product.getArguments().getSerializable("mId"));
		assertEquals("2", product.getArguments().getSerializable("purpose"));
		assertEquals("4008001234", product.getArguments().getSerializable("telNum"));

		root.getView().findViewById(R.id.image).performClick(); // 第一个广告位: 产品1
		assertEquals("1", pushed(root, LynxProductListLayout1FragmentDetail.class).getArguments().getString("mId"));

		// The first page of the bottom carousel stands for shop 31.
		tapCarousel(((ViewGroup) root.getView().findViewById(R.id.bttom_viewPager)).getChildAt(0));
		AppsFragment shop = pushed(root, Home_PageLayaoutBaseLynxFragmentShopDetail.class);
		assertEquals("31", shop.getArguments().getSerializable("Id"));
		assertEquals("城东售楼处", shop.getArguments().getString("title"));

		ViewPager ads = (ViewPager) root.getView().findViewById(R.id.top_viewPager);
		// Page 0 of the top carousel is shown before the tap, so that page's ad is the one opened.
		ads.setCurrentItem(0);
		tapCarousel(ads);
		// This ad holds a web address, so the tap starts an activity for that URL instead of
		// pushing a screen.
		Intent ad = shadowOf(root.getActivity()).getNextStartedActivity();
		assertEquals("http://www.example.com/spring", ad.getDataString());
	}

	@Test
	public void theMoreCategoriesScreenIsKeptWhenTheAppIsPutAway() {
		AppsRootFragment root = homeTab();
		HomePages.tapItem(root.getView(), "更多");
		Screen.waitFor(() -> root.currentIndex == 1);
		Bundle state = new Bundle();
		// onSaveInstanceState is protected, so it is called through reflection.
		ReflectionHelpers.callInstanceMethod(root.getActivity(), "onSaveInstanceState", ClassParameter.from(Bundle.class, state));
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// Writing to a parcel serializes every saved argument, including the pushed screen's
		// category list; the test expects it to finish with data written.
		assertTrue(parcel.dataSize() > 0);
		parcel.recycle();
	}

	@Test
	public void anAdSlotShowsAndOpensOneProductThoughSeveralAreAdvertisedThere() {
		// Marks product 4 for ad slot 2 as well, so two products are advertised there.
		server.store.find("products", "id", "4").put("advertisement", "2");
		server.store.find("products", "id", "4").put("advertisingImage", "http://127.0.0.1:18080/upload/p4_ad.jpg");
		AppsRootFragment root = homeTab();
		List<View> slots = new ArrayList<View>();
		// Gathers every view with id image in tree order; the second one is in slot 2.
		HomePages.collect(root.getView(), R.id.image, slots);
		View second = slots.get(1);
		// Walks up from the image to the banner view that holds the slot's data.
		while (!(second instanceof AdvertiseBannerView)) {
			second = (View) second.getParent();
		}
		List<String> shown = new ArrayList<String>();
		for (ProductInfoBean product : ((AdvertiseBannerView) second).getmMianBean().getAdvertiseProducts()) {
			if ("2".equals(product.getAdvertisement())) {
				shown.add(product.getId());
			}
		}
		// Of the banner's products, only product 2 counts for slot 2, even though the server also
		// marks product 4.
		assertEquals(Arrays.asList("2"), shown);
		slots.get(1).performClick();
		assertEquals("2", pushed(root, LynxProductListLayout1FragmentDetail.class).getArguments().getString("mId"));
	}

	@Test
	public void theBackArrowShowsOnlyOffTheTabsRootAndEachScreenKeepsItsTitle() {
		AppsRootFragment root = homeTab();
		View back = root.getActivity().findViewById(R.id.backButton_layout);
		TextView title = (TextView) root.getActivity().findViewById(R.id.titleTextView);
		assertEquals(View.GONE, back.getVisibility());
		assertEquals("首页", title.getText().toString());

		HomePages.tapItem(root.getView(), "政策解读");
		Screen.waitFor(() -> root.currentIndex == 1 && back.getVisibility() == View.VISIBLE);
		assertEquals("政策解读", title.getText().toString());

		back.performClick();
		Screen.waitFor(() -> root.currentIndex == 0 && back.getVisibility() == View.GONE);
		assertEquals("首页", title.getText().toString());
	}
}
