package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsShareButtonListener;

/**
 * 会员页面导航栏分享按钮的点击监听
 */
public interface MemberLayout1ShareButtonListener extends AppsShareButtonListener {
}
