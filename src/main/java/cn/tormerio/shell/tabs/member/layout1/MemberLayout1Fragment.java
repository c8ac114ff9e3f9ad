/*
 * Runs the member tab: one container holds a login form and an account panel stacked on top of
 * each other, and the login state decides which one shows, both in onResume and after a successful
 * login. Three server calls share one reply callback, which tells them apart by URL: the login
 * post, the member-details fetch (initData) and the profile update (postPeoPleImageData). Changing
 * the avatar or header background starts in onClick, which records the target in open, then moves
 * through a camera or album result and an upload whose returned image address is kept in URLupload
 * until the profile-update reply applies it. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, so those two calls stay paired.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.config.AppConfig;
import cn.tormerio.base.lynx.car.LynxProductListLayout1CarFragment;
import cn.tormerio.base.lynx.order.LynxProductListLayout1OrderFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.RoundImageView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.MicroMallMemberVo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because the class declares constructors with parameters
 * alongside the no-argument one.
 */
@SuppressLint("ValidFragment")
public class MemberLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener
{
	EditText mUserPhone;
	EditText mPassWord;
	private String mUserPhoneLogin;
	private String mPasswordLogin;
	private TextView mRegister;
	private Button mlogin;
	private TextView mForgetPassWord;
    HttpRequest request;
	public int mChooseTab = 3;
	RelativeLayout.LayoutParams lp;
	RoundImageView PoepleImage;
	AppsFitnessImageView LinearLayoutBg;
	/**
	 * The two values stored in open and passed as openview: 1 targets the round avatar and 2
	 * targets the header background.
	 */
	private final static int PeopleHeadImage = 1;
	private final static int HeadBG = 2;
	private HttpRequest Userrequest;
	private String ServerUrL;
	/**
	 * The album request code; onActivityResult compares the incoming requestCode against it.
	 */
	private final int PHOTOGET = 2;
	private String MROOT_DIR = null;
	private String MROOT_DIR_BG = null;
	private final int PHOTOHRAPH = 1; 
	/* 照相Activity的requestCode */

	int open;
	/**
	 * Assigned in initData just before the fetch is posted. Until then it is null, so no reply URL
	 * can match the member-details branch.
	 */
	private String UserURL;
	String destUrl;
	
	/**
	 * The login endpoint built in onCreate; any reply whose URL is neither UserURL nor destUrl is
	 * parsed as a login reply.
	 */
	String url;
	private RelativeLayout mRelativeLayoutContent;
	View OperationAccoutView,LoginView;
	/**
	 * Zero, the same value as Activity.RESULT_CANCELED, so a cancelled camera or album result is
	 * dropped at once.
	 */
	private int NONE = 0;
	/**
	 * Camera request marker: takePhoto sends tag * 10 + 1 (tag "7" gives 71), while the result
	 * branch compares requestCode with 1 itself.
	 */
	private final int REFLEASHVIEW = 1;
	private final String IMAGE_UNSPECIFIED = "image/*";
	private final String tempPath = "xinpu_temp.jpg";
	private RelativeLayout mRelativeLayoutHead;//增加头部的背景
	MicroMallMemberVo mMemberVo;
	private TextView my_order_car, micro_order, my_collect,my_forum,collect_forum; //顯示在member第二個fragment下的按鈕;
	private LinearLayout mOrderLine, mShopLine;
	private RelativeLayout mOrderRelativeLayout, mShopRelativeLayout;
	private Button mButtonCall;
	/**
	 * The image address returned by postPhotofile; the profile-update success branch copies it
	 * into mMemberVo and then clears it.
	 */
	String URLupload = null ;
	private final int MAX_IMAGEDATA_LEN = 500000; // 最终上传图片最大支持字节
	FragmentActivity mContext;
	private TextView mMemberUserInformation;
	private TextView mEnquiryChangPassWord;
	private TextView mEnquiryCancelAccount;
	protected LoadingDialog loginDialog;
	private String customizetabIdMember;
	private TextView mEditText;
	private TextView mEditText2;
	private AppsRefreshListView listView;
	/**
	 * Set to true by postPhotofile when the server rejects an upload with the message "image
	 * upload too many".
	 */
	boolean isUPToMany = false;
	private AppsToast mToastView;
	private Resources resources;
	/**
	 * When true, the next onResume refetches the member details once and resets the flag.
	 */
	public boolean isRefreash=false;

	private BroadcastReceiver circleBroadcastReceiver;


	TextView mLocalUser,mLocalUser1;

	public MemberLayout1Fragment()
	{
		super();
	}
	public LinearLayout mBackbutton;
	public MemberLayout1Fragment(AppsFragmentActivity paramAppsFragmentActivity, int paramInt)
	{
		super(paramAppsFragmentActivity, paramInt);
	}

	/** 商品详情页以反射创建，压入其所在的栈 */
	public MemberLayout1Fragment(AppsRootFragment navigationFragment, int containerId)
	{
		super(navigationFragment.currentFragmentActivity, containerId);
		this.navigationFragment = navigationFragment;
	}

	/** 登录弹窗：本页面的回调交给listener，并作为其导航（返回键、标题栏）的根 */
	public void setFragmentListener(MemberLayout1Activity listener)
	{
		setCurrentFragmentActivity(listener);
		listener.rootFragment = this;
	}
	
	/**
	 * Built while the fragment is being constructed and bound to this instance through
	 * ImageMessageHandler.
	 */
	final Handler mHandler = new ImageMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mContext has to be set first, because the photo directories, the server address and the
		// receiver registration below all depend on it.
		mContext = getActivity();
		// Camera shots go to <external storage>/<package name>/photos, and background images have
		// a separate photosbg directory.
		MROOT_DIR  = Environment.getExternalStorageDirectory()
		.getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + "photos" ;
		MROOT_DIR_BG = Environment.getExternalStorageDirectory()
		.getAbsolutePath() + File.separator + mContext.getPackageName() + File.separator + "photosbg" ;
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer(); 
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_memberLogin.action").toString();
		// Registering here, not in onResume, keeps the receiver alive while the fragment is in the
		// back stack; onDestroy removes it.
		RegisterReeiverBoast();

	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState)
	{
		View localView = paramLayoutInflater.inflate(R.layout.fragment_tabs_member_layout1_view, paramViewGroup, false);
		// The custom tab id sent with every member-details fetch in initData.
		customizetabIdMember = AppUtilities.getAboutMerchantFragmentInfo(mContext).getCustomizeTabId();

		mRelativeLayoutContent = (RelativeLayout)localView.findViewById(R.id.micro_mall_member_layout1_content);
		
		resources = mContext.getResources();

		// The dialog gets this fragment as its listener, so cancelling it calls
		// onCancelLoadingDialog.
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		// The profile-update endpoint; httpRequestDidFinish and httpRequestDidFail compare reply
		// URLs against it.
		destUrl = AppsDataInfo.getInstance(mContext).getServer() + "/Apps123/tabs_updateMember.action";
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		OperationAccoutView = inflater.inflate(R.layout.fragment_tabs_member_layout1_main_operation_view, null);
		lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		// The account panel and the login form share the same fill-parent parameters in one
		// RelativeLayout, so they overlap and only visibility decides which is shown.
		mRelativeLayoutContent.addView(OperationAccoutView, lp);

		LoginView = inflater.inflate(R.layout.fragment_tabs_member_layout1_login_view, null);
		mOrderRelativeLayout = (RelativeLayout) OperationAccoutView.findViewById(R.id.order_layout);
		mOrderLine = (LinearLayout) OperationAccoutView.findViewById(R.id.order_line);
		mShopRelativeLayout = (RelativeLayout) OperationAccoutView.findViewById(R.id.shop_layout);

		mShopLine = (LinearLayout) OperationAccoutView.findViewById(R.id.shop_line);
		mRelativeLayoutContent.addView(LoginView, lp);

		// 修改密碼
		mEnquiryChangPassWord = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_change_password);
		// 修改用戶信息
		mMemberUserInformation = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_change_member_information);
		// 撥打聯系電話
		mButtonCall = (Button) OperationAccoutView.findViewById(R.id.login_btn_call);
		mButtonCall.setOnClickListener(this);
		// 獲取訂單顯示按鈕
		micro_order = (TextView) OperationAccoutView.findViewById(R.id.micro_order);
		// 獲取購物車顯示按鈕
		my_order_car = (TextView) OperationAccoutView.findViewById(R.id.my_order_car);
		// 獲取我的收藏顯示按鈕
		my_collect = (TextView) OperationAccoutView.findViewById(R.id.my_collect);
		//我的论坛
		my_forum = (TextView) OperationAccoutView.findViewById(R.id.Myforum);
		//收藏论坛
		collect_forum = (TextView) OperationAccoutView.findViewById(R.id.collect_forum);
		// The forum shortcuts and their section are hidden when no forum tab info exists.
		LinearLayout aboutLl = (LinearLayout) OperationAccoutView.findViewById(R.id.aboutfornum);
		if (AppUtilities.getLynxforumFragmentInfo(mContext)==null){
			my_forum.setVisibility(View.GONE);
			collect_forum.setVisibility(View.GONE);
			aboutLl.setVisibility(View.GONE);
		}
		
		// In landscape the order and shop rows and their divider lines are removed.
		if (AppConfig.isLandscape) {
			mOrderRelativeLayout.setVisibility(View.GONE);
			mOrderLine.setVisibility(View.GONE);
			mShopRelativeLayout.setVisibility(View.GONE);
			mShopLine.setVisibility(View.GONE);
		}
		my_forum.setOnClickListener(this);
		collect_forum.setOnClickListener(this);
		micro_order.setOnClickListener(this);
		my_order_car.setOnClickListener(this);
		my_collect.setOnClickListener(this);
		mEnquiryChangPassWord.setOnClickListener(this);
		mMemberUserInformation.setOnClickListener(this);
		mEnquiryCancelAccount = (TextView) OperationAccoutView.findViewById(R.id.micro_mall_member_layout1_canceled_account);
		mEnquiryCancelAccount.setOnClickListener(this);
		PoepleImage = (RoundImageView)OperationAccoutView.findViewById(R.id.micro_mall_member_main_people_photo);
		LinearLayoutBg =  (AppsFitnessImageView) OperationAccoutView.findViewById(R.id.bg_picture);
		mRelativeLayoutHead = (RelativeLayout) OperationAccoutView.findViewById(R.id.head_relative);

		// The background image and its head container get the same computed height;
		// showUserInformation repeats this call to build the size suffix of the background URL.
		int height =   ResourceUtils.fitScreenWidth(mContext,  2.1333334f);
		ViewGroup.LayoutParams layouyParams = LinearLayoutBg.getLayoutParams();
		layouyParams.height = height;
		ViewGroup.LayoutParams layouyParams2 = mRelativeLayoutHead.getLayoutParams();
		layouyParams2.height = height;
		
		LinearLayoutBg.setOnClickListener(this);
		PoepleImage.setOnClickListener(this);
		
		
		mEditText=(TextView)OperationAccoutView.findViewById(R.id.member_layout1_vip_apply_to_join);
		mEditText.setOnClickListener(this);
		
		mEditText2=(TextView)OperationAccoutView.findViewById(R.id.member_layout1_account_benefits);
		mEditText2.setOnClickListener(this);
		
		// Both labels later receive the member's surname.
		mLocalUser=(TextView)OperationAccoutView.findViewById(R.id.member_username);
		mLocalUser1=(TextView)OperationAccoutView.findViewById(R.id.member_username1);

		// Wires the login form. This also creates mToastView, which the login reply handler needs.
		initView(LoginView);
		return localView;
	}

	/**
	 * 進行用戶登錄
	 */
	public void initView(View view) {

		mRegister = (TextView) view.findViewById(R.id.micro_mall_member_layout1_account_register);
		mlogin = (Button) view.findViewById(R.id.micro_mall_member_layout1_account_login);
		mUserPhone = (EditText) view.findViewById(R.id.micro_mall_member_layout1_account_username);
		mPassWord = (EditText) view.findViewById(R.id.micro_mall_member_layout1_account_password);
		mForgetPassWord = (TextView) view.findViewById(R.id.micro_mall_member_layout1_account_forget_password);

		mRegister.setOnClickListener(this);
		mlogin.setOnClickListener(this);
		mForgetPassWord.setOnClickListener(this);
		// Prefills the credentials saved by the last successful login, but only while logged out.
		if (!AppUtilities.isLogin(mContext)) {// 判斷是否登錄，如果沒有登錄，則顯示之前填入的賬號信息
			String userName = (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile","loginName", null, 5);// 手機號或郵箱
			mUserPhone.setText(userName);

			String passWord = (String) ConfigUtils.readConfig(mContext,"MicroMallloginFile", "password", null, 5);// 密碼
			mPassWord.setText(passWord);
		}
		
		mToastView = new AppsToast(mContext);
		mToastView.setDuration(500);
		// 17 is the value of Gravity.CENTER, so the toast shows in the middle of the screen.
		mToastView.setGravity(17, 0, 0);
	}

	// 获取用户信息
	private void initData() {
		// The request object is created on first use and reused for later refreshes.
		if (Userrequest == null) {
			Userrequest = new HttpRequest(mContext);
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("customizetabId", customizetabIdMember);
		Log.d("zxw", "login CustomizeTabId()" +  fragmentInfo.getCustomizeTabId());
		map.put("jsoncallback","apps123callback");
		// The memberId saved by the login success branch identifies which member is fetched.
		map.put("memberId", (String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5));
		// UserURL must be assigned before the post, because the reply is routed by comparing its
		// URL to this value.
		UserURL = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getMember.action").toString(); 
		
		if (loginDialog != null) {
			loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		}
		
		Userrequest.post(this, UserURL, map);
	}

	/**
	 * Keeps the entered phone and password in fields so the success branch can save them only
	 * after the server accepts them.
	 */
	private void postData(String phone , String passWord) {
		try {
			mUserPhoneLogin = phone;
			mPasswordLogin = passWord;
			if (request == null) {
				request = new HttpRequest(mContext);
			}
			
			Map<String, String> map = new HashMap<String, String>();
			map.put("projectId", AppsProjectInfo.getInstance(mContext).appID);
			map.put("userName",phone);
			map.put("password",passWord);
			// Sends the device token saved in tokenFile along with the credentials.
			map.put("token",(String) ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5));
			
			if (loginDialog != null) {
				loginDialog.show(ResourceUtils.getString(mContext,
						R.string.Verification));
			}
			
			request.post(this, url, map);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a one-button error dialog; CancelOnlyDialogListener handles its button.
	 */
	private void createDialog(String message) {
		ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogBtClickinterfaceListen(new CancelOnlyDialogListener(
				MemberLayout1Fragment.this, dialog));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String data) {
		// The loading dialog is dismissed for every reply, and a reply with empty data is then
		// ignored with no message.
		this.onCancelLoadingDialog();
		if (!TextUtils.isEmpty(data)) {
			if (url.equals(UserURL)) {
				
			// If parsing throws, mMemberVo keeps its earlier value (null on a first fetch), so
			// nothing is redrawn.
			JSONObject jsonObject = AppUtilities.subStringToJSONObject(data);
				try {
					mMemberVo = MicroMallMemberVo.createFromJSON(jsonObject);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if (mMemberVo != null) {
					showUserInformation();
				} 
			} else if (url.equals(destUrl)) {
				int status = 0;
				String reason = null;
			    // Strips a callback wrapper: for ?({"status":1}) the first { is at index 2 and the
			    // end index is the length minus one, 14, so the substring is {"status":1}. With no
			    // { the index is -1, substring throws, and the catch treats it as a failure.
			    if (!TextUtils.isEmpty(data)) {
					int startIndex = data.indexOf("{");
					int endIndex = data.length() - 1;
					try {
						String dataJson = data.substring(startIndex, endIndex);
						JSONObject jsonObject = new JSONObject(dataJson);
						status = jsonObject.getInt("status");
						// Any status other than 1 is folded into 0.
						status = status == 1 ? 1 : 0;
						if (jsonObject.has("reason")) {
							reason = jsonObject.getString("reason");
						} 
					} catch (Exception e) {
						status = 0;
						reason = null;
					}
				}
				
				if (status != 0) {
					// Re-enables only the view that open says was being changed.
					if (open == PeopleHeadImage) {
						PoepleImage.setEnabled(true);
					} else if (open == HeadBG) {
						LinearLayoutBg.setEnabled(true);
					}
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.sumbit_sucess), 500).show();
					// The new image address is written into the cached member and the header is
					// redrawn without another fetch.
					if (mMemberVo != null && ! TextUtils.isEmpty(URLupload)) {
						if (open == PeopleHeadImage) {
							mMemberVo.setHeadPortrait(URLupload);
							showUserInformation();
						} else if (open == HeadBG)	{
							mMemberVo.setBackground(URLupload);
							showUserInformation();
						}
					}
					// Clears the shared image paths and URLupload so the next pick starts with no
					// stale file or address.
					ImageState.photoPath = null;
					ImageState.uploadPath = null;
					URLupload = null;
				} else {
					//失败的情况
					PoepleImage.setEnabled(true);
					
					// The server's reason is shown when present; otherwise a generic submit-failed
					// message is shown.
					if (! TextUtils.isEmpty(reason)) {
						createDialog(reason);
					} else {
						createDialog(mContext.getResources().getString(R.string.sumbit_faile));
					}
				}
			}
			else {
				try {
					// The login reply is unwrapped by dropping its first five characters and its
					// last one: abcd({"status":1}) becomes {"status":1}.
					int startIndex = data.length() - 1;
					String substring = data.substring(5, startIndex);
					JSONObject jsonObject = new JSONObject(substring);
					int status = jsonObject.getInt("status");
					String memberId = null;
					if (jsonObject.has("id")) {
						memberId = jsonObject.getString("id");
					}
					
					String reason = null;
					if (jsonObject.has("reason")) {
						reason = jsonObject.getString("reason");
					}
					String	mUsername = null;
					if (jsonObject.has("userName")) {
						mUsername = jsonObject.getString("userName");
					}
					// A status of 1 marks the user as logged in and saves memberId, login name,
					// user name, password and the login flag. initData and the profile update read
					// memberId, and initView prefills with the name and password.
					if (1 == status) {
						AppUtilities.setLogin(true, mContext);
						ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "memberId", memberId , 5, true);
						Log.i("cx", "memberId--login" + memberId);
						ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "loginName", mUserPhoneLogin, 5, true);
						ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "savemUsername",mUsername, 5, true);
						ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "password", mPasswordLogin, 5, true);
						ConfigUtils.saveConfig(mContext, "MicroMallloginFile", "IsLogin", Boolean.valueOf(AppUtilities.isLogin(mContext)), 2, true);
						
						mToastView.setToastTitle(resources.getString(R.string.login_success));
						mToastView.setToastTextView(true);
						mToastView.show();
						// When another screen asked for this login, the result is handed to
						// BroadcastSenderRunnable after 100 ms instead of switching this page to
						// the account panel.
						if (AppUtilities.isMemberLoginPending) {
							this.onCancelLoadingDialog();
							new Handler().postDelayed(
									new BroadcastSenderRunnable(
											MemberLayout1Fragment.this),
									100);
						} else {
							// Switches to the account panel and fetches the member details, which
							// opens the loading dialog again.
							LoginView.setVisibility(View.GONE);
							OperationAccoutView.setVisibility(View.VISIBLE);
							Log.i("cx", "OperationAccoutView.setVisibility(View.VISIBLE);");
							initData();
						}
					} else {
						if (!TextUtils.isEmpty(reason)) {
							mToastView.setToastTitle(reason);
							mToastView.setToastTextView(false);
							mToastView.show();
						} else {
							mToastView.setToastTitle(resources.getString(R.string.login_faile));
							mToastView.setToastTextView(false);
							mToastView.show();
						}
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed as JSON is reported as a failed login.
					mToastView.setToastTitle(resources.getString(R.string.login_faile));
					mToastView.setToastTextView(false);
					mToastView.show();
					e.printStackTrace();
				}
			}
		} 
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		onCancelLoadingDialog();
		// Failures of the member-details fetch are silent; login failures show a toast.
		if (!url.equals(UserURL)) {
			if (url.equals(this.url)) {
				mToastView.setToastTitle(resources.getString(R.string.login_faile));
				mToastView.setToastTextView(false);
				mToastView.show();
			}  else {
				// Any other failed URL is treated as a profile update: the avatar is re-enabled
				// when open is PeopleHeadImage, otherwise the background is.
				if (open == PeopleHeadImage) {
					PoepleImage.setEnabled(true);
				} else {
					LinearLayoutBg.setEnabled(true);
				}
				createDialog(mContext.getResources().getString(R.string.sumbit_faile));
			}
		}
	}

	@Override
	public void onResume() {

		// The visible panel is chosen from the stored login state each time the page resumes,
		// before super.onResume.
		if (!AppUtilities.isLogin(mContext)) {
			LoginView.setVisibility(View.VISIBLE);
			OperationAccoutView.setVisibility(View.GONE);
		} else {
			LoginView.setVisibility(View.GONE);
			OperationAccoutView.setVisibility(View.VISIBLE);
			// Fetches when nothing is cached or a refresh was requested; otherwise it redraws from
			// mMemberVo.
			if (mMemberVo == null)
				initData();
			else if (isRefreash) {
				isRefreash=false;
				initData();
			} else 
				showUserInformation();
		}
		super.onResume();
		// The title comes from fragmentInfo and is only applied when it is non-empty.
		if (fragmentInfo != null){
			if (!TextUtils.isEmpty(fragmentInfo.getTitle())) {
				setTitle(fragmentInfo.getTitle());
			}
		}
	}

	public void showUserInformation() {
		if (mMemberVo != null) {
			if (mMemberVo != null && !TextUtils.isEmpty(mMemberVo.getHeadPortrait())) {
				PoepleImage.setImageDrawable(null);
				PoepleImage.setImageDrawable(null);
				String uniqueURL = String.format("_r%dx%d", 114,114);
				String headPortrait =  mMemberVo.getHeadPortrait();
				int locationPoint = headPortrait.lastIndexOf(".");
				String	HeadPrortrait = headPortrait.substring(0,locationPoint) + uniqueURL + headPortrait.substring(locationPoint,headPortrait.length());
				// The tag is set to 0 before the load starts; ImageLoadCallback receives the
				// outcome.
				PoepleImage.setTag(new Integer(0));
				imageLoader.synImageRound(mContext, HeadPrortrait, 0,PoepleImage,true,new ImageLoadCallback(this));
				
			} else {
				// Without a head portrait the default head drawable is shown.
				PoepleImage.setImageDrawable(null);
				PoepleImage.setImageResource(R.drawable.mc_head);
			}
			
			if (mMemberVo != null) {
				mLocalUser.setText(mMemberVo.getSurname());
				mLocalUser1.setText(mMemberVo.getSurname());
			}
			
			if (mMemberVo != null && !TextUtils.isEmpty(mMemberVo.getBackground())) {
				int height =   ResourceUtils.fitScreenWidth(mContext,  2.1333334f);
				// The background URL gets the screen width and the computed height, so width 720
				// and height 300 give the suffix _r720x300.
				String uniqueURL = String.format("_r%dx%d",AppsFragmentContainerActivity.screenWidth, height);
				String backGround  =   mMemberVo.getBackground();
				int locationPoint = backGround.lastIndexOf(".");
				String	backGroundVO =  backGround.substring(0,locationPoint) + uniqueURL +  backGround.substring(locationPoint,backGround.length());

				LinearLayoutBg.startLoadImage(backGroundVO, 0,true,new int[]{AppsFragmentContainerActivity.screenWidth,height});
			
			} else {
				// Falls back to the bundled top background when the member has none.
				LinearLayoutBg.setImageViewBackgroud(R.drawable.member_top_bg);
			}
			// The call button shows only when the member record has a join phone number, and
			// login_btn_call dials that number.
			if (mMemberVo != null && !TextUtils.isEmpty(mMemberVo.getJoinphone())) {
				mButtonCall.setBackgroundResource(R.drawable.mebmeroperationbg);
				mButtonCall.setVisibility(View.VISIBLE);
			} else {
				mButtonCall.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
	// Handles every clickable view of both panels, dispatching on the view id.
	switch (v.getId()) {
		
		case R.id.bg_picture:
		{
			// The target is recorded before the album/camera dialog opens; PhotoPickDialogListener
			// takes the user's choice from there.
			open = HeadBG;
			final AppsItemsDialog dialog = new AppsItemsDialog(mContext);
			dialog.show();
			dialog.setDialogItems1Message(mContext.getResources().getString(
					R.string.albums));
			dialog.setDialogItems2Message(mContext.getResources().getString(
					R.string.camera));
			dialog.setDialogItemsBtClickinterfaceListen(new PhotoPickDialogListener(
					MemberLayout1Fragment.this, dialog));
		
		}
		break;
		
		case R.id.micro_mall_member_main_people_photo:
	     	{	
	     	// Same flow for the avatar, but AvatarPickDialogListener handles the dialog.
	     	open = PeopleHeadImage;
			final AppsItemsDialog dialog = new AppsItemsDialog(mContext);
			dialog.show();
			dialog.setDialogItems1Message(mContext.getResources().getString(
					R.string.albums));
			dialog.setDialogItems2Message(mContext.getResources().getString(
					R.string.camera));
			dialog.setDialogItemsBtClickinterfaceListen(new AvatarPickDialogListener(
					MemberLayout1Fragment.this, dialog));
			
			}
	     	break;

			case R.id.micro_order: {
				LynxProductListLayout1OrderFragment orderFragment = new LynxProductListLayout1OrderFragment();

				navigationFragment.pushNext(orderFragment, true);
			}

			break;

			case R.id.my_order_car: {
		
				// The cart page gets a new fragment info copying this tab's custom tab id, system
				// tab name and layout.
				AppsFragmentInfo f=new AppsFragmentInfo();
				f.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				f.setSysTabName(fragmentInfo.getSysTabName());
				f.setLayout(fragmentInfo.getLayout());
				
				LynxProductListLayout1CarFragment carfragment = new LynxProductListLayout1CarFragment();
				// loaded is set before the push, while fragmentInfo is only assigned after
				// pushNext returns.
				carfragment.loaded = true;
				navigationFragment.pushNext(carfragment, true);
				carfragment.fragmentInfo = f;
			}

			break;

			case R.id.my_collect: {
				AppsFragmentInfo f=new AppsFragmentInfo();
				f.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
				f.setSysTabName(fragmentInfo.getSysTabName());
				f.setLayout(fragmentInfo.getLayout());
				
				MemberLayout1Fragment_Collet collect = new  MemberLayout1Fragment_Collet();
				navigationFragment.pushNext(collect,true);
			
				collect.fragmentInfo = f;

			}

			break;

			case R.id.micro_mall_member_layout1_account_forget_password: {

				MemberLayout1_ForgetPasswordFragment memberLayout1_ForgetPasswordFragment = new MemberLayout1_ForgetPasswordFragment();

				navigationFragment.pushNext(memberLayout1_ForgetPasswordFragment,true);

			}
			break;

			case R.id.micro_mall_member_layout1_change_member_information: {

				// Opening the profile editor requires member details to be loaded; otherwise the
				// click does nothing.
				if (mMemberVo != null) {

					AppsFragmentInfo f=new AppsFragmentInfo();
					f.setCustomizeTabId(fragmentInfo.getCustomizeTabId());
					f.setSysTabName(fragmentInfo.getSysTabName());
					f.setLayout(fragmentInfo.getLayout());
					
					MemberLayout1Fragment_UserInformation memberLayout1_changeMemberInformationFragment = new MemberLayout1Fragment_UserInformation();
					navigationFragment.pushNext(memberLayout1_changeMemberInformationFragment,true);
					memberLayout1_changeMemberInformationFragment.fragmentInfo = f;

					}
			}

			break;
			
			case R.id.micro_mall_member_layout1_change_password: {

				// Changing the password also requires loaded member details.
				if (mMemberVo != null) {
					MemberLayout1Fragment_ChangePassword memberLayout1_changePasswordFragment = new MemberLayout1Fragment_ChangePassword();
					navigationFragment.pushNext(memberLayout1_changePasswordFragment, true);
				}
			}

			break;
			
			case R.id.Myforum:
				// The forum pages are opened with push, while the other pages use
				// navigationFragment.pushNext.
				Member_layout1Fragment_MyForum member_layout1Fragment_MyForum=new Member_layout1Fragment_MyForum();
				push(member_layout1Fragment_MyForum, true);
				break;
				
			case R.id.collect_forum:
				Member_layout1Fragment_CollectMyForum member_layout1Fragment_CollectMyForum=new Member_layout1Fragment_CollectMyForum();
				push(member_layout1Fragment_CollectMyForum, true);
				break;
				
			case R.id.member_layout1_account_benefits:{
				//会员特权
			   if (mMemberVo!=null) {

				MemberLayout1Fragment_VipApplyJoinDetail vipDesc=new MemberLayout1Fragment_VipApplyJoinDetail();
				Bundle bundle=new Bundle();
				// Only the member's score rule is passed on, under the Bundle key "mMemberVo".
				bundle.putString("mMemberVo", mMemberVo.getScoreRule());
				vipDesc.setArguments(bundle);
				navigationFragment.pushNext(vipDesc, true);
				
				}
			}
			
			break;
			
			case R.id.login_btn_call: {

				if ((mMemberVo != null) && !TextUtils.isEmpty(mMemberVo.getJoinphone())) {
					// ACTION_CALL dials immediately and needs the CALL_PHONE permission, unlike
					// opening the dialer.
					Intent phoneIntnet = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + mMemberVo.getJoinphone()));
					mContext.startActivity(phoneIntnet);
				}
			}
			break;
			
			case R.id.micro_mall_member_layout1_canceled_account: {
				// A two-button confirmation; LogoutDialogListener acts on the user's answer.
				ConfirmDialog dialog = new ConfirmDialog(mContext, 2);
				dialog.show();
				dialog.setDialogMessage(mContext.getResources().getString(R.string.is_logout));
				dialog.setDialogLeftButText(R.string.sure);
				dialog.setDialogRightButText(R.string.quit);
				dialog.setDialogBtClickinterfaceListen(new LogoutDialogListener(this,dialog));
			}

			break;

			case R.id.micro_mall_member_layout1_account_register: {
				
				MemberLayout1Fragment_Register memberLayout1_RegisterFragment = new MemberLayout1Fragment_Register();
				navigationFragment.pushNext(memberLayout1_RegisterFragment,true);
			}

			break;
			
			case R.id.micro_mall_member_layout1_account_login:
				// Validation order: a non-empty account, at most 32 words by
				// ResourceUtils.getWordCount, a non-empty password, then a password of 6 to 16
				// characters by getCharCount. The first failure shows a toast and returns, so a
				// five-character password is never sent.
				String mUserPhone_String = mUserPhone.getText().toString();
				String mPassWord_String = mPassWord.getText().toString();
				ResourceUtils.hideKeyboard(mContext,mUserPhone.getWindowToken());
				ResourceUtils.hideKeyboard(mContext,mPassWord.getWindowToken());
				if (TextUtils.isEmpty(mUserPhone_String)) {
					Toast.makeText(
							mContext,
							resources.getString(
									R.string.username_or_phone_is_empty), Toast.LENGTH_SHORT)
							.show();
					return;
				}
				
				if (ResourceUtils.getWordCount(mUserPhone_String
						.toString()) > 32) {
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.mobile_and_email)
									+ resources.getString(R.string.not_exceed)
									+ 32 + resources.getString(R.string.ge_zifu), Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(mPassWord_String)) {
					Toast.makeText(mContext, resources.getString(R.string.password_is_empty), 500)
							.show();
					return;
				}
					
				if (ResourceUtils.getCharCount(mPassWord_String) < 6 || ResourceUtils.getCharCount(mPassWord_String) > 16) {
					Toast.makeText(mContext, resources.getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
					return;
				}

				// Only input that passed every check reaches the network.
				postData(mUserPhone_String,mPassWord_String);

				break;

			default:
				break;
			}
	   }

	/**
	 * 启动相机拍照
	 */
	
	final void takePhoto() {

		// Without an SD card the camera is not started, because the photo must be written to
		// external storage.
		boolean isSdcardExists = PictureReader.isHasSdcard();
		if (!isSdcardExists) {
			Toast.makeText(mContext,
					R.string.no_sdcard, Toast.LENGTH_LONG).show();
			return;
		}
		try {
			File dir = new File(MROOT_DIR);
			// Creates the photos directory on first use.
			if (!dir.exists())
				dir.mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = new File(dir, AppUtilities.createPhotoName());
			// The output path is stored in ImageState before the camera starts, because with
			// EXTRA_OUTPUT set the photo is written to that file and the result branch reads the
			// path from here.
			ImageState.photoPath = photoFile.getAbsolutePath();
			Uri uri = Uri.fromFile(photoFile);
			intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
			// If the unique tag is not numeric, parseInt throws, the catch only logs it, and no
			// camera opens.
			int requestCode = Integer.parseInt(getUniqueTag()) * 10+ REFLEASHVIEW;
			// When the activity is nested in a parent, the parent launches the camera so the
			// result comes back through it.
			if (mContext.getParent() == null) {
				mContext.startActivityForResult(intent,requestCode);
			} else {
				mContext.getParent().startActivityForResult(intent,requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 处理拍照和相册选图的返回结果
	 */
	@Override
 	public void onActivityResult(int requestCode, int resultCode, Intent data)
 	{		
		try{
			// A cancelled result (0) returns before super.onActivityResult runs.
			if(resultCode == NONE)
				return;
			
			if (requestCode ==  REFLEASHVIEW && resultCode == mContext.RESULT_OK) {
				ImageState.uploadPath = null;
					PoepleImage.setImageDrawable(null);
				// A missing photo path shows an operation-failed dialog instead of uploading.
				if (TextUtils.isEmpty(ImageState.photoPath)) {
					ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
					dialog.show();
					dialog.setDialogMessage(R.string.operation_faile);
					dialog.setDialogLeftButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new CancelOnlyDialogListener2(MemberLayout1Fragment.this, dialog));
					return;
				} else {
					File photoFile = new File(ImageState.photoPath);
					// The captured file becomes the upload path that PhotoUploadTask is started
					// with.
					ImageState.uploadPath = ImageState.photoPath;
					if (!TextUtils.isEmpty(ImageState.uploadPath)) {
						new PhotoUploadTask(this,mContext).execute();
					}
				}
			}
					
			if(requestCode == PHOTOGET)
			{
				// An album result with no Intent only shows a toast.
				if (data == null) {
					Toast.makeText(mContext,"data null", Toast.LENGTH_LONG).show();
					return;
				}
					PoepleImage.setBackgroundDrawable(null);
				ImageState.uploadPath = null; 
				Uri uri = data.getData();	
				// The chosen image URI is handed to a separate thread, ImagePathThread, off the UI
				// thread.
				ImagePathThread mImagePathThread = new ImagePathThread(this,uri);
				mImagePathThread.start();

			}
			super.onActivityResult(requestCode, resultCode, data);
		}catch(Exception e){
			e.printStackTrace();
			// Any exception in either branch ends in an operation-failed dialog.
			ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
	    	dialog.setDialogBtClickinterfaceListen(new CancelOnlyDialogListener3(MemberLayout1Fragment.this, dialog));
		}
 	}
 	
	/**
 	 * 上传图片文件
 	 */
	final boolean postPhotofile(String path)
	{	
		boolean result = false;
		// The appId part comes from the project's app id, not from the member id.
		String mMemberIdString = AppsProjectInfo.getInstance(mContext).appID;
		String ServerUrl = AppsDataInfo.getInstance(mContext).getServer() ;
		String uploadUrl = new StringBuffer().append(ServerUrl).append("/Apps123/imageUpload_uploadImage.action").toString();
		String token = (String) ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5);
		StringBuffer buffer =  new StringBuffer();
		// The multipart body carries appId, token and, when the file exists, the image itself.
		MultipartEntity entity = new MultipartEntity();
		
		try {
			entity.addPart("appId", new StringBody(mMemberIdString));
			entity.addPart("token", new StringBody(token));		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			
			// An empty path returns false before anything is sent.
			if (TextUtils.isEmpty(path)) 
				return result;
			
			File file  = new File(path);
			// A missing file still sends the request, just without a file part.
			if (file.exists()) {
				entity.addPart("file", new FileBody(file));
			}
			
			HttpPost httpPost = new HttpPost(uploadUrl);
			httpPost.setEntity(entity);
			// A blocking HTTP call, so Android requires this method to run off the main thread.
			HttpClient httpClient = new DefaultHttpClient();
			 HttpResponse response = httpClient.execute(httpPost);
			 HttpEntity entity2 = response.getEntity();
			 InputStream inputStream = entity2.getContent(); 
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				//循环读取返回结果
				String line = null;
				// Reads the whole response into one string before parsing it as JSON.
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				//最终返回结果为json字符串
				String jsonString = buffer.toString();
				if ( TextUtils.isEmpty(jsonString)) {
					return false;
				}
				JSONObject jsonObject = new JSONObject(jsonString);
				// URLupload is cleared before the new reply is read, so an address from an earlier
				// upload is not kept.
				URLupload = null;
								
				// result is assigned before msg is read. If msg is missing, getString throws into
				// the catch, but the status already read is still returned.
				result = jsonObject.getBoolean("status");
				if (jsonObject.has("url") ) {
					URLupload = jsonObject.getString("url");
				}
				String message = jsonObject.getString("msg");
			
				if(!result && !TextUtils.isEmpty(message) && message.equals("image upload too many")){
		        	isUPToMany = true;
		        }
				
		}catch (Exception e) {
			e.printStackTrace();
		}
		return result;		
	}
	
	/**
	 * 提交用户资料修改
	 * @param surnameString 用户姓名
	 * @param URLupload 图片地址
	 * @param openview 1：头像，2：背景
	 */
	final boolean postPeoPleImageData(String surnameString , String URLupload, int openview) {
		// The URLupload parameter hides the field with the same name, so the caller decides which
		// address is sent.
		Map<String,String> map = new HashMap<String,String>();
		map.put("jsoncallback", "?");
		// The image address is sent as headPortrait or background depending on openview; an empty
		// address leaves the key out.
		if(openview == PeopleHeadImage){
			if (!TextUtils.isEmpty( URLupload))
				map.put("headPortrait", URLupload);
		}else if (openview == HeadBG){
			if (!TextUtils.isEmpty(URLupload))
				map.put("background", URLupload);
		}
		if (!TextUtils.isEmpty(surnameString))
			map.put("surname", surnameString);
		
		map.put("memberId",(String) ConfigUtils.readConfig(mContext, "MicroMallloginFile", "memberId", null, 5));
	
		try {
			// Shows the submitting dialog only if another dialog is not already up. The reply
			// returns through httpRequestDidFinish under destUrl.
			if (!loginDialog.isShowing())
				loginDialog.show(ResourceUtils.getString(mContext, R.string.sumbiting));
			HttpRequest request = new HttpRequest(mContext);
			request.post(MemberLayout1Fragment.this, destUrl, map);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Returns true even when posting threw, so the value does not report success.
		return true;
	}
	
	public void RegisterReeiverBoast() {
		// The receiver is created once and reused for later registrations.
		if (circleBroadcastReceiver == null) {
			circleBroadcastReceiver = new RefreshReceiver(this);
		}
		// Listens for the action "mircroMember" followed by the project app id, so only broadcasts
		// for this app's member tab arrive.
		String name = "mircroMember" + AppsProjectInfo.getInstance(mContext).appID;
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(name);
		mContext.registerReceiver(circleBroadcastReceiver, intentFilter);
	}

	public void unRegisterReeiverBoast() {
		try {
			// Throws if the receiver was never registered; the catch only logs it.
			mContext.unregisterReceiver(circleBroadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
		
	@Override
	public void onDestroy()
	{
		// Unregistering here pairs with the registration in onCreate, so the activity context does
		// not keep a receiver whose fragment is gone.
		unRegisterReeiverBoast();
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView()
	{
		// Hides the keyboard for both login fields before their views are torn down.
		ResourceUtils.hideKeyboard(
				mContext,
				mUserPhone.getWindowToken());
		ResourceUtils.hideKeyboard(
				mContext,
				mPassWord.getWindowToken());
		super.onDestroyView();
	}	
	
	@Override
	public void onLowMemory()
	{
		try {
			// Asks the runtime for a garbage collection, which the VM may ignore.
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onLowMemory();
	}
	
}
