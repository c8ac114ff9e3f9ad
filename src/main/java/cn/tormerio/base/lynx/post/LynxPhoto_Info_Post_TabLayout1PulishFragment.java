/*
 * Publishes a supply or buy post with an optional photo, and opens the user's own posts. onCreate
 * prepares the loading dialog, the photo folder and the tab id, and onCreateView wires the form
 * and adds a "my posts" view to the activity's shared navigation bar, which onDestroyView and
 * onDestroy remove again. A camera or gallery result in onActivityResult stores the chosen path in
 * the static ImageState and starts PhotoUploadTask. uploadImage does a blocking multipart upload,
 * stores the returned url in imageUrl and sets imageUploadLimitReached. submitInfo posts the form
 * asynchronously, and the HTTP callbacks show the outcome and, on success, clear the form and the
 * image state.
 */
package cn.tormerio.base.lynx.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class LynxPhoto_Info_Post_TabLayout1PulishFragment extends AppsNormalFragment
		implements View.OnClickListener, HttpRequestListener, LoadingDialogListener {

	TextView supplyTab, buyTab;
	EditText  phoneInput, contentInput, titleInput;
	RelativeLayout.LayoutParams layoutParams;
	FragmentActivity activity;
	AppsFitnessImageView imageView;
	Button submitButton;
	private TextView myPostsView;
	private RelativeLayout navigationView;
	private View settingView;
	/**
	 * captureRequestCode and pickRequestCode are the request codes that onActivityResult compares
	 * against to tell a camera result from a gallery pick.
	 */
	private final int captureRequestCode = 1, pickRequestCode = 2,
			dialogType = 1, maxImageSize = 500000;
	private final String mimeType = "image/*", tempImageName = "xinpu_temp.jpg";
	/**
	 * customizeTabId is filled in onCreate and sent with every publish request, and photoDirectory
	 * is set in onCreate to the external storage root plus the app's package name.
	 */
	String customizeTabId, photoDirectory = null,imageUrl ="";
	/**
	 * isSupply selects the tab, and setSupply_orBuyBG keeps tabType in step with it: 2 for supply
	 * and 1 for buy, so the default of 2 matches the default isSupply of true.
	 */
	boolean	isSupply = true,imageUploadLimitReached = false;
	/**
	 * Zero is the value of Activity.RESULT_CANCELED, so onActivityResult returns early when the
	 * user backs out of the camera or the picker.
	 */
	private int	canceledResultCode = 0;
	int	tabType = 2;
	private Resources resources;
	private final Handler uploadHandler = new PublishHandler(this);
    protected LoadingDialog loadingDialog;


	public LynxPhoto_Info_Post_TabLayout1PulishFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public LynxPhoto_Info_Post_TabLayout1PulishFragment(
			AppsRootFragment aParentFragment, int aFragmentSeq) {
		super(aParentFragment, aFragmentSeq);
	}

	// shows a one-button dialog with the given message
	void showTipDialog(String message) {
		final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
		confirm.show();
		confirm.setDialogMessage(message);
		confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
	}

	// sends the publish request; the result arrives in httpRequestDidFinish / httpRequestDidFail
	void submitInfo(String title, String phone, String content, String picUrl, int type) {
		String destUrl = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/mctab_addPhotoInfoTab.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", customizeTabId);
		params.put("appId", AppsProjectInfo.getInstance(activity).getAppID());
		params.put("merchantId", AppsProjectInfo.getInstance(activity).getMerchantID());
		params.put("title", title);
		params.put("phone", phone);
		params.put("type", String.valueOf(type));
		params.put("detailDescription", content);
		// The pic parameter is sent only when an uploaded image url exists, so a post without a
		// photo sends no pic key at all.
		if (!TextUtils.isEmpty(picUrl)) {
			params.put("pic", picUrl);
		}
		// The member id comes from the stored login config, with null passed as the fallback
		// argument.
		params.put("memberId", (String) ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5));
		try {
			// The show call is guarded so that a second submit while a request is running does not
			// reopen a dialog that is already visible.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show(ResourceUtils.getString(activity, R.string.sumbiting));
			}
			// The request runs asynchronously, with this fragment as the listener, so any
			// exception caught below comes only from starting it, not from the network result.
			new HttpRequest(activity).post(this, destUrl, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("cx", "destUrl---***" + destUrl);
		Log.i("cx", "params****" + params);
	}

	/**
	 * This method blocks the calling thread until the whole response has been read. It returns
	 * true only when the server's JSON has status true, and it returns false for an empty path, an
	 * empty body, an I/O failure or a JSON failure.
	 */
	final boolean uploadImage(String imagePath) {
		boolean result = false;
		String token = (String) ConfigUtils.readConfig(activity, "tokenFile","token", null, 5);
		StringBuffer sbf = new StringBuffer();
		String uploadUrl = AppsDataInfo.getInstance(activity).getServer()+ "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity multipartEntity = new MultipartEntity();
		JSONObject json = null;
		try {
			// A failure while adding the appId or token parts is only logged, so the upload still
			// proceeds with whatever parts were added.
			multipartEntity.addPart(
					"appId",
					new StringBody(AppsProjectInfo.getInstance(activity).appID));
			multipartEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String filePath = imagePath;
			if (TextUtils.isEmpty(filePath))
				return false;
			File file = new File(filePath);
			// If the file does not exist, the request is still sent, just without a file part, and
			// the server's status then decides the result.
			if (file.exists()) {
				multipartEntity.addPart("file", new FileBody(file));
			}
			HttpPost post = new HttpPost(uploadUrl);
			post.setEntity(multipartEntity);
			HttpResponse response = (new DefaultHttpClient()).execute(post);
			InputStream is = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sbf.append(line);
			}
			Log.i("TAG", "destUrl-" + uploadUrl + "|appId-" + AppsProjectInfo.getInstance(activity).appID);
			String json_msg = sbf.toString();
			if(TextUtils.isEmpty(json_msg)) return false;
			json = new JSONObject(json_msg);
			// imageUrl is reset before the status is read, so a response without a url key leaves
			// it null even if an earlier upload had set it.
			imageUrl = null;
			result = json.getBoolean("status");
			if (json.has("url")) {
				imageUrl = json.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		try {
			// A response without msg makes getString throw, and that exception is only logged, so
			// result is still returned. The limit flag is set only for a failed upload whose msg
			// is exactly "image upload too many".
			String msg = json.getString("msg");
			if (!result && !TextUtils.isEmpty(msg)
					&& msg.equals("image upload too many"))
				imageUploadLimitReached = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// the server holds as many pictures as it takes: the add-photo button stops offering another upload
	void onUploadLimitReached() {
		imageView.setEnabled(false);
	}

	// opens the camera; the photo is written into photoDirectory
	void takePhoto() {
		if (!PictureReader.isHasSdcard()) {
			Toast.makeText(activity, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				File dir = new File(photoDirectory);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				File photoFile = new File(dir, AppUtilities.createPhotoName());
				// The target path is recorded in ImageState before the camera starts, because the
				// capture branch of onActivityResult reads the photo from this path.
				ImageState.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra("output", uri);
				// The request code is derived from the fragment's unique tag: for example, tag "3"
				// gives 31.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
				if (activity.getParent() == null) {
					activity.startActivityForResult(intent, requestCode);
				} else {
					activity.getParent().startActivityForResult(intent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void httpRequestDidFail(HttpRequest arg0, String arg1) {
		// Re-enabling the button lets the user retry after the failed request.
		submitButton.setEnabled(true);

        onCancelLoadingDialog();
        final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
        confirm.show();
        confirm.setDialogMessage(R.string.sumbit_faile);
        confirm.setDialogLeftButText(R.string.sure);
        confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(
                this, confirm));

	}
	
	
	@Override
	public void httpRequestDidFinish(HttpRequest arg0, String dest, String response) {
		onCancelLoadingDialog();
		boolean isSusscess = false;


		if (!TextUtils.isEmpty(response)) {
				try {
				// The JSON is taken from the first "{" up to, but not including, the final
				// character. For example, ({"isSuccess":1}) becomes {"isSuccess":1}. Any parse
				// error, or a response with no "{", is swallowed and leaves isSusscess false, so
				// the failure dialog is shown.
				String json = response.substring(response.indexOf("{"),
				response.length() - 1);
				JSONObject jap = new JSONObject(json);
				isSusscess = jap.getInt("isSuccess")==1;

				} catch (Exception e) {
				}
			}
		if(isSusscess){
			final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
			confirm.show();
		   confirm.setDialogMessage(R.string.sumbit_sucess);
		   confirm.setDialogLeftButText(R.string.sure);
		   confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
		
			// The image view is reset to the placeholder drawable so the next post starts without
			// the previous photo.
			imageView.setAppsFitnessImageViewImagebackgroudNull();
			imageView.setBackgroundResource(R.drawable.publish_infor_image);
			
			titleInput.setText("");
			phoneInput.setText("");
			contentInput.setText("");
			
			
			// The static paths and imageUrl are cleared so that a later publish cannot attach the
			// picture from this post.
			ImageState.imagePath = null;
			ImageState.uploadPath = null;
			imageUrl = null;
			submitButton.setEnabled(true);
			
			
			// The broadcast action is "postinfor" followed by the app id, so only receivers that
			// register for this app's action get it.
			String action = "postinfor"+ AppsProjectInfo.getInstance(activity).appID;
			Intent intent = new Intent(action);
			activity.sendBroadcast(intent);
				
		}else {
		   final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
		   confirm.show();
		   confirm.setDialogMessage(R.string.sumbit_faile);
		   confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
		   submitButton.setEnabled(true);
		}

	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			if (resultCode == canceledResultCode) {
				return;
			}
			// The camera returns no path of its own here; the code uses the one that takePhoto
			// stored in ImageState before launching it.
			if (requestCode == captureRequestCode) {
				if (resultCode == activity.RESULT_OK) {
					// uploadPath is cleared first so a failed capture cannot leave a previous
					// picture queued for upload.
					ImageState.uploadPath = null;
					if(TextUtils.isEmpty(ImageState.imagePath)){
						final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
						confirm.show();
						confirm.setDialogMessage(R.string.operation_faile);
				    	confirm.setDialogLeftButText(R.string.sure);
				    	confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
				    	return;
					}
					File f = new File(ImageState.imagePath);
			    	ImageState.uploadPath = ImageState.imagePath;
			    	if(!TextUtils.isEmpty(ImageState.uploadPath)){
			    		new PhotoUploadTask(this, activity).execute();
			    	}
				}
			}
			if (requestCode == pickRequestCode) {
				if (data == null) {
					Toast.makeText(activity, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				ImageState.uploadPath = null;
				Uri contentUri = data.getData();
				// A content URI is resolved to a file path through ResourceUtils, and any other
				// scheme uses the URI path directly.
				if ("content".equals(contentUri.getScheme())) {
					ImageState.imagePath = ResourceUtils.getRealFilePath(activity,contentUri);
				} else {
					ImageState.imagePath = contentUri.getPath();
				}
				// Only paths ending in jpg or png are accepted, so a .jpeg or .gif file gets the
				// toast and no upload.
				if (TextUtils.isEmpty(ImageState.imagePath)
						|| !(ImageState.imagePath.endsWith("jpg") || ImageState.imagePath.endsWith("png"))) {
					Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
					return;
				}

				if (TextUtils.isEmpty(ImageState.imagePath)) {
					final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
					confirm.show();
					confirm.setDialogMessage(R.string.operation_faile);
					confirm.setDialogLeftButText(R.string.sure);
			    	confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
			    	return;
				}
				File f = new File(ImageState.imagePath);
		    	
		    	ImageState.uploadPath = ImageState.imagePath;
		    	if(!TextUtils.isEmpty(ImageState.uploadPath)){
		    		new PhotoUploadTask(this, activity).execute();
		    	}
			}
			// The superclass sees the result only when no branch returned early.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in handling the result, such as a null URI from getData, ends in the
			// generic failure dialog.
			final ConfirmDialog confirm = new ConfirmDialog(activity, 1);
			confirm.show();
			confirm.setDialogMessage(R.string.operation_faile);
			confirm.setDialogBtClickinterfaceListen(new PublishDialogListener(this, confirm));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the my-posts view needs a login: a user who is not logged in is sent to the member
		// screen instead.
		if (v == myPostsView) {
			if (!AppUtilities.isLogin(activity)) {
				AppUtilities.JumpToMember(activity);
				return;
			}
		}
		// The pushed fragment gets a copy of this tab's id, title, system tab name and layout. It
		// is assigned to the fragment after pushNext.
		LynxPhoto_Info_Post_TabLayout1MyPostsFragment fragment = new LynxPhoto_Info_Post_TabLayout1MyPostsFragment();
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setCustomizeTabId(this.fragmentInfo.getCustomizeTabId());
		info.setTitle(this.fragmentInfo.getTitle());
		info.setSysTabName(this.fragmentInfo.getSysTabName());
		info.setLayout(this.fragmentInfo.getLayout());
		this.navigationFragment.pushNext(fragment, true);
		
		fragment.fragmentInfo = info;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		 loadingDialog = new LoadingDialog(activity,
				 R.style.LoadingDialog, this);
		// For example, a package named a.b gives <external root>/a.b, which takePhoto creates on
		// demand.
		photoDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + activity.getPackageName();
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The tab id comes from the app-wide post fragment info, not from this fragment's own
		// fragmentInfo.
		customizeTabId = AppUtilities.getPostFragmentInfo(activity)
				.getCustomizeTabId();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_tabs_lynxcpost_tab_info_view_pulish, container,
				false);
		// settingView is added to a navigation view that the activity owns, so it outlives this
		// view unless it is removed in onDestroyView or onDestroy.
		navigationView = (RelativeLayout) ((AppsFragmentActivity) activity)
				.appsFragmentGetNavigationView();
		settingView = inflater.inflate(
				R.layout.fragment_base_lynx__post_info_view_pulish_setting, null);
		navigationView.addView(settingView, layoutParams);
		myPostsView = (TextView) settingView
				.findViewById(R.id.myPosts);
		myPostsView.setOnClickListener(this);
		
		
		supplyTab = (TextView) view.findViewById(R.id.sq_supply);
		buyTab = (TextView) view.findViewById(R.id.sq_buy);
		imageView = (AppsFitnessImageView) view.findViewById(R.id.sq_publish_image);
		titleInput = (EditText)view.findViewById(R.id.sq_publish_title);
		phoneInput = (EditText) view.findViewById(R.id.sq_publish_phone);
		contentInput = (EditText) view.findViewById(R.id.sq_publish_content);
		submitButton = (Button)view.findViewById(R.id.sq_pulish_mysumbit);

		PublishClickListener clickListener = new PublishClickListener(this);
		supplyTab.setOnClickListener(clickListener);
		buyTab.setOnClickListener(clickListener);
		imageView.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		resources =activity.getResources();

		return view;
	}

	@Override
	public void onDestroy() {
		// Removing the view again is harmless, because ViewGroup.removeView does nothing for a
		// view that is not a child.
		if (navigationView != null && settingView != null)
			navigationView.removeView(settingView);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {

		// The keyboard is hidden for each input before its window token goes away with the view.
		ResourceUtils.hideKeyboard(activity, titleInput.getWindowToken());
		ResourceUtils.hideKeyboard(activity, phoneInput.getWindowToken());
		ResourceUtils.hideKeyboard(activity, contentInput.getWindowToken());
		if (navigationView != null && settingView != null)
			navigationView.removeView(settingView);
		
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// The tab colors are reapplied every time the fragment resumes, so the selection shows
		// isSupply even after the view is recreated.
		setSupply_orBuyBG();
		super.onResume();
		String title = activity.getResources().getString(R.string.publish_information);
		setTitle(title);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}



	public void setSupply_orBuyBG(){
		if(isSupply){
			tabType =2;
			supplyTab.setTextColor(activity.getResources().getColor(R.color.black));
			buyTab.setTextColor(activity.getResources().getColor(R.color.sq_publish_color));
			// The same drawable marks whichever tab is selected, and the other tab's background is
			// cleared.
			supplyTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.register_selsect_left));
			buyTab.setBackgroundDrawable(null);
		}else {
			tabType =1;
			buyTab.setTextColor(activity.getResources().getColor(R.color.black));
			supplyTab.setTextColor(activity.getResources().getColor(R.color.sq_publish_color));
			buyTab.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.register_selsect_left));
			supplyTab.setBackgroundDrawable(null);
		}
	}
}
