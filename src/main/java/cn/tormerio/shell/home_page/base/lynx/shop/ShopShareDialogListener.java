/*
 * Passes the shop detail fragment's branch name, share description, local picture path and picture
 * to the common share-panel listener. These values are read once, at construction, and
 * mSQEnterprise must already be set.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.ShareItemsListener;

/**
 * 商家详情的分享面板：分享商家详情的标题、内容和配图
 */
final class ShopShareDialogListener extends ShareItemsListener {

	ShopShareDialogListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment, ActionDialog dialog) {
		super(fragment.mContext, dialog, fragment.mSQEnterprise.getBranchName(), fragment.getShareDesContent(), fragment.getSharePicLocalPath(),
				fragment.getSharePic());
	}
}
