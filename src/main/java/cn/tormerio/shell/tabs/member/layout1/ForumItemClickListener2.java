/*
 * On a tap on a forum row, builds a forum detail fragment and pushes it onto the forum fragment's
 * navigation stack. Its arguments carry the topic's id, its section ID and the my_forum string as
 * the name.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.os.Bundle;
import android.view.View;

import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

final class ForumItemClickListener2 implements View.OnClickListener {
    final MyForumAdapter adapter;
    final int position;
    ForumItemClickListener2(MyForumAdapter bb1, int i) {
        adapter = bb1;
        position = i;
    }

    @Override
    public void onClick(View arg0) {
        Bundle bundle = new Bundle();
        LynxforumLayout1DetailFragment detail = new LynxforumLayout1DetailFragment();
        // The topic comes from the fragment's topics list, not the adapter's list, so both must
        // hold the same order. position is fixed when getView binds this listener.
        bundle.putString("id", adapter.forumFragment.topics.get(position).getId());
        bundle.putString("sectionId", adapter.forumFragment.topics.get(position).getSectionId());
        bundle.putString("name", adapter.context.getResources().getString(R.string.my_forum));
        detail.setArguments(bundle);
        adapter.forumFragment.navigationFragment.pushNext(detail, true);
    }
}
