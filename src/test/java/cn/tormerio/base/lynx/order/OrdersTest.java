/*
 * Tests the member's order list and order detail fragments inside a container opened on the
 * product tab, against the orders held by Apps123Server. Setup saves member id 1 in the mall login
 * file. Each fragment is pushed on the root fragment, and its texts are read once the server's
 * answers have been rendered. One test follows an order from list to detail and back, checking
 * both the status the server stored and the list row.
 */
package cn.tormerio.base.lynx.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.lynx.product.LynxProductListLayoutSortFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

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
		ConfigUtils.saveConfig(activity, "MicroMallloginFile", "memberId", "1", 5, true);
	}

	@After
	public void stop() {
		server.stop();
	}

	private <T extends AppsFragment> T push(T fragment, Bundle args) {
		fragment.setArguments(args);
		// Idles the main looper until the pushed fragment has a view, so callers can read it right
		// away.
		activity.rootFragment.pushNext(fragment, true);
		Screen.waitFor(() -> fragment.getView() != null);
		return fragment;
	}

	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
	}

	private LynxProductListLayout1OrderDatailFragment detail(String orderId) {
		Bundle args = new Bundle();
		args.putString("orderId", orderId);
		LynxProductListLayout1OrderDatailFragment detail = push(new LynxProductListLayout1OrderDatailFragment(), args);
		// Waits until the detail shows 张三, so the order's answer has been rendered before the
		// caller reads it.
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("张三"));
		return detail;
	}

	@Test
	public void myOrdersAreListed() {
		LynxProductListLayout1OrderFragment orders = push(new LynxProductListLayout1OrderFragment(), new Bundle());
		// The list is read only once the first title appears. It is then checked for a second
		// title and for both shipping states.
		Screen.waitFor(() -> Screen.texts(orders.getView()).contains("江景三居"));
		assertTrue(Screen.texts(orders.getView()).containsAll(Arrays.asList("花园洋房", "已发货", "待发货")));
	}

	@Test
	public void anUnpaidOrderCancelledInItsDetailIsShownCancelledBackInTheList() {
		LynxProductListLayout1OrderFragment orders = push(new LynxProductListLayout1OrderFragment(), new Bundle());
		Screen.waitFor(() -> Screen.texts(orders.getView()).contains("江景三居"));
		ListView list = (ListView) orders.getView().findViewById(R.id.micro_mall_order_listView);
		// Clicks the list's second child, at position 1. The test later checks order 602 in the
		// store, so this row must open that order.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The detail counts as loaded only when its full address line appears, not merely when the
		// fragment is shown.
		Screen.waitFor(() -> shown() instanceof LynxProductListLayout1OrderDatailFragment
				&& Screen.texts(shown().getView()).contains("浙江省杭州市上城区解放路1号"));
		assertTrue(Screen.texts(shown().getView()).contains("待发货"));

		Screen.click(shown().getView(), "取消订单");
		assertTrue(Screen.dialogTexts().contains("确定取消该订单吗？"));
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		// Cancelling asks first. The server's answer then shows as 订单已取消, and the stored status of
		// order 602 becomes 5.
		Screen.waitFor(() -> Screen.dialogTexts().contains("订单已取消"));
		assertEquals(5, server.store.find("orders", "id", "602").getIntValue("status"));

		// Confirming this second dialog returns to the list, which must now show the order as 已取消.
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
		Screen.waitFor(() -> shown() == orders && Screen.texts(orders.getView()).contains("已取消"));
	}

	@Test
	public void aShippedOrderOpensItsParcelTracking() {
		// Order 604 is shipped with tracking number SF1000001. 查询物流 opens a web view fragment
		// whose expressNumber argument is the server's tracking URL for that number.
		LynxProductListLayout1OrderDatailFragment detail = detail("604");
		assertTrue(Screen.texts(detail.getView()).contains("SF1000001"));
		Screen.click(detail.getView(), "查询物流");
		Screen.waitFor(() -> shown() instanceof Mine_OrderManageQueryWebViewFragment);
		assertEquals("http://127.0.0.1:18080/express?no=SF1000001", shown().getArguments().getString("expressNumber"));
	}
}
