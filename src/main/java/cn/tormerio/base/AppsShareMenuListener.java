/*
 * Responds to a pick in the share grid. Each index from 0 to 6 sends the activity's shareContent
 * to one Frontia target through socialShare, with an AppsShareResultListener that shows the
 * outcome. Index 1 first rewrites the title and content. The share dialog is dismissed after any
 * index, including unknown ones.
 */
package cn.tormerio.base;

import android.text.TextUtils;

import cn.tormerio.base.utilities.GridItemSelectListener;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.baidu.frontia.api.FrontiaAuthorization.MediaType;

final class AppsShareMenuListener implements GridItemSelectListener {

	final AppsFragmentContainerActivity	activity;

	private String title;
	private String content;
	
	AppsShareMenuListener(final AppsFragmentContainerActivity activity, String title, String content) {
		this.activity = activity;
		this.title = title;
		this.content = content;
	}

	@Override
	public final void Back(final int index) {
		// Indexes 0 to 6 are WeChat friend, WeChat timeline, QQ friend, QZone, Sina Weibo, SMS and
		// copy link; any other index shares nothing.
		switch (index) {
		case 0:
			this.activity.socialShare
					.share(((AppsFragmentContainerActivity)this.activity).shareContent,
							MediaType.WEIXIN_FRIEND.toString(),
							new AppsShareResultListener(this.activity), false);
			break;
		case 1:
			// A title holding ￥ goes on a new line after the content: content Shop and title ￥20
			// give Shop, then ￥20 on the next line.
			if (!TextUtils.isEmpty(title) && title.contains("￥")) {
				if(TextUtils.isEmpty(title))	
					((AppsFragmentContainerActivity)this.activity).shareContent.setTitle(content + "\n" + "这家店铺还不错哦！");
				else
					((AppsFragmentContainerActivity)this.activity).shareContent.setTitle(content + "\n" + title);
			} else {
				// Otherwise a comma joins content and title, Shop and Nice giving Shop,Nice. An
				// empty title uses a fixed phrase instead, and a null content is written as the
				// text null.
				if(TextUtils.isEmpty(title))
					((AppsFragmentContainerActivity)this.activity).shareContent.setTitle(content + "," + "这家店铺还不错哦！");
				else
					((AppsFragmentContainerActivity)this.activity).shareContent.setTitle(content + "," + title);
				
				// The content falls back to the app name only in this branch; the ￥ branch leaves
				// the content as it was.
				if(TextUtils.isEmpty(content))
					((AppsFragmentContainerActivity)this.activity).shareContent.setContent(this.activity.getResources().getString(R.string.app_name));
				else
					((AppsFragmentContainerActivity)this.activity).shareContent.setContent(content);
			}
			this.activity.socialShare.share(((AppsFragmentContainerActivity)this.activity).shareContent,
					MediaType.WEIXIN_TIMELINE.toString(), new AppsShareResultListener(this.activity), false);
			break;
		case 2:
			this.activity.socialShare
					.share(((AppsFragmentContainerActivity)this.activity).shareContent,
							MediaType.QQFRIEND.toString(),
							new AppsShareResultListener(this.activity), false);
			break;
		case 3:
			this.activity.socialShare.share(
					((AppsFragmentContainerActivity)this.activity).shareContent,
					MediaType.QZONE.toString(),
					new AppsShareResultListener(this.activity), false);
			break;
		case 4:
			this.activity.socialShare.share(
					((AppsFragmentContainerActivity)this.activity).shareContent,
					MediaType.SINAWEIBO.toString(),
					new AppsShareResultListener(this.activity), false);
			break;
		case 5:
			// Only SMS and copy link pass true as the last argument.
			this.activity.socialShare.share(
					((AppsFragmentContainerActivity)this.activity).shareContent,
					MediaType.SMS.toString(),
					new AppsShareResultListener(this.activity), true);
			break;
		case 6:
			this.activity.socialShare.share(
					((AppsFragmentContainerActivity)this.activity).shareContent,
					MediaType.COPYLINK.toString(),
					new AppsShareResultListener(this.activity), true);
			break;
		default:
			break;
		}

		// Runs after every index, so the dialog closes even when nothing was shared.
		this.activity.shareDialog.dismiss();
	}
}
