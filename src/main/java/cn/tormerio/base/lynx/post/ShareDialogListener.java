/*
 * Share panel listener. At construction it reads the detail fragment's activity, page title, share
 * text, local picture path and picture, and hands them all to the shared base class.
 */
package cn.tormerio.base.lynx.post;

import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.ShareItemsListener;

/**
 * 供求详情的分享面板：分享供求详情的标题、内容和配图
 */
final class ShareDialogListener extends ShareItemsListener {

	ShareDialogListener(LynxPhoto_Info_Post_TabLayout1DetailFragment fragment, ActionDialog dialog) {
		super(fragment.activity, dialog, fragment.pageInfo.getTitle(), fragment.getShareDesContent(), fragment.getSharePicLocalPath(),
				fragment.getSharePic());
	}
}
