/*
 * Opens the web page of a row's left entry when its cell is clicked. The handler checks that the
 * row at the captured position has a first child with a non-empty URL. It then builds a link
 * fragment whose arguments carry the tab title, that URL and the fragment's full row list, and
 * pushes it onto the navigation fragment.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class LeftItemClickListener implements View.OnClickListener {

	final PageListAdapter  adapter;
	final int position;

	LeftItemClickListener(PageListAdapter adapter,int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View view) {
			// 跳转到页面
			if (view.getId() == R.id.sqlink_web_info_layout1_left) {
				// Rows with no children, a null first child or an empty URL are ignored. The URL
				// is read from the fragment's row list at the same position.
				if (adapter.items.get(position).getPageChildList() != null && adapter.items.get(position).getPageChildList().size() > 0 && adapter.items.get(position).getPageChildList().get(0) != null && !TextUtils.isEmpty(adapter.items.get(position).getPageChildList().get(0).getURL())) {
					// 通过navigationFragment打开外链页面
					LynxcLink_Web_Info_TabLayout1LinkFragment fragment = new LynxcLink_Web_Info_TabLayout1LinkFragment();
					Bundle bundle = new Bundle();
					bundle.putSerializable("title", adapter.fragment.fragmentInfo.getTitle());
					bundle.putSerializable("link", adapter.fragment.listItems.get(position).getPageChildList().get(0).getURL());
					fragment.setArguments(bundle);
					bundle.putSerializable("mVideoInforsList", adapter.fragment.listItems);
					adapter.fragment.navigationFragment.pushNext(fragment, true);
				}
			}
	}

}
