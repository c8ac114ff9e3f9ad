/*
 * Shows the member's own forum topics as a paged, pull-to-refresh list and lets a topic be
 * deleted. Pages are posted to forum_getTopicByPage.action with the member ID read from config.
 * Each reply is told apart from a delete reply by comparing its URL with topicListUrl or
 * deleteTopicUrl. A reply for page 1 replaces the list and later pages are appended, while the
 * server's total count decides whether loading more stays enabled.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.MyToppicByPage;
import cn.tormerio.base.vo.MyToppicByPagePageList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Member_layout1Fragment_MyForum extends AppsNormalFragment implements HttpRequestListener,LoadingDialogListener,AppsItemClickListener{
	
	//请求数据的接口
	protected HttpRequest requestHelper;
	//请求数据的接口
	protected HttpRequest deleteRequestHelper;
	//加载转圈对话框
	private LoadingDialog loadingDialog;
	//服务器地址
	private String serverUrl;
	//列表控件
	private AppsRefreshListView listView;
	//适配器
	MyForumAdapter adapter;
	//list
	ArrayList<MyToppicByPagePageList> topics;
	//当前的界面
	Context context;
	//emptyView
	private AppsEmptyView emptyView;
	/**
	 * Set from each list reply: it becomes true once the loaded topics reach the server's total
	 * count, which stops onLoadMore from requesting more.
	 */
	private boolean isLastPage;
	/**
	 * The page number last reported by the server; onLoadMore asks for the page after it.
	 */
	private int currentPage = 1;
	private String topicListUrl;
	private String deleteTopicUrl;
	private Resources resources;
	private AppsToast toast;
	private DetailUpdateReceiver forumReceiver;
	private String projectDB;
	
	/**
	 * When set, the next onResume with a non-empty list reloads from page 1 and then clears the
	 * flag.
	 */
	boolean needRefresh = false;

	//获取论坛列表
	private void loadTopicPage(int current){
		if (requestHelper == null){
			requestHelper = new HttpRequest(context);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("projectDB",projectDB );
		params.put("current",String.valueOf(current));
		params.put("jsoncallback", "apps123callback");
		params.put("memberId", (String)ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
		// The URL is rebuilt on every call, and replies are matched against it by string equality.
		topicListUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_getTopicByPage.action").toString();
		if (loadingDialog != null) 
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		requestHelper.post(this, topicListUrl, params);
	}
	/**
	 * 删除论坛的实现
	 */
	public void deleteData(int positon){
		if (deleteRequestHelper == null){
			deleteRequestHelper = new HttpRequest(context);
		}
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("jsoncallback", "apps123callback");
			if(topics != null && topics.size() > 0){
				// positon must be a valid index into topics; otherwise get throws, and the
				// surrounding catch drops the request without any message.
				params.put("topicId", topics.get(positon).getId());
			}
			if (loadingDialog != null) loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
			requestHelper.post(this, deleteTopicUrl, params);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// Only a failed delete shows the toast; a failed page load just falls back to the list or
		// to the no-network view.
		if(url.equals(deleteTopicUrl)){
			toast.setToastTitle(resources.getString(R.string.deletefail));
			toast.setToastTextView(true);
			toast.show();
		}
		// Topics that are already loaded stay visible after a failure; the no-network view appears
		// only when nothing has been loaded.
		if(topics.size() > 0){
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setNotNetShow();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		// Empty or null replies stop here, after the list indicators and the dialog are stopped,
		// and the list stays as it was.
		if (TextUtils.isEmpty(response) || TextUtils.isEmpty(response)) {
			return;
		}
		if(url.equals(topicListUrl)){
			try {
				MyToppicByPage tmpPageList = MyToppicByPage.createForumToppisByPage(AppUtilities.subStringToJSONObject(response));
				if (tmpPageList != null) {
					// The server's current page becomes the base for the next onLoadMore, so a
					// reply with current 2 makes the next request ask for page 3.
					currentPage = tmpPageList.getCurrent();
					// Page 1 means a fresh load, so earlier topics are dropped before the new ones
					// are added.
					if (currentPage == 1) {
						topics.clear();
						adapter.notifyDataSetChanged();
					}
					topics.addAll(tmpPageList.getmMyToppicByPagePageList());
					adapter.setCount(topics);
					adapter.notifyDataSetChanged();
					// More pages remain while the loaded count is below the server total: 20 of 45
					// keeps load-more on, and 45 of 45 marks the last page.
					if (topics != null && topics.size() < tmpPageList.getCount()) {
						isLastPage = false;
						listView.setIsLastPage(isLastPage);
						listView.setPullLoadEnable(true);
					} else {
						isLastPage = true;
						listView.setIsLastPage(isLastPage);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(topics.size() > 0){
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}else{
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyShow();
			}
		}
		if(url.equals(deleteTopicUrl)){
			String content = AppUtilities.subString(response);
			JSONObject json;
			int state = 0;
			try {
				json = new JSONObject(content);
				// The delete reply is cut down by AppUtilities.subString before parsing. A status
				// of 1 means success and triggers a reload from page 1; any other status shows the
				// delete-failed toast.
				state=json.getInt("status");
				if(state==1){
					onRefresh();
				}else{
					//删除失败
					toast.setToastTitle(resources.getString(R.string.deletefail));
					toast.setToastTextView(true);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) 
			loadingDialog.dismiss();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is kept as the context for requests, dialogs and the receiver, so the
		// fragment must be attached when onCreate runs.
		context = getActivity();
		//初始化加载对话框
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		//获取服务器地址
		serverUrl =AppsDataInfo.getInstance(context).getServer();
		topics = new ArrayList<MyToppicByPagePageList>();
		deleteTopicUrl = new StringBuffer().append(serverUrl).append("/Apps123/forum_delTopic.action").toString();
		resources=context.getResources();
		IntentFilter intentFilter=new IntentFilter();
		// Listens for the detail screen's update action; the receiver is unregistered in onDestroy
		// so this fragment is not leaked.
		intentFilter.addAction("LynxforumLayout1DetailFragment");
		forumReceiver=new DetailUpdateReceiver(Member_layout1Fragment_MyForum.this);
		context.registerReceiver(forumReceiver, intentFilter);
		
		projectDB = AppUtilities.getProjectDB(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_tabs_member_layout1_myforum_view, container,false);
		adapter = new MyForumAdapter(this,topics,context);
		emptyView = (AppsEmptyView) layout.findViewById(R.id.myforum_emptyview);
		listView = (AppsRefreshListView) layout.findViewById(R.id.myforum_listView);
		listView.setDividerHeight(0);
		listView.setAdapter(this.adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setRefreshListViewListener(this);
		toast=new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return layout;
	}
	@Override
	public void onDestroy() {
		context.unregisterReceiver(forumReceiver);
		super.onDestroy();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onLoadMore() {
		// Requests the page after the last reported one, then at once closes the loading dialog
		// that loadTopicPage opened.
		if (!isLastPage){
			loadTopicPage(currentPage + 1);
			onCancelLoadingDialog();
		}
	}

	@Override
	public void onRefresh() {
		loadTopicPage(1);
	}
	
	@Override
	public void onResume() {
		// An empty or not-yet-loaded list always triggers a page-1 load. Otherwise the list either
		// reloads because needRefresh was set, or is shown again with the saved last-page state.
		if(topics != null && topics.size() > 0){
			if(topics.size() > 0){
				if(needRefresh)
				{
					onRefresh();
					needRefresh=false;
				}
				else{
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(topics);
				if(isLastPage){
					listView.setIsLastPage(true);
				} else{
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
				}
			}else{
				onRefresh();
			}
		}else{
			onRefresh();
		}
		super.onResume();
		setTitle(context.getResources().getString(R.string.my_forum));
	}
}
