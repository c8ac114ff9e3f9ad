/*
 * List adapter that shows each SQPageInfo as a row with a title, a brief description and an image
 * loaded asynchronously. The image is limited to 160 by 120 dp, converted to pixels. Rows with no
 * picture get their image background cleared.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.BaseListAdapter;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 列表适配器
 * 
 */
public final class NewsListAdapter extends BaseListAdapter<SQPageInfo> {

	/**
	 * A shared scratch field that every getView call overwrites; it only holds the row currently
	 * being bound.
	 */
	private SQPageInfo currentItem;
    private AsyncImageLoader imageLoader = new AsyncImageLoader();
	
	public NewsListAdapter(ArrayList<SQPageInfo> countList, Context context) {
		super(countList, context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created and its views looked up on every call, whether the row is new or
		// recycled, so the holder only groups the views for this call.
		NewsViewHolder holder = new NewsViewHolder(this);
		if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tabs__member_layout1_news_cell_list_view,
                    null);
            holder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
            holder.descView = (TextView) convertView.findViewById(R.id.textview_desc);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {
            holder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
            holder.descView = (TextView) convertView.findViewById(R.id.textview_desc);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
        }
		currentItem = list.get(position);
        if (currentItem != null) {
            holder.titleView.setText(currentItem.getTitle());
            holder.descView.setText(currentItem.getBriefDescription());
            // The row's tag is replaced by the data item, overwriting the holder set above, so the
            // tag cannot be used to get the holder back.
            convertView.setTag(currentItem);
            if (currentItem != null && currentItem.getPicture1() != null && !currentItem.getPicture1().equals("")) {
            	// The image view is tagged with this row's position, which is the same value
            	// passed to the loader.
            	holder.imageView.setTag(new Integer(position));
            	imageLoader.synLimitedSizeImage(context, currentItem.getPicture1(), DensityUtils
                        .dip2px(context, 160), DensityUtils
                        .dip2px(context, 120), position,holder.imageView,true,new NewsImageLoadCallback(this));
            } else {
            	holder.imageView.setBackgroundDrawable(null);
            }
        }
		
		return convertView;
	}

}
