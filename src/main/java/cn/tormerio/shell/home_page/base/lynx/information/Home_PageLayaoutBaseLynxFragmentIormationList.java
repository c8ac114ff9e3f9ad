/*
 * Lists the categories passed in the "mCategoryVOList" argument, with pull refresh and load-more
 * turned off. Tapping a row broadcasts the category id under an action built from the tab id, then
 * pops this page after a short delay. As an HTTP listener it can also rebuild the categories from
 * a JSON response, handling only responses whose URL equals requestUrl.
 */
package cn.tormerio.shell.home_page.base.lynx.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Home_PageLayaoutBaseLynxFragmentIormationList extends AppsNormalFragment
		implements HttpRequestListener, LoadingDialogListener,
		AppsItemClickListener, ItemClickListener {
	/*** 带分页的列表数据 */
	protected AppsRefreshListView listView;
	/*** 无数据时的视图 */
	protected AppsEmptyView emptyView;
	// 加载中对话框
	protected LoadingDialog loadingDialog;

	/*** 选中项的位置 **/
	protected int selectedIndex = 0;
	/** 数据源 */
	protected ArrayList<CategoryVO> categories;
	/** 适配器 */
	private CategoryListAdapter adapter;
	/*** 页面Id **/
	private String tabId;
	/*** 所在Activity **/
	private FragmentActivity activity;
	/** 请求的地址 */
	private String requestUrl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View messageLayout = inflater.inflate(
				R.layout.fragment_home_page_base_lynxiniormation_list_view,
				container, false);
		// The list is cast without a check; if the argument is absent, categories and the
		// adapter's data are null.
		tabId = (String) getArguments().get("customizeTabId");
		categories = (ArrayList<CategoryVO>) getArguments().get(
				"mCategoryVOList");
		adapter = new CategoryListAdapter(categories, activity);
		listView = (AppsRefreshListView) messageLayout
				.findViewById(R.id.layout2_listView);
		emptyView = (AppsEmptyView) messageLayout
				.findViewById(R.id.level2_layout2_empty);
		// Pull gestures are turned off and onRefresh and onLoadMore are empty, so the list shows
		// exactly the passed categories.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setRefreshListViewListener(this);
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		return messageLayout;
	}

	@Override
	public void onResume() {
		// Hands the categories to the adapter again on every resume, but only when there are some.
		if (categories != null && categories.size() > 0) {
			adapter.setCount(categories);
		}
		super.onResume();
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String respones) {
		// The dialog and both list indicators are stopped for every response, matching or not, so
		// no spinner is left running.
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		// Categories are cleared before parsing, so a JSONException part way leaves only the items
		// parsed so far. An empty result falls through to the empty-content view.
		if (!TextUtils.isEmpty(respones) && url.equals(requestUrl)) {
			categories.clear();
			try {
				JSONArray array = AppUtilities.subStringToJSONArray(respones);
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						categories.add(CategoryVO.createFromJSON(array
								.getJSONObject(i)));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (categories != null && categories.size() > 0) {
				adapter.setCount(categories);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setEmptyContentShow();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.stopLoadMore();
		listView.stopRefresh();
		if (url.equals(requestUrl)) {
			// A failure shows the no-network view only when nothing is listed; existing categories
			// stay visible.
			if (categories == null || categories.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				emptyView.setNotNetShow();
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> view, View v, int position, long id) {
		// Removes the click listener first so repeated taps cannot send more broadcasts before the
		// page pops.
		listView.removeItemClickListener();
		// A receiver must register the same action: prefix plus tabId, for example tabId "12"
		// gives "SQPhoto_Info_Tab_Level2Layout1Fragment12".
		String tag = "SQPhoto_Info_Tab_Level2Layout1Fragment" + tabId;
		Intent intent = new Intent(tag);
		intent.putExtra("code", categories.get(position).getId());
		activity.sendBroadcast(intent);
		// Pops navigation 100 ms after the broadcast, through NavigatePopRunnable on a Handler.
		new Handler().postDelayed(new NavigatePopRunnable(this), 100);
	}

}
