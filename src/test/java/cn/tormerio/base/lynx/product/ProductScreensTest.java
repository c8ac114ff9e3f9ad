/*
 * Robolectric tests for the product tab, run against the stub server on port 18080. They cover the
 * category and attribute pickers, search, product details, the add-to-cart rules and comments.
 * Setup opens the product tab in a container activity the same way the home tab bar does. Tests
 * either follow the category screens from there or push a detail, search or comment fragment
 * directly with its arguments. Cart results are read back from the local ShoppingCart table and
 * comments from the stub server's store; no member is logged in.
 */
package cn.tormerio.base.lynx.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.shell.home_page.base.lynx.products.Home_PageBaseLynxProductsListFragment;
import cn.tormerio.stub.Apps123Server;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		Screen.freshFavourites();
		server = Apps123Server.start(18080);
		// 产品标签 (Product-Level3), 如首页标签栏所传
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", LynxProductListLayoutSortFragment.class.getName());
		intent.putExtra("customizedTabId", "1002");
		intent.putExtra("sysTabName", "Product-Level3");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "产品");
		intent.putExtra("index", 2);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.fragment_content);
	}

	/**
	 * Arguments must be set before pushNext. The wait returns only once the pushed fragment has
	 * built its view.
	 */
	private <T extends AppsFragment> T push(T fragment, Bundle args) {
		fragment.setArguments(args);
		activity.rootFragment.pushNext(fragment, true);
		Screen.waitFor(() -> fragment.getView() != null);
		return fragment;
	}

	/**
	 * Clicks the first visible child that contains the text, with its index as both position and
	 * id. Callers then wait for the next screen themselves.
	 */
	private void clickItem(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screen.find(list.getChildAt(i), text) != null) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/**
	 * Opens a new database helper on each call and returns the type-2 rows, the ones add-to-cart
	 * writes.
	 */
	private List<ShoppingCart> cartLines() throws Exception {
		return new AppDatabase(activity).getOrdersDao().queryForEq("type", 2);
	}

	@Test
	public void categoriesLeadThroughAttributesToTheProductList() {
		// The flow goes from category to subcategory to attributes (户型, 朝向) to the product list.
		// 确定 with no attribute picked lists 江景三居 but not 临街旺铺.
		Screen.waitFor(() -> Screen.texts(shown().getView()).contains("住宅"));
		clickItem((GridView) shown().getView().findViewById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.homepage_produt_sort_grid), "住宅");
		Screen.waitFor(() -> shown() instanceof LynxProductListLayoutSortSecondFragment && Screen.texts(shown().getView()).contains("高层住宅"));
		assertTrue(Screen.texts(shown().getView()).contains("别墅"));

		clickItem((GridView) shown().getView().findViewById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.homepage_produt_sort_grid), "高层住宅");
		Screen.waitFor(() -> shown() instanceof LynxProductListLayoutConditionFragment && Screen.texts(shown().getView()).contains("户型"));
		assertTrue(Screen.texts(shown().getView()).contains("朝向"));

		Screen.click(shown().getView(), "确定");
		Screen.waitFor(() -> shown() instanceof Home_PageBaseLynxProductsListFragment && Screen.texts(shown().getView()).contains("江景三居"));
		assertFalse(Screen.texts(shown().getView()).contains("临街旺铺"));
	}

	@Test
	public void aCategoryWithoutAttributesGoesStraightToItsList() {
		Bundle args = new Bundle();
		args.putString("customizeTabId", "1002");
		args.putString("projectId", "15");
		args.putString("code", "c0102");
		args.putString("smallCategoryName", "别墅");
		args.putString("bigCategory", "c01");
		// Set before the push so the page reads it while it is being created. For 别墅, which has no
		// attributes, the page then replaces itself with the product list.
		LynxProductListLayoutConditionFragment.sDataLoaded = 1;
		push(new LynxProductListLayoutConditionFragment(), args);
		// 稍后(100ms)才换成列表
		Screen.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shown() instanceof Home_PageBaseLynxProductsListFragment && Screen.texts(shown().getView()).contains("花园洋房");
		});
	}

	@Test
	public void theSearchBoxBroadcastsTheWords() {
		// A one-slot array lets the anonymous receiver hand back the broadcast text.
		final String[] heard = new String[1];
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard[0] = intent.getStringExtra("text");
			}
		}, new IntentFilter("productSearch"));
		LynxProductListLayoutSearchFragment search = push(new LynxProductListLayoutSearchFragment(), new Bundle());
		((EditText) search.getView().findViewById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.search_et_search)).setText(" 洋房 ");
		// The words are trimmed, so " 洋房 " arrives in the productSearch broadcast as "洋房".
		Screen.click(search.getView(), "搜索");
		Screen.waitFor(() -> heard[0] != null);
		assertEquals("洋房", heard[0]);
	}

	@Test
	public void detailShowsThePickedModelAndPutsItInTheCart() throws Exception {
		Bundle args = new Bundle();
		args.putString("mId", "1");
		LynxProductListLayout1FragmentDetail detail = push(new LynxProductListLayout1FragmentDetail(), args);
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("户型方正，采光很好"));
		assertTrue(Screen.texts(detail.getView()).contains("江景三居"));
		assertTrue(Screen.texts(detail.getView()).contains("￥300.00"));
		// 商品图片: 详情按productImageList和productImageVOList读取
		assertEquals(Arrays.asList("http://127.0.0.1:18080/upload/p1_1.jpg", "http://127.0.0.1:18080/upload/p1_2.jpg"),
				Arrays.asList(detail.dataInfo.getProductImageList().get(0).getImageURL(),
						detail.dataInfo.getProductImageList().get(1).getImageURL()));
		// The detail fills productImageList with the two stub URLs and also keeps two entries in
		// imageArrList.
		assertEquals(2, detail.dataInfo.getImageArrList().size());

		// 未选型号不能加入购物车
		Screen.click(detail.getView(), "加入购物车");
		// With no model picked, add-to-cart writes nothing.
		assertTrue(cartLines().isEmpty());

		Screen.click(detail.getView(), "高层");
		Screen.click(detail.getView(), "120平");
		// 高层 together with 120平 selects model 102, which raises the price from 300 to 360. That
		// model goes into the cart with branch 31.
		assertTrue(Screen.texts(detail.getView()).contains("￥360.00"));
		Screen.click(detail.getView(), "加入购物车");
		assertTrue(Screen.dialogTexts().contains("已加入购物车"));
		assertEquals("102", cartLines().get(0).getModeId());
		assertEquals("31", cartLines().get(0).getBranchInfoId());
	}

	@Test
	public void aCombinationWithoutAModelIsNotPutInTheCart() throws Exception {
		Bundle args = new Bundle();
		args.putString("mId", "1");
		LynxProductListLayout1FragmentDetail detail = push(new LynxProductListLayout1FragmentDetail(), args);
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("户型方正，采光很好"));
		Screen.click(detail.getView(), "高层");
		Screen.click(detail.getView(), "120平");
		// 低层/120平没有型号
		Screen.click(detail.getView(), "低层");
		Screen.click(detail.getView(), "加入购物车");
		assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
		assertTrue(cartLines().isEmpty());
	}

	@Test
	public void favouritesAskForLoginFirstAndPurposeTwoProductsAreCalled() {
		Bundle args = new Bundle();
		args.putString("mId", "2");
		LynxProductListLayout1FragmentDetail detail = push(new LynxProductListLayout1FragmentDetail(), args);
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("花园洋房"));
		// Product 2's detail shows 电话咨询. With no login saved, the favourite button starts
		// MemberLayout1LoginActivity.
		assertTrue(Screen.texts(detail.getView()).contains("电话咨询"));

		detail.getView().findViewById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.collect).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertTrue(started.getComponent().getClassName().endsWith("MemberLayout1LoginActivity"));
	}

	@Test
	public void branchProductGoesToTheCartWithItsShop() throws Exception {
		Bundle args = new Bundle();
		args.putString("mId", "4");
		args.putString("title", "甲级写字楼");
		// The no-shop detail puts product 4 in the cart on one tap, with model 401 and branch 31
		// and no attribute picking.
		LynxProductListLayout1FragmentNoShopDetail detail = push(new LynxProductListLayout1FragmentNoShopDetail(), args);
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("甲级写字楼"));
		Screen.click(detail.getView(), "加入购物车");
		assertEquals("31", cartLines().get(0).getBranchInfoId());
		assertEquals("401", cartLines().get(0).getModeId());
	}

	@Test
	public void aCommentPostedWithAPhotoIsListed() throws Exception {
		Bundle args = new Bundle();
		args.putString("id", "1");
		args.putString("title", "江景三居");
		LynxProductListLayout1FragmentDetailComment comments = push(new LynxProductListLayout1FragmentDetailComment(), args);
		Screen.waitFor(() -> Screen.texts(comments.getView()).contains("看房服务周到"));

		File photo = File.createTempFile("photo", ".jpg");
		new FileOutputStream(photo).write(new byte[] { 1, 2, 3 });
		ImageState.imagePath = photo.getAbsolutePath();
		// The photo comes back through request code 11 with a null Intent and is read from
		// ImageState.imagePath. The wait lets the upload finish and the image button re-enable
		// before sending.
		comments.onActivityResult(11, Activity.RESULT_OK, null);
		Screen.waitFor(() -> comments.uploadedPicUrl != null && comments.sendImageButton.isEnabled());

		EditText edit = (EditText) comments.getView().findViewById(cn.tormerio.shell.zhangshangfangdechanTM.R.id.edit_comment);
		edit.setText("小区环境不错");
		Screen.click(comments.getView(), "发送");
		// 发送成功后输入框清空，重新载入的列表里有这条评论
		Screen.waitFor(() -> edit.getText().length() == 0 && Screen.texts(comments.getView()).contains("小区环境不错"));
		assertTrue(server.store.find("comments", "comment", "小区环境不错").getString("pic").endsWith(".jpg"));
		assertEquals("1", server.store.find("comments", "comment", "小区环境不错").getString("productId"));
	}

	@Test
	public void anEmptyCommentIsRefused() {
		Bundle args = new Bundle();
		args.putString("id", "1");
		LynxProductListLayout1FragmentDetailComment comments = push(new LynxProductListLayout1FragmentDetailComment(), args);
		Screen.click(comments.getView(), "发送");
		// An empty comment is refused with a dialog.
		assertTrue(Screen.dialogTexts().contains("评论内容不能为空"));
	}
}
