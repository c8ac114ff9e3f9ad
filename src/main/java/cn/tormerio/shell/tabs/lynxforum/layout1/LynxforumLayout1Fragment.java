/*
 * Shows the forum's sections as a paged, pull-to-refresh list filled from the server. onCreate
 * gathers the context, server address and project database, and onCreateView builds the list
 * hidden. onResume always refreshes page 1. Each request posts to the section-list action and
 * returns to httpRequestDidFinish or httpRequestDidFail. Both stop the list spinners, close the
 * loading dialog, and switch between the list and the empty view. Pulling up loads the next page
 * until the server's total count is reached, and tapping a section opens a list fragment for it.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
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
import cn.tormerio.base.vo.nh.ForumInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * @category 论坛Tab
 */
@SuppressLint("ValidFragment")
public class LynxforumLayout1Fragment extends AppsRootFragment implements
        HttpRequestListener, LoadingDialogListener, AppsItemClickListener,
        ItemClickListener {

    // 控件变量
    protected AppsEmptyView emptyView;
    private AppsRefreshListView listView;

    // 数据变量
    protected Context context;
    protected LoadingDialog loadingDialog;
    private String serverUrl;
    /**
     * Last parsed response; its current page and total count drive paging.
     */
    ForumInfors forumInfors;
    /**
     * Accumulates sections across pages and is created in onCreate; a page-1 response replaces its
     * contents.
     */
    private ArrayList<ForumInfors.PageList> sections;
    private ForumListAdapter adapter;
    private HttpRequest httpClient;
    /**
     * Becomes true once sections holds at least the server's total count, and from then on
     * onLoadMore does nothing.
     */
    private boolean lastPage;
    private String projectDb;

    private RelativeLayout navigationView;

    /**
     * Page number returned by the last successful response; onLoadMore requests the page after it.
     */
    private int currentPage = 1;// 分页加载

    String requestUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_tabs_forum_layout1_view, container, false);
        // Relies on context having been set in onCreate, and on the host activity being an
        // AppsFragmentActivity, otherwise the cast fails.
        navigationView = (RelativeLayout) ((AppsFragmentActivity) context)
                .appsFragmentGetNavigationView();
        // The adapter gets the same sections list object that the responses fill.
        adapter = new ForumListAdapter(sections, context);

        // 初始化列表
        emptyView = (AppsEmptyView) rootView.findViewById(R.id.forum_emptyview);
        listView = (AppsRefreshListView) rootView
                .findViewById(R.id.forum_listView);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setOnItemClickListener(this);
        listView.setRefreshListViewListener(this);
        // Stays invisible until a response, or onResume with cached sections, finds something to
        // show.
        listView.setVisibility(View.INVISIBLE);

        return rootView;
    }

    /**
     * 得到服务器取版块列表
     */
    private void loadSectionList(int current) {
        // The HTTP client is created on first use and reused for every later page.
        if (httpClient == null) {
            httpClient = new HttpRequest(context);
        }
        Map<String, String> params = new HashMap<String, String>();
        // Asks for a reply wrapped in this callback name; httpRequestDidFinish strips the wrapper
        // before parsing.
        params.put("jsoncallback", "apps123callback");
        params.put("projectDB", projectDb);
        params.put("current", String.valueOf(current));

        StringBuffer buffer = new StringBuffer();
        buffer.append(serverUrl).append("/Apps123/forum_getSectionList.action");
        requestUrl = buffer.toString();
        if (loadingDialog != null) {
            loadingDialog.show(ResourceUtils.getString(context,R.string.str_loading));
        }
        // The reply comes back to this fragment through the HttpRequestListener methods below.
        httpClient.post(this, requestUrl, params);
    }

    /**
     * 生命周期
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The fragment is the dialog's listener, so cancelling the dialog reaches
        // onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        sections = new ArrayList<ForumInfors.PageList>();
        projectDb = AppUtilities.getProjectDB(context);
        this.fragmentInfo = AppUtilities
                .getLynxforumFragmentInfo(context);
    }

    @Override
    public void onResume() {
        showNavigationBar(true);
        setTitle(context.getResources()
                .getString(R.string.forum));
        // With no sections, page 1 is fetched. Otherwise the cached sections and last-page state
        // are shown first, and page 1 is still fetched again.
        if (sections == null || sections.size() <= 0) {
            onRefresh();
        } else {
            if (sections.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                adapter.setCount(sections);
                if (lastPage) {
                    listView.setIsLastPage(true);
                } else {
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                }
                onRefresh(); // 刷新数据
            } else {
                onRefresh();
            }
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 加载完成与失败
     */
    @Override
    public void httpRequestDidFail(HttpRequest client, String errorInfo) {
        // A failure keeps sections that are already loaded on screen; only an empty list switches
        // to the no-network empty view.
        listView.stopLoadMore();
        listView.stopRefresh();
        onCancelLoadingDialog();
        if (sections.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setNotNetShow();
        }
    }

    @Override
    public void httpRequestDidFinish(HttpRequest client, String url,
                                     String responseInfo) {
        Log.d("responseData", "responseData" + responseInfo);
        listView.stopLoadMore();
        listView.stopRefresh();
        onCancelLoadingDialog();
        // An empty response stops the spinners but leaves the list and empty view as they were.
        if (!TextUtils.isEmpty(responseInfo)) {
            try {
                // Removes the 16-character "apps123callback(" prefix and the trailing ")", so
                // apps123callback({...}) becomes {...}. A shorter or differently wrapped reply
                // throws and is caught below.
                String result = responseInfo.substring(16,
                        responseInfo.length() - 1);
                forumInfors = ForumInfors.createFromJSON(new JSONObject(
                        result));
                // Takes the page number the server reports, so the next onLoadMore asks for the
                // page after the one actually returned.
                currentPage = forumInfors.getCurrent();
                ArrayList<ForumInfors.PageList> lists = forumInfors
                        .getPageListInfos();
                // A page-1 response clears the old sections, which is how a refresh drops stale
                // data; a null list leaves them in place.
                if (lists != null && forumInfors.getCurrent() == 1) {
                    sections.clear();
                    adapter.notifyDataSetChanged();
                }
                if (lists != null && lists.size() > 0) {
                    sections.addAll(lists);
                }

                if (sections.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    adapter.setCount(sections);
                }

                // Example: with a count of 25 and 20 sections loaded, lastPage stays false and
                // more loading is allowed; once 25 are loaded, lastPage becomes true.
                if (sections != null
                        && sections.size() < forumInfors.getCount()) {
                    lastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);
                } else {
                    lastPage = true;
                    listView.setIsLastPage(true);
                }
                if (sections.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    emptyView.setEmptyContentShow();
                }

            } catch (Exception e) {
                // Parse failures are only logged; the spinners and dialog are already stopped, and
                // the views keep their previous state.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 刷新与加载更多
     */
    @Override
    public void onLoadMore() {
        // Example: after page 2 was returned, a pull-up requests page 3; on the last page the
        // pull-up is ignored.
        if (!lastPage) {
            loadSectionList(currentPage + 1);
        }
    }

    @Override
    public void onRefresh() {
        loadSectionList(1);
    }

    /**
     * 自定义事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Bundle bundle = new Bundle();
        // position indexes sections directly; the section's id and name go to the pushed list
        // fragment under "sectionId" and "name".
        bundle.putSerializable("sectionId", sections.get(position).getId());
        bundle.putSerializable("name", sections.get(position)
                .getSectionName());
        LynxforumLayout1ListFragment listFragment = new LynxforumLayout1ListFragment();
        listFragment.setArguments(bundle);
        navigationFragment.pushNext(listFragment, true);
    }
}
