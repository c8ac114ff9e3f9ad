/*
 * Holds references to one row's left and right layouts, icons and titles, plus the adapter that
 * created it; the view fields start null and are assigned elsewhere.
 */
package cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout1;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LinkViewHolder {

    final PageListAdapter adapter;// 外部内部类引用
    LinearLayout leftLayout;
    ImageView leftIcon;
    TextView leftTitle;
    LinearLayout rightLayout;
    ImageView rightIcon;
    TextView rightTitle;

    LinkViewHolder(PageListAdapter pageListAdapter) {
        this.adapter = pageListAdapter;
    }
}
