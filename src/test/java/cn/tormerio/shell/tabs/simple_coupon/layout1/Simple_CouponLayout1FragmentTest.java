/*
 * Drives the coupon tab in its host activity against the stub server: setup waits for the list,
 * open taps a row and waits for the detail layout, then tests check detail text, the share intent
 * or the empty view. Stored coupons edited after the list has loaded reach only the detail
 * request.
 */
package cn.tormerio.shell.tabs.simple_coupon.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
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
public class Simple_CouponLayout1FragmentTest {
	/**
	 * Started in each setup and stopped after each test, so every test starts from the seeded
	 * data.
	 */
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;
	private View root;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", Simple_CouponLayout1Fragment.class.getName());
		intent.putExtra("customizedTabId", "1011");
		intent.putExtra("sysTabName", "Simple-Coupon");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "优惠券");
		intent.putExtra("index", 11);
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		root = activity.findViewById(R.id.fragment_content);
		// A bound row title means the list response has arrived.
		Screen.waitFor(() -> Screen.texts(root).contains("免费看房专车"));
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * getChildAt counts visible rows, so it matches the adapter position only while the list is
	 * scrolled to the top. The detail layout can exist before its data arrives, so callers wait
	 * again for text.
	 */
	private void open(int position) {
		ListView list = (ListView) root.findViewById(R.id.simple_coupon_list);
		list.performItemClick(list.getChildAt(position), position, position);
		Screen.waitFor(() -> root.findViewById(R.id.simple_coupon_detail_textview_title) != null);
	}

	@Test
	public void theTabsCouponsThenACouponsDetailWithItsEndDateAndShare() {
		assertTrue(Screen.texts(root).containsAll(List.of("购房九折优惠券", "2025-12-31", "2025-06-30")));

		open(1);
		Screen.waitFor(() -> Screen.texts(root).contains("免费看房专车"));
		assertTrue(Screen.texts(root).containsAll(List.of("有效期：", "2025-06-30")));

		activity.findViewById(R.id.sharedButton).performClick();
		// The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("免费看房专车 有效期：2025-06-30"));
	}

	@Test
	public void aCouponWithAVeryLongTitleStillShares() {
		// Six characters repeated 25 times give a 150-character title for the coupon the test
		// opens at position 1.
		server.store.find("coupons", "id", "c2").put("title", "免费看房专车".repeat(25));
		open(1);
		Screen.waitFor(() -> Screen.texts(root).contains("有效期："));
		activity.findViewById(R.id.sharedButton).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("......"));
	}

	@Test
	public void aCouponTheServerNoLongerHasShowsTheEmptyView() {
		// The stub answers an empty object for an id it no longer finds, and the detail is then
		// expected to show its empty view.
		server.store.delete("coupons", "id", "c1");
		open(0);
		Screen.waitFor(() -> root.findViewById(R.id.simple_coupon_detail_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, root.findViewById(R.id.simple_coupon_scrollview).getVisibility());
	}
}
