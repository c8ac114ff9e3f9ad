package cn.tormerio.shell.home_page.layout17;

import cn.tormerio.base.AppsRootFragment;

/**
 * 布局17的图片首页（同布局15、16），只作为homePageLayout15DidTouch的参数类型
 */
public class Home_PageLayout17Fragment extends AppsRootFragment {
}
