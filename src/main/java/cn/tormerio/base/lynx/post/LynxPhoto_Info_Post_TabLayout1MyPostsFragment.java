/*
 * Shows the current member's posts as a paged, pull-to-refresh list. onCreate sets up the backing
 * list, adapter, loading dialog, server URL, cache flag and tab id, and registers a broadcast
 * receiver. onResume either redraws the pages already held or refreshes page 1. loadPage posts the
 * tab id, page number and stored member id to the server, and httpRequestDidFinish parses the
 * reply into pageInfo. On page 1 the handler replaces the list, otherwise it appends, then sets
 * the last-page state by comparing the list size with the reported count. currentPage, isLastPage
 * and pages are shared by load-more, refresh and the response handler.
 */
package cn.tormerio.base.lynx.post;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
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
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帖子
 */
@SuppressLint("ValidFragment")
public class LynxPhoto_Info_Post_TabLayout1MyPostsFragment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener, AppsItemClickListener, ItemClickListener {

    /**
     * View
     */
    protected AppsRefreshListView listView;
    /**
     * Shown instead of the list when the reply has no posts or the request fails.
     */
    protected AppsEmptyView emptyView;

    /**
     * Memeber
     */
    protected ArrayList<SQPageInfo> pages;
    /**
     * Created lazily on the first loadPage and reused for every later page.
     */
    protected HttpRequest request;
    protected LoadingDialog loadingDialog;

    /**
     * Holds the last URL posted; page-1 replies are also cached under this key.
     */
    protected String requestUrl;
    protected String serverUrl;
    /**
     * Set only by the response handler; onLoadMore reads it to stop requesting further pages.
     */
    protected boolean isLastPage;
    /**
     * One-based; onLoadMore increments it before requesting, and each parsed reply overwrites it
     * with the server's page number.
     */
    protected int currentPage = 1;

    /**
     * 界面显示
     */
    private SQPageAdapter adapter;

    //是否需要刷新数据
    boolean forceRefresh = false;
    /**
     * 缓存
     */
    protected Boolean cacheEnabled = false;

    /**
     * The host activity, set first in onCreate; resources, config reads and receiver registration
     * all depend on it.
     */
    private Context context;

    /**
     * Built once, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    /**
     * SQPageInfo
     */
    SQPageInfo pageInfo;

    /**
     * Sent with every page request to select which tab's posts are returned.
     */
    private String customizeTabId;

    /**
     * Construction
     */
    public LynxPhoto_Info_Post_TabLayout1MyPostsFragment() {
        super();
    }

    public LynxPhoto_Info_Post_TabLayout1MyPostsFragment(AppsRootFragment parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first, because every step below reads context.
        context = getActivity();

        pages = new ArrayList<SQPageInfo>();
        // The adapter is given the same list object, so clearing or appending to pages changes
        // what it displays.
        adapter = new SQPageAdapter(pages, context);

        /** LoadingDialog */
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);

        /** 服务器 */
        serverUrl = AppsDataInfo.getInstance(context).getServer();

        /** 缓存 */
        cacheEnabled = (Boolean) ConfigUtils
                .readConfig(context, "cache.data", "OpenCache", false, 2);

        // Read once here, so a later change to the post fragment info is not seen until the
        // fragment is recreated.
        customizeTabId = AppUtilities.getPostFragmentInfo(context).getCustomizeTabId();

        // Registered before super.onCreate and paired with unRegisterReeiverBoast in onDestroy.
        RegisterReeiverBoast();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_lynx_post_tab_info_view_mypost, container, false);
        /** listView */
        listView = (AppsRefreshListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);// 可以加载
        listView.setPullRefreshEnable(true);// 可以刷新
        listView.setOnItemClickListener(this);
        // This fragment handles both refresh and load-more callbacks from the list.
        listView.setRefreshListViewListener(this);
        listView.setDividerHeight(0);

        /** EmptyView */
        emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);

        return view;
    }

    @Override
    public void onDestroy() {
        unRegisterReeiverBoast();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppsFragmentInfo fragmentinfo = new AppsFragmentInfo();
        // Copies the inherited fragmentInfo so the detail screen gets its own object with the same
        // tab, title and layout.
        fragmentinfo.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
        fragmentinfo.setTitle(fragmentInfo.getTitle());
        fragmentinfo.setSysTabName(fragmentInfo.getSysTabName());
        fragmentinfo.setLayout(fragmentInfo.getLayout());
        // The click position is used directly as an index into pages.
        String infoId = pages.get(position).getId();
        LynxPhoto_Info_Post_TabLayout1DetailFragment detail = new LynxPhoto_Info_Post_TabLayout1DetailFragment(navigationFragment, 0, infoId);
        Bundle args = new Bundle();
        args.putString("title", context.getResources().getString(R.string.sq_Posts));
        detail.setArguments(args);
        navigationFragment.pushNext(detail, true);
        // Assigned after pushNext, so it relies on the detail fragment reading fragmentInfo only
        // after this call returns.
        detail.fragmentInfo = fragmentinfo;

    }

    @Override
    public void onLoadMore() {
        // Without this guard a pull-up on the last page would request a page past the end.
        if (!isLastPage) {
            currentPage++;
            loadPage(currentPage);
        }
    }

    @Override
    public void onRefresh() {
        // currentPage is not reset here; the reply's page number resets it.
        loadPage(1);
    }

    @Override
    public void onResume() {
        // Returning with, say, 20 posts held and forceRefresh false redraws those 20 without a
        // network call; an empty list or forceRefresh reloads page 1.
        if (pages != null && pages.size() > 0 && !forceRefresh) {
            adapter.setCount(pages);

            if (isLastPage) {
                listView.setIsLastPage(true);
            }
            else {
                listView.setIsLastPage(false);
                listView.setPullLoadEnable(true);// 开放上拉加载
            }

        }
        else {
            if (forceRefresh) {
                // Cleared so the forced reload happens only once.
                forceRefresh = false;
            }
            onRefresh();
        }

        super.onResume();
        // Set after super.onResume on each resume.
        setTitle(context.getResources().getString(R.string.sq_Posts));
    }


    /**
     * The parameter shadows the field; only the argument is sent, and the field is updated when
     * the reply arrives.
     */
    private void loadPage(int currentPage) {
        /** 请求 */
        if (request == null) {
            request = new HttpRequest(context);
        }

        /** 请求内容 */
        Map<String, String> params = new HashMap<String, String>();
        params.put("customizeTabId", customizeTabId);
        params.put("current", String.valueOf(currentPage));
        params.put("jsoncallback", "apps123callback");
        // Defaults to null when no member id is stored, and is put into params as read.
        String memberid = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
        params.put("memberId", memberid);

        /** URL */
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(serverUrl);
        urlBuffer.append("/Apps123/mctab_searchPhotoInfo.action");
        requestUrl = urlBuffer.toString();

            /* 显示正在加载对话框 */
        if (loadingDialog != null) {
            // Dismissed by onCancelLoadingDialog in both the success and failure callbacks.
            loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
        }

        // Asynchronous: the result comes back through httpRequestDidFinish or httpRequestDidFail.
        request.post(this, requestUrl, params);
        Log.i("cx", "memberId--Post-------------" + memberid);
        Log.i("cx", "mUrl--post-----" + requestUrl);
        Log.i("cx", "params--post---" + params);

    }

    /**
     * HttpRequestListener
     */
    @Override
    public void httpRequestDidFinish(HttpRequest request, String mUrl, String result) {
        /** Cancel Loading Dialog */
        onCancelLoadingDialog();

        /** StopLoadMore */
        listView.stopLoadMore();
        listView.stopRefresh();
        // An empty reply leaves the list and flags untouched; the spinner and refresh indicators
        // have already been stopped above.
        if (TextUtils.isEmpty(result) || result == null) {
            // 空结果不处理
        }
        else {
            try {
                /** 解析分页数据 */
                JSONObject response = AppUtilities.subStringToJSONObject(result);
                // If parsing yields null, pageInfo keeps the previous reply and the steps below
                // act on that.
                SQPageInfo temp = SQPageInfo.createPhotoInfoTabFromJSON(response);

                if (temp != null) {
                    pageInfo = temp;
                    currentPage = temp.getCurrent();
                }

                /** 缓存 */
                if (cacheEnabled && currentPage == 1) {
                    String memberId = "";
                    memberId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
                    // Only page 1 is cached, keyed by request URL and tab id, together with the
                    // member id.
                    CacheDatabase.defaultManager().saveAndClearBycategoryId(context, requestUrl, fragmentInfo.getCustomizeTabId(), result, 1, memberId);
                }


                /** 第一页时清空列表，再追加本页数据 */
                if (pageInfo != null) {
                    // A refresh replaces the list instead of appending to it.
                    if (pageInfo.getCurrent() == 1) {
                        pages.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (pageInfo.getPageInfolist().size() > 0) {
                        pages.addAll(pageInfo.getPageInfolist());
                        adapter.setCount(pages);
                    }

                }

                // With a reported count of 25 and ten posts per page, sizes 10 and 20 are not
                // last, while 30 satisfies 30 >= 25 and marks the last page.
                if (pages != null && pages.size() >= pageInfo.getCount()) {
                    /* 最后一页 */
                    isLastPage = true;
                    listView.setIsLastPage(true);
                }
                else {
                    /* 非最后一页 */
                    isLastPage = false;
                    listView.setIsLastPage(false);
                    listView.setPullLoadEnable(true);// 开放上拉加载
                }

                /** Adapter绑定 */
                if (pages == null || pages.size() == 0) {
                    // Swaps to the empty view when no posts are held after this reply.
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyContentShow();
                }
                else {
                    listView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

            } catch (JSONException e) {

                // A malformed reply is only logged, leaving the list as it was before the reply.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void httpRequestDidFail(HttpRequest request, String mUrl) {
        /** Cancel Loading Dialog */
        onCancelLoadingDialog();

        /** StopLoadMore */
        listView.stopLoadMore();
        // Both indicators are stopped, whether the failed request was a refresh or a load-more.
        listView.stopRefresh();

        /** 如果网络连接不上，弹出提示 */
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // Held pages are hidden behind the no-network view until a later request succeeds.
        emptyView.setNotNetShow();

    }

    /**
     * LoadingDialogListener
     */
    @Override
    public void onCancelLoadingDialog() {
        // Also invoked by the dialog itself through LoadingDialogListener.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }




    //注册帖子刷新广播
    public void RegisterReeiverBoast() {
        if (receiver == null) {
            receiver = new MyPostsReceiver(this);
        }
        // The action is this prefix joined with the app id, so only broadcasts built with the same
        // app id match.
        String filter2 = "postinfor";
        String appId = AppsProjectInfo.getInstance(context).appID;
        filter2 += appId;
        IntentFilter filter = new IntentFilter();
        filter.addAction(filter2);
        // Registered on the activity, so unregistering must use the same context.
        context.registerReceiver(receiver, filter);
    }

    //解除帖子刷新广播
    public void unRegisterReeiverBoast() {
        try {
            // Errors are printed and swallowed, for example when the receiver was never
            // registered.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
