/*
 * Dispatches clicks on the publish page by view id. The supply and buy buttons set the fragment's
 * isSupply flag and restyle the pair, and the image button calls takePhoto. The submit button
 * checks the three inputs and passes them to submitInfo with the fragment's image url and tab
 * type.
 */
package cn.tormerio.base.lynx.post;

import android.text.TextUtils;
import android.view.View;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

/**
 * 发布页的点击监听：供/求切换、添加图片、提交
 */
final class PublishClickListener implements View.OnClickListener {

	final LynxPhoto_Info_Post_TabLayout1PulishFragment fragment;

	PublishClickListener(LynxPhoto_Info_Post_TabLayout1PulishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.sq_supply:
			fragment.isSupply = true;
			fragment.setSupply_orBuyBG();
			break;
		case R.id.sq_buy:
			fragment.isSupply = false;
			fragment.setSupply_orBuyBG();
			break;
		case R.id.sq_publish_image:
			fragment.takePhoto();
			break;
		case R.id.sq_pulish_mysumbit:
			String title = fragment.titleInput.getText().toString();
			String phone = fragment.phoneInput.getText().toString();
			String content = fragment.contentInput.getText().toString();
			// Fields are checked in the order title, phone, content, and only the first empty one
			// is reported. For example, an empty title and an empty phone show just the title
			// message.
			if (TextUtils.isEmpty(title)) {
				fragment.showTipDialog(fragment.activity.getResources().getString(R.string.title_can_not_be_empty));
			} else if (TextUtils.isEmpty(phone)) {
				fragment.showTipDialog(fragment.activity.getResources().getString(R.string.phone_number_is_empty));
			} else if (TextUtils.isEmpty(content)) {
				fragment.showTipDialog(fragment.activity.getResources().getString(R.string.quick_can_not_be_empty));
			} else {
				// Disabled before submitInfo so that repeated taps cannot submit twice. Nothing in
				// this listener re-enables it.
				fragment.submitButton.setEnabled(false);
				fragment.submitInfo(title, phone, content, fragment.imageUrl, fragment.tabType);
			}
			break;
		default:
			break;
		}
	}
}
