/*
 * Drives the information (news) screens of the layout14 home tab against a local stub server on
 * port 18080: the category news list, article detail, comment list, the "more categories" list and
 * the picture zoom. Each test starts the server, builds an AppsFragmentContainerActivity whose
 * root fragment is the home page, then pushes one fragment with a hand-built argument Bundle
 * through push() and waits until it has a view. Assertions read the visible texts through
 * Screen.texts, the fragments' own lists, the started activity, dialogs and toasts, and the stub
 * store, which tests also fill or edit before the screen fetches from it.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CollectManager;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {
	private Apps123Server server;
	private AppsFragmentContainerActivity activity;

	@Before
	public void start() throws Exception {
		// Runs first, ahead of starting the server and building the activity, so whatever it
		// prepares is in place before any screen is created.
		Screen.freshFavourites();
		server = Apps123Server.start(18080);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", AppsRootFragment.class.getName());
		intent.putExtra("customizedTabId", "1000");
		intent.putExtra("sysTabName", "Home-Page");
		intent.putExtra("homePage", "layout14");
		intent.putExtra("title", "首页");
		// setup() takes the activity through create, start and resume, so rootFragment exists
		// before any test pushes onto it; the extras make the container host AppsRootFragment as
		// the layout14 home page tab.
		activity = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@After
	public void stop() {
		// Stops the server after each test so the next test's start() can bind port 18080 again.
		server.stop();
	}

	/** Pushes the screen (the home page's news icons give only the category and its name). */
	private <T extends AppsFragment> T push(T fragment, Bundle args) {
		fragment.setArguments(args);
		activity.rootFragment.pushNext(fragment, true);
		// Callers read getView() straight away, so push returns only once the pushed fragment has
		// built its view.
		Screen.waitFor(() -> fragment.getView() != null);
		return fragment;
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString();
	}

	/**
	 * Every news list in these tests uses the same display name, which the first test then expects
	 * to see in the title bar.
	 */
	private Home_PageLayaoutBaseLynxFragmentIormation newsOf(String category) {
		Bundle args = new Bundle();
		args.putString("tabId", category);
		args.putString("inforName", "楼市快讯");
		return push(new Home_PageLayaoutBaseLynxFragmentIormation(), args);
	}

	@Test
	public void newsListShowsTheAdBannerAndTheCategorysArticlesPageByPage() {
		// Eleven extra items go into category n03 only, so they do not show up in the n01 list
		// checked first.
		for (int i = 1; i <= 11; i++) {
			JSONObject item = new JSONObject();
			item.put("customizeTabId", "1014");
			item.put("categoryId", "n03");
			item.put("title", "装修第" + i + "篇");
			server.store.insert("infoItems", item);
		}
		Home_PageLayaoutBaseLynxFragmentIormation news = newsOf("n01");
		// Waits for a known n01 headline and for the first entry of pages to report isFirst, so
		// the size checks below run on a finished load.
		Screen.waitFor(() -> Screen.texts(news.getView()).contains("地铁新线带动沿线楼盘")
				&& news.pages.get(0).isFirst());
		// 广告来自data.info的资讯广告标签(1020)
		assertEquals(Arrays.asList("滨江新盘认筹开启", "五月看房团报名"),
				Arrays.asList(news.advertisements.get(0).getTitle(), news.advertisements.get(1).getTitle()));
		assertEquals(2, news.advertisements.size());
		// Fixes the n01 list at three entries, and the next assertion checks that a known headline
		// from the fixture is not among them.
		assertEquals(3, news.pages.size());
		assertFalse(Screen.texts(news.getView()).contains("公积金贷款新政解读"));
		assertEquals("楼市快讯", title());

		// Pops the first news screen so the second one is pushed onto the root rather than on top
		// of it.
		activity.rootFragment.pop();
		Home_PageLayaoutBaseLynxFragmentIormation more = newsOf("n03");
		// The sizes 11 and 12 depend on the eleven inserted n03 items plus whatever the fixture
		// holds for n03; onClick(null) on the list view must load exactly one more entry.
		Screen.waitFor(() -> more.pages.size() == 11);
		more.listView.onClick(null);
		Screen.waitFor(() -> more.pages.size() == 12);
	}

	@Test
	public void articleDetailShowsTheBodyAndLatestCommentsAndIsCollectedOnceLoggedIn() {
		// Built with the root fragment, 0 and article id 801; the same id is later checked in the
		// favourites store.
		Home_PageLayaoutBaseLynxFragmentDetailIormation detail = push(
				new Home_PageLayaoutBaseLynxFragmentDetailIormation(activity.rootFragment, 0, "801"), new Bundle());
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("还要再观望"));
		assertTrue(Screen.texts(detail.getView()).containsAll(Arrays.asList("本月新房成交量上涨",
				"2015-05-01", "评论：2", "成交量确实涨了", "查看全部评论")));

		// The first collect tap comes while logged out and has to open the member login activity
		// instead of collecting.
		detail.getView().findViewById(R.id.zixu_collect).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
				.endsWith("MemberLayout1LoginActivity"));
		// Sets the login flag directly in the cache config, so the second tap takes the logged-in
		// path and shows the success dialog.
		ConfigUtils.saveConfig(activity, "cache.data", "app_user_is_login", true, 2, true);
		detail.getView().findViewById(R.id.zixu_collect).performClick();
		assertTrue(Screen.dialogTexts().contains("收藏成功"));
		assertTrue(CollectManager.defaultDao().isCollected(activity, "801"));

		detail.getView().findViewById(R.id.zixu_share).performClick();
		GridView targets = (GridView) Screen.dialog().findViewById(R.id.dialog_grid);
		// Picks the entry at position 5 in the share dialog's grid; the test expects that target
		// to end in the success toast.
		targets.performItemClick(null, 5, 5);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void allCommentsListsWhatTheServerHoldsForTheArticle() {
		Home_PageLayaoutBaseLynxFragmentDetailIormation detail = push(
				new Home_PageLayaoutBaseLynxFragmentDetailIormation(activity.rootFragment, 0, "802"), new Bundle());
		Screen.waitFor(() -> Screen.texts(detail.getView()).contains("地铁新线带动沿线楼盘"));
		// Article 802 does not show the "view all comments" link, and the comment is only inserted
		// afterwards, so it can appear only if the comment list fetches from the server when
		// opened.
		assertFalse(Screen.texts(detail.getView()).contains("查看全部评论"));
		JSONObject comment = new JSONObject();
		comment.put("photoInfoTabId", "802");
		comment.put("memberId", "2");
		comment.put("comment", "通勤方便多了");
		server.store.insert("comments", comment);

		detail.toCommentList();
		Screen.waitFor(() -> activity.GetCurrentFragment() instanceof Home_PageLayaoutBaseLynxFragmentCommentIormation
				&& Screen.texts(activity.GetCurrentFragment().getView()).contains("通勤方便多了"));
		// The sender line is filled from the server's data for member 2, not from the inserted
		// comment, which carries only the member id.
		assertTrue(Screen.texts(activity.GetCurrentFragment().getView()).contains("来自：李四"));
	}

	@Test
	public void moreCategoriesListsTheRemainingNewsCategories() {
		ArrayList<CategoryVO> categories = new ArrayList<CategoryVO>();
		for (String name : new String[] { "置业问答", "小区活动" }) {
			CategoryVO category = new CategoryVO();
			category.setItemName(name);
			categories.add(category);
		}
		Bundle args = new Bundle();
		// The tab id is an arbitrary string here; the list's two entries come only from the
		// serialized CategoryVO list.
		args.putString("customizeTabId", "dsfdsf");
		args.putSerializable("mCategoryVOList", categories);
		Home_PageLayaoutBaseLynxFragmentIormationList list = push(new Home_PageLayaoutBaseLynxFragmentIormationList(), args);
		// Waits for the last of the two category names, then checks the first one.
		Screen.waitFor(() -> Screen.texts(list.getView()).contains("小区活动"));
		assertTrue(Screen.texts(list.getView()).contains("置业问答"));
	}

	@Test
	public void zoomShowsThePictureUnderTheTitleItIsSent() {
		Bundle args = new Bundle();
		// Points at the stub server's upload path; the test passes once the touch view holds a
		// drawable, whatever picture that is.
		args.putString("url", "http://127.0.0.1:18080/upload/c502.jpg");
		args.putString("showTitle", "评论图片");
		Home_PageLayaoutBaseLynxFragmentZoomIormation zoom = push(
				new Home_PageLayaoutBaseLynxFragmentZoomIormation(activity.rootFragment, 0), args);
		ImageView image = (ImageView) zoom.getView().findViewById(R.id.sq_base_zoom_touch_view);
		Screen.waitFor(() -> image.getDrawable() != null);
		// The title bar shows the showTitle argument rather than a fixed text.
		assertEquals("评论图片", title());
	}
}
