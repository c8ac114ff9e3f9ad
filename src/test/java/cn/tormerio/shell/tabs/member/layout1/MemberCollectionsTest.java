/*
 * Robolectric tests for the member tab's list screens: favourites grouped by tab id and shown as
 * news, shops and products; the member's own forum topics, paged by the server and deleted on the
 * server; and forum topics collected into the local database. Each test calls loggedIn() from
 * MemberTabTest and seeds data through CollectManager or an AppDatabase DAO. It then reaches a
 * list by clicking visible texts through Screen, long-presses and confirms a row, and checks both
 * the screen and the store.
 */
package cn.tormerio.shell.tabs.member.layout1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.database.entity.ShoppingCart;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account view's lists: favourites saved on this device, my forum topics, collected topics. */
@RunWith(RobolectricTestRunner.class)
public class MemberCollectionsTest extends MemberTabTest {

	/**
	 * Saves one favourite through CollectManager's default DAO as a map of string fields, with an
	 * empty picture and a description made from the title. Asserting a result of 1 makes a refused
	 * or duplicate insert fail here rather than in a later list check.
	 */
	void collect(String tabId, String id, String title) {
		Map<String, String> item = new HashMap<String, String>();
		item.put("tabId", tabId);
		item.put("productId", id);
		item.put("title", title);
		item.put("briefDescription", title + "简介");
		item.put("picture", "");
		assertEquals(1, CollectManager.defaultDao().collect(activity, item));
	}

	String currentFragment() {
		// The fragment's simple class name lets a test wait for navigation by comparing names,
		// without holding the fragment.
		return ((AppsFragmentContainerActivity) activity).GetCurrentFragment().getClass().getSimpleName();
	}

	static int rows(ListView list) {
		// Counts data rows only, because the adapter count also includes header and footer views;
		// for example an adapter count of 11 with one footer and no header gives 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	void pressAndConfirm(View item) {
		// Rows in these lists are deleted by a long press followed by a confirmation dialog, so a
		// dialog must be showing after the long press; the helper clicks its "确定" button by text.
		item.performLongClick();
		Screen.click(Screen.dialog().getWindow().getDecorView(), "确定");
	}

	@Test
	public void favouritesListTheSavedNewsShopsAndProducts() throws Exception {
		loggedIn();
		// Two favourites go under tab 1014 and one under 1003; the test expects 1014 in the list
		// shown first and 1003 under "商铺".
		collect("1014", "n1", "楼市快讯");
		collect("1014", "n2", "政策解读");
		collect("1003", "s1", "万科售楼处");
		// Products are not stored through CollectManager but as a ShoppingCart record of type 1 in
		// the orders DAO.
		ShoppingCart product = new ShoppingCart();
		product.setType(1);
		product.setMemberId("1");
		product.setRecordId("1");
		product.setTitle("江景三居");
		product.setPurpose("1");
		new AppDatabase(activity).getOrdersDao().create(product);

		Screen.click(screen(), "我的收藏");
		assertTrue(Screen.texts(screen()).contains("楼市快讯"));
		ListView list = (ListView) activity.findViewById(R.id.micro_mall_layout1_collect_listView);
		// The test expects child 1 to be the second news favourite; after the delete only one 1014
		// favourite is left in the DAO.
		pressAndConfirm(list.getChildAt(1));
		assertFalse(Screen.texts(screen()).contains("政策解读"));
		assertEquals(1, CollectManager.defaultDao().getCollectList(activity, "1014").size());

		Screen.click(screen(), "商铺");
		assertTrue(Screen.texts(screen()).contains("万科售楼处"));
		Screen.click(screen(), "产品");
		assertTrue(Screen.texts(screen()).contains("江景三居"));
		// The ListView found on the news list is clicked again here, so the test relies on the
		// three categories sharing that one list view.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screen.waitFor(() -> currentFragment().equals("LynxProductListLayout1FragmentDetail"));
	}

	@Test
	public void aProductRowReusedAfterADeleteNoLongerShowsThePhoneIcon() throws Exception {
		loggedIn();
		// Purpose "2" is inserted first, then "1"; the record id is set to the purpose, so the two
		// records differ.
		for (String purpose : new String[] { "2", "1" }) {
			ShoppingCart product = new ShoppingCart();
			product.setType(1);
			product.setMemberId("1");
			product.setRecordId(purpose);
			product.setTitle(purpose.equals("2") ? "临街旺铺" : "江景三居");
			product.setShowName("电话咨询");
			product.setPurpose(purpose);
			new AppDatabase(activity).getOrdersDao().create(product);
		}
		Screen.click(screen(), "我的收藏");
		Screen.click(screen(), "产品");
		ListView list = (ListView) activity.findViewById(R.id.micro_mall_layout1_collect_listView);
		pressAndConfirm(list.getChildAt(0));
		Screen.waitFor(() -> !Screen.texts(list).contains("临街旺铺"));
		View row = list.getChildAt(0);
		assertTrue(Screen.texts(row).contains("江景三居"));
		// The remaining product is now drawn in the first row, and its phone icon image must hold
		// no drawable, so an icon set for the deleted product must be cleared when the row is
		// rebound.
		assertNull(((ImageView) ((ViewGroup) row.findViewById(R.id.shoping_car)).getChildAt(0)).getDrawable());
	}

	@Test
	public void anEmptyFavouritesTabShowsTheEmptyView() {
		loggedIn();
		Screen.click(screen(), "我的收藏");
		assertTrue(Screen.texts(screen()).contains("暂无收藏"));
	}

	@Test
	public void myTopicsArePagedAndOneIsDeletedAfterConfirmation() {
		loggedIn();
		Screen.click(screen(), "我的帖子");
		Screen.waitFor(() -> Screen.texts(screen()).contains("张三的帖子12"));
		ListView list = (ListView) activity.findViewById(R.id.myforum_listView);
		assertEquals(10, rows(list));
		// The adapter's last position is the footer, which holds the "查看更多" button.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		Screen.click(footer, "查看更多");
		Screen.waitFor(() -> rows(list) == 12);
		assertNull(Screen.find(footer, "查看更多"));

		// findViewById returns the first matching view in the list, so the first row is
		// long-pressed. The wait expects 10 rows, not 11, so after a delete the list shows a
		// single page again.
		pressAndConfirm(list.findViewById(R.id.content));
		Screen.waitFor(() -> rows(list) == 10 && !Screen.texts(screen()).contains("张三的帖子12"));
		assertNull(server.store.find("topics", "id", "12"));
	}

	@Test
	public void collectedTopicsAreListedAndDeletedLocally() throws Exception {
		loggedIn();
		AppDatabase database = new AppDatabase(activity);
		// Feature.SupportNonPublicField lets fastjson fill the non-public fields of
		// ForumListDetail from this JSON.
		database.getForumDetailCommentDao().create(JSON.parseObject("{id:'13',sectionId:'1',title:'李四的帖子',"
				+ "content:'二手房求购',createDate:'2015-04-20',readingTimes:'5',replyCount:'0',top:'false'}",
				ForumListDetail.class, Feature.SupportNonPublicField));

		Screen.click(screen(), "收藏的帖子");
		assertTrue(Screen.texts(screen()).contains("李四的帖子"));
		pressAndConfirm(activity.findViewById(R.id.tv_conllect_content));
		assertEquals(0, database.getForumDetailCommentDao().queryForAll().size());
		// Deleting the only collected topic empties the DAO and must show the empty view.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.collect_forum_emptyview).getVisibility());
	}
}
