/*
 * Receives the tapped share index, closes the dialog, and shares the stored title, content and
 * optional image through Frontia's social share. It then reports success, failure or cancel with
 * short toasts. The index picks the platform from MEDIA_TYPES by position.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization.MediaType;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * 详情页分享面板(ActionDialog)的监听：按所选平台分享标题、内容和配图
 */
public class ShareItemsListener implements DialogShareItemsListener, FrontiaSocialShareListener {

	/** 与 ShareGridAdapter 同序 */
	static final MediaType[] MEDIA_TYPES = { MediaType.WEIXIN_FRIEND, MediaType.WEIXIN_TIMELINE, MediaType.QQFRIEND,
			MediaType.QZONE, MediaType.SINAWEIBO, MediaType.SMS, MediaType.COPYLINK };

	final Context context;
	final ActionDialog dialog;
	final String title;
	final String content;
	final String picLocalPath;
	final Bitmap pic;

	public ShareItemsListener(Context context, ActionDialog dialog, String title, String content, String picLocalPath,
			Bitmap pic) {
		this.context = context;
		this.dialog = dialog;
		this.title = title;
		this.content = content;
		this.picLocalPath = picLocalPath;
		this.pic = pic;
	}

	@Override
	public void DialogShareItemsOnClick(int index) {
		dialog.cancel();
		FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();
		shareContent.setTitle(title);
		shareContent.setContent(content);
		// The image URI and the bitmap are attached only when a local path exists; pic on its own
		// is never used.
		if (picLocalPath != null) {
			shareContent.setImageUri(Uri.parse(picLocalPath));
			shareContent.setImageData(pic);
		}
		FrontiaSocialShare socialShare = Frontia.getSocialShare();
		socialShare.setContext(context);
		// An index outside 0 to 6 throws ArrayIndexOutOfBoundsException. The last argument is true
		// only for indexes 5 and 6, which are SMS and COPYLINK.
		socialShare.share(shareContent, MEDIA_TYPES[index].toString(), this, index >= 5);
	}

	@Override
	public void onSuccess() {
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(int errorCode, String errorMessage) {
		Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
	}
}
