/*
 * Grid adapter for a share menu in which each cell shows one label and one icon, taken by position
 * from two fixed parallel arrays. Cells are inflated from dialog_gridview_item, and a
 * ShareGridHolder caches their views.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.List;

@SuppressLint("ValidFragment")
public final class ShareGridAdapter extends BaseListAdapter<String> {
	/**
	 * 显示的文字
	 */
	private String[] shareLabels = new String[] { "微信", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "短信", "复制链接" };
	
	/**
	 * 显示的图片
	 */
	private Integer[] shareIcons = new Integer[] { R.drawable.weixin_yuan, R.drawable.friendship, R.drawable.qqfriend_yuan,
			R.drawable.qqu, R.drawable.weibo, R.drawable.message, R.drawable.fuzhi_};
	
	public ShareGridAdapter(List<String> list, Context c, GridView contentView) {
		super(list, c, contentView);
	}

	@Override
	public int getCount() {
		// The count comes from the label array, not from the list passed to the constructor, so
		// the grid shows seven cells and shareIcons must keep the same length.
		return shareLabels.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareGridHolder holder = null;
		// A recycled cell already carries its holder in its tag, so only a freshly inflated cell
		// needs the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_item, null);
			holder = new ShareGridHolder(this);
			holder.imageIcon = (ImageView) convertView.findViewById(R.id.dialog_img);
			holder.textName = (TextView) convertView.findViewById(R.id.dialog_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ShareGridHolder) convertView.getTag();
		}
		holder.imageIcon.setBackgroundResource(shareIcons[position]);
		holder.textName.setText(shareLabels[position]);
		return convertView;
	}
}
