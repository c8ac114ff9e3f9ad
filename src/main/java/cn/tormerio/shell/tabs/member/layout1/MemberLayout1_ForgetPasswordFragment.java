/*
 * Lets a member request a password-reset email. The submit button validates the typed address,
 * sendResetEmail posts it to the retrieve-password action while a loading dialog shows, and the
 * HTTP callbacks report the outcome in a centred AppsToast. On status 1 the field is cleared and
 * the screen pops off the navigation stack; otherwise the server's reason, or a generic failure
 * string, is shown. context is set in onCreate, while resources, the dialog and the toast are set
 * in onCreateView, so the click handler and callbacks depend on the view having been created.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘記密碼
 */
@SuppressLint("ValidFragment")
public class MemberLayout1_ForgetPasswordFragment extends AppsNormalFragment implements OnClickListener, 
																						HttpRequestListener,
																						LoadingDialogListener {
	/** 上下文 */
	private Context context;
	
	private Resources resources;
	
	private EditText emailEdit;
	
	private Button submitButton;
	
	private TextView forgetPasswordTextView;
	
	
    private AppsToast toast;
    

	

	/** 服務器地址 */
	private String serverUrl;
	
	/** 加载对话框 */
	protected LoadingDialog loadingDialog;
	
	

	private String requestUrl = null;
	
	public MemberLayout1_ForgetPasswordFragment() {
		super();
	}

	public MemberLayout1_ForgetPasswordFragment(AppsRootFragment rootfragment, int containerId) {
		super(rootfragment, containerId);
	}


	
	/**
	 * 發送重置密碼電子郵箱
	 * @param email 
	 * @return
	 */
	private boolean sendResetEmail(String email) {
		/** 項目服務器地址 */
		StringBuffer sbUrl = new StringBuffer();
		// A local that shadows the field, re-read from AppsDataInfo on each send.
		String serverUrl = AppsDataInfo.getInstance(context).getServer();
		sbUrl.append(serverUrl);
		sbUrl.append("/Apps123/tabs_memRetrievePwd.action");
		
		/** 獲取URL API */
		String url = sbUrl.toString();
		
		/** 參數列表 */
		Map<String, String> requestParams = new HashMap<String, String>();
		// The trim is repeated so callers other than onClick also send a trimmed address; null or
		// empty values pass through unchanged.
		email = !TextUtils.isEmpty(email) ? email.trim() : email;
		requestParams.put("email", email);
		requestParams.put("jsoncallback", "apps123callback");
		
		/** 執行網絡請求 */
		try {
			// Keeps an already-visible dialog from being shown again. loadingDialog exists only
			// after onCreateView, and the catch below also absorbs a NullPointerException thrown
			// before then.
			if(!loadingDialog.isShowing()){
				loadingDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
			}
			HttpRequest httpRequest = new HttpRequest(context);
			httpRequest.post(this, url, requestParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns true in every case, whether or not the request was issued.
		return true;
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String requestUrl) {
		/** 加載失敗 取消加載對話框 */
		onCancelLoadingDialog();
		toast.setToastTitle(resources.getString(R.string.sendefaile));
		// false selects the failure style of the toast, and true is used for the success case
		// below.
		toast.setToastTextView(false);
		toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String requestUrl, String responseData) {
		Log.i("gg", "httpRequestDidFinish-----");
		// The dialog is dismissed before the body is checked, so an empty reply closes it and
		// shows no message.
		onCancelLoadingDialog();
		/** 獲取成功 */
		if (!TextUtils.isEmpty(responseData)) {
			Log.i("gg", "responseData"+responseData);
			/** 將網絡數據轉換成JSON對象 還需要判斷狀態碼是否為錯誤狀態之後再進行JSON對象數據的讀取 */
			try {
				
				// Text before the first brace is dropped. A reply with no brace is turned into a
				// JSONException and shows the generic failure toast.
				int jsonStart = responseData.indexOf("{");
				if (jsonStart < 0) {
					throw new JSONException(responseData);
				}
				// The end index also drops the last character, so a reply of
				// apps123callback({"status":1}) becomes {"status":1}.
				responseData = responseData.substring(jsonStart, responseData.length() - 1);
				JSONObject json = new JSONObject(responseData);
				
				
				/** 獲取狀態碼值 */
				int status = json.getInt("status");
				
				/** 錯誤信息  */
				String reason = null;
				// getInt above throws JSONException when status is missing, which leads to the
				// generic toast; reason is optional.
				if (json.has("reason")) {
					reason = json.getString("reason");
				}
				/** 為狀態碼為1的時候表示發送電子郵箱成功 */
				if (status == 1) {
					Log.i("gg", "status-----");
					toast.setToastTitle(resources.getString(R.string.sendemail));
					toast.setToastTextView(true);
					toast.show();
					emailEdit.setText("");
					// Success clears the field and leaves this screen.
					navigationFragment.pop();
				} else if (TextUtils.isEmpty(reason) || reason.equals("null")) {
					toast.setToastTitle(resources.getString(R.string.sendefaile));
					toast.setToastTextView(false);
					toast.show();
				}else {
					toast.setToastTitle(reason);
					toast.setToastTextView(false);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				/** 顯示錯誤信息 */
				toast.setToastTitle(resources.getString(R.string.sendefaile));
				toast.setToastTextView(false);
				toast.show();
			}
			
		}
	}
	


	/**
	 * 加載視圖
	 * @param v 父級視圖
	 */
	public void initView(View v) {
		emailEdit = (EditText) v.findViewById(R.id.micro_mall_et_forget_email);
		
		submitButton = (Button) v.findViewById(R.id.micro_mall_button_circlesure);
		forgetPasswordTextView = (TextView) v.findViewById(R.id.micro_mall_tv_circleforgetpwd);
		
		
		// Only the submit button is wired to this fragment's onClick.
		submitButton.setOnClickListener(this);
	}

    @Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

    
	
	@Override
	public void onClick(View v) {
		// Only the submit button registers this listener, so the switch has a single case.
		int id = v.getId();
		switch(id) {
		/** 確定 */
		case R.id.micro_mall_button_circlesure:
			String email = emailEdit.getText().toString();
			email = !TextUtils.isEmpty(email) ? email.trim() : email;
			// The keyboard is hidden before validation, so it closes whichever branch follows.
			ResourceUtils.hideKeyboard(context, emailEdit.getWindowToken());
			if (TextUtils.isEmpty(email)) {
				/** 郵箱為空 */
				Toast.makeText(context, resources.getString(R.string.input_forgetpassword_email), 500).show();;
			} else if (!ResourceUtils.matchEmail(email)) {
				/** 郵箱格式不對 */
				Toast.makeText(context, resources.getString(R.string.email_is_ivail), Toast.LENGTH_SHORT).show();
			} else {
				/** 發送找回密碼電子郵箱 */
				sendResetEmail(email);
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_forgetpassword, container,false);
		// Set here, after onCreate has set context; the toasts in the callbacks read strings
		// through it.
		resources = context.getResources();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		/** 加载对话框 */
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		// Built from the same server address and action that sendResetEmail assembles for itself.
		requestUrl = new StringBuffer().append(serverUrl).append("/Apps123/tabs_memRetrievePwd.action").toString();

		toast = new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER,0,0);
		initView(view);
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ResourceUtils.hideKeyboard(context, emailEdit.getWindowToken());
	}

	
	@Override
	public void onResume() {
		super.onResume();
		this.setTitle(this.getResources().getString(R.string.micro_member));
	}

	@Override
	public void onDestroyView() {
		// emailEdit exists once onCreateView has run; the keyboard is hidden before the view is
		// torn down.
		ResourceUtils.hideKeyboard(context, emailEdit.getWindowToken());
		super.onDestroyView();
	}

	

}
