/*
 * Checks the QR code list that the download-links block opens on the layout16 home page. The test
 * fills a MianDownLoafListBean with an html5 link and a WeChat link, each with its code image on
 * the stub server, builds a DownloadLinksView on the home root and taps the QR button. The list
 * pushed as the second fragment must show exactly the two link labels, in that order.
 */
package cn.tormerio.shell.home_page.base.lynx2;

import static org.junit.Assert.assertEquals;

import cn.tormerio.Screen;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.vo.nh.MianDownLoafListBean;
import cn.tormerio.shell.home_page.HomePages;
import cn.tormerio.shell.home_page.base.lynx.view2.DownloadLinksView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;
import cn.tormerio.stub.Apps123Server;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Home_PageLayoutBaseLynxQrcodeFragmentTest {
	private Apps123Server server;

	@Before
	public void start() throws Exception {
		server = Apps123Server.start(18080);
		// Switches the home page to layout16 before startHome; stop() calls resetDataInfo so later
		// tests get the default data again.
		HomePages.useHomeLayout("layout16");
	}

	@After
	public void stop() throws Exception {
		server.stop();
		HomePages.resetDataInfo();
	}

	@Test
	public void theDownloadLinksQrButtonListsEachLinkWithItsCode() throws Exception {
		AppsRootFragment root = HomePages.currentTab(HomePages.startHome()).rootFragment;
		MianDownLoafListBean links = new MianDownLoafListBean();
		// Each link is shown only when its show flag is the string "true"; both are set, so the
		// view has two links.
		links.setHtmlLinkShow("true");
		links.setHtmlUrl("http://m.example.com");
		links.setHtmlQRcode("http://127.0.0.1:18080/upload/qr_html.png");
		links.setWechatLinkShow("true");
		links.setWechatUrl("http://wx.example.com");
		links.setWechatQRcode("http://127.0.0.1:18080/upload/qr_wechat.png");
		DownloadLinksView view = new DownloadLinksView(root.getActivity(), root);
		view.setDwonLoadBean(links);
		// The view is created by hand rather than found on the home page, and showUi builds its
		// buttons from the bean set just before.
		view.showUi();

		view.findViewById(R.id.homepage15_product_btn_e).performClick(); // 两个链接时第三格是“二维码”
		Screen.waitFor(() -> root.currentIndex == 1);
		Home_PageLayoutBaseLynxQrcodeFragment list = (Home_PageLayoutBaseLynxQrcodeFragment) root.getAppsFragmentList().get(1);
		Screen.waitFor(() -> list.getView() != null);
		// Compares the full text list, so any extra text on the QR list screen breaks the test.
		assertEquals(Arrays.asList("html5", "微网站"), Screen.texts(list.getView()));
	}
}
