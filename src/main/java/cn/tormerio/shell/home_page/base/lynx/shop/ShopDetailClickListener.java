/*
 * Dispatches clicks on the shop detail buttons by view id. The shop is read from the fragment's
 * mSQEnterprise field, and nothing happens until that field is set.
 */
package cn.tormerio.shell.home_page.base.lynx.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 商家详情：图片、网站、iOS、Android、地图、电话按钮
 */
final class ShopDetailClickListener implements View.OnClickListener {

	final Home_PageLayaoutBaseLynxFragmentShopDetail fragment;

	ShopDetailClickListener(Home_PageLayaoutBaseLynxFragmentShopDetail fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		SQPageInfo shop = fragment.mSQEnterprise;
		if (shop == null) {
			return;
		}
		switch (view.getId()) {
		case R.id.imageView1:
			// The image viewer receives a one-item list under PicArr and the branch name as its
			// title, and is pushed onto the navigation stack.
			if (!TextUtils.isEmpty(shop.getPic1())) {
				ArrayList<String> pictures = new ArrayList<String>();
				pictures.add(shop.getPic1());
				Bundle bundle = new Bundle();
				bundle.putSerializable("PicArr", pictures);
				bundle.putString("title", shop.getBranchName());
				Home_PageLayaoutBaseLynxFragmentShopDetailImage imageFragment = new Home_PageLayaoutBaseLynxFragmentShopDetailImage();
				imageFragment.setArguments(bundle);
				fragment.navigationFragment.pushNext(imageFragment, true);
			}
			break;
		case R.id.merchant_web_bt:
			openUrl(shop.getWebUrl());
			break;
		case R.id.merchant_iso_app:
			openUrl(shop.getIosUrl());
			break;
		case R.id.merchant_android_app:
			openUrl(shop.getAndroidUrl());
			break;
		case R.id.merchant_location_bt:
			// A coordinate that is missing or written as 0 skips the map. Otherwise a geo address
			// such as geo:31.2,121.5?q=Name is opened, with the branch name encoded as the query.
			if (!TextUtils.isEmpty(shop.getLatitude()) && !"0".equals(shop.getLatitude())
					&& !TextUtils.isEmpty(shop.getLongitude()) && !"0".equals(shop.getLongitude())) {
				fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + shop.getLatitude() + ","
						+ shop.getLongitude() + "?q=" + Uri.encode(shop.getBranchName()))));
			}
			break;
		case R.id.merchant_phone:
			// tel takes priority, and phone is used only when tel is empty. No dial happens if
			// both are empty.
			String phone = TextUtils.isEmpty(shop.getTel()) ? shop.getPhone() : shop.getTel();
			if (!TextUtils.isEmpty(phone)) {
				fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
			}
			break;
		default:
			break;
		}
	}

	private void openUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
