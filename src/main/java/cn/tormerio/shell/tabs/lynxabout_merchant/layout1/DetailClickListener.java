/*
 * Routes clicks on a branch detail screen's buttons by view id, using the fragment's current page
 * info; nothing happens while that info is null. Image, website and map clicks fill a Bundle and
 * push a new fragment onto the fragment's navigation stack. App download and phone clicks start
 * external activities directly. Each case acts only when the fields it needs are non-empty.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 分店详情：图片、网站、安卓应用下载、地图和电话按钮
 */
final class DetailClickListener implements View.OnClickListener {

	final LynxAbout_MerchantLayout1DetailFragment fragment;

	DetailClickListener(LynxAbout_MerchantLayout1DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SQPageInfo info = fragment.pageInfo;
		if (info == null) {
			return;
		}
		Bundle bundle = new Bundle();
		AppsNormalFragment next = null;
		// Unknown ids, and cases whose data is missing, leave next null, so nothing is pushed.
		switch (v.getId()) {
		case R.id.imageView1:
			if (!TextUtils.isEmpty(info.getPic1())) {
				ArrayList<String> pictures = new ArrayList<String>();
				pictures.add(info.getPic1());
				bundle.putSerializable("PicArr", pictures);
				bundle.putString("title", info.getBranchName());
				next = new LynxAbout_MerchantLayout1_PhotoListFragment();
			}
			break;
		case R.id.merchant_web_bt:
			if (!TextUtils.isEmpty(info.getWebUrl())) {
				bundle.putString("title", info.getBranchName());
				bundle.putString("link", info.getWebUrl());
				next = new LynxAbout_MerchantLayout1LinkFragment();
			}
			break;
		case R.id.merchant_android_app:
			// 用浏览器打开应用的下载地址
			if (!TextUtils.isEmpty(info.getAndroidUrl())) {
				// If no installed app can view the URL, the exception is caught and the click does
				// nothing.
				try {
					fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAndroidUrl())));
				} catch (ActivityNotFoundException e) {
					// 没有可处理该下载地址的应用
				}
			}
			break;
		case R.id.merchant_location_bt:
			// Both coordinates must be non-empty and neither may be exactly the string "0". For
			// example, "0.0" passes this check.
			if (!TextUtils.isEmpty(info.getLatitude()) && !TextUtils.isEmpty(info.getLongitude())
					&& !info.getLatitude().equals("0") && !info.getLongitude().equals("0")) {
				bundle.putString("latitude", info.getLatitude());
				bundle.putString("longitude", info.getLongitude());
				bundle.putString("title", info.getBranchName());
				bundle.putString("address", info.getAddress());
				next = new LynxAbout_MerchantLayout1MapFragment(fragment.navigationFragment, 0);
			}
			break;
		case R.id.merchant_phone:
			if (!TextUtils.isEmpty(info.getTel())) {
				fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getTel())));
			}
			break;
		}
		// Arguments are attached before the push, while the new fragment is not yet added.
		if (next != null) {
			next.setArguments(bundle);
			fragment.navigationFragment.pushNext(next, true);
		}
	}
}
