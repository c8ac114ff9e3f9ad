/*
 * Shows the districts of one city and lets the user pick one for an order. onCreate builds the
 * district endpoint from the configured server, then creates the HTTP client, the loading dialog
 * and the adapter. Each onResume posts the city id and hands the reply to
 * DistrictResponseListener, which parses it into districts and refills the adapter. Row taps go to
 * AreaItemClickListener, which reads districts and listView through package access and passes the
 * chosen district to orderFragment.
 */
package cn.tormerio.base.lynx.car.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1SubmitOrderCarFragment;
import cn.tormerio.base.lynx.car.area.adapter.DistrictAdapter;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.mode.CitysInfo;
import cn.tormerio.base.vo.mode.DistrictInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区县
 */
public class AreaFragment extends AppsNormalFragment implements View.OnClickListener ,HttpRequestListener,LoadingDialogListener{

	LoadingDialog loadingDialog;
	HttpRequest httpClient;
	/**
	 * Set only by DistrictResponseListener after a reply parses, so it is null until then;
	 * AreaItemClickListener indexes into it by row position.
	 */
	List<DistrictInfo> districts;
	AppsRefreshListView listView;
	DistrictAdapter adapter;
	private String districtUrl,server;
	/**
	 * orderFragment and city are set only by the two-argument constructor; onResume reads
	 * city.getCityId(), so that constructor must be the one used.
	 */
	LynxProductListLayout1SubmitOrderCarFragment orderFragment;
	private CitysInfo city;
	
	public AreaFragment(){
		super();
	}

	public AreaFragment(LynxProductListLayout1SubmitOrderCarFragment orderFragment,CitysInfo city){
		super();
		this.orderFragment = orderFragment;
		this.city = city;
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
	}

	/**
	 * Replies for this screen go to the DistrictResponseListener passed in onResume, not to this
	 * fragment, so this callback is not reached by that request.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest,
			String tag, String tabsInfo) {
	}

	/**
	 * DistrictResponseListener also calls this when a reply arrives, so the dialog closes on
	 * completion as well as on cancel.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		httpClient = new HttpRequest(mContext);
		server = AppsDataInfo.getInstance(mContext).getServer();
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(server);
		stringBuffer.append("/Apps123/tabs_getDistrictByCityId.action");
		districtUrl = stringBuffer.toString();
		loadingDialog = new LoadingDialog(mContext, R.style.LoadingDialog,this);
		// The adapter is built before any data exists; DistrictResponseListener fills it later
		// through setData.
		adapter = new DistrictAdapter(districts, mContext); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_area_list_layout, container, false);
		listView = (AppsRefreshListView) contentView.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);	
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
		return contentView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		// The request is posted on every resume, so coming back to this screen reloads the list;
		// the dialog is shown before posting so the listener's dismiss closes it.
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("cityId", city.getCityId());
		requestParams.put("jsoncallback", "appjsoncallback");
		if (loadingDialog != null) {
			loadingDialog.show("加载中");
		}
		httpClient.post(new DistrictResponseListener(this), districtUrl,requestParams);
		super.onResume();
		setTitle("地区");
	}
}
