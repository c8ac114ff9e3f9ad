/*
 * List adapter for chat messages that reloads its data from a MessageProvider whenever
 * notifyDataSetChanged is called. Each row is inflated from the incoming or outgoing layout set by
 * the caller. Outgoing rows also show a status label and, while uploading, the progress bar stored
 * in the provider for that message id.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息列表：收到的消息用incoming布局，发出的消息用outgoing布局并显示发送状态
 */
public class MessageListAdapter extends BaseAdapter {
	private final Context context;
	private final MessageProvider provider;
	/**
	 * Starts empty, so getCount is 0 until the first notifyDataSetChanged.
	 */
	private List<MessageInfo> messages = new ArrayList<MessageInfo>();
	private int incomingCellLayout;
	private int outgoingCellLayout;

	public MessageListAdapter(Context context, MessageProvider provider) {
		this.context = context;
		this.provider = provider;
	}

	public void setIncomingCellLayout(int layout) {
		this.incomingCellLayout = layout;
	}

	public void setOutgoingCellLayout(int layout) {
		this.outgoingCellLayout = layout;
	}

	/**
	 * 从消息库重新读取后刷新
	 */
	@Override
	public void notifyDataSetChanged() {
		// Refreshing always rereads the whole list from the provider before the views redraw.
		messages = provider.getMessages();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public MessageInfo getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return messages.get(position).getId();
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep recycled rows on the right layout: 0 for incoming, 1 for outgoing.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return messages.get(position).isIncoming() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageInfo message = messages.get(position);
		// A new view is inflated only when there is none to reuse. Because of the view types, a
		// reused view already has the matching layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					message.isIncoming() ? incomingCellLayout : outgoingCellLayout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.chat_cell_body)).setText(message.getBody());
		((TextView) convertView.findViewById(R.id.chat_cell_date)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getSendDate())));
		ImageView image = (ImageView) convertView.findViewById(R.id.chat_cell_image);
		image.setImageBitmap(message.getThumbnail());
		// Rows without a thumbnail hide the image, so a recycled row does not keep showing an old
		// picture.
		image.setVisibility(message.getThumbnail() == null ? View.GONE : View.VISIBLE);
		if (!message.isIncoming()) {
			// Status 1 shows as sent, 3 as failed, and any other value as sending.
			int status = message.getStatus() == 1 ? R.string.chat_status_sent
					: message.getStatus() == 3 ? R.string.chat_status_failed : R.string.chat_status_sending;
			((TextView) convertView.findViewById(R.id.chat_cell_status)).setText(status);
			// 上传中的图片显示进度条
			LinearLayout progressLayout = (LinearLayout) convertView.findViewById(R.id.chat_cell_progress);
			// Cleared every time, because a recycled row may still hold another message's progress
			// bar.
			progressLayout.removeAllViews();
			ProgressBar progressBar = provider.getProgressBar(message.getId());
			// The stored bar is attached only while the status is 2.
			if (progressBar != null && message.getStatus() == 2) {
				// A view can have only one parent, so the bar is detached from any earlier row
				// before it is added here.
				if (progressBar.getParent() != null) {
					((ViewGroup) progressBar.getParent()).removeView(progressBar);
				}
				progressLayout.addView(progressBar);
			}
		}
		return convertView;
	}
}
