/*
 * Shows one message-center entry passed in through the fragment arguments and offers share, delete
 * and back actions on it. onCreateView inflates the layout, reads the arguments, finds the views,
 * sets this fragment as click listener on the share and delete buttons, creates the DAO if needed,
 * and only then calls initView, which needs both the views and the message. onClick sends the
 * stripped message text to the system chooser, opens a confirm dialog for deletion, or pops the
 * back stack. onDestroy drops the DAO and frees the bitmap.
 */
package cn.tormerio.shell.tabs.message_center.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.vo.MessageCenterInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.MessageCenterDao;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

@SuppressLint("ValidFragment")
public final class Message_CenterLayout1FragmentDetail extends
		AppsNormalFragment implements View.OnClickListener{
	private Bitmap thumbnail;

	private TextView titleView;

	private TextView dateView;

	private TextView bodyView;

	/**删除消息操作按钮**/
	private Button deleteButton;

	private String title;

	/** Require context to support context specific operations **/
	private Context context;

	/**
	 * Created in onCreateView only while null, so an instance set earlier is kept; stays null if
	 * the constructor throws.
	 */
	protected MessageCenterDao messageService;

	MessageCenterInfors message;

	/** 分享的操作按钮 ***/
	public Button shareButton;

	/** 资源** */
	private Resources resources;

	/** 详细布局里日期 */
	private TextView detailDateView;

	/** 分页ID***/
	private String customizeId ;


	//控制的标示
	public  int displayMode  = 3;

	/** 获取的状态 */
	public  int state  = 1;

	protected boolean useCache = false;
	
	@Override
	public final void onResume() {
		super.onResume();
	}

	public Message_CenterLayout1FragmentDetail() {
		super();
	}

	@SuppressLint("ValidFragment")
	public Message_CenterLayout1FragmentDetail(AppsRootFragment fragment, int isFullScreen) {
		super(fragment, isFullScreen);

	}

	/**
	 * 获取数据，并绑定数据
	 */
	public final void initView() {
		// With no message the views keep whatever text the layout gives them.
		if (message != null) {
			// 绑定标题
			titleView.setText(message.getTitle());
			// 绑定发送时间
			dateView.setText(resources.getString(R.string.time) + message.getTime());
			// 绑定详细信息发送时间
			detailDateView.setText(message.getTime());
			// 绑定内容
			bodyView.setText(message.getBody());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 按钮的点击事件
	 */

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.show_message_center_mbase_share_bt:
			/**系统分享 调用系统分享**/
			if (message != null) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, message.getTitle());
				// Sharing starts only when the body is non-empty; an empty or null body leaves the
				// tap with no effect.
				String bodyStr = "";

				if (!TextUtils.isEmpty(message.getBody())) {
					// HTML tags are removed so the plain-text share receives readable text.
					bodyStr = AppUtilities.delHTMLTag(message.getBody());
					intent.putExtra(android.content.Intent.EXTRA_TEXT, bodyStr);
					// The chooser is titled with the mTitle argument, which may be null if that
					// key was not supplied.
					context.startActivity(Intent.createChooser(intent, title));
				}
			}
			break;
		case R.id.show_message_center_mbase_delete_bt:
			if (message != null) {
				// Button texts are set after show(); the listener gets both this fragment and the
				// dialog so it can act and then close it.
				ConfirmDialog dialog = new ConfirmDialog(context, 2);
				dialog.show();
				dialog.setDialogMessage(R.string.is_delete_message);
				dialog.setDialogLeftButText(R.string.APPS123APN_cancel);
				dialog.setDialogRightButText(R.string.APPS123APN_confirm);
				dialog.setDialogBtClickinterfaceListen(new MessageDeleteDialogListener(this, dialog));
			}
			break;

		case R.id.show_message_center_relative_base_back_bt:
			// 返回
			this.getFragmentManager().popBackStack();
			break;

		default:
			break;
		}
	}

	/**
	 * 创建页面视图
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootRelativeView = inflater.inflate(R.layout.fragment_tabs_message_center_layout1_view_detail, container, false);
		// 获取上下文
		context = this.getActivity();
		resources = context.getResources();

		// 获取传递过来的对象和值
		message = (MessageCenterInfors) this.getArguments().get("showcenterInfors");
		title = this.getArguments().getString("mTitle");
		customizeId = this.getArguments().getString("CustomizeId");
		shareButton = (Button) rootRelativeView.findViewById(R.id.show_message_center_mbase_share_bt);
		deleteButton = (Button) rootRelativeView.findViewById(R.id.show_message_center_mbase_delete_bt);
		deleteButton.setOnClickListener(this);
		titleView = (TextView) rootRelativeView.findViewById(R.id.show_message_center_title);
		dateView = (TextView) rootRelativeView.findViewById(R.id.show_message_center_date);
		detailDateView=(TextView) rootRelativeView.findViewById(R.id.show_message_center_detail_date);
		bodyView = (TextView) rootRelativeView.findViewById(R.id.show_message_center_mbase_body);
		shareButton.setOnClickListener(this);

		// Replaces the activity's resources taken above with the fragment's own.
		resources = this.getResources();
		if (this.messageService == null) {
			try {
				this.messageService = new MessageCenterDao(context,customizeId,this.useCache);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Must run last, after every view field has been found, or initView would hit null views.
		initView();
		return rootRelativeView;
	}

	@Override
	public final void onDestroy() {
		if (this.messageService != null) {
			this.messageService = null;
		}
		// Recycling an already recycled bitmap is skipped; clearing the field lets it be
		// collected.
		if (thumbnail != null && !thumbnail.isRecycled()) {
			thumbnail.recycle();
			thumbnail = null;
		}
		super.onDestroy();
	}

}
