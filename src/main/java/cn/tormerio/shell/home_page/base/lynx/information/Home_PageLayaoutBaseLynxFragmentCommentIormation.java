/*
 * Lists all comments of one content item with pull-to-refresh and load-more paging. onCreate reads
 * the id and title arguments and builds the request address from the configured server.
 * onCreateView binds the list to a CommentListAdapter over the shared comments list, and onResume
 * loads page 1 when nothing is shown yet. Each load posts the page number and shows a loading
 * dialog. Both response handlers dismiss the dialog, stop the list's refresh indicators and choose
 * between the list and the empty view.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.product.CommentListAdapter;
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
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 资讯的全部评论
 */
@SuppressLint("ValidFragment")
public class Home_PageLayaoutBaseLynxFragmentCommentIormation extends AppsNormalFragment implements
		HttpRequestListener, LoadingDialogListener, AppsItemClickListener {
	private FragmentActivity activity;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	private LoadingDialog loadingDialog;
	private HttpRequest request;
	private CommentListAdapter adapter;
	/**
	 * The adapter is built over this same list. The response handler changes the list and then
	 * passes it to the adapter's setCount.
	 */
	private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();
	private String commentUrl;
	private String id;
	private String title;
	/** 已加载的页数、正在请求的页数 */
	private int current = 0;
	/**
	 * Recorded when the request is sent, because the parsed response carries no page number. This
	 * is how the handler tells a first-page reload from the next page.
	 */
	private int requestedPage = 1;

	public Home_PageLayaoutBaseLynxFragmentCommentIormation() {
	}

	public Home_PageLayaoutBaseLynxFragmentCommentIormation(AppsRootFragment navigationFragment, int resId) {
		super(navigationFragment, resId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// getArguments must be non-null here, because the fragment reads id and title from its
		// arguments.
		id = getArguments().getString("id");
		title = getArguments().getString("title");
		commentUrl = new StringBuffer().append(AppsDataInfo.getInstance(activity).getServer())
				.append("/Apps123/tabs_getCommentList.action").toString();
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_page_base_lynxiniormation_comment_view, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview);
		adapter = new CommentListAdapter(comments, activity);
		adapter.label = title;
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		// A load starts only when the list is empty, so coming back to the fragment keeps the
		// pages already loaded.
		if (comments.size() == 0) {
			loadComments(1);
		}
	}

	void loadComments(int page) {
		// One HttpRequest is created lazily and reused for every page.
		if (request == null) {
			request = new HttpRequest(activity);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("photoInfoTabId", id);
		requestedPage = page;
		params.put("current", String.valueOf(page));
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		request.post(this, commentUrl, params);
	}

	@Override
	public void onRefresh() {
		loadComments(1);
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one that returned items; with current at 2 this
		// requests page 3.
		loadComments(current + 1);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// A failed load swaps in the no-network view only when nothing is shown. Otherwise the
		// earlier items stay visible.
		if (comments.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String response) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		AppsCommentInfors infors = null;
		try {
			infors = AppsCommentInfors.createFromJSON(AppUtilities.subStringToJSONObject(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (infors != null) {
			// Page 1 replaces the list, so a pull-to-refresh drops the older pages before the new
			// ones are added.
			if (requestedPage == 1) {
				comments.clear();
			}
			// current moves forward only when the page has items. If page 3 comes back empty,
			// current stays at 2 and the next load-more asks for page 3 again.
			if (infors.getPageList().size() > 0) {
				current = requestedPage;
			}
			comments.addAll(infors.getPageList());
			adapter.setCount(comments);
			// An empty page marks the list as having no further pages.
			listView.setIsLastPage(infors.getPageList().size() == 0);
		}
		// Visibility depends on the accumulated list rather than on this response, so a parse
		// failure after earlier pages still shows the list.
		if (comments.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyView.setEmptyContentShow();
		}
	}
}
