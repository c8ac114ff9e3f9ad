/*
 * Lets a logged-in member edit their surname and send it to the server. onCreateView reads the
 * current surname from the arguments, builds the loading dialog and wires the submit button.
 * onClick checks the input, then updateSurname posts the stored member id and the new surname. The
 * HTTP callbacks dismiss the loading dialog and parse the wrapped JSON reply. On success they show
 * a confirmation and broadcast a refresh to the member page; otherwise they show the server's
 * reason or a generic failure text. onCreate must run first because it sets the context every
 * later step uses.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MemberLayout1Fragment_ChangeSnameFragment extends AppsNormalFragment
        implements OnClickListener, HttpRequestListener, LoadingDialogListener {
    /** 上下文对象 */
    private Context context;
    /**
     * Cached in onCreateView and used to build the toast texts in onClick.
     */
    private Resources resources;
    /** 姓氏 */
    private String surname;
    private EditText nameEdit;
    /** 提示 */
    private TextView nameTip;
    private Button submitButton;
    /** 进度圈 */
    protected LoadingDialog loadingDialog;

    public MemberLayout1Fragment_ChangeSnameFragment() {
        super();
    }

    public MemberLayout1Fragment_ChangeSnameFragment(AppsRootFragment r, int index) {
        super(r, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_changessanme, container, false);
        // The caller must pass a String under the key "surname"; it pre-fills the edit field in
        // initView.
        surname = (String) getArguments().get("surname");
        resources = context.getResources();
        // Passing this as the listener makes a cancelled spinner call onCancelLoadingDialog.
        loadingDialog = new LoadingDialog(context, R.style.LoadingDialog,
                this);
        initView(view);
        return view;
    }

    /**
     * Shows the spinner, then starts an asynchronous POST whose outcome arrives in
     * httpRequestDidFinish or httpRequestDidFail. It returns true on both paths, and onClick does
     * not use the result.
     */
    private boolean updateSurname(String name) {
        String micservice_url = AppsDataInfo.getInstance(context).getServer()
                + "/Apps123/tabs_updateMember.action";
        Map<String, String> params = new HashMap<String, String>();
        // The member id comes from the saved login config and falls back to null when no entry
        // exists.
        String mem = (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId",
                null, 5);
        params.put("memberId", mem);
        params.put("surname", name);
        // This asks the server to wrap its JSON in a callback call, which is why
        // httpRequestDidFinish strips the wrapper before parsing.
        params.put("jsoncallback", "apps123callback");
        try {
            // The guard keeps a second tap from showing the spinner again while a request is still
            // pending.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show(ResourceUtils.getString(context,
                        R.string.sumbiting));
            }
            HttpRequest httpRequest = new HttpRequest(context);
            httpRequest.post(this, micservice_url, params);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void showMessage(String info) {
        // The supplied listener receives both this fragment and the dialog, so it can act on
        // either when a button is pressed.
        ConfirmDialog dialog = new ConfirmDialog(context, 1);
        dialog.show();
        dialog.setDialogMessage(info);
        dialog.setDialogBtClickinterfaceListen(new ChangeSnameCancelListener(this, dialog));
    }

    @Override
    public void httpRequestDidFail(HttpRequest sender, String resCode) {
        // The spinner is dismissed first so the failure message is not left behind it.
        onCancelLoadingDialog();
        showMessage(context.getResources().getString(R.string.sumbit_faile));
    }

    @Override
    public void httpRequestDidFinish(HttpRequest sender, String url, String resCode) {
        onCancelLoadingDialog();
        // An empty reply shows nothing at all; only the spinner goes away.
        if (!TextUtils.isEmpty(resCode)) {
            String reason = null;
            int state = 0;
            // 解析json数据
            if (!TextUtils.isEmpty(resCode)) {
                String json = resCode;
                try {
                    // For a reply such as apps123callback({"status":1}), the text runs from the
                    // first "{" and drops the last character ")", giving {"status":1}. A reply
                    // with no "{" makes substring throw, and the catch below turns that into a
                    // failure.
                    String datas = json.substring(json.indexOf("{"), json.length() - 1);
                    JSONObject info = new JSONObject(datas);
                    state = info.getInt("status");
                    // Only status 1 counts as success; any other value becomes 0.
                    if (state == 1) {
                        // 修改会员信息成功
                        state = 1;
                    } else {
                        state = 0;
                    }
                    if (info.has("reason")) {
                        // The reason is read on every reply but shown only when the update failed.
                        reason = info.getString("reason");
                    }
                } catch (Exception e) {
                    state = 0;
                }
            }

            if (state != 0) {
                // 提交成功，返回
                ConfirmDialog dialog = new ConfirmDialog(context, 1);
                dialog.show();
                dialog.setDialogMessage(R.string.sumbit_sucess);
                dialog.setDialogLeftButText(R.string.sure);
                dialog.setDialogBtClickinterfaceListen(new ChangeSnameDialogListener(this, dialog));
                // 调用会员页面刷新
                String intentKey = "mircroMember" + AppsProjectInfo.getInstance(context).appID;
                Intent mIntent = new Intent(intentKey);
                context.sendBroadcast(mIntent);
            } else {
                // A reason sent by the server is preferred over the generic failure text.
                if (!TextUtils.isEmpty(reason))
                    showMessage(reason);
                else {
                    showMessage(context.getResources().getString(R.string.sumbit_faile));
                }
            }
        }
    }

    public void initView(View rootview) {
        nameEdit = (EditText) rootview.findViewById(R.id.et_modify_ssname);
        nameEdit.setText(surname);

        submitButton = (Button) rootview.findViewById(R.id.button_circlesure);
        submitButton.setOnClickListener(this);

        nameTip = (TextView) rootview.findViewById(R.id.ssname_tip);
    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check lets the failure callbacks call this even if the dialog was never built.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_circlesure:
            String newSurname = nameEdit.getText().toString();
            // 隐藏键盘
            ResourceUtils.hideKeyboard(context, nameEdit.getWindowToken());
            if (TextUtils.isEmpty(newSurname)) {
                Toast.makeText(context, resources.getString(R.string.micro_mall_username_is_empty), Toast.LENGTH_SHORT)
                        .show();
                return;
            } else if (ResourceUtils.getWordCount(newSurname) > 10) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.micro_mall_change_username)
                                + resources.getString(R.string.not_exceed) + "20"
                                + resources.getString(R.string.ge_zifu), Toast.LENGTH_SHORT).show();
                return;
            }

            updateSurname(newSurname);
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A default title is set first and then replaced by the member page's configured title
        // when one exists.
        setTitle(getResources().getString(R.string.micro_member));
        AppsFragmentInfo appsFragmentInfo = AppUtilities.getMemberAppsFragmentInfo(context);
        if (appsFragmentInfo != null) {
            setTitle(appsFragmentInfo.getTitle());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 隐藏键盘
        ResourceUtils.hideKeyboard(context, nameEdit.getWindowToken());
    }

    @Override
    public void onDestroyView() {
        // 隐藏键盘
        ResourceUtils.hideKeyboard(context, nameEdit.getWindowToken());
        super.onDestroyView();
    }

}
