/*
 * Lets a logged-in member change their password. The submit click in onClick checks the three
 * input fields, reads the stored member id and posts the old and new passwords to the server,
 * showing the loading dialog. The response arrives in httpRequestDidFinish or httpRequestDidFail,
 * and both dismiss the dialog first. On success, the new password is copied from tempPassword into
 * the login config, the fields are cleared and a PopNavigationRunnable is posted. onCreateView
 * must run before any click or callback, because it sets context, resources, serverUrl, the dialog
 * and the toast.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsToast;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_ChangePassword extends AppsNormalFragment
        implements OnClickListener, HttpRequestListener, LoadingDialogListener {

    /** 上下文对象 */
    private Context context;
    /** 系统的Resources */
    private Resources resources;
    /** 原密码 */
    private EditText oldPasswordEdit;
    /** 新密码 */
    private EditText newPasswordEdit;
    /** 确认密码 */
    private EditText surePasswordEdit;
    /** 提交 */
    private Button submitButton;
    /** 服务器路径 */
    private String serverUrl;
    /** http通信对象 */
    HttpRequest httpRequest;
    /** 进度圈 */
    protected LoadingDialog loadingDialog;
    /** 修改密码的提示 */
    private AppsToast toast;
    public int retryLimit = 3;
    /** 新密码暂存 */
    private String tempPassword;
    private boolean ready = false;

    /**
     * Dismisses the progress dialog only if it was created. Both HTTP callbacks call this first,
     * so the dialog shown in onClick closes on success and on failure.
     */
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard for each of the three fields before the view is torn down. This relies on
     * onCreateView having assigned the fields.
     */
    @Override
    public void onDestroyView() {
        // 隐藏键盘
        ResourceUtils.hideKeyboard(context, oldPasswordEdit.getWindowToken());
        ResourceUtils.hideKeyboard(context, newPasswordEdit.getWindowToken());
        ResourceUtils.hideKeyboard(context, surePasswordEdit.getWindowToken());
        super.onDestroyView();
    }

    /**
     * Builds the one AppsToast that both HTTP callbacks reuse. It is called at the end of
     * onCreateView, after context has been set, because the toast is constructed with it.
     */
    public void initView() {
        // 初始化修改密码时的提示
        toast = new AppsToast(context);
        toast.setDuration(500);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs_member_layout1_changepassword_view,
                parent, false);
        // 初始化数据
        context = getActivity();
        ready = false;
        resources = context.getResources();
        // The server base URL is read once per view creation. onClick appends the action path to
        // it.
        serverUrl = AppsDataInfo.getInstance(context).getServer();
        // This title holds only until onResume, which replaces it with the micro_member string.
        setTitle(resources.getString(R.string.chang_password));
        oldPasswordEdit = (EditText) rootView
                .findViewById(R.id.micro_mall_member_layout1_account_change_current_password);
        newPasswordEdit = (EditText) rootView
                .findViewById(R.id.micro_mall_member_layout1_account_change_new_password);
        surePasswordEdit = (EditText) rootView
                .findViewById(R.id.micro_mall_member_layout1_account_change_sure_password);
        submitButton = (Button) rootView
                .findViewById(R.id.micro_mall_member_layout1_sure_change_password);
        // 设置提交的监听
        submitButton.setOnClickListener(this);
        // 创建进度圈
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
        initView();
        return rootView;
    }

    /**
     * Called when the request cannot complete. It closes the dialog and shows the generic failure
     * text.
     */
    @Override
    public void httpRequestDidFail(HttpRequest sender, String resCode) {
        onCancelLoadingDialog();
        toast.setToastTitle(resources.getString(R.string.modify_password_faile));
        toast.setToastTextView(false);
        toast.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getResources().getString(R.string.micro_member));
    }

    @Override
    public void httpRequestDidFinish(HttpRequest sender, String url, String resCode) {
        onCancelLoadingDialog();
        try {
            // An empty response only dismisses the dialog; no message is shown.
            if (!TextUtils.isEmpty(resCode)) {
                // The body is passed through replaceCallback before it is parsed as a JSON object.
                resCode = ResourceUtils.replaceCallback(resCode, "null");
                JSONObject info = new JSONObject(resCode);
                // A missing or non-integer status throws JSONException. The catch below only logs
                // it, so the user sees no message.
                int status = info.getInt("status");
                String reason = null;
                if (info.has("reason")) {
                    reason = info.getString("reason");
                }
                // Only status 1 counts as success. Any other value shows the server's reason if it
                // is non-empty, or the generic failure text otherwise.
                if (status == 1) {
                    // 修改成功
                    toast.setToastTitle(resources.getString(R.string.modify_password_success));
                    toast.setToastTextView(true);
                    toast.show();
                    // 密码修改成功，重新保存密码
                    ConfigUtils.saveConfig(context, "MicroMallloginFile", "password", tempPassword, 5, true);
                    oldPasswordEdit.setText("");
                    newPasswordEdit.setText("");
                    surePasswordEdit.setText("");
                    // The PopNavigationRunnable is posted with zero delay rather than run
                    // directly, so it executes after this callback has returned.
                    new Handler().postDelayed(new PopNavigationRunnable(this), 0);
                } else {
                    if (!TextUtils.isEmpty(reason)) {
                        toast.setToastTitle(reason);
                        toast.setToastTextView(false);
                        toast.show();
                    } else {
                        // 返回数据出错
                        toast.setToastTitle(resources.getString(R.string.modify_password_faile));
                        toast.setToastTextView(false);
                        toast.show();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener, so any other id falls to default and
        // does nothing.
        switch (v.getId()) {
        case R.id.micro_mall_member_layout1_sure_change_password:// 确认修改的点击事件
            // 隐藏键盘
            ResourceUtils.hideKeyboard(context, oldPasswordEdit.getWindowToken());
            ResourceUtils.hideKeyboard(context, newPasswordEdit.getWindowToken());
            ResourceUtils.hideKeyboard(context, surePasswordEdit.getWindowToken());

            String oldPassword = oldPasswordEdit.getText().toString();
            String newPassword = newPasswordEdit.getText().toString();
            String surePassword = surePasswordEdit.getText().toString();
            // The checks run in order and the first one that fails shows its message and returns.
            // Example: old "abc", new "abcdef", confirm "abcdeg" passes all three empty checks but
            // fails the equality check and shows passwor_invail.
            if (TextUtils.isEmpty(oldPassword)) {
                // 没有输入原密码
                Toast.makeText(context,
                        resources.getString(R.string.input_old_password),
                        500).show();
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                // 没有输入新密码
                Toast.makeText(context,
                        resources.getString(R.string.input_new_password),
                        500).show();
                return;
            }
            if (TextUtils.isEmpty(surePassword)) {
                // 没有输入确认密码
                Toast.makeText(context,
                        resources.getString(R.string.sure_password_is_empty),
                        500).show();
                return;
            }
            if (!newPassword.equals(surePassword)) {
                // 新密码不等于确认密码
                Toast.makeText(context,
                        resources.getString(R.string.passwor_invail),
                        500).show();
                return;
            }
            // The new password's getCharCount result must lie between 6 and 16 inclusive. A count
            // of 5 or 17 is rejected with password_too_short.
            if (!(ResourceUtils.getCharCount(newPassword.toString()) >= 6 && ResourceUtils
                    .getCharCount(newPassword) <= 16)) {
                // 密码不满足长度
                Toast.makeText(context,
                        resources.getString(R.string.password_too_short),
                        0).show();
                return;
            }
            // If no member id is stored in the login config, the click ends here without a message
            // and no request is sent.
            String mem = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId",
                    null, 5);
            if (TextUtils.isEmpty(mem))
                return;
            try {
                // 拼接提交url
                tempPassword = newPassword;
                StringBuffer url = new StringBuffer();
                url.append(serverUrl)
                        .append("/Apps123/tabs_changeMemberPwdForZX.action");
                // The HttpRequest is created on the first submit and reused for later ones.
                if (httpRequest == null) {
                    // 创建通信对象
                    httpRequest = new HttpRequest(context);
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("oldPassword", oldPassword);
                params.put("newPassword", newPassword);
                params.put("memberId", mem);
                // The dialog is shown before posting. The callbacks dismiss it through
                // onCancelLoadingDialog.
                if (loadingDialog != null) {
                    loadingDialog.show(ResourceUtils.getString(context, R.string.is_submiting));
                }
                httpRequest.post(this, url.toString(), params);
            } catch (Exception e) {
                // An exception while building or sending the request is only logged. The dialog
                // may already be showing at that point.
                e.printStackTrace();
            }

            break;

        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
