package cn.tormerio.shell.tabs.member.layout1;

import cn.tormerio.base.AppsFlexFormButtonListener;

/**
 * 会员页面导航栏表单按钮的点击监听
 */
public interface MemberLayout1FlexiButtonListener extends AppsFlexFormButtonListener {
}
