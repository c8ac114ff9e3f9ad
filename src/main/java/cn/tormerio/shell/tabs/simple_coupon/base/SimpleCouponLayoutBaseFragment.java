/*
 * Base for coupon list screens: on view creation it shows a loading dialog and posts the tab's
 * customizeTabId to the server's coupon list action, then parses the response into SimpleCouponVO
 * items shown through the subclass's adapter. A failed request hides the list and shows the empty
 * view in its no-network state; an empty result shows it in its empty-content state. Row taps pass
 * the coupon at that position to the subclass's onItemClick.
 */
package cn.tormerio.shell.tabs.simple_coupon.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 优惠券模块的基类：本模块的优惠券列表，点击进入详情
 */
public abstract class SimpleCouponLayoutBaseFragment extends AppsRootFragment implements HttpRequestListener,
		LoadingDialogListener, AdapterView.OnItemClickListener {

	protected ListView listView;
	protected AppsEmptyView emptyView;
	protected LoadingDialog loadingDialog;
	/**
	 * Cleared and refilled on each response; the same instance is given to the adapter, and row
	 * clicks index into it.
	 */
	protected List<SimpleCouponVO> items = new ArrayList<SimpleCouponVO>();

	// 列表适配器
	protected abstract AppsArrayAdapter<SimpleCouponVO> getListViewAdapyer(List<SimpleCouponVO> items);

	// 点击优惠券
	protected abstract void onItemClick(SimpleCouponVO coupon);

	// 子类可添加进入详情的参数
	protected void onPutArguments(Bundle arguments) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_simple_coupon_base_view, container, false);
		listView = (ListView) view.findViewById(R.id.simple_coupon_list);
		emptyView = (AppsEmptyView) view.findViewById(R.id.simple_coupon_empty);
		listView.setOnItemClickListener(this);
		loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog, this);
		loadingDialog.show(ResourceUtils.getString(getActivity(), R.string.str_loading));
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("jsoncallback", "apps123callback");
		new HttpRequest(getActivity()).post(this,
				AppsDataInfo.getInstance(getActivity()).getServer() + "/Apps123/tabs_getSimpleCouponList.action", params);
		return view;
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		items.clear();
		try {
			// An empty response gives a null array and no items; a parse error partway through
			// keeps the coupons read before it and is only logged.
			JSONArray array = TextUtils.isEmpty(result) ? null : AppUtilities.subStringToJSONArray(result);
			for (int i = 0; array != null && i < array.length(); i++) {
				items.add(SimpleCouponVO.createFromJSON(array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The adapter is set even when there are no items, so the list always reflects the latest
		// response.
		listView.setAdapter(getListViewAdapyer(items));
		// Only the empty case changes visibility; a non-empty result leaves the list and empty
		// view as they already were.
		if (items.isEmpty()) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEmptyContentShow();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setNotNetShow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position is used directly as an index into items, so the list view must have no
		// header rows before the coupons.
		onItemClick(items.get(position));
	}

	@Override
	public void onCancelLoadingDialog() {
		// The dialog is built in onCreateView, and the null check lets this run before it exists.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
