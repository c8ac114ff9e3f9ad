/*
 * Callback interface that receives the touched Home_PageLayout14Fragment.
 */
package cn.tormerio.shell.home_page.layout14;

public interface HomePageTouchListener {

	public void homePageLayout14DidTouch(Home_PageLayout14Fragment fragment);
}
