/*
 * Shows the logged-in member's phone, surname and email, fetched from the server, and opens a
 * surname editor when the username row is tapped. onCreate sets the context and server address and
 * registers a broadcast receiver on an app-specific action. onCreateView binds the views and the
 * loading dialog, and onResume either fetches or redisplays the cached record.
 * fetchUserInformation posts the request with this fragment as listener, and httpRequestDidFinish
 * parses the reply into memberVo and fills the three views. Setting needsReload makes the next
 * onResume fetch again instead of reusing memberVo, and the receiver is unregistered in onDestroy.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的資料
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_UserInformation extends AppsNormalFragment implements OnClickListener, 
																						   HttpRequestListener, 
																						   LoadingDialogListener {
	private Context context;
	private String serverUrl;
    protected LoadingDialog loadingDialog;
	private String requestUrl;
	HttpRequest httpRequest;
	
	/**
	 * Cached member record; it is null until a reply parses, and onResume uses that to decide
	 * whether to fetch.
	 */
	private MicroMallMemberVo memberVo;
	private TextView usernameView;
	private TextView phoneView;
	private TextView emailView;
	private RelativeLayout usernameLayout;
	
	@SuppressLint("ValidFragment")
	private Resources resources;
	
	/** 更新信息廣播 */
	private BroadcastReceiver registeredReceiver;
	
	
	public MemberLayout1Fragment_UserInformation() {
		super();
	}
	/**
	 * Read only by onResume, and only when memberVo is already non-null; onResume clears it and
	 * fetches again, so it forces one refresh.
	 */
	public boolean needsReload = false;
	/**
	 * 讀取會員信息
	 */
	private void fetchUserInformation() {
		// Created on the first fetch and reused for every later fetch from this fragment.
		if(httpRequest == null){
			httpRequest = new HttpRequest(context);
		}
		Map<String ,String> parameters = new HashMap<String, String>();
		parameters.put("customizetabId", AppUtilities.getMemberAppsFragmentInfo(context).getCustomizeTabId());
		parameters.put("jsoncallback", "apps123callback");
		// The stored member id from the login config, with null given as the fallback when nothing
		// is stored.
		String memberId = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5);
		parameters.put("memberId", memberId);
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_getMember.action").toString();
		// Every fetch is paired with onCancelLoadingDialog, which both the success and the failure
		// callbacks call.
		if(loadingDialog != null){
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The reply arrives at httpRequestDidFinish or httpRequestDidFail on this fragment, the
		// listener passed here.
		httpRequest.post(this,requestUrl,parameters);
	}

	
	
	/** 註冊廣播 */
	public void RegisterReeiverBoast(){
		 if(registeredReceiver==null){
			registeredReceiver = new UserInfoReceiver(this);
		 }
		 // A fixed prefix joined to the app id, so only this app's broadcasts match; for example,
		 // app id 42 gives "mircroMember42".
		 String action = "mircroMember"+AppsProjectInfo.getInstance(context).appID;
		 IntentFilter myIntFilter = new IntentFilter();
		 myIntFilter.addAction(action);
		 // Registered in onCreate on the activity context and paired with unRegisterReeiverBoast
		 // in onDestroy.
		 context.registerReceiver(registeredReceiver, myIntFilter);
	}
	/** 取消註冊廣播 */
     public void unRegisterReeiverBoast(){
    	// Unregistering a receiver that is not registered throws IllegalArgumentException. The
    	// catch absorbs that and any other failure so onDestroy still reaches super.
    	try {
    		 context.unregisterReceiver(registeredReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String requestUrl) {
		Log.i("gg", "httpRequestDidFail---");
		// Only the dialog is dismissed; the views keep whatever they showed before.
		onCancelLoadingDialog();
		
		
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String requestUrl, String responseData) {
		onCancelLoadingDialog();
		Log.i("gg", "httpRequestDidFinish---responseData"+responseData);
		// An empty reply leaves memberVo and the views unchanged.
		if (!TextUtils.isEmpty(responseData))
		{
			JSONObject json = AppUtilities.subStringToJSONObject(responseData);
			try {
				// If parsing throws, memberVo keeps its previous value, so an earlier record would
				// still be shown below.
				memberVo = MicroMallMemberVo.createFromJSON(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (memberVo != null) {
				showUserInformation();
				return;
			}
		}
	}
	
	public void showUserInformation() {
		// Covers direct calls, since the method is public; onResume calls it only with a record
		// present.
		if (memberVo == null) {
			return;
		}
		phoneView.setText(memberVo.getMobilePhone());
		usernameView.setText(memberVo.getSurname());
		emailView.setText(memberVo.getEmail());
	}


	public void initView() {
	}

    @Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

    
	
	
	/** 用戶名 */
	@Override
	public void onClick(View v) {
		// Opens the surname editor with the current surname, or an empty string when no record has
		// loaded yet.
		MemberLayout1Fragment_ChangeSnameFragment micro_mall_User_ChangeSnameFragment=new MemberLayout1Fragment_ChangeSnameFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("surname", memberVo != null ? memberVo.getSurname() : "");
		micro_mall_User_ChangeSnameFragment.setArguments(bundle);
		navigationFragment.pushNext(micro_mall_User_ChangeSnameFragment,true);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity; onCreateView, onResume and the fetch all rely on it being set here
		// first.
		context = this.getActivity();
		resources = context.getResources();
		/** 獲取服務器地址 */
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		/** 註冊廣播接受者 */
		RegisterReeiverBoast();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_userinformation_view, container,false);
		/** 設置標題 */
		this.setTitle(resources.getString(R.string.chang_password));
		/** 電話號碼 */
		phoneView = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_phone);
		/** 用戶名 */
		usernameView = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_username);
		/** 電子郵件  */
		emailView = (TextView) view.findViewById(R.id.micro_mall_member_userinformation_email);
		
		// Only the username row gets this listener, so onClick needs no view id check.
		usernameLayout = (RelativeLayout) view.findViewById(R.id.micro_mall_member_userinformation_username_relative);
		usernameLayout.setOnClickListener(this);
		/** 加载对话框 */
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView();
		return view;
	}
	@Override
	public void onDestroy() {
		/** 停止註冊廣播接受者 */
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		// When member fragment info exists, its title replaces the one set in onCreateView.
		AppsFragmentInfo fragmentInfo = AppUtilities.getMemberAppsFragmentInfo(context);
		if (fragmentInfo != null) {
			this.setTitle(fragmentInfo.getTitle());
		}
		// No record means always fetch. With a record, a fetch happens only if needsReload was
		// set; otherwise the cached values are redrawn on the freshly created views.
		if (memberVo == null) {
			fetchUserInformation();
		} else {
			if (needsReload) {
				needsReload = false;
				fetchUserInformation();
			}
			else {
				showUserInformation();
			}
		}
	}




	


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	

	
	
}
