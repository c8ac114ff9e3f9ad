/*
 * Shows one forum post by paging through its section's post list on the server until an item with
 * the requested id turns up. onCreate reads id, sectionId and name from the arguments. onResume
 * starts at page 1 whenever no post has been found yet. Each finished page then shows the match,
 * requests the next page, or shows the empty view. The found post is kept in topic, which stops
 * reloading on later resumes and is what the collect button toggles as a local database row.
 */
package cn.tormerio.base.lynxforum;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.database.AppDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.ForumListDetail;
import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.base.vo.nh.ForumListInfos;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情：参数 id、sectionId、name（标题）、type（"1" 来自收藏）。
 * 在所属版块的帖子中找到该帖子显示；可收藏到本地（会员中心“收藏的帖子”）
 */
public class LynxforumLayout1DetailFragment extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, View.OnClickListener {
	private Context context;
	private LoadingDialog loadingDialog;
	private HttpRequest request;
	private String topicId;
	private String sectionId;
	private String name;
	/**
	 * Running total of posts checked across pages; compared with the server's total count to know
	 * when to stop paging.
	 */
	private int loadedCount = 0;// 已查找过的帖子数
	/**
	 * Stays null until the matching post is found; onResume and onClick both test it.
	 */
	private ForumListItem topic;

	private TextView titleView;
	private TextView dateView;
	private TextView contentView;
	private AppsImageView imageView;
	private Button collectButton;
	private AppsEmptyView emptyView;

	public LynxforumLayout1DetailFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		topicId = getArguments().getString("id");
		sectionId = getArguments().getString("sectionId");
		name = getArguments().getString("name");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_forum_layout1_detail_view, container, false);
		titleView = (TextView) view.findViewById(R.id.forum_detail_title);
		dateView = (TextView) view.findViewById(R.id.forum_detail_date);
		contentView = (TextView) view.findViewById(R.id.forum_detail_content);
		imageView = (AppsImageView) view.findViewById(R.id.forum_detail_image);
		collectButton = (Button) view.findViewById(R.id.forum_detail_collect);
		collectButton.setOnClickListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.forum_detail_emptyview);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(name);
		// Only searches again while nothing has been found, so coming back to an already shown
		// post makes no request.
		if (topic == null) {
			loadedCount = 0;
			// Resets the counter first, because pages always restart from 1.
			loadPage(1);
		}
	}

	/** 所属版块的帖子分页 */
	private void loadPage(int current) {
		if (request == null)
			request = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		// The server wraps its JSON in this callback name, which httpRequestDidFinish strips
		// before parsing.
		params.put("jsoncallback", "apps123");
		params.put("projectDB", AppUtilities.getProjectDB(context));
		params.put("sectionId", sectionId);
		params.put("current", String.valueOf(current));
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		request.post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/forum_getTopicByPage.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// Every response closes the loading dialog first, whatever happens next.
		onCancelLoadingDialog();
		ForumListInfos infos = null;
		try {
			// Drops the 8-character "apps123(" prefix and the trailing ")". A null or too short
			// result throws here, is caught, and leaves infos null.
			infos = JSON.parseObject(result.substring(8, result.length() - 1), ForumListInfos.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unparsable response or one with no list ends the search as empty.
		if (infos == null || infos.getPageListInfosList() == null) {
			showEmpty();
			return;
		}
		// The first item whose id equals topicId is shown, and no further pages are requested.
		for (ForumListItem item : infos.getPageListInfosList()) {
			if (item.getId().equals(topicId)) {
				showTopic(item);
				return;
			}
		}
		// Paging stops on an empty page or once the running total reaches the count. For example,
		// with count 25 and 10 posts a page: after page 3 the total is 25, which is not below 25,
		// so the empty view is shown.
		loadedCount += infos.getPageListInfosList().size();
		// Uses the page number the server reports, not a local counter, to ask for the next page.
		if (infos.getPageListInfosList().size() > 0 && loadedCount < infos.getCount())
			loadPage(infos.getCurrent() + 1);
		else
			showEmpty();
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		// A network failure shows the no-network state rather than the empty-content state.
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	private void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setEmptyContentShow();
	}

	private void showTopic(ForumListItem item) {
		topic = item;
		emptyView.setVisibility(View.GONE);
		titleView.setText(item.getTitle());
		dateView.setText(item.getCreateDate());
		// String.valueOf gives fromHtml a non-null string; null content becomes the text "null".
		contentView.setText(Html.fromHtml(String.valueOf(item.getContent())));
		// The image view is only made visible when the post has a picture; otherwise it keeps its
		// layout visibility.
		if (!TextUtils.isEmpty(item.getPic())) {
			imageView.setVisibility(View.VISIBLE);
			imageView.startLoadImage(item.getPic(), 0, true);
		}
		// The collect button appears only after a post is shown, so it is never visible while
		// topic is null.
		collectButton.setVisibility(View.VISIBLE);
	}

	/** 收藏/取消收藏 */
	@Override
	public void onClick(View v) {
		// A tap before the post is found does nothing.
		if (topic == null)
			return;
		try {
			Dao<ForumListDetail, Integer> dao = new AppDatabase(context).getForumDetailCommentDao();
			// Rows are matched on the post id. An existing row means the post is already
			// collected, so the tap removes it; otherwise a new row is created from the post.
			List<ForumListDetail> rows = dao.queryForEq("id", topic.getId());
			if (rows.size() > 0) {
				dao.delete(rows);
				Toast.makeText(context, R.string.collect_cancel_success, Toast.LENGTH_SHORT).show();
			} else {
				dao.create(new ForumListDetail(topic));
				Toast.makeText(context, R.string.collect_success, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any database error is logged and reported with the failure toast.
			e.printStackTrace();
			Toast.makeText(context, R.string.collect_faile, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		// Guarded because this method is called from both request callbacks.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
}
