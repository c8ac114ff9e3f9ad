/*
 * Activity holding one static share listener, set through setOnFrontiaSocialShareListener and kept
 * for every instance until it is replaced.
 */
package cn.tormerio.shell.zhangshangfangdechanTM.wxapi;

import android.app.Activity;

import com.baidu.frontia.api.FrontiaSocialShareListener;

/**
 * 接收QQ好友分享的结果
 */
public class FrontiaQQFriendShareReceiverActivity extends Activity {
	static FrontiaSocialShareListener listener;

	public static void setOnFrontiaSocialShareListener(FrontiaSocialShareListener shareListener) {
		listener = shareListener;
	}
}
