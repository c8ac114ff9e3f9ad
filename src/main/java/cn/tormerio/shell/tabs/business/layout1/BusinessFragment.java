/*
 * Shows the "more" tab entries from AppsDataInfo in a list and opens the fragment class named by
 * the entry that is tapped. onCreate fills fragmentInfos, which the adapter built in onCreateView
 * then displays, and it also posts a request to tabs_getIndexDetail3.action. select and direct
 * both pack an entry's fields into a Bundle, push its class via pushMore and record the result in
 * fragments under the index string. direct reactivates a fragment already recorded for that index
 * instead of pushing a new one. sendDirect finds an entry by its customize tab id and runs select
 * or direct for it after 200 ms.
 */
package cn.tormerio.shell.tabs.business.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsMoreListAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class BusinessFragment extends AppsMoreFragment implements AdapterView.OnItemClickListener, HttpRequestListener {
    protected LoadingDialog loadingDialog;

    private ListView listView;
    private AppsMoreListAdapter adapter;

    /**
     * Entries to display, in list order; list positions and the indexes passed to select and
     * direct all point into this list.
     */
    private List<AppsFragmentInfo> fragmentInfos = new ArrayList<AppsFragmentInfo>();
    /**
     * Fragments pushed so far, keyed by the entry index as a string (index 3 is stored under "3");
     * select overwrites a key and direct reuses it.
     */
    private Map<String, AppsFragment> fragments = new HashMap<String, AppsFragment>();
    private Context context;

    HttpRequest httpRequest;

    private String baseUrl;
    private String requestUrl;

    public BusinessFragment() {
        super();
    }

    /**
     * Also stores this instance in the inherited navigationFragment field.
     */
    public BusinessFragment(AppsFragmentActivity fragmentActivity, int key) {
        super(fragmentActivity, key);
        navigationFragment = this;
    }

    /**
     * Hands url to an activity that handles VIEW for it; startActivity throws
     * ActivityNotFoundException when no activity does.
     */
    public void OpenUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Works like select but skips the logout-to-member check. When this index was pushed before,
     * it reactivates that fragment instead of pushing another. index must be within fragmentInfos.
     */
    public void direct(int index) {
        AppsFragmentInfo fragmentInfo = fragmentInfos.get(index);
        String fragment = fragmentInfo.getClassName();
        Bundle bundle = new Bundle();
        bundle.putString("fragment", fragmentInfo.getClassName());
        bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
        bundle.putString("sysTabName", fragmentInfo.getSysTabName());
        bundle.putString("homePage", fragmentInfo.getHomePage());
        bundle.putString("title", fragmentInfo.getTitle());
        // The pushed fragment receives index 0 whichever entry was chosen.
        bundle.putInt("index", 0);

        // Flexi-Form entries also get a jumptoList marker; the comparison needs a non-null
        // sysTabName.
        if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
            bundle.putString("jumptoList", "jumptoList");
        }

        AppsFragment fragm = fragments.get(index + "");
        if (fragm != null) {
            fragm.selfShouldBeActive();
        } else {
            fragm = super.pushMore(fragment, true, bundle);
            fragments.put(index + "", fragm);
        }
    }

    @Override
    public void httpRequestDidFail(HttpRequest request, String des) {
    }

    @Override
    public void httpRequestDidFinish(HttpRequest request, String des, String result) {
    }

    public void initListener() {
        listView.setOnItemClickListener(this);
    }

    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView_layou1);

        // The adapter wraps fragmentInfos itself, which is already filled because onCreate runs
        // before onCreateView.
        adapter = new AppsMoreListAdapter(getActivity(), 0, 0, fragmentInfos, listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        baseUrl = AppsDataInfo.getInstance(context).getServer();
        // The list starts empty, so after this it holds exactly the entries that AppsDataInfo
        // returns.
        fragmentInfos.addAll(AppsDataInfo.getInstance(context).getMoreTabList());

        if (httpRequest == null) {
            httpRequest = new HttpRequest(context);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", AppsProjectInfo.getInstance(context).appID);
        params.put("jsoncallback", "apps123callback");
        // The URL is the server base from AppsDataInfo followed by the action path.
        requestUrl = new StringBuffer().append(baseUrl).append("/Apps123/tabs_getIndexDetail3.action").toString();

        // The dialog is shown only if one has been set on this fragment.
        if (loadingDialog != null)
            loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
        httpRequest.postLayout16(this, requestUrl, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_more_layout1, container, false);
        initView(rootView);
        initListener();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The list position is used directly as the fragmentInfos index.
        select(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void select(int index) {
        AppsFragmentInfo fragmentInfo = fragmentInfos.get(index);
        String fragment = fragmentInfo.getClassName();
        Bundle bundle = new Bundle();
        bundle.putString("fragment", fragmentInfo.getClassName());
        bundle.putString("customizedTabId", fragmentInfo.getCustomizeTabId());
        bundle.putString("sysTabName", fragmentInfo.getSysTabName());
        bundle.putString("homePage", fragmentInfo.getHomePage());
        bundle.putString("title", fragmentInfo.getTitle());
        bundle.putInt("index", 0);

        if (fragmentInfo.getSysTabName().equals("Flexi-Form")) {
            bundle.putString("jumptoList", "jumptoList");
        }

        if (fragmentInfo != null) {
            // When LogOutJumpToMember returns true, the entry is not opened and nothing is
            // recorded.
            boolean jump = AppUtilities.LogOutJumpToMember(context, fragmentInfo);
            if (jump)
                return;
        }

        // open selected fragment
        AppsFragment _fragment = super.pushMore(fragment, true, bundle);
        // Unlike direct, every call pushes a new fragment and replaces any fragment stored earlier
        // for this index.
        fragments.put(index + "", _fragment);
    }

    @Override
    public void sendDirect(String customizedTabId, boolean runGonglue) {
        // runGonglue chooses select, which includes the logout check and always pushes, over
        // direct, which may reuse an earlier fragment.
        if (runGonglue) {
            for (int i = 0; i < fragmentInfos.size(); i++) {
                // Only the first entry with a matching id is scheduled, and nothing happens when
                // no entry matches. Each entry's id must be non-null for equals.
                if (fragmentInfos.get(i).getCustomizeTabId().equals(customizedTabId)) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    // The 200 ms delay defers the switch until after the current call has
                    // returned.
                    handler.postDelayed(new BusinessSelectRunnable(this, i), 200);
                    break;
                }
            }
        } else {
            for (int i = 0; i < fragmentInfos.size(); i++) {
                if (fragmentInfos.get(i).getCustomizeTabId().equals(customizedTabId)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new BusinessDirectRunnable(this, i), 200);
                    break;
                }
            }
        }

    }

}
