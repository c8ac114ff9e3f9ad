/*
 * Handles clicks on a list row's right-hand view. When the row at the stored position has at least
 * two child entries and the second one has a non-empty URL, it pushes a new link fragment that
 * carries the tab title and that URL.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.vo.nh.PageListChildList;
import cn.tormerio.base.vo.nh.PageListChildst;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class LinkClickListener implements View.OnClickListener {
    final PageListAdapter adapter; // 外部内部类引用

    final int position;

    LinkClickListener(PageListAdapter pageListAdapter, int i) {
        this.adapter = pageListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // 右
        if (v.getId() == R.id.sqlink_web_info_layout1_right) {
            // Short-circuit checks, in order: the child list exists, it has an index 1, that entry
            // is non-null, and its URL is non-empty. Any other view id, or any failed check, does
            // nothing.
            if (((PageListChildList) this.adapter.items.get(this.position)).getPageChildList() != null && ((PageListChildList) this.adapter.items.get(this.position)).getPageChildList().size() >= 2 && ((PageListChildList) this.adapter.items.get(this.position)).getPageChildList().get(1) != null
                    && !TextUtils.isEmpty(((PageListChildst) ((PageListChildList) this.adapter.items.get(this.position)).getPageChildList().get(1)).getURL())) {
                LynxcLink_Web_Info_TabLayout1LinkFragment linkFragment = new LynxcLink_Web_Info_TabLayout1LinkFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("title", this.adapter.fragment.fragmentInfo.getTitle());
                // The URL is read from the fragment's listItems at the same position, while the
                // check above used the adapter's items, so both lists must line up by position.
                bundle.putSerializable("link", ((PageListChildst) this.adapter.fragment.listItems.get(this.position).getPageChildList().get(1)).getURL());
                linkFragment.setArguments(bundle);
                // Added after setArguments but to the same Bundle object, so the list still
                // reaches the new fragment through its arguments.
                bundle.putSerializable("mVideoInforsList", this.adapter.fragment.listItems);
                this.adapter.fragment.navigationFragment.pushNext(linkFragment, true);
            }
        }
    }
}
