/*
 * Holds the views of one inflated forum row. MyForumAdapter keeps it in the row's tag so a
 * recycled row does not need findViewById again.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ForumViewHolder2 {
    TextView tagView;
    TextView titleView;
    TextView descriptionView;
    TextView skipNumView;
    TextView backNumView;
    TextView dateView;
    LinearLayout contentLayout;
    final MyForumAdapter adapter;

    ForumViewHolder2(MyForumAdapter bb1) {
        adapter = bb1;
    }
}
