/*
 * Adapter for the user's forum topics. Each getView reuses or inflates a row and binds title,
 * content, date, read count, reply count and the top tag from the list item. It also attaches
 * fresh tap and long-press listeners that capture the row position. release empties the list and
 * drops the context.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

public final class MyForumAdapter extends BaseListAdapter<MyToppicByPagePageList> {
	final Member_layout1Fragment_MyForum forumFragment;
    public MyForumAdapter(Member_layout1Fragment_MyForum forum, List<MyToppicByPagePageList> infoList, Context context) {
        super(infoList, context);
        forumFragment = forum;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but is replaced by the tagged one when a view is
        // recycled, so only a freshly inflated row fills its fields.
        ForumViewHolder2 holder = new ForumViewHolder2(MyForumAdapter.this);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs_member_layout1_myforum_view, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.forum_title);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
            holder.skipNumView = (TextView) convertView.findViewById(R.id.skip_num);
            holder.backNumView = (TextView) convertView.findViewById(R.id.back_num);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.dateView = (TextView) convertView.findViewById(R.id.forum_date);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        }else {
            holder = (ForumViewHolder2) convertView.getTag();
        }

        // Listeners are rebuilt on each bind, because a recycled view would otherwise keep the
        // position of the row it last showed.
        holder.contentLayout.setOnLongClickListener(new ForumLongClickListener(MyForumAdapter.this, position));
        holder.contentLayout.setOnClickListener(new ForumItemClickListener2(MyForumAdapter.this, position));

        MyToppicByPagePageList vo = list.get(position);

        holder.titleView.setText(vo.getTitle());
        holder.descriptionView.setText(vo.getContent());
        holder.dateView.setText(vo.getCreateDate());
        holder.skipNumView.setText(vo.getReadingTimes());
        holder.backNumView.setText(vo.getReplyCount());

        // The tag is set visible or GONE on every bind, because a recycled row may still carry a
        // visible tag from a top topic.
        if (vo.getTop()) {
            holder.tagView.setVisibility(View.VISIBLE);
        }else {
            holder.tagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void release() {
        // The list is cleared and the adapter notified while the field is still set, so attached
        // views see an empty list before the reference is dropped.
        if (list != null){
            list.clear();
            notifyDataSetChanged();
            list = null;
        }
        context = null;
    }

}
