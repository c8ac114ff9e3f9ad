/*
 * Shows all provinces and lets the user choose one for the order. onCreate builds the province
 * endpoint and creates the client and the dialog. onCreateView attaches ProvinceItemClickListener.
 * Each onResume posts the request with this fragment as listener, and httpRequestDidFinish parses
 * the reply into provinces and sets a new ProvinceAdapter.
 */
package cn.tormerio.base.lynx.car.area;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1SubmitOrderCarFragment;
import cn.tormerio.base.lynx.car.area.adapter.ProvinceAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.mode.ProvinceInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mine_GetProviceFragment extends AppsNormalFragment implements HttpRequestListener,LoadingDialogListener{

	/**
	 * Null until the first reply parses; ProvinceItemClickListener indexes into it by row
	 * position.
	 */
	List<ProvinceInfo> provinces;
	private ProvinceAdapter adapter;
	HttpRequest httpClient;
	LoadingDialog loadingDialog;
	AppsRefreshListView listView;
	/**
	 * Set only by the one-argument constructor; ProvinceItemClickListener calls setProvinceInfo on
	 * it.
	 */
	LynxProductListLayout1SubmitOrderCarFragment orderFragment;
	private String provinceUrl,server;
	
	public Mine_GetProviceFragment(){
		super();
	}

	public Mine_GetProviceFragment(LynxProductListLayout1SubmitOrderCarFragment orderFragment){
		super();
		this.orderFragment = orderFragment;
	}
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		// On failure the dialog is closed and the list is left unchanged.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest,
			String tag, String tabsInfo) {
		onCancelLoadingDialog();
		// TextUtils.isEmpty treats null and "" alike, so both return without touching the list.
		if (TextUtils.isEmpty(tabsInfo)) {
			return;
		}else {
			String result = AppUtilities.subString(tabsInfo);
			try {
				provinces = JSON.parseArray(result,ProvinceInfo.class);
				// A new adapter is built for each reply and given the list view.
				adapter = new ProvinceAdapter(provinces,mContext,listView);
				listView.setAdapter(adapter);
			} catch (Exception e) {
				// A parse error is printed and leaves the previous provinces and adapter in place.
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		httpClient = new HttpRequest(mContext);
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
		server = AppsDataInfo.getInstance(mContext).getServer();
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(server);
		stringBuffer.append("/Apps123/tabs_getProvinceList.action");
		provinceUrl = stringBuffer.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_mine_store_supply_shoper_type_layout,
				container, false);
		
		listView = (AppsRefreshListView) contentView
				.findViewById(R.id.listview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
		return contentView;
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		// Fallback in case onCreate has not set the client.
		if (httpClient == null) {
			httpClient = new HttpRequest(mContext);
		}
		// The only parameter is jsoncallback; the province list needs no id.
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("jsoncallback", "appjsoncallback");
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// Posted on every resume, so returning from the city screen fetches the provinces again.
		httpClient.post(this, provinceUrl, requestParams);
		super.onResume();
		setTitle("省份");
	}
}
