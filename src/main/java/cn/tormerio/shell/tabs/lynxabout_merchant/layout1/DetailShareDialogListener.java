package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.net.Uri;
import android.widget.Toast;

import cn.tormerio.base.views.ActionDialog;
import cn.tormerio.base.views.DialogShareItemsListener;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * 分店详情的分享面板：按所选平台分享分店名称、描述和图片
 */
final class DetailShareDialogListener implements DialogShareItemsListener, FrontiaSocialShareListener {

	/** 与 ShareGridAdapter 同序 */
	static final MediaType[] MEDIA_TYPES = { MediaType.WEIXIN_FRIEND, MediaType.WEIXIN_TIMELINE, MediaType.QQFRIEND,
			MediaType.QZONE, MediaType.SINAWEIBO, MediaType.SMS, MediaType.COPYLINK };

	final LynxAbout_MerchantLayout1DetailFragment fragment;

	final ActionDialog dialog;

	DetailShareDialogListener(LynxAbout_MerchantLayout1DetailFragment fragment, ActionDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void DialogShareItemsOnClick(int index) {
		dialog.cancel();
		FrontiaSocialShareContent content = new FrontiaSocialShareContent();
		content.setTitle(fragment.pageInfo.getBranchName());
		content.setContent(fragment.getShareDesContent());
		if (fragment.getSharePicLocalPath() != null) {
			content.setImageUri(Uri.parse(fragment.getSharePicLocalPath()));
			content.setImageData(fragment.getSharePic());
		}
		FrontiaSocialShare socialShare = Frontia.getSocialShare();
		socialShare.setContext(fragment.activity);
		socialShare.share(content, MEDIA_TYPES[index].toString(), this, index >= 5);
	}

	@Override
	public void onSuccess() {
		Toast.makeText(fragment.activity, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		Toast.makeText(fragment.activity, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(fragment.activity, "分享取消", Toast.LENGTH_SHORT).show();
	}
}
