/*
 * Shows a member agreement page whose text comes from the server. onCreate stores the context, and
 * onCreateView uses it to bind the title, back button, web view and loading dialog and to read the
 * server address. Each onResume posts the tab id and a callback name to the agreement action while
 * the loading dialog shows. The request callbacks dismiss the dialog and, when the status is 1,
 * render the returned HTML in the web view.
 */
package cn.tormerio.shell.tabs.member.layout1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLayout1Fragment_Agreement extends AppsNormalFragment implements View.OnClickListener,
		HttpRequestListener, LoadingDialogListener {

	public MemberLayout1Fragment_Agreement() {
		super();
	}

	public MemberLayout1Fragment_Agreement(AppsRootFragment rootFragment, int index) {
		super(rootFragment, index);
	}

	private Context context;
	private Resources resources;
	private LinearLayout backLayout;
	private TextView titleTextView;
	protected LoadingDialog loadingDialog;
	private String server;
	private String agreementUrl;
	HttpRequest httpRequest;
	private String agreementContent;
	private WebView agreementWebView;
	private LinearLayout titleLayout;

	/**
	 * Scans every tab and keeps the id of the last one whose system name is "Member" and layout is
	 * "layout1", so a later match overrides an earlier one; with no match it returns null, and
	 * onResume still puts that null in the request map.
	 */
	public String GetcustomizeTabId() {
		String customizeTabId = null;
		List<AppsFragmentInfo> list = AppsDataInfo.getInstance(context).getAllTabList();
		for (AppsFragmentInfo info : list) {
			if (info.getSysTabName().equals("Member") && info.getLayout().equals("layout1")) {
				customizeTabId = info.getCustomizeTabId();
			}
		}
		return customizeTabId;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String result) {
		// A failure only dismisses the dialog, so the web view keeps whatever it already shows.
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String tag, String res) {
		onCancelLoadingDialog();
		// An empty or null response is ignored after the dialog has been dismissed.
		if (!TextUtils.isEmpty(res)) {
			try {
				JSONObject jObject = null;
				jObject = AppUtilities.subStringToJSONObject(res);
				// Any status other than 1 leaves the page unchanged; a parse error is printed and
				// swallowed.
				if (jObject != null && jObject.getInt("status") == 1) {
					agreementContent = jObject.getString("content");
					// The content is HTML decoded as utf-8 and loaded with no base URL.
					agreementWebView.loadDataWithBaseURL(null, agreementContent, "text/html", "utf-8", null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void initView() {

	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back layout registers this listener, and it leaves the page by popping this
		// fragment.
		case R.id.mbackLayout:
			pop();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context must be set here because onCreateView and GetcustomizeTabId both use it.
		context = this.getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tabs_member_layout1_agreement_view, container, false);
		super.onCreate(savedInstanceState);
		resources = context.getResources();
		titleTextView = (TextView) view.findViewById(R.id.mbase_show_title);
		titleTextView.setText(resources.getString(R.string.member_agrement));
		server = AppsDataInfo.getInstance(context).getServer();
		agreementWebView = (WebView) view.findViewById(R.id.show_agreement);
		// Color 0 makes the web view background transparent.
		agreementWebView.setBackgroundColor(0);
		titleLayout = (LinearLayout) view.findViewById(R.id.mbase_show_title_relativelayout);
		AppUtilities.initTabBar(titleLayout, context);
		backLayout = (LinearLayout) view.findViewById(R.id.mbackLayout);
		backLayout.setOnClickListener(this);
		// Passes this fragment as the dialog's listener.
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(ResourceUtils.getString(context, R.string.member_agrement));
		httpRequest = new HttpRequest(context);
		Map<String, String> map = new HashMap<String, String>();
		// The tab id is resolved again on every resume, not cached.
		map.put("customizeTabId", GetcustomizeTabId());
		map.put("jsoncallback", "apps123callback");
		StringBuffer sb = new StringBuffer();
		sb.append(server);
		sb.append("/Apps123/");
		sb.append("tabs_getZXAgreement.action");
		// For a server value S the URL is S/Apps123/tabs_getZXAgreement.action.
		agreementUrl = sb.toString();
		if (loadingDialog != null) {
			loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		}
		// The result comes back through httpRequestDidFinish or httpRequestDidFail on this
		// fragment.
		httpRequest.post(this, agreementUrl, map);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
