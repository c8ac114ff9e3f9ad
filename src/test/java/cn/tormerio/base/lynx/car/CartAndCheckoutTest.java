/*
 * Robolectric tests for the cart, the checkout form and the online payment page, run against a
 * local stub server on port 18080. Each test starts the product tab in a container activity,
 * writes cart lines straight into the app's ShoppingCart table and pushes the screen under test
 * onto the root fragment. The tests check what the screen shows, which dialogs and toasts appear,
 * and what ends up in the cart table or the stub server's store. Setup saves a logged-in member
 * with id "1", so every screen runs as that member.
 */
package cn.tormerio.base.lynx.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartAndCheckoutTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;
	/**
	 * ORM access to the cart table. Every query here filters on type 2, the value line() gives
	 * each row it writes.
	 */
	private Dao<ShoppingCart, Integer> cart;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", LynxProductListLayoutSortFragment.class.getName());
		intent.putExtra("customizedTabId", "1002");
		intent.putExtra("sysTabName", "Product-Level3");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "产品");
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		cart = new AppDatabase(activity).getOrdersDao();
		// 已登录的会员
		ConfigUtils.saveConfig(activity, "cache.data", "app_user_is_login", true, 2, true);
		ConfigUtils.saveConfig(activity, "MicroMallloginFile", "memberId", "1", 5, true);
	}

	@After
	public void stop() {
		server.stop();
		// isTablet is a static field that outlives the test, so it is put back to false for the
		// next one.
		AppConfig.isTablet = false;
	}

	/** A cart line as the product detail's "add to cart" stores it. */
	private ShoppingCart line(String productId, String modelId, String title, float price, String attrs) throws Exception {
		// Writes one unit at the given price for branch 31, as add-to-cart would. attrs is the
		// JSON array of picked attribute names.
		ShoppingCart line = new ShoppingCart();
		line.setRecordId(productId);
		line.setType(2);
		line.setModeId(modelId);
		line.setTitle(title);
		line.setProductName(title);
		line.setPrice(price);
		line.setAmount(1);
		line.setDiscrible(attrs);
		line.setBranchInfoId("31");
		line.setBranchName("城东售楼处");
		cart.create(line);
		return line;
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

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	/**
	 * Waits until the shown picker lists the name, then clicks the first visible row that contains
	 * it, passing that row's adapter position. It throws if no visible row matches.
	 */
	private void pick(String name) {
		Screen.waitFor(() -> shown().getView() != null && Screen.find(shown().getView(), name) != null);
		AdapterView<?> list = (AdapterView<?>) shown().getView().findViewById(R.id.listview);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screen.find(list.getChildAt(i), name) != null) {
				list.performItemClick(list.getChildAt(i), list.getPositionForView(list.getChildAt(i)), 0);
				Screen.waitFor(() -> true);
				return;
			}
		}
		throw new AssertionError("no " + name);
	}

	/**
	 * Passes every type-2 cart line as the ShoppingCartList argument, then waits until the page
	 * has filled its fees field.
	 */
	private LynxProductListLayout1SubmitOrderCarFragment checkout() throws Exception {
		Bundle args = new Bundle();
		args.putSerializable("ShoppingCartList", new ArrayList<ShoppingCart>(cart.queryForEq("type", 2)));
		LynxProductListLayout1SubmitOrderCarFragment checkout = push(new LynxProductListLayout1SubmitOrderCarFragment(), args);
		Screen.waitFor(() -> checkout.fees != null);
		return checkout;
	}

	/** A tap on the cash-on-delivery button of the form under the lines. */
	private void cashPay(LynxProductListLayout1SubmitOrderCarFragment checkout) {
		// A bare View with the button's id is enough because onClick is called directly. No layout
		// lookup or visibility is involved.
		View button = new View(activity);
		button.setId(R.id.textView_car_cashdverliy);
		checkout.onClick(button);
	}

	@Test
	public void cartChangesQuantityAndDeletesAfterConfirming() throws Exception {
		line("1", "101", "江景三居", 300f, "[\"低层\",\"89平\"]");
		LynxProductListLayout1CarFragment carFragment = push(new LynxProductListLayout1CarFragment(), new Bundle());
		assertTrue(Screen.texts(carFragment.getView()).contains("¥300.00"));

		// One tap on + turns the 300 line into ¥600.00 and writes amount 2 back to the table.
		Screen.click(carFragment.getView(), "+");
		assertTrue(Screen.texts(carFragment.getView()).contains("¥600.00"));
		assertEquals(2, cart.queryForEq("type", 2).get(0).getAmount());

		carFragment.getView().findViewById(R.id.img_delete).performClick();
		assertTrue(Screen.dialogTexts().contains("确定删除该商品吗？"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		// The row is removed only after 确定 in the confirmation dialog, and the list then shows the
		// empty-cart text.
		assertTrue(cart.queryForEq("type", 2).isEmpty());
		assertTrue(Screen.texts(carFragment.getView()).contains("购物车是空的，去逛逛"));
	}

	@Test
	public void aQuantityOfZeroIsNotStored() throws Exception {
		line("1", "101", "江景三居", 300f, "[\"低层\",\"89平\"]");
		LynxProductListLayout1CarFragment carFragment = push(new LynxProductListLayout1CarFragment(), new Bundle());
		((EditText) carFragment.getView().findViewById(R.id.number)).setText("0");
		// Typing 0 leaves the stored amount at 1.
		assertEquals(1, cart.queryForEq("type", 2).get(0).getAmount());
	}

	@Test
	public void aRowShownAgainWarnsOnceForAQuantityOfZero() throws Exception {
		line("1", "101", "江景三居", 300f, "[\"低层\",\"89平\"]");
		line("2", "201", "花园洋房", 500f, "[\"高层\",\"120平\"]");
		LynxProductListLayout1CarFragment carFragment = push(new LynxProductListLayout1CarFragment(), new Bundle());
		// 删除第二行后购物车重新显示第一行
		ListView list = (ListView) carFragment.getView().findViewById(R.id.zxmarketmodulecart_layout1_listView);
		list.getChildAt(1).findViewById(R.id.img_delete).performClick();
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		assertEquals(1, cart.queryForEq("type", 2).size());
		// Toasts are cleared after the delete, so the count covers only the zero typed into the
		// row shown again, and exactly one warning is expected.
		ShadowToast.reset();
		((EditText) list.getChildAt(0).findViewById(R.id.number)).setText("0");
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void checkoutStoresTheOrderAndEmptiesTheCart() throws Exception {
		line("1", "101", "江景三居", 300f, "[\"低层\",\"89平\"]");
		LynxProductListLayout1SubmitOrderCarFragment checkout = checkout();
		checkout.nameEdit.setText("李四");
		checkout.phoneEdit.setText("13900000002");
		checkout.addressEdit.setText("解放路1号");

		checkout.getView().findViewById(R.id.addr_province).performClick();
		pick("浙江省");
		Screen.waitFor(() -> shown() == checkout);
		checkout.getView().findViewById(R.id.addr_city).performClick();
		pick("杭州市");
		Screen.waitFor(() -> shown() == checkout);
		checkout.getView().findViewById(R.id.addr_district).performClick();
		pick("上城区");
		// The wait also holds until the second cart row's code becomes "1" after the district
		// pick. Only then is the total ¥350.00, which is 50 above the single 300 line.
		Screen.waitFor(() -> shown() == checkout && "1".equals(checkout.cartRows.get(1).getCode()));
		assertEquals("¥350.00", checkout.totalPriceText.getText().toString());

		cashPay(checkout);
		// The confirmation dialog repeats the same ¥350.00 total before 确认下单 sends the order.
		Screen.waitFor(() -> Screen.dialogTexts().contains("订单总额：¥350.00"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确认下单");
		Screen.waitFor(() -> Screen.dialogTexts().contains("订单提交成功"));
		assertEquals("李四", server.store.find("orders", "personName", "李四").getString("personName"));
		// The stored order has exactly one record whose parent is the order's id, matching the
		// single cart line.
		assertEquals(1, server.store.select("orders", "personName", "李四", "parent", server.store.find("orders", "personName", "李四").getString("id")).size());
		assertTrue(cart.queryForEq("type", 2).isEmpty());
	}

	@Test
	public void checkoutRefusesMissingFieldsAndSoldOutModels() throws Exception {
		// Model 102 at 360 is not in stock on the stub server, so once the form is complete the
		// submit ends in 库存不足.
		line("1", "102", "江景三居", 360f, "[\"高层\",\"120平\"]");
		LynxProductListLayout1SubmitOrderCarFragment checkout = checkout();
		// With every field empty, the first check to fail is the receiver's name.
		cashPay(checkout);
		assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

		checkout.nameEdit.setText("李四");
		checkout.phoneEdit.setText("13900000002");
		checkout.addressEdit.setText("解放路1号");
		// The region is set through the setters directly, without opening the pickers used in the
		// previous test.
		checkout.setProvinceInfo(new cn.tormerio.base.vo.mode.ProvinceInfo("33", "浙江省"));
		checkout.setCityInfo(new cn.tormerio.base.vo.mode.CitysInfo("3301", "杭州市"));
		checkout.setDistrictInfo(new cn.tormerio.base.vo.mode.DistrictInfo("330102", "上城区"));
		Screen.waitFor(() -> "1".equals(checkout.cartRows.get(1).getCode()));
		cashPay(checkout);
		Screen.waitFor(() -> Screen.dialogTexts().toString().contains("库存不足"));
		// Neither refused submit leaves an order in the store.
		assertTrue(server.store.select("orders", "personName", "李四").isEmpty());
	}

	@Test
	public void onlinePaymentThatIsNotPaidShowsTheFailure() {
		Bundle args = new Bundle();
		args.putString("title", "江景三居");
		args.putString("orderNO", "20150301100000001");
		args.putString("price", "350.00");
		args.putString("time", "2015-03-01 10:00:00");
		LynxProductListLayout1SubmitOnlineOrderFragment pay = push(new LynxProductListLayout1SubmitOnlineOrderFragment(), args);
		assertTrue(Screen.texts(pay.getView()).contains("￥350.00"));
		Screen.click(pay.getView(), "立即支付");
		assertTrue(Screen.dialogTexts().contains("购买失败"));
	}
}
