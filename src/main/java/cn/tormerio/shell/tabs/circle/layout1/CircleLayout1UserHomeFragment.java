/*
 * Shows a member's profile header followed by that member's circle posts, page by page, using the
 * member id saved in the login config. On the first resume it posts tabs_getMember; when that
 * succeeds it loads page 1 of tabs_getCircleComments for the member. Later resumes and
 * pull-to-refresh reload page 1 only. Both requests share one HttpRequest and one listener, and
 * responses are told apart by comparing the response URL with memberUrl. Clicking a post opens its
 * detail screen.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.nh.CirclePages;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人主页：当前会员的头部和他发表的动态（参数 title）
 */
public class CircleLayout1UserHomeFragment extends AppsNormalFragment implements HttpRequestListener,
		LoadingDialogListener, AppsItemClickListener, ItemClickListener {
	private Context context;
	private LoadingDialog loadingDialog;
	private HttpRequest request;
	private AppsRefreshListView listView;
	private AppsEmptyView emptyView;
	/**
	 * Index 0 is a header CommentVO that carries only the member; the posts follow it.
	 */
	private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();// 头部 + 动态
	private CircleLayout1CommentAdapter adapter;
	private String title;
	private String memberId;
	/**
	 * The exact URL of the member request, used in httpRequestDidFinish to route that response.
	 */
	private String memberUrl;
	/**
	 * Stays null until the member request succeeds; onResume uses it to choose which request to
	 * send.
	 */
	private MicroMallMemberVo member;
	private int currentPage = 1;
	private boolean isLastPage;

	public CircleLayout1UserHomeFragment() {
		fragmentInfo = new AppsFragmentInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		title = getArguments().getString("title");
		// Read from the saved login config, defaulting to null when no id is stored.
		memberId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		adapter = new CircleLayout1CommentAdapter(null, comments, context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_comment_view, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.cicle_listView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		emptyView = (AppsEmptyView) view.findViewById(R.id.cicle_emptyview);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(title);
		if (member == null)
			loadMember();
		else
			onRefresh();
	}

	/**
	 * Adds the callback parameter, shows the dialog and posts to server + "/Apps123/" + action +
	 * ".action"; callers must pass a mutable map.
	 */
	private void post(String action, Map<String, String> params) {
		if (request == null)
			request = new HttpRequest(context);
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		request.post(this, AppsDataInfo.getInstance(context).getServer() + "/Apps123/" + action + ".action", params);
	}

	private void loadMember() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizetabId", CircleLayout1Fragment.currentTabId);
		params.put("memberId", memberId);
		// Must equal the URL that post builds for "tabs_getMember", because responses are matched
		// with equals; if the two differ, the member reply would be parsed as a page of posts.
		memberUrl = AppsDataInfo.getInstance(context).getServer() + "/Apps123/tabs_getMember.action";
		post("tabs_getMember", params);
	}

	private void loadComments(int current) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", CircleLayout1Fragment.currentTabId);
		params.put("memberId", memberId);
		params.put("current", String.valueOf(current));
		post("tabs_getCircleComments", params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		JSONObject json = AppUtilities.subStringToJSONObject(result);
		// The member response can fail here too; member then stays null, so the next resume asks
		// for it again.
		if (json == null) {
			httpRequestDidFail(request, url);
		} else if (url.equals(memberUrl)) {
			member = MicroMallMemberVo.createFromJSON(json);
			// Posts are requested only after the member arrives, so the header row has its member
			// data.
			loadComments(1);
		} else {
			CirclePages pages = CirclePages.createFromJSON(json);
			currentPage = pages.getCurrent();
			// Page 1 clears the list and inserts a fresh header that holds the member.
			if (currentPage == 1) {
				comments.clear();
				CommentVO head = new CommentVO();
				head.setmMemberVo(member);
				comments.add(head);
			}
			comments.addAll(pages.getPageList());
			adapter.setCount(comments);
			// For example, 11 items (the header plus 10 posts) and a count of 10 give 10 >= 10, so
			// this is the last page.
			isLastPage = comments.size() - 1 >= pages.getCount();
			listView.setIsLastPage(isLastPage);
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// The no-network view appears only when nothing has loaded yet.
		if (comments.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, and positions at or beyond the list size have no post, so
		// neither opens a detail screen.
		if (position == 0 || position >= comments.size())
			return;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromLocalUserMain", true);
		bundle.putString("title", title);
		// The detail screen receives the post id and is told that it was opened from the user's
		// home page.
		bundle.putString("commentId", comments.get(position).getId());
		CircleLayout1Fragment_tabs_Comment_Detail_layout1 detail = new CircleLayout1Fragment_tabs_Comment_Detail_layout1();
		detail.setArguments(bundle);
		pushNext(detail, true);
	}

	@Override
	public void onRefresh() {
		// Refresh reloads posts only, using the member already held.
		loadComments(1);
	}

	@Override
	public void onLoadMore() {
		if (!isLastPage)
			loadComments(currentPage + 1);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}
}
