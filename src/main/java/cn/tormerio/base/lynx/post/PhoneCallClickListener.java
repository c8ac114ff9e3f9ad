/*
 * Places a direct phone call to the number of one SQPageInfo item when its row button is tapped,
 * launching the intent through the adapter's context.
 */
package cn.tormerio.base.lynx.post;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.SQPageInfo;

/**
 * 直接拨号的监听器
 *
 */
final class PhoneCallClickListener implements View.OnClickListener {
	
	/**
	 *  传递SQPageInfo信息
	 */
	final SQPageInfo info;
	
	/**
	 *  中间变量，保存adapter 
	 */
	final SQPageAdapter adapter;
	
	/**
	 * 构造方法
	 * @param adapter 保存SQPageAdapter 对象信息
	 * @param info 保存SQPageInfo 对象信息
	 */
    PhoneCallClickListener(SQPageAdapter adapter,SQPageInfo info) {
    	this.adapter=adapter;
    	this.info=info;
    }

	@Override
	public final void onClick(View v) {
		try {
			
			// A missing item or an empty phone number makes the tap do nothing.
			if (info ==null|| TextUtils.isEmpty(info.getPhone()))
				return;
			// ACTION_CALL dials at once and needs the CALL_PHONE permission; a SecurityException
			// or any other failure is swallowed by the empty catch.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ info.getPhone()));

			this.adapter.context.startActivity(intent);
		} catch (Exception e) {
		}
	}

}
