/*
 * Shows the cities of one province and lets the user pick one for the order. onCreate builds the
 * city endpoint and creates the client and the dialog. onCreateView inflates the list, attaches
 * CityItemClickListener and posts the province id with this fragment as listener.
 * httpRequestDidFinish parses the reply into cities and sets a new CityAdapter on the list; the
 * click listener reads cities and listView directly.
 */
package cn.tormerio.base.lynx.car.area;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynx.car.LynxProductListLayout1SubmitOrderCarFragment;
import cn.tormerio.base.lynx.car.area.adapter.CityAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.mode.CitysInfo;
import cn.tormerio.base.vo.mode.ProvinceInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mine_GetCityFragment extends AppsRootFragment implements HttpRequestListener,LoadingDialogListener{

	/**
	 * Null until a reply parses, and replaced as a whole on each reply.
	 */
	List<CitysInfo> cities; 
	AppsRefreshListView listView;
	private CityAdapter adapter;
	private HttpRequest httpClient;
	private LoadingDialog loadingDialog;
	/**
	 * orderFragment and province come only from the two-argument constructor; onCreateView reads
	 * province.getProvinceId().
	 */
	LynxProductListLayout1SubmitOrderCarFragment orderFragment;
	private ProvinceInfo province;
	private String cityUrl,server;
	
	public Mine_GetCityFragment(){
		super();
	}

	public Mine_GetCityFragment(LynxProductListLayout1SubmitOrderCarFragment orderFragment,ProvinceInfo province){
		super();
		this.orderFragment = orderFragment;
		this.province = province;
	}
	
	/**
	 * Does nothing on failure.
	 */
	public void httpRequestDidFail(HttpRequest httpRequest, String error) {
		
	}

	public void httpRequestDidFinish(HttpRequest httpRequest,
			String tag, String tabsInfo) {
		onCancelLoadingDialog();
		// A null or empty reply returns after the dialog closes, leaving any earlier list on
		// screen.
		if (tabsInfo == null || tabsInfo.equals("")) {
			return;
		} else {
			String result = AppUtilities.subString(tabsInfo);
			try {
				cities = JSON.parseArray(result,CitysInfo.class);
				// A fresh adapter is built on each reply and also receives the list view.
				adapter = new CityAdapter(cities,mContext,listView);
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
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
		stringBuffer.append("/Apps123/tabs_getCityByProvinceId.action");
		cityUrl = stringBuffer.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_mine_store_supply_shoper_type_layout,
				container, false);
		
		listView = (AppsRefreshListView) contentView
				.findViewById(R.id.listview);
		listView.setPullRefreshEnable(false);	
		listView.setPullLoadEnable(false);
		listView.setOnItemClickListener(new CityItemClickListener(this));
		
		// Only a fallback; onCreate normally creates the client first.
		if (httpClient == null) {
			httpClient = new HttpRequest(mContext);
		}
		
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("jsoncallback", "appjsoncallback");
		requestParams.put("provinceId", province.getProvinceId());
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// Because the post sits in onCreateView and not in onResume, the list reloads only when
		// the view is recreated, not on every resume.
		httpClient.post(this, cityUrl, requestParams);
		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		setTitle("城市");
	}
}
