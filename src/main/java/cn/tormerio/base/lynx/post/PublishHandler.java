/*
 * Handler that holds a reference to the publish fragment it is created for.
 */
package cn.tormerio.base.lynx.post;

import android.os.Handler;

/**
 * 发布页的上传Handler
 */
final class PublishHandler extends Handler {

	final LynxPhoto_Info_Post_TabLayout1PulishFragment fragment;

	PublishHandler(LynxPhoto_Info_Post_TabLayout1PulishFragment fragment) {
		this.fragment = fragment;
	}
}
