/*
 * Abstract paged list of items. loadPage posts the tab id, page number and category id to the
 * server. httpRequestDidFinish parses the reply into a PhotoInfoTabVO, replacing the list for page
 * 1 and appending for later pages, then marks the last page once every item counted by the server
 * is loaded. Pull-to-refresh loads page 1 and load-more loads the next page. A failed or empty
 * later page rolls the page counter back. Subclasses supply the adapter through createAdapter and
 * may add detail arguments through configureArguments.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsArrayAdapter;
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
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.VO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 二级信息列表基础（layout5/6/7 的分类信息列表）
 * 
 * @param <T>
 */
public abstract class Photo_Info_Tab_Level2LayoutDetailBaseFragmentt<T extends VO> extends AppsRootFragment implements
		HttpRequestListener, LoadingDialogListener, AppsItemClickListener, ItemClickListener {

	protected LoadingDialog loadingDialog;
	protected HttpRequest request; // 网络连接
	protected String serverUrl; // 服务器地址
	protected String requestUrl; // 获取列表的URL
	protected String customizeTabId;
	/**
	 * Sent unchanged with every page request; this class does not assign it.
	 */
	protected String categoryId; // 分类编号

	protected AppsRefreshListView listView;
	protected AppsEmptyView emptyView;
	protected List<T> items;
	private AppsArrayAdapter<T> adapter;
	/**
	 * lastPage and items outlive the view, so a recreated view restores the list and its load-more
	 * state without a request.
	 */
	protected boolean lastPage = false;
	protected int currentPage;

	/**
	 * Called on every full reload with the new list. Appends later add to that same list and then
	 * call notifyDataSetChanged, so the adapter must render the list it was given.
	 */
	protected abstract AppsArrayAdapter<T> createAdapter(List<T> items);

	/**
	 * 获得自定义标签ID
	 */
	protected String getCustomizeTabId() {
		return customizeTabId;
	}

	/**
	 * 加载第current页
	 */
	protected void loadPage(int current) {
		currentPage = current;
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", getCustomizeTabId());
		params.put("current", String.valueOf(current));
		params.put("categoryId", categoryId);
		params.put("jsoncallback", "apps123callback");
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getPhotoInfoTabFromL2ToL1.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(this, requestUrl, params);
	}

	/**
	 * 详情页参数（是否显示价格）由子类添加
	 */
	protected void configureArguments(Bundle args) {
	}

	/**
	 * Single hook point where subclasses add arguments to the detail bundle.
	 */
	protected void saveBundle(Bundle args) {
		configureArguments(args);
	}

	/**
	 * 打开详情
	 */
	protected void openDetail(T vo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("pageinfo", vo);
		saveBundle(bundle);
		Photo_Info_Tab_Level2_LayoutDetailFragment detailFragment = new Photo_Info_Tab_Level2_LayoutDetailFragment(this, 0);
		detailFragment.setArguments(bundle);
		pushNext(detailFragment, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(mContext).getServer();
		// A customizeTabId set before onCreate takes precedence; fragmentInfo supplies it only
		// when none was set.
		if (customizeTabId == null && fragmentInfo != null) {
			// 作为标签页根页面时
			customizeTabId = fragmentInfo.getCustomizeTabId();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level3_base, container, false);
		listView = (AppsRefreshListView) view.findViewById(R.id.listView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		emptyView = (AppsEmptyView) view.findViewById(R.id.emptyview_base);
		// With items already in memory, the list is rebuilt from them with no network call.
		// Otherwise onRefresh requests page 1.
		if (items != null) {
			listView.setIsLastPage(lastPage);
			applyList(items, (byte) 0);
		} else {
			onRefresh();
		}
		return view;
	}

	/**
	 * oper: 0 重新加载列表，1 追加到列表
	 */
	protected final void applyList(List<T> list, byte oper) {
		// oper 0 replaces both the list and the adapter. oper 1 appends only non-empty lists and
		// needs items and list non-null. Either way the empty view replaces the list when nothing
		// is loaded.
		if (oper == 0) {
			items = list;
			adapter = createAdapter(items);
			listView.setAdapter(adapter);
		} else if (list.size() > 0) {
			items.addAll(list);
			adapter.notifyDataSetChanged();
		}
		if (items == null || items.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// If a later page comes back empty while items are shown, currentPage is rolled back and
		// the list is kept; e.g. page 3 empty sets currentPage to 2, so the next load-more asks
		// for 3 again. An empty page 1 shows the empty view.
		if (TextUtils.isEmpty(result)) {
			if (currentPage > 1 && items != null && items.size() > 0) {
				currentPage--;
				return;
			}
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
			return;
		}
		try {
			PhotoInfoTabVO photoInfo = PhotoInfoTabVO.createFromJSON(AppUtilities.subStringToJSONObject(result));
			// Whether to replace or append follows the page number in the server's reply, not the
			// local currentPage.
			applyList((List<T>) (List) photoInfo.getPageInfolist(), photoInfo.getCurrent() == 1 ? (byte) 0 : (byte) 1);
			// Compares loaded items with the server's total count; e.g. 20 of 20 sets lastPage,
			// while 10 of 25 keeps load-more on. A JSONException leaves the list and lastPage
			// unchanged.
			lastPage = items.size() >= photoInfo.getCount();
			listView.setIsLastPage(lastPage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (currentPage > 1 && items != null && items.size() > 0) {
			currentPage--;
			return;
		}
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the loaded item count are ignored.
		if (items != null && position < items.size()) {
			openDetail(items.get(position));
		}
	}

	@Override
	public void onRefresh() {
		loadPage(1);
	}

	@Override
	public void onLoadMore() {
		// Does nothing once lastPage is set; otherwise it advances the page counter before
		// requesting it.
		if (!lastPage) {
			currentPage++;
			loadPage(currentPage);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
