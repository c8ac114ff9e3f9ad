/*
 * Shows one circle post followed by its replies, page by page, and opens the reply screen.
 * loadComments posts tabs_getCircleComments with the tab id, comment id and page number.
 * httpRequestDidFinish puts the post itself first when it receives page 1 and appends reply pages
 * after it. currentPage and isLastPage, both taken from the server's page info, drive load-more.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 圈子动态详情：动态及其回复，可回复（参数 isFromLocalUserMain、title、commentId）
 */
public class CircleLayout1Fragment_tabs_Comment_Detail_layout1 extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, AppsItemClickListener, View.OnClickListener {
	private Context context;
	private LoadingDialog loadingDialog;
	private HttpRequest request;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	/**
	 * Index 0 holds the post and indexes from 1 onward hold replies, so size minus one is the
	 * number of replies held.
	 */
	private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();// 动态 + 回复
	private CircleLayout1CommentAdapter adapter;
	private String title;
	private String commentId;
	/**
	 * The page number reported by the last reply; load-more asks for the next one.
	 */
	private int currentPage = 1;
	private boolean isLastPage;

	public CircleLayout1Fragment_tabs_Comment_Detail_layout1() {
		fragmentInfo = new AppsFragmentInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		title = getArguments().getString("title");
		commentId = getArguments().getString("commentId");
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// No header click handling is needed on this screen.
		adapter = new CircleLayout1CommentAdapter(null, comments, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_detail_view, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.circle_detail_listView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.circle_detail_emptyview);
		view.findViewById(R.id.circle_detail_reply).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
		onRefresh();// 回复后返回时重新加载
	}

	private void loadComments(int current) {
		if (request == null)
			request = new HttpRequest(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		// Reads the static tab id from CircleLayout1Fragment, which must be set before this screen
		// opens.
		params.put("customizeTabId", CircleLayout1Fragment.currentTabId);
		params.put("commentId", commentId);
		params.put("current", String.valueOf(current));
		// The dialog appears for every page, including pull-to-refresh and load-more.
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		request.post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/tabs_getCircleComments.action", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		// The dialog and both list indicators are stopped first, whatever the outcome.
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		JSONObject json = AppUtilities.subStringToJSONObject(result);
		// A reply without a "comment" object is handled as a failure even on later pages, and the
		// existing items stay.
		if (json == null || json.optJSONObject("comment") == null) {
			httpRequestDidFail(request, url);
			return;
		}
		CirclePages pages = CirclePages.createFromJSON(json);
		// The page comes from the server rather than the request, so the reset-or-append choice
		// follows what actually came back.
		currentPage = pages.getCurrent();
		// Page 1 clears the list and adds the post again, so a refresh does not duplicate replies.
		if (currentPage == 1) {
			comments.clear();
			comments.add(CommentVO.createFromJSON(json.optJSONObject("comment")));
		}
		comments.addAll(pages.getPageList());
		adapter.setCount(comments);
		// For example, 21 items (the post plus 20 replies) and a count of 20 give 20 >= 20, so
		// this is the last page.
		isLastPage = comments.size() - 1 >= pages.getCount();
		listView.setIsLastPage(isLastPage);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// The empty view appears only when nothing has loaded; items that already loaded stay on
		// failure.
		if (comments.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	/** 回复：禁止发言的会员不能回复 */
	@Override
	public void onClick(View v) {
		// While the static network-error flag is set, replying is refused with a toast.
		if (AppUtilities.isNetworkError) {
			Toast.makeText(context, R.string.issue_can_not_comment, Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("announce", false);
		bundle.putString("title", title);
		// The reply screen receives the same title and comment id, so it targets this post.
		bundle.putString("commentId", commentId);
		CircleLayout1Fragment_tabs_Comment_layout1 commentFragment = new CircleLayout1Fragment_tabs_Comment_layout1();
		commentFragment.setArguments(bundle);
		pushNext(commentFragment, true);
	}

	@Override
	public void onRefresh() {
		loadComments(1);
	}

	@Override
	public void onLoadMore() {
		// No request is sent once the last page has been reached.
		if (!isLastPage)
			loadComments(currentPage + 1);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
}
