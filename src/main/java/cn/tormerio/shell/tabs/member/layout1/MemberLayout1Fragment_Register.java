/*
 * Collects registration details, checks them in a fixed order and, when all of them pass, posts
 * them to the server's member registration action. httpRequestDidFinish parses the response. On
 * status 1 it marks the user logged in, stores the member's details in the MicroMallloginFile
 * config, and then either posts an AppIdBroadcastRunnable after 100 ms or pops the navigation
 * stack; any other status shows the server's reason. onCreateView must run first, since it sets
 * the context, server URL, resources, inputs, loading dialog and toast that the click handler and
 * the callbacks use.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLayout1Fragment_Register extends AppsNormalFragment
		implements HttpRequestListener, LoadingDialogListener,
		View.OnClickListener {
	private EditText usernameInput;
	private EditText passwordInput;
	private EditText surePasswordInput;
	private EditText phoneInput;
	private EditText emailInput;
	private Button submitButton;
	Context context;
	HttpRequest request;
	private String serverUrl;
	private String savedUsername;
	private TextView tipView;
	private AppsToast toast;
	private String savedPassword;
	protected LoadingDialog loadingDialog;
	private Resources resources;

	/**
	 * On a network failure the loading dialog is dismissed and the generic failure toast is shown;
	 * nothing is saved to config.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		onCancelLoadingDialog();
		toast.setToastTitle(resources.getString(R.string.register_faile));
		toast.setToastTextView(false);
		toast.show();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String responseData) {
		onCancelLoadingDialog();
		Log.i("gg", "responseData" + responseData);
		// An empty or null body is ignored once the dialog is dismissed, so the user sees no
		// message at all.
		if (!TextUtils.isEmpty(responseData)) {
			try {
				// Drops the first five characters and the last one, and parses only what lies
				// between as JSON. The body must be at least six characters long; otherwise
				// substring throws StringIndexOutOfBoundsException, which is not a JSONException.
				String subresponseData = responseData.substring(5,
						responseData.length() - 1);
				JSONObject object = new JSONObject(subresponseData);

				int status = object.getInt("status");
				// Missing optional keys fall back to null, so a failing status with no reason
				// passes null to setToastTitle.
				String reason = object.has("reason") ? object
						.getString("reason") : null;
				String memberId = object.has("memberId") ? object
						.getString("memberId") : null;
				String nickName = object.has("userName") ? object
						.getString("userName") : null;

				if (status == 1) {
					// setLogin must come before the IsLogin save below, which stores
					// AppUtilities.isLogin and therefore records true.
					AppUtilities.setLogin(true, context);
					toast.setToastTitle(resources
							.getString(R.string.register_success));
					toast.setToastTextView(true);
					toast.show();
					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"isRemember", true,
							2, true);
					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"savemUsername", nickName,
							5, true);
					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"memberId", memberId,
							5, true);
					// The phone number, not the username, is stored as loginName. The memberId
					// stored just above is what the collect screen reads back from the same file
					// and key to query cart rows.
					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"loginName", phoneInput.getText()
									.toString(), 5, true);
					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"password", savedPassword,
							5, true);

					ConfigUtils.saveConfig(context, "MicroMallloginFile",
							"IsLogin",
							AppUtilities.isLogin(context), 2,
							true);

					// When a login is pending, the runnable goes to a Handler bound to the calling
					// thread's Looper and runs 100 ms later; otherwise this screen is popped off
					// the navigation stack.
					if (AppUtilities.isMemberLoginPending) {
						Handler handler = new Handler();
						handler.postDelayed(new AppIdBroadcastRunnable(this),
								100);
					} else {
						navigationFragment.pop();
					}
				} else {
					toast.setToastTitle(reason);
					toast.setToastTextView(false);
					toast.show();
				}
			} catch (JSONException e) {
				toast.setToastTitle(resources
						.getString(R.string.register_faile));
				toast.setToastTextView(false);
				toast.show();
				e.printStackTrace();
			}
		}

	}

	/**
	 * Called from onCreateView; the toast must exist before either HTTP callback shows it.
	 */
	public void initView() {
		toast = new AppsToast(context);
		toast.setDuration(500);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	@Override
	public void onCancelLoadingDialog() {
		// The null check lets both callbacks call this even if the dialog was never created.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reads all fields and hides the keyboard for each, then runs the checks below. Only the
		// first failing check shows a toast, and nothing is sent. For example, a 10-character
		// phone number stops at the length check, leaving email, username and passwords unchecked.
		case R.id.register_sumbit: {
			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();

			String surePassword = surePasswordInput.getText().toString();
			String phoneNumber = phoneInput.getText().toString();
			String email = emailInput.getText().toString().trim();
			ResourceUtils.hideKeyboard(context,
					usernameInput.getWindowToken());
			ResourceUtils.hideKeyboard(context,
					passwordInput.getWindowToken());
			ResourceUtils.hideKeyboard(context,
					surePasswordInput.getWindowToken());
			ResourceUtils.hideKeyboard(context, phoneInput.getWindowToken());
			ResourceUtils.hideKeyboard(context, emailInput.getWindowToken());

			// 如果手机号为空时
			if (TextUtils.isEmpty(phoneNumber)) {

				Toast.makeText(context,
						resources.getString(R.string.phone_number_is_empty),
						500).show();
			}
			// 手机号的位数不匹配时
			else if (ResourceUtils.getCharCount(phoneNumber.toString()) != 11) {
				Toast.makeText(context,
						resources.getString(R.string.phone_length_is_invail),
						500).show();
			}
			// 邮箱为空时
			else if (TextUtils.isEmpty(email)) {
				Toast.makeText(context,
						resources.getString(R.string.useremail_is_empty),
						Toast.LENGTH_SHORT).show();
			}
			// 邮箱不匹配时
			else if (!TextUtils.isEmpty(email)
					&& !ResourceUtils.matchEmail(email = email.trim())) {
				Toast.makeText(context,
						resources.getString(R.string.email_is_ivail),
						Toast.LENGTH_SHORT).show();
			}
			// 用户名为空
			else if (TextUtils.isEmpty(username)) {
				Toast.makeText(
						context,
						resources.getString(R.string.micro_mall_username_is_empty),
						Toast.LENGTH_SHORT).show();
			}
			// 用户名长度超过10
			else if (ResourceUtils.getWordCount(username) > 10) {
				// Builds the message from three resource strings with the limit 10 spliced in. The
				// username is measured with getWordCount, whereas the phone and password checks
				// use getCharCount.
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.micro_mall_change_username)
								+ resources.getString(R.string.not_exceed)
								+ "10"
								+ resources.getString(R.string.ge_zifu),
						Toast.LENGTH_SHORT).show();
			}// 如果密码为空时
			else if (TextUtils.isEmpty(password)) {
				Toast.makeText(context,
						resources.getString(R.string.password_is_empty), 500)
						.show();
			}
			// 密码长度不在6到16之间时
			else if (ResourceUtils.getCharCount(password.toString()) < 6
					|| ResourceUtils.getCharCount(password) > 16) {
				Toast.makeText(context,
						resources.getString(R.string.password_too_short),
						Toast.LENGTH_SHORT).show();
			}
			// 如果确认密码为空时
			else if (TextUtils.isEmpty(surePassword)) {
				Toast.makeText(context,
						resources.getString(R.string.sure_password_is_empty),
						500).show();
			}
			// 两次密码不匹配时
			else if (!password.equals(surePassword)) {
				Toast.makeText(context,
						resources.getString(R.string.passwor_invail), 500)
						.show();
			} else {
				try {
					StringBuffer buffer = new StringBuffer();
					// Appends the registration action path to the server URL read in onCreateView.
					String url = buffer
							.append(serverUrl)
							.append("/Apps123/tabs_memberRegistration.action")
							.toString();
					// One HttpRequest is created lazily and reused for later submits.
					if (request == null) {
						request = new HttpRequest(context);
					}
					Map<String, String> param = new HashMap<String, String>();
					// savedPassword is kept so the success callback can store the password that
					// was actually sent.
					savedUsername = username;
					savedPassword = password;
					param.put("appId", AppsProjectInfo.getInstance(context).appID);
					param.put("merchantId", AppsProjectInfo.getInstance(context).merchantID);
					param.put("surname", username);
					param.put("mobilePhone", phoneNumber);
					param.put("password", password);
					param.put("email", email);
					// The token is read from a separate tokenFile config, with null passed as the
					// default.
					param.put("token", (String)ConfigUtils.readConfig(context, "tokenFile", "token", null, 5));
					// Shown just before posting; both callbacks dismiss it through
					// onCancelLoadingDialog.
					if (loadingDialog != null) {
						loadingDialog.show(ResourceUtils.getString(context,
								R.string.validating));
					}
					request.post(this, url, param);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_tabs_member_layout1_register_view, container,
				false);
		context = getActivity();
		serverUrl = AppsDataInfo.getInstance(context).getServer();
		resources = context.getResources();
		usernameInput = (EditText) rootView
				.findViewById(R.id.member_layout1_register_username);
		passwordInput = (EditText) rootView
				.findViewById(R.id.member_layout1_register_password);
		surePasswordInput = (EditText) rootView
				.findViewById(R.id.member_layout1_register_sure_password);
		phoneInput = (EditText) rootView
				.findViewById(R.id.member_layout1_register_phone);
		emailInput = (EditText) rootView
				.findViewById(R.id.member_layout1_register_email);
		tipView = (TextView) rootView.findViewById(R.id.ssname_tip);
		submitButton = (Button) rootView.findViewById(R.id.register_sumbit);
		submitButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		initView();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard for every input before the views are torn down, so it doesn't stay
		// open after the user leaves this screen.
		ResourceUtils.hideKeyboard(context, usernameInput.getWindowToken());
		ResourceUtils.hideKeyboard(context, passwordInput.getWindowToken());
		ResourceUtils.hideKeyboard(context,
				surePasswordInput.getWindowToken());
		ResourceUtils.hideKeyboard(context, phoneInput.getWindowToken());
		ResourceUtils.hideKeyboard(context, emailInput.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getResources().getString(R.string.micro_member));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
