/*
 * Share listener for the branch detail page. The title, description, local picture path and
 * picture are read from the detail fragment once, when the listener is created.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.ShareItemsListener;

/**
 * 分店详情的分享面板：分享分店详情的标题、内容和配图
 */
final class DetailShareDialogListener extends ShareItemsListener {

	DetailShareDialogListener(LynxAbout_MerchantLayout1DetailFragment fragment, ActionDialog dialog) {
		super(fragment.activity, dialog, fragment.pageInfo.getBranchName(), fragment.getShareDesContent(), fragment.getSharePicLocalPath(),
				fragment.getSharePic());
	}
}
