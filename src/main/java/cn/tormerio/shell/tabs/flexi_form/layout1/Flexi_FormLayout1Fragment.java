/*
 * Shows a configurable form for one tab. The field list comes from the local cache and then from
 * the server's getFlexiForm action. It is reordered so intro buttons come first, and each entry
 * becomes a typed field view in one of two containers. On submit every view is validated in order,
 * its values are merged into lmap and DataList, and postData sends comma-joined, URL-encoded
 * labels and values to the saveFlexiForm action. Both requests report to the same callbacks, which
 * tell a form load from a submission by comparing the URL with the mUrl field. Image fields are
 * filled through onActivityResult and a separate upload task, and inputs survive a trip to the
 * list screen through mDefaultlmap.
 */
package cn.tormerio.shell.tabs.flexi_form.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.apn.client.PushMessageManager;
import cn.tormerio.base.AppsFlexFormButtonListener;
import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexFormNumeralView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormBaseView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCameraView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormCheckBoxView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormDateView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormIntorTextView;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormSinEdit;
import cn.tormerio.shell.tabs.flexi_form.base.AppsFlexiFormTimeView;
import cn.tormerio.shell.tabs.flexi_form.base.Flexi_Form_BaseShowFlexiForm_Fragment;
import cn.tormerio.shell.tabs.flexi_form.base.EmailFormView;
import cn.tormerio.shell.tabs.flexi_form.base.RadioFormView;
import cn.tormerio.shell.tabs.flexi_form.base.TextAreaFormView;
import cn.tormerio.shell.tabs.flexi_form.base.view.AppsFlexiFormIntroButtonView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Acts as listener for four sources: the submit button (onClick), the title-bar button it takes
 * over (appsFlexFormBtClickt), both HTTP requests, and cancelling the loading dialog.
 */
@SuppressLint("ValidFragment")
public class Flexi_FormLayout1Fragment extends AppsRootFragment implements
		OnClickListener, AppsFlexFormButtonListener, HttpRequestListener,
		LoadingDialogListener {

	// UI相关
	private Resources resources;
	// 底层ScrollView控件
	private ScrollView mScrollView;
	// 主内容的容器；
	private LinearLayout mLayoutContent;
	// content中间内容的容器
	private LinearLayout mLinearLayoutIntraContent;
	// 和提交按钮父亲一样的容器
	private LinearLayout mLinearLayoutGone;
	// 提交按钮的父亲
	private LinearLayout mLinearLayoutBT;
	// 提交按钮
	private Button mSubmitBt;
	// 子控件的布局参数；
	LayoutParams params;
	/**
	 * Host activity, taken from getActivity() in onCreate; every view, dialog and request built
	 * here uses it.
	 */
	FragmentActivity mContext;
	// loading对话框
	LoadingDialog loginDialog;
	// 表单中所有的字段控件
	ArrayList<AppsFlexiFormBaseView> AppsFlexiFormBaseViewList;

	// 请求
	private HttpRequest request;

	// 获取数据
	private String mUrl;

	/**
	 * The public no-argument constructor lets the framework re-create the fragment after the
	 * process or configuration is restored.
	 */
	public Flexi_FormLayout1Fragment() {
		super();
	}

	// 当前分店和服务器的参数
	private String ServerUrL;
	// 当前分店和服务器的参数
	private String customizeTabId;

	/**
	 * The lint suppression is needed because a fragment with a non-default constructor is flagged;
	 * the framework itself only ever calls the no-argument one.
	 */
	@SuppressLint("ValidFragment")
	public Flexi_FormLayout1Fragment(AppsFragmentActivity appsAct,
			int fragmentType) {
		super(appsAct, fragmentType);
	}

	// 分店名字
	private String branchName;

	private final int REFLEASHVIEW = 1;
	private final Handler mHandler = new FragmentMessageHandler(this);

	/**
	 * Preview bitmap of the last picked image; it is dropped after a successful save.
	 */
	public Bitmap mSuccessShowBitmap;

	// 图片来源的请求码
	public static final int PHOTOHRAPH = 1;
	/**
	 * Request codes compared against requestCode in onActivityResult; NONE is compared against
	 * resultCode instead, where 0 matches Activity.RESULT_CANCELED.
	 */
	public static final int PHOTOGET = 2;
	public static final int NONE = 0;

	// 请求的key-value；
	HashMap<String, String> lmap = new HashMap<String, String>();

	// -------------------------------------------------------------
	private String UpToServerImage = null;

	/**
	 * Maps the stored language code to the numeric type passed to AppUtilities.changelanguage:
	 * only "zh_cn" gives 0, and every other code, known or not, gives 1.
	 */
	final void changelangugae() {
		String currentLanguage = AppsDataInfo.getInstance(mContext)
				.getLanguage();
		int lType = 0;
		if (currentLanguage.equals("zh_cn")) {
			lType = 0;
		} else if (currentLanguage.equals("zh_hk")) {
			lType = 1;

		} else if (currentLanguage.equals("en_us")) {
			lType = 1;

		} else {
			lType = 1;
		}
		Log.v("gg", "lType:" + lType);
		AppUtilities.changelanguage(mContext, lType);
	}

	// 服务器返回上传图片过多时置为true
	boolean isUPToMany = false;

	/**
	 * Builds the save request and sends it asynchronously; the answer arrives in
	 * httpRequestDidFinish, whose else-branch treats it as a submission because this URL is a
	 * local variable and differs from the mUrl field. Returns true whenever it completes.
	 */
	private boolean postData(final String mImages, Map<String, String> lmap) {
		StringBuffer mStringBuffer_JSON = new StringBuffer();
		// 请求的URL
		mStringBuffer_JSON.append(ServerUrL).append(
				"/Apps123/tabs_saveFlexiForm.action");
		String mUrl = mStringBuffer_JSON.toString();
		// 请求的参数集
		Map<String, String> params = new HashMap<String, String>();
		// 字段Key名集合
		StringBuffer mStringBuicFiledKey = new StringBuffer();
		// 字段Value值集合
		StringBuffer mStringFiledValue = new StringBuffer();

		// customizeTabId, token and projectId identify the tab, the session and the app; the token
		// is read from the config store each time.
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put(
				"token",
				(String) ConfigUtils.readConfig(mContext, "tokenFile", "token",
						null, 5));
		String project_key = AppsProjectInfo.getInstance(mContext).getAppID();
		params.put("projectId", project_key);
		String Key = null;
		String Value = null;

		// Walks the definition list, not the view list, so labels and values stay in definition
		// order; intro_button and intro_form entries carry no input and are skipped. Example with
		// [intro_button, text "Name"=abc, email "Mail"=empty]: fieldKey "Name,Mail", fieldValue
		// "abc, ".
		for (int i = 0; i < mFlexiFormList.size(); i++) {

			if (mFlexiFormList.get(i).getInputType().equals("intro_button")
					|| mFlexiFormList.get(i).getInputType()
							.equals("intro_form")) {

			} else {
				try {
					// The final index gets no separator. If the list ends with an intro item, the
					// last appended key keeps its comma instead.
					if (i == mFlexiFormList.size() - 1) {
						if (mFlexiFormList.get(i).getInputType()
								.equals("intro_button")
								|| mFlexiFormList.get(i).getInputType()
										.equals("intro_form")) {

						} else {
							Key = mFlexiFormList.get(i).getInputLabel();
							Key = URLEncoder.encode(Key, "utf8");
							mStringBuicFiledKey.append(Key);

							String mStringFlexiFormValue = lmap
									.get(mFlexiFormList.get(i).getId());

							// A missing or empty value is sent as a single space so the value list
							// keeps one slot per key.
							if (TextUtils.isEmpty(mStringFlexiFormValue)) {

								mStringFiledValue.append(" ");
							} else {
								Value = mStringFlexiFormValue;

								Value = URLEncoder.encode(Value, "utf8");
								mStringFiledValue.append(Value);

							}
						}

					} else {
						Key = mFlexiFormList.get(i).getInputLabel();
						Key = URLEncoder.encode(Key, "utf8");
						mStringBuicFiledKey.append(Key).append(",");

						String mStringFlexiFormValue = lmap
								.get(mFlexiFormList.get(i).getId());

						// Index i is an input field here, so isLastInputView(i) returns true at
						// its first check and every value before the final index gets a trailing
						// comma, matching the keys.
						boolean isLast = isLastInputView(i);
						if (TextUtils.isEmpty(mStringFlexiFormValue)) {
							if (isLast) {
								mStringFiledValue.append(" ,");

							} else {
								mStringFiledValue.append(" ");
							}
						} else {
							Value = mStringFlexiFormValue;

							Value = URLEncoder.encode(Value, "utf8");
							if (isLast) {
								mStringFiledValue.append(Value).append(",");

							} else {
								mStringFiledValue.append(Value);
							}
						}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
			// These two puts run on every pass and overwrite each other; only the values from the
			// last pass are sent.
			params.put("fieldKey", mStringBuicFiledKey.toString());
			params.put("fieldValue", mStringFiledValue.toString());

		}
		try {
			// A fresh dialog is shown only when none is visible, so a double submit does not stack
			// dialogs; onCancelLoadingDialog later dismisses whichever instance is current.
			if (!loginDialog.isShowing()) {

				loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog,
						this);

				loginDialog.show(ResourceUtils.getString(mContext,
						R.string.sumbiting));
			}
			new HttpRequest(mContext).post(this, mUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Uploads one image file as multipart form data and blocks until the whole response is read,
	 * so it has to run off the UI thread. Returns the server's "status" flag, or false on an empty
	 * path, empty response or any exception.
	 */
	final boolean postPhotofile(String photoPath) {
		Boolean isSuccess = false;
		String accessToken = null;
		String mPhotoPaths = photoPath;

		accessToken = (String) ConfigUtils.readConfig(mContext, "tokenFile",
				"token", null, 5);
		StringBuffer mStringBuffer_JSON = new StringBuffer();

		String server = AppsDataInfo.getInstance(mContext).getServer();
		String serverUrl = server + "/Apps123/imageUpload_uploadImage.action";
		// appId and token travel as text parts next to the file part; a failure adding them is
		// only logged and the upload still goes ahead.
		MultipartEntity mMultipartEntity = new MultipartEntity();
		try {
			mMultipartEntity.addPart(
					"appId",
					new StringBody(AppsProjectInfo
							.getInstance(mContext).appID));
			mMultipartEntity.addPart("token",
					new StringBody(accessToken));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (TextUtils.isEmpty(mPhotoPaths)) {
				return isSuccess;
			}
			File mFile_2 = new File(mPhotoPaths);
			// A path that does not exist is not rejected; the request is then sent without a file
			// part.
			if (mFile_2.exists()) {
				mMultipartEntity.addPart("file", new FileBody(mFile_2));

			}
			HttpPost mHttpUriRequest = new HttpPost(serverUrl);
			mHttpUriRequest.setEntity(mMultipartEntity);
			HttpResponse mHttpResponse = new DefaultHttpClient()
					.execute(mHttpUriRequest);
			HttpEntity mHttpEntity = mHttpResponse.getEntity();
			InputStream is = mHttpEntity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			String line = null;
			// Reads the whole body line by line and joins the lines without separators before
			// parsing it as one JSON object.
			while ((line = reader.readLine()) != null) {
				mStringBuffer_JSON.append(line);
			}
			String mSmallString = mStringBuffer_JSON.toString();
			if (TextUtils.isEmpty(mSmallString)) {
				return isSuccess;
			}

			JSONObject mJsonObject;

			String url = null;

			mJsonObject = new JSONObject(mSmallString);
			// getBoolean throws when "status" is absent, and the outer catch turns that into
			// false.
			isSuccess = mJsonObject.getBoolean("status");
			if (mJsonObject.has("url")) {
				url = mJsonObject.getString("url");
			}

			// The returned URL is published through the static ImageState for other code to pick
			// up; it becomes null when the response has no "url".
			ImageState.imageUrl = url;
			// "msg" is optional, so its lookup has its own catch and cannot turn a successful
			// upload into a failure.
			try {
				String msg = mJsonObject.getString("msg");
				if (!isSuccess && !TextUtils.isEmpty(msg)) {
					// Only this exact message on a failed upload sets isUPToMany; the flag is
					// never reset in this class.
					if (msg.equals("image upload too many")) {
						isUPToMany = true;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			isSuccess = false;
			e.printStackTrace();
		}
		return isSuccess;

	}

	// -------------------------------------------------------------

	private String jumptoList = null;

	// 给第一个布局的的总资源
	private ArrayList<FlexiForm> mFlexiFormList;

	// 将字段按钮添加下面
	public void AddAppsFlexiFormIntroButtonViewTogether() {
		// Stable partition: intro_button entries move to the front and all other entries follow,
		// each group keeping its order. Example [text, introA, date, introB] becomes [introA,
		// introB, text, date]. DrawAutoView's divider logic relies on this grouping.
		if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
			// 将字段按钮添加到一起；
			ArrayList<FlexiForm> mFlexiFormList_TEMP = new ArrayList<FlexiForm>();
			ArrayList<FlexiForm> mFlexiFormList_ALL_Button = new ArrayList<FlexiForm>();
			// A full copy is taken first because mFlexiFormList is cleared and refilled below.
			mFlexiFormList_ALL_Button.addAll(mFlexiFormList);
			for (FlexiForm mFlexiForm : mFlexiFormList) {
				if (mFlexiForm.getInputType().equals("intro_button")) {
					mFlexiFormList_TEMP.add(mFlexiForm);
				}
			}
			mFlexiFormList.clear();
			if (mFlexiFormList_TEMP.size() > 0) {
				mFlexiFormList.addAll(mFlexiFormList_TEMP);
			}
			for (FlexiForm mFlexiForm_Temp : mFlexiFormList_ALL_Button) {
				if (!mFlexiForm_Temp.getInputType().equals("intro_button")) {
					mFlexiFormList.add(mFlexiForm_Temp);
				}
			}
		}
	}

	// 调整按钮的位子
	public void AdjustSumbitBtPosition(int adjusttype) {
		// 调整位子
		LinearLayout.LayoutParams mLayoutParamsSubmit = (LinearLayout.LayoutParams) mSubmitBt
				.getLayoutParams();
		// 左对齐
		if (adjusttype == 1) {
			// Type 1 uses the width of the button's parent as the left margin. getWidth() is 0
			// before the first layout pass, so calls made during onCreateView set a 0 margin.
			mLayoutParamsSubmit.leftMargin = mLinearLayoutBT.getWidth();
			// 居中
		} else if (adjusttype == 2) {
			// Type 2 centres the button in the sibling container: with a width of 720 and a button
			// width of 200 the margin is (720 - 200) / 2 = 260.
			mLayoutParamsSubmit.leftMargin = (mLinearLayoutGone.getWidth() - mSubmitBt
					.getWidth()) / 2;

		}
		mSubmitBt.setLayoutParams(mLayoutParamsSubmit);
	}

	public boolean isIsFromBranch() {
		return IsFromBranch;
	}

	public void setIsFromBranch(boolean isFromBranch) {
		IsFromBranch = isFromBranch;
	}

	// 自动绘制每一个试图
	// 布局类型
	int layouttype = 1;

	/**
	 * Builds one field view per definition, in list order. initView, SetFlexiFormValue and then
	 * any restored value are applied in that order. Unknown input types get no view. Old child
	 * views are not removed, and in this class it runs at most once per onCreateView (cache draw
	 * or first network draw).
	 */
	public void DrawAutoView() {
		if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
			mSubmitBt.setVisibility(View.VISIBLE);
			// Index k of AppsFlexiFormBaseViewList must match the k-th drawn field, because camera
			// views and onActivityResult look views up by that position.
			AppsFlexiFormBaseViewList.clear();
			for (int i = 0; i < mFlexiFormList.size(); i++) {
				FlexiForm mFlexiForm = mFlexiFormList.get(i);
				String mFormType = mFlexiForm.getInputType();
				AppsFlexiFormBaseView mAppsFlexiFormBaseView;
				if (mFormType.equals("intro_button")) {
					mAppsFlexiFormBaseView = new AppsFlexiFormIntroButtonView(
							mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					// Intro buttons go into their own container, which onCreateView hides; it is
					// shown only once such a button exists.
					mLinearLayoutIntraContent.setVisibility(View.VISIBLE);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					mLinearLayoutIntraContent.addView(
							mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
					// A 1px divider is skipped only when a next entry exists that is not the last
					// one and is not an intro button. For [introA, introB, text, date] a divider
					// is drawn between introA and introB but not after introB.
					if (i + 1 < mFlexiFormList.size() - 1
							&& !mFlexiFormList.get(i + 1).getInputType()
									.equals("intro_button")) {
						// 不操作；
					} else {
						LayoutParams mLinearLayoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						LinearLayout mLinearLayout = new LinearLayout(mContext);
						mLinearLayout.setBackgroundColor(mContext
								.getResources().getColor(R.color.lightGray));
						// The height is set to 1 after construction, overriding MATCH_PARENT, so
						// the divider is a thin line.
						mLinearLayoutParams.height = 1;
						mLinearLayoutIntraContent.addView(mLinearLayout,
								mLinearLayoutParams);
					}
				} else if (mFormType.equals("intro_form")) {
					Log.v("gg", "intro_form-i:" + i);
					mAppsFlexiFormBaseView = new AppsFlexiFormIntorTextView(
							mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("numeral")) {
					mAppsFlexiFormBaseView = new AppsFlexFormNumeralView(
							mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					// A numeral field is pre-filled with branchName when the form was not opened
					// from a branch; a value saved in mDefaultlmap still wins, since it is applied
					// afterwards.
					if (!IsFromBranch) {
						mAppsFlexiFormBaseView.SetSaveInputValue(branchName);
					}
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					// Values saved by SavemDefaultlmap are restored once and then nulled, so a
					// later redraw shows the definition's own default.
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("text")) {
					mAppsFlexiFormBaseView = new AppsFlexiFormSinEdit(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					// A text field whose trimmed label equals the localised shop label, ignoring
					// case, is pre-filled with the branch name.
					if (mFlexiForm
							.getInputLabel()
							.trim()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.flexi_form_shop))) {
						// 分店字段填入分店名字
						mAppsFlexiFormBaseView.SetSaveInputValue(branchName);
					}
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("date")) {
					Log.v("gg", "date-i:" + i);
					mAppsFlexiFormBaseView = new AppsFlexiFormDateView(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.endsWith("time")) {
					// Matches any input type ending in "time"; an exact "date" has already been
					// handled above.
					Log.v("gg", "time-i:" + i);
					mAppsFlexiFormBaseView = new AppsFlexiFormTimeView(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("checkbox")) {
					Log.v("gg", "cb-i:" + i);
					mAppsFlexiFormBaseView = new AppsFlexiFormCheckBoxView(
							mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					// The options are added after SetFlexiFormValue and before any saved value is
					// restored. A saved selection therefore has options to apply to.
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					((AppsFlexiFormCheckBoxView) mAppsFlexiFormBaseView)
							.AddCheckBoxViews();
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					// Checkbox and radio views are added with default layout parameters instead of
					// the shared params.
					mLayoutContent.addView(mAppsFlexiFormBaseView);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("radio")) {
					Log.v("gg", "radio-i:" + i);
					mAppsFlexiFormBaseView = new RadioFormView(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					((RadioFormView) mAppsFlexiFormBaseView).AddRadioView();
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("textarea")) {
					Log.v("gg", "textarea-i:" + i);
					mAppsFlexiFormBaseView = new TextAreaFormView(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				} else if (mFormType.equals("camera")) {
					Log.v("gg", "camera-i:" + i);
					mAppsFlexiFormBaseView = new AppsFlexiFormCameraView(
							mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
					// The camera view learns its own list index so a later image pick can be
					// routed back to it through ImageState.pickPosition.
					AppsFlexiFormCameraView mAppsFlexiFormCameraView = (AppsFlexiFormCameraView) mAppsFlexiFormBaseView;
					mAppsFlexiFormCameraView.setUniqueTagAndViewAtPosition(
							getUniqueTag(),
							AppsFlexiFormBaseViewList.size() - 1);
				} else if (mFormType.equals("email")) {
					Log.v("gg", "eee:" + i);
					mAppsFlexiFormBaseView = new EmailFormView(mContext);
					mAppsFlexiFormBaseView.initView(layouttype);
					mAppsFlexiFormBaseView.SetFlexiFormValue(mFlexiForm);
					if (!TextUtils.isEmpty(mDefaultlmap.get(mFlexiForm.getId()))) {
						mAppsFlexiFormBaseView.SetSaveInputValue(mDefaultlmap
								.get(mFlexiForm.getId()));
						mDefaultlmap.put(mFlexiForm.getId(), null);
					}
					mLayoutContent.addView(mAppsFlexiFormBaseView, params);
					AppsFlexiFormBaseViewList.add(mAppsFlexiFormBaseView);
				}
			}
		}
	}

	/**
	 * True when onCreateView drew the form from the cache; a fresh server response is then cached
	 * but not drawn until the next view creation.
	 */
	private boolean hasCachedData = false;
	private boolean IsFromBranch = false;

	// 请求表单数据
	public void initDataView() {
		// One HttpRequest is reused for every form load.
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		// The server is asked to wrap its reply in a callback, and the response is later reduced
		// to its JSON array by AppUtilities.subStringToJSONArray.
		params.put("jsoncallback", "apps123callback");
		StringBuffer mButtonjSONStr = new StringBuffer();
		mButtonjSONStr.append(ServerUrL).append(
				"/Apps123/tabs_getFlexiForm.action");
		mUrl = mButtonjSONStr.toString();
		// The loading dialog appears only when nothing was drawn from the cache, so cached forms
		// stay usable while the refresh runs.
		if (!hasCachedData && loginDialog != null) {
			loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog,
					this);
			loginDialog.show(ResourceUtils.getString(mContext,
					R.string.str_loading));

		}
		request.post(this, mUrl, params);
	}

	/**
	 * Handles the title-bar button set up in onCreateView. Current inputs are saved first so that
	 * DrawAutoView can restore them when this fragment's view is rebuilt after returning from the
	 * pushed list fragment.
	 */
	@Override
	public void appsFlexFormBtClickt(Button btFunction) {
		// 保存值；
		SavemDefaultlmap();

		final Bundle bundle = new Bundle();
		bundle.putString("title", fragmentInfo.getTitle());
		bundle.putString("customizeTabId", fragmentInfo.getCustomizeTabId());

		Flexi_Form_BaseShowFlexiForm_Fragment mFlexiForm_Fragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
		mFlexiForm_Fragment.setArguments(bundle);
		pushNext(mFlexiForm_Fragment, true);

	}

	/**
	 * Asks every field view to hide its keyboard; called from onDestroyView.
	 */
	public void HideAllViewKeyboard() {
		if (AppsFlexiFormBaseViewList != null
				&& AppsFlexiFormBaseViewList.size() > 0) {
			for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
				AppsFlexiFormBaseViewList.get(i).HideKeyboard();
			}
		}

	}

	/**
	 * Field id to the last entered value. It lives on the fragment instance, so it outlives the
	 * view hierarchy between SavemDefaultlmap and the next DrawAutoView.
	 */
	HashMap<String, String> mDefaultlmap = new HashMap<String, String>();
	// 提交的字段名和值；
	private ArrayList<String[]> DataList = new ArrayList<String[]>();

	/**
	 * Only views with a form definition are saved; an existing entry for the same id is
	 * overwritten.
	 */
	public void SavemDefaultlmap() {
		if (AppsFlexiFormBaseViewList != null
				&& AppsFlexiFormBaseViewList.size() > 0) {
			for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
				AppsFlexiFormBaseView mAppsFlexiFormBaseView = AppsFlexiFormBaseViewList
						.get(i);
				if (mAppsFlexiFormBaseView.flexiForm != null) {
					String id = mAppsFlexiFormBaseView.flexiForm.getId();
					mDefaultlmap.put(id,
							mAppsFlexiFormBaseView.SaveInputValue());
				}
			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Runs the submit: views are checked in list order, and the first invalid one stops the loop
	 * and shows its message. lmap and DataList are emptied only on such a failure here or after a
	 * successful save response.
	 */
	@Override
	public void onClick(View v) {
		// 调用请求
		if (v == mSubmitBt) {

			// 获取表单的数据
			if (AppsFlexiFormBaseViewList != null
					&& AppsFlexiFormBaseViewList.size() > 0) {
				boolean ISDone = true;
				// Camera image paths are joined with "_", e.g. "a.jpg_b.jpg". A camera view with
				// no path adds the text "null", since StringBuffer appends a null String that way.
				StringBuffer mImageFilesName = new StringBuffer();

				for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
					AppsFlexiFormBaseView mAppsFlexiFormBaseView = AppsFlexiFormBaseViewList
							.get(i);
					if (mAppsFlexiFormBaseView instanceof AppsFlexiFormCameraView) {
						AppsFlexiFormCameraView mAppsFlexiFormCameraView = (AppsFlexiFormCameraView) mAppsFlexiFormBaseView;
						String mImageFilename = mAppsFlexiFormCameraView.imagePath;
						if (TextUtils.isEmpty(mImageFilesName.toString())) {
							mImageFilesName.append(mImageFilename);
						} else {
							mImageFilesName.append("_").append(mImageFilename);
						}

					}

					// 判断值是否合法；
					if (mAppsFlexiFormBaseView.isValidInput()) {
						// A view may return several id/value pairs; each goes into lmap and,
						// paired with its label, into DataList.
						Map<String, String> mFormHashMap = mAppsFlexiFormBaseView
								.GetUpLoadValues();
						if (mFormHashMap != null && mFormHashMap.size() > 0) {
							// 添加进去；
							Iterator<Entry<String, String>> tSetIterator = mFormHashMap
									.entrySet().iterator();
							while (tSetIterator.hasNext()) {
								Entry<String, String> entry = tSetIterator
										.next();
								lmap.put(entry.getKey(), entry.getValue());

								// 查找字段对应的名字
								String mFlexiFormItemKey = "";
								// Finds the label for the id by a linear search of the
								// definitions; the label stays "" when no definition has that id.
								for (int j = 0; j < mFlexiFormList.size(); j++) {
									if (entry.getKey().equals(
											mFlexiFormList.get(j).getId())) {
										mFlexiFormItemKey = mFlexiFormList
												.get(j).getInputLabel();
										break;
									}
								}
								String[] mSubDataList = new String[2];
								mSubDataList[0] = mFlexiFormItemKey;
								mSubDataList[1] = entry.getValue();
								DataList.add(mSubDataList);

							}

						}
					} else {
						ISDone = false;
						// Partial results from the views already checked are discarded so a retry
						// starts empty.
						lmap.clear();
						DataList.clear();
						mSubmitBt.setClickable(true);
						String mMessage = mAppsFlexiFormBaseView
								.GetisValidInputTitle();
						ConfirmDialog confirmDialog = new ConfirmDialog(
								mContext, 1);
						confirmDialog.show();
						confirmDialog
								.setDialogLeftButText(R.string.sure);
						confirmDialog.setDialogMessage(mMessage);
						confirmDialog
								.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));
						// Stops at the first invalid field so only one dialog is shown.
						break;
					}
				}
				if (ISDone) {
					// The image name string is kept on the fragment until a successful save resets
					// it.
					UpToServerImage = mImageFilesName.toString();
					postData(UpToServerImage, lmap);

				}

			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before the view exists. ServerUrL, mUrl and customizeTabId must be set here,
		// because onCreateView reads the cache by mUrl and the callbacks compare against it.
		StringBuffer mStringBuffer = new StringBuffer();
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		AppsFlexiFormBaseViewList = new ArrayList<AppsFlexiFormBaseView>();
		// The fragment is already attached when onCreate runs, so getActivity() is non-null here.
		mContext = getActivity();
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
		mStringBuffer.append(ServerUrL).append(
				"/Apps123/tabs_getFlexiForm.action");
		mUrl = mStringBuffer.toString();
		customizeTabId = fragmentInfo.getCustomizeTabId();
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created before initDataView runs, which shows the loading dialog only when this field is
		// non-null.
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		View viewRoot = inflater.inflate(
				R.layout.fragment_tabs_flexi_form_base_view, container, false);
		// 进行初始化mFlexiFormList AppsFlexiFormBaseViewList
		mFlexiFormList = new ArrayList<FlexiForm>();
		AppsFlexiFormBaseViewList.clear();
		resources = mContext.getResources();
		mLayoutContent = (LinearLayout) viewRoot
				.findViewById(R.id.flexi_form_layout1_content);
		mLinearLayoutIntraContent = (LinearLayout) viewRoot
				.findViewById(R.id.flexi_form_layout1_intr_content);
		mLinearLayoutIntraContent.setVisibility(View.GONE);

		mScrollView = (ScrollView) viewRoot
				.findViewById(R.id.flexi_form_level1_scrollview);
		mLinearLayoutGone = (LinearLayout) viewRoot
				.findViewById(R.id.flexi_form_gone);
		mLinearLayoutBT = (LinearLayout) viewRoot
				.findViewById(R.id.flexi_form_bT);
		mSubmitBt = (Button) viewRoot.findViewById(R.id.flexi_form_mysumbit);
		mSubmitBt.setOnClickListener(this);
		// The button background comes from the current home-page skin's asset folder and is loaded
		// through the shared bitmap cache.
		String btfile = "assets/projectinfo/www/css/skin-"
				+ AppsDataInfo.getInstance(mContext).getHomePageSkin()
				+ "/images/" + "form-btn-bg-02.png";
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(mContext, btfile);
		mSubmitBt.setBackgroundDrawable(new BitmapDrawable(bitmap));
		// 调整按钮的位子
		AdjustSumbitBtPosition(1);

		// 初始化获取的数据；
		mFlexiFormList = CacheDatabase.defaultManager()
				.ReadFlexiFormInfoDetailfromDetailCache(mContext, mUrl,
						fragmentInfo.getCustomizeTabId());

		// 筛选、show
		appsFragmentgetShareBt().setTag(1);
		// The shared title-bar button is turned into a form-list button: tag 1, a list icon, and
		// this fragment as listener. onDestroyView restores it.
		appsFragmentsetShareBtVisiable();
		appsFragmentgetShareBt().setBackgroundResource(
				R.drawable.flexi_info_list);
		appsFragmentsetShareBtFlexiClicktListener(this);
		// With cached definitions the form is drawn at once. The network request below still runs
		// to refresh the cache.
		if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
			// 给加载的字段从新加载
			hasCachedData = true;

			AddAppsFlexiFormIntroButtonViewTogether();
			DrawAutoView();
		} else {
			hasCachedData = false;
		}
		// 重新加载最新数据
		initDataView();
		return viewRoot;
	}

	/**
	 * Undoes what onCreateView did to the shared title-bar button (tag 0, hidden, share icon) and
	 * clears the jump flag so it is not acted on later.
	 */
	@Override
	public void onDestroyView() {

		jumptoList = null;
		fragmentInfo.setFlexiformlist(null);
		appsFragmentsetShareBtINVISIBLE();
		appsFragmentgetShareBt().setTag(0);
		// The share icon is restored only when the cached bitmap is available; otherwise the list
		// icon stays as background.
		Bitmap bitmap_btnLeft = BitmapCache.getInstance().getBitmap(mContext,
				"assets/projectinfo/www/css/" + "btn-layout-share.png");
		if (bitmap_btnLeft != null) {
			appsFragmentgetShareBt().setBackgroundDrawable(
					new BitmapDrawable(bitmap_btnLeft));
		}
		HideAllViewKeyboard();

		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Runs first so a pending jump to the list screen happens before this form is laid out
		// again.
		SendTodirect();
		ViewTreeObserver mViewTreeObserver = mLinearLayoutGone
				.getViewTreeObserver();
		// The flag is set before the pre-draw listener is registered, so the listener sees true on
		// its first callback.
		isScrooto = true;
		mViewTreeObserver
				.addOnPreDrawListener(new LayoutPreDrawListener(this));

		super.onResume();
	}

	/**
	 * Dismisses whichever dialog instance loginDialog currently holds; postData and initDataView
	 * may have replaced it.
	 */
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();

		}
	}

	boolean isScrooto = false;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private final int MAX_IMAGEDATA_LEN = 500000;
	private final String tempPath = "xinpu_temp.jpg";

	/**
	 * Handles results from the camera and the gallery for the camera view at
	 * ImageState.pickPosition. That index must point at an AppsFlexiFormCameraView in
	 * AppsFlexiFormBaseViewList, or the cast fails. Cancelled results, whose code equals NONE, are
	 * ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		int saveposition = ImageState.pickPosition;
		AppsFlexiFormCameraView showImageView = (AppsFlexiFormCameraView) AppsFlexiFormBaseViewList
				.get(saveposition);
		String imagePath = null;
		if (resultCode != NONE) {
			if (requestCode == PHOTOHRAPH) {
				// Only a camera result of RESULT_OK is used. The picture path is read from
				// ImageState.imagePath, which is expected to be set before the camera was
				// launched.
				if (mContext.RESULT_OK == resultCode) {
					ImageState.selectedImagePath = null;
					// The placeholder is shown and the old preview reference dropped before the
					// new image is loaded.
					showImageView.imageView
							.setBackgroundResource(R.drawable.no_img);
					// ---------------最后手动处理内存----------------
					if (showImageView.bitmap != null
							&& showImageView.bitmap.isRecycled() == false) {
						showImageView.bitmap.isRecycled();
						showImageView.bitmap = null;
					}
					if (!TextUtils.isEmpty(ImageState.imagePath)) {
						File mFile = null;
						mFile = new File(ImageState.imagePath);
						showImageView.imagePath = ImageState.imagePath;
						ImageState.selectedImagePath = ImageState.imagePath;
						// The path is passed to PictureReader with a fixed argument of 10. The
						// decoded bitmap becomes both the view's preview and mSuccessShowBitmap,
						// which httpRequestDidFinish releases after a save.
						mSuccessShowBitmap = PictureReader.readPictureFroSDK(
								ImageState.imagePath, 10);
						showImageView.bitmap = mSuccessShowBitmap;
						// The upload runs in its own task, separately from the form submit.
						new ImageUploadTask(this, mContext).execute();
					}

					else {
						ConfirmDialog confirmDialog = new ConfirmDialog(
								mContext, 1);
						confirmDialog.show();
						confirmDialog.setDialogMessage(R.string.operation_faile);
						confirmDialog.setDialogLeftButText(R.string.sure);
						confirmDialog
								.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));

					}
				}
			}
			// The gallery branch does not check resultCode for RESULT_OK; it only requires a
			// non-null Intent.
			if (requestCode == PHOTOGET) {

				if (data == null) {

					Toast.makeText(mContext, "data null", Toast.LENGTH_LONG)
							.show();
				} else {

					showImageView.imageView
							.setBackgroundResource(R.drawable.no_img);
					if (showImageView.bitmap != null
							&& showImageView.bitmap.isRecycled() == false) {
						showImageView.bitmap.isRecycled();
						showImageView.bitmap = null;
					}
					ImageState.selectedImagePath = null;

					Uri selectedImageUri = data.getData();
					if ("content".equals(selectedImageUri.getScheme())) {

						imagePath = ResourceUtils.getRealFilePath(mContext,
								selectedImageUri);
					} else {

						imagePath = selectedImageUri.getPath();

					}

					ImageState.imagePath = imagePath;
					// Only paths ending in "jpg" or "png" are accepted. The check is
					// case-sensitive, so "photo.JPG" shows the "pick an image" toast.
					if (TextUtils.isEmpty(ImageState.imagePath)
							|| ImageState.imagePath.endsWith("jpg") == false
							&& ImageState.imagePath.endsWith("png") == false) {
						Toast.makeText(getActivity(), "请选择图片",
								Toast.LENGTH_LONG).show();

					} else if (ImageState.imagePath.endsWith("jpg")
							|| ImageState.imagePath.endsWith("png")) {
						if (showImageView.bitmap != null
								&& showImageView.bitmap.isRecycled() == false) {
							showImageView.bitmap.isRecycled();
							showImageView.bitmap = null;
						}

						if (!TextUtils.isEmpty(ImageState.imagePath)) {

							File mFile = null;
							mFile = new File(ImageState.imagePath);
							showImageView.imagePath = ImageState.imagePath;
							ImageState.selectedImagePath = ImageState.imagePath;
							mSuccessShowBitmap = PictureReader
									.readPictureFroSDK(ImageState.imagePath, 10);
							showImageView.bitmap = mSuccessShowBitmap;
							new ImageUploadTask(this, mContext).execute();
							// The superclass handler is called only on this successful gallery
							// path.
							super.onActivityResult(requestCode, resultCode,
									data);

						} else {
							ConfirmDialog confirmDialog = new ConfirmDialog(
									mContext, 1);
							confirmDialog.show();
							confirmDialog.setDialogMessage(R.string.operation_faile);
							confirmDialog
									.setDialogLeftButText(R.string.sure);
							confirmDialog
									.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));

						}
					}

				}

			}
		}
	}

	// 从位置p起还有输入字段时返回true；p超出范围时也返回true
	public boolean isLastInputView(int p) {
		// Example: for [text, intro_button] with p=1 the loop sees only the intro entry and
		// returns false; with p=0 it returns true at once; with p=2 the loop does not run and true
		// is returned.
		boolean isLast = true;
		for (int i = p; i < mFlexiFormList.size(); i++) {
			if (!mFlexiFormList.get(i).getInputType().equals("intro_button")
					&& !mFlexiFormList.get(i).getInputType().equals("intro_form")) {
				return true;
			}
			isLast = false;
		}

		return isLast;
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String url) {
		// Both failure cases first dismiss the loading dialog.
		onCancelLoadingDialog();
		// A failed form load hides the whole scroll view; any other URL is the save request and
		// gets a failure dialog.
		if (mUrl.equals(url)) {
			mScrollView.setVisibility(View.GONE);
		} else {
			ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
			confirmDialog.show();
			confirmDialog.setDialogMessage(R.string.sumbit_faile);
			confirmDialog.setDialogLeftButText(R.string.sure);
			confirmDialog
					.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));

		}
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	/**
	 * Handles two requests: the mUrl field identifies a form load, and any other URL is treated as
	 * the save request from postData. An empty response is ignored after the dialog is dismissed.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest request, String url,
			String response) {
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(response)) {
			if (mUrl.equals(url)) {
				if (response != null) {

					mSubmitBt.setVisibility(View.VISIBLE);
					// Every successful load replaces the cached copy, even when the form on screen
					// came from the cache and is not redrawn.
					CacheDatabase.defaultManager().saveAndClear(mContext, mUrl,
							fragmentInfo.getCustomizeTabId(), response, 1);
					if (!hasCachedData) {

						try {
							// A parse failure is only logged; the list check below then hides the
							// form when nothing could be built.
							mFlexiFormList = FlexiForm
									.createFromJSON(AppUtilities
											.subStringToJSONArray(response));

						} catch (Exception e) {
							e.printStackTrace();
						}
						// 加载网络来的view
						if (mFlexiFormList != null && mFlexiFormList.size() > 0) {
							AddAppsFlexiFormIntroButtonViewTogether();

							DrawAutoView();

						} else {
							mScrollView.setVisibility(View.GONE);
						}
					}

				}
			} else {

				boolean isSucess = false;
				String actionId = null;

				if (!TextUtils.isEmpty(response)) {

					JSONObject mJsonObject;

					try {
						// Takes the text from the first "{" up to but not including the last
						// character. For example 'cb({"isSuccess":1,"id":"7"})' becomes
						// '{"isSuccess":1,"id":"7"}'. A response without "{" makes substring
						// throw, which counts as failure.
						String msg = response.substring(response.indexOf("{"),
								response.length() - 1);
						mJsonObject = new JSONObject(msg);
						// Success means an integer isSuccess of exactly 1; the optional "id"
						// becomes the key of the local message record.
						isSucess = mJsonObject.getInt("isSuccess") == 1 ? true
								: false;
						if (mJsonObject.has("id")) {
							actionId = mJsonObject.getString("id");
						}

					} catch (Exception e) {
						isSucess = false;
						actionId = null;
					}

				}
				if (isSucess) {
					// 保存本地消息记录
					MessageInfo messageInfo = new MessageInfo();
					// The save is recorded as an outgoing message of type 3 for this tab, keyed by
					// the server id.
					messageInfo.setmKey(actionId);
					messageInfo.setTabID(fragmentInfo.getCustomizeTabId());
					messageInfo.setmType(3);
					messageInfo.setIncoming(false);

					// 便利获得所有的字段;
					if (DataList != null && DataList.size() > 0) {
						StringBuffer mStringBuffer = new StringBuffer();
						Iterator<Entry<String, String>> tSetIterator = lmap
								.entrySet().iterator();
						// DataList pairs are joined as "label:value" with "#^*+#" between entries,
						// e.g. "Name:abc#^*+#Mail:x@y".
						for (int j = 0; j < DataList.size(); j++) {
							if (j != DataList.size() - 1) {
								mStringBuffer.append(DataList.get(j)[0])
										.append(":").append(DataList.get(j)[1])
										.append("#^*+#");

							} else {
								mStringBuffer.append(DataList.get(j)[0])
										.append(":").append(DataList.get(j)[1]);
							}
						}
						messageInfo.setmKey(actionId);
						messageInfo.setSendDate(new Date().getTime());
						messageInfo.setBody(mStringBuffer.toString());
						PushMessageManager.getInstance(mContext).putMessage(
								messageInfo);

					}
					// Collected values are cleared only after a confirmed save, so the next submit
					// starts empty.
					lmap.clear();
					DataList.clear();

					ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
					confirmDialog.show();
					confirmDialog.setDialogMessage(R.string.sumbit_sucess);
					confirmDialog.setDialogLeftButText(R.string.sure);
					confirmDialog
							.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));

					// 清空输入
					for (int i = 0; i < AppsFlexiFormBaseViewList.size(); i++) {
						AppsFlexiFormBaseView mAppsFlexiFormBaseView = AppsFlexiFormBaseViewList
								.get(i);
						mAppsFlexiFormBaseView.SetInputValueEmpty();
					}

					if (mSuccessShowBitmap != null
							&& mSuccessShowBitmap.isRecycled() == false) {
						mSuccessShowBitmap.isRecycled();
						mSuccessShowBitmap = null;
					}
					// The shared image state is reset so the next image field starts without a URL
					// or a selected path.
					ImageState.imageUrl = null;
					ImageState.imagePath = null;
					ImageState.selectedImagePath = null;
					mSubmitBt.setEnabled(true);
					UpToServerImage = null;

				} else {
					// On a failed save the collected values in lmap and DataList are kept, and the
					// button is enabled again for a retry.
					ConfirmDialog confirmDialog = new ConfirmDialog(mContext, 1);
					confirmDialog.show();
					confirmDialog.setDialogMessage(R.string.sumbit_faile);
					confirmDialog
							.setDialogBtClickinterfaceListen(new FailDialogClickListener(this, confirmDialog));
					mSubmitBt.setEnabled(true);
				}
			}

		}

	}

	// 有跳转标记时转到表单列表页面
	public void SendTodirect() {
		// Reads the one-shot jump flag from the fragment info and clears it at once, so each flag
		// causes at most one jump.
		try {
			jumptoList = fragmentInfo.getFlexiformlist();
			fragmentInfo.setFlexiformlist(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(jumptoList)) {
			jumptoList = null;
			fragmentInfo.setFlexiformlist(null);
			final AppsFragment fragment = ((AppsFragmentContainerActivity) mContext)
					.GetCurrentFragment();
			// When the list fragment is already on top it is only resumed again, which avoids
			// pushing a second copy.
			if (fragment instanceof Flexi_Form_BaseShowFlexiForm_Fragment) {
				AppUtilities.isProduction = true;
				fragment.onResume();
			} else {
				// isProduction is set to true on both paths before the list screen is shown.
				AppUtilities.isProduction = true;
				final Bundle bundle = new Bundle();
				bundle.putString("title", fragmentInfo.getTitle());
				bundle.putString("customizeTabId",
						fragmentInfo.getCustomizeTabId());

				Flexi_Form_BaseShowFlexiForm_Fragment mFlexiForm_Fragment = new Flexi_Form_BaseShowFlexiForm_Fragment();
				mFlexiForm_Fragment.setArguments(bundle);
				pushNext(mFlexiForm_Fragment, true);

			}
		}
	}
}
