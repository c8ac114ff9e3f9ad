/*
 * Frame that holds one AppsImageView filling it, with the id apps_match_image_view, so callers can
 * find the image by that id.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.widget.FrameLayout;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 包着一张 AppsImageView（id apps_match_image_view）的轮播页
 */
public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context) {
		super(context);
		AppsImageView imageView = new AppsImageView(context);
		imageView.setId(R.id.apps_match_image_view);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
