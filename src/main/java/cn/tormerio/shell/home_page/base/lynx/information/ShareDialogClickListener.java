/*
 * Passes the fragment's activity, the title from pageInfo, the description, the local picture path
 * and the getSharePic result on to ShareItemsListener. pageInfo must already be loaded, because
 * its title is read during construction.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.ShareItemsListener;

/**
 * 资讯详情的分享面板：分享资讯详情的标题、内容和配图
 */
final class ShareDialogClickListener extends ShareItemsListener {

	ShareDialogClickListener(Home_PageLayaoutBaseLynxFragmentDetailIormation fragment, ActionDialog dialog) {
		super(fragment.activity, dialog, fragment.pageInfo.getTitle(), fragment.getShareDesContent(), fragment.getSharePicLocalPath(),
				fragment.getSharePic());
	}
}
