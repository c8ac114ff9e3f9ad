/*
 * Click listener that dials the page record's phone number directly with ACTION_CALL, started from
 * the adapter's context.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout6;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.PageInfo;

/**
 * 直接拨号的监听器
 *
 */
final class TelClickListener implements View.OnClickListener {

	final PageInfo info;

	final PhotoInfoTabLevel2Layout6Adapter adapter;

	TelClickListener(PhotoInfoTabLevel2Layout6Adapter adapter, PageInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		// A missing record or empty phone returns at once, and any exception from starting the
		// call, such as one for a missing call permission, is swallowed, so the tap simply has no
		// effect.
		try {
			if (info == null || TextUtils.isEmpty(info.getPhone()))
				return;
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + info.getPhone()));
			this.adapter.context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
