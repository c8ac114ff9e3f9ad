/*
 * Runs a feedback form where the user enters a title and a description, can attach one picture
 * from the camera or the gallery, and submits it to the app server. A picture's path is kept in
 * the static fields of ImageState: takePhoto stores the camera target in photoPath before the
 * camera starts, and onActivityResult copies a usable path into selectedPath. sumbitData reads
 * selectedPath and either starts ImageUploadTask or calls postData directly. postPhotofile stores
 * the server's image URL in URLupload, and postData sends that value as imageURL. The server's
 * reply reaches httpRequestDidFinish or httpRequestDidFail, which show a dialog and re-enable the
 * submit button.
 */
package cn.tormerio.shell.tabs.user_feedback.layout1;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.tormerio.base.AppsRootFragment;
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
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.Calendar;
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
import org.json.JSONObject;

public class User_FeedbackLayout1Fragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener {
	/**
	 * Evaluated once when the class loads; camera photos are written into this directory, which
	 * takePhoto creates when it is missing.
	 */
	public static final String MROOT_DIR = Environment.getExternalStorageDirectory() + "/xinpu_soft";
	/**
	 * NONE is compared against resultCode, where 0 equals Activity.RESULT_CANCELED, so a cancelled
	 * camera or gallery screen is ignored.
	 */
	public static final int NONE = 0;
	/**
	 * The next two constants form the last digit of the request codes built in onClick and
	 * takePhoto, and are compared as request codes in onActivityResult.
	 */
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOGET = 2;// 从图库获取照片
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public int mChooseTab = 3;
	private Button mTakePhoto;
	private Button mUpload;
	EditText mEnquiryShowTitle;
	EditText mEnquiryShortDescriptionShow;
	Button mEnquirySumbit;
	public Calendar calendar;
	private Resources resources;
	// 展示的图片
	public Bitmap mShowBitmap;
	public Bitmap mtempBitmap;
	String ShortDescription;
	String phone;
	String email;
	String AppointmentDate;
	private LinearLayout user_feedback_LinearLayout;
	private String upImagePath;
	ImageView mShowImage;
	FragmentActivity mContext;
	/**
	 * Set to true by postPhotofile when a failed upload's "msg" reports too many images; it is
	 * never reset in this class.
	 */
	boolean isUPToMany = false;

	private final int REFLEASHVIEW = 1;// 修改图片ImageState
	private final int MAX_IMAGEDATA_LEN = 500000;// 最大上传图片字节
	private final String tempPath = "xinpu_temp.jpg";
	/**
	 * Cleared before each upload response is parsed and after a successful submission, so a stale
	 * URL is not sent with a later feedback.
	 */
	String URLupload = null;// 上传图片服务器成功后，返回的路径
	String title;
	/**
	 * Created in onCreateView with this fragment as its listener, so dismissing it calls
	 * onCancelLoadingDialog.
	 */
	protected LoadingDialog loginDialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity or this cast throws; every later method reads
		// mContext, so they depend on this running first.
		mContext = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_user_feedback_layout1_view, container, false);
		resources = mContext.getResources();
		mShowImage = (ImageView) rootView.findViewById(R.id.user_feedback_thum_image);
		mUpload = (Button) rootView.findViewById(R.id.user_feedback_push_photo);
		mTakePhoto = (Button) rootView.findViewById(R.id.user_feedback_take_photo);
		mEnquiryShowTitle = (EditText) rootView.findViewById(R.id.user_feedback_show_title);
		mEnquiryShortDescriptionShow = (EditText) rootView.findViewById(R.id.user_feedback_short_description_show);
		mEnquirySumbit = (Button) rootView.findViewById(R.id.user_feedback_mysumbit);
		// 监听
		mTakePhoto.setOnClickListener(this);
		mUpload.setOnClickListener(this);
		mEnquirySumbit.setOnClickListener(this);

		// 加载提示框
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		// 初始化界面
		initView();
		return rootView;
	}

	// 字数限制监听
	public void LimiteWord() {
		// 提醒标题字数限制
		mEnquiryShowTitle.addTextChangedListener(new TitleWatcher(this));
		// 提醒描述字数限制
		mEnquiryShortDescriptionShow.addTextChangedListener(new DescriptionWatcher(this));
	}

	// 初始化界面
	public void initView() {
		// The skin value chooses the asset folder, e.g. skin "2" gives
		// assets/projectinfo/www/css/skin-2/images/form-btn-bg-01.png. The camera and gallery
		// buttons share the first image, and the submit button uses the second.
		String btnImg = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-01.png";
		String btnImg2 = "assets/projectinfo/www/css/skin-" + AppsDataInfo.getInstance(mContext).getHomePageSkin() + "/images/form-btn-bg-02.png";

		Bitmap mBitmapBtn = BitmapCache.getInstance().getBitmap(mContext, btnImg);
		Bitmap mBitmapBtn2 = BitmapCache.getInstance().getBitmap(mContext, btnImg2);

		mTakePhoto.setBackgroundDrawable(new BitmapDrawable(mBitmapBtn));
		mUpload.setBackgroundDrawable(new BitmapDrawable(mBitmapBtn));
		mEnquirySumbit.setBackgroundDrawable(new BitmapDrawable(mBitmapBtn2));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 拍照
		case R.id.user_feedback_take_photo:
			takePhoto();
			break;
		// 上传照片
		case R.id.user_feedback_push_photo:
			Intent uploadIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			uploadIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			// The fragment's tag is packed into the request code, e.g. tag "4" gives 4 * 10 + 2 =
			// 42. parseInt throws NumberFormatException if the tag is not numeric. When the
			// activity sits inside a parent activity, the parent launches the picker.
			int requestCode2 = Integer.parseInt(this.getUniqueTag()) * 10 + PHOTOGET;
			if (mContext.getParent() == null) {
				mContext.startActivityForResult(uploadIntent, requestCode2);
			} else {
				mContext.getParent().startActivityForResult(uploadIntent, requestCode2);
			}
			break;
		case R.id.user_feedback_mysumbit:
			// Disabling the button blocks a second tap while validation or the request runs. Every
			// failed check below turns it back on, and the request callbacks do the same after
			// sumbitData.
			mEnquirySumbit.setEnabled(false);
			ResourceUtils.hideKeyboard(mContext, mEnquiryShowTitle.getWindowToken());
			ResourceUtils.hideKeyboard(mContext, mEnquiryShortDescriptionShow.getWindowToken());
			if (TextUtils.isEmpty(mEnquiryShowTitle.getText().toString())) {
				createDialog(getResources().getString(R.string.title_can_not_be_empty));

				mEnquirySumbit.setEnabled(true);

			} else if (ResourceUtils.getWordCount(mEnquiryShowTitle.getText().toString()) > 20) {
				createDialog(mContext.getResources().getString(R.string.title_can_not_exceed_40_characters));

				mEnquirySumbit.setEnabled(true);

			} else if (TextUtils.isEmpty(mEnquiryShortDescriptionShow.getText().toString())) {
				createDialog(mContext.getResources().getString(R.string.quick_can_not_be_empty));
				mEnquirySumbit.setEnabled(true);

			} else if (ResourceUtils.getWordCount(mEnquiryShortDescriptionShow.getText().toString()) > 100) {
				createDialog(mContext.getResources().getString(R.string.description_can_not_exceed_200_characters));

				mEnquirySumbit.setEnabled(true);

			} else {
				sumbitData();
			}
			break;
		default:
			break;
		}
	}

	private void createDialog(String message) {
		// The message and button text are set after show(). The listener gets both this fragment
		// and the dialog it belongs to.
		final ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(message);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new CreateDialogListener(this, dialog));
	}

	// 提交信息
	public void sumbitData() {
		title = mEnquiryShowTitle.getText().toString();
		ShortDescription = mEnquiryShortDescriptionShow.getText().toString();
		// selectedPath is static and set only when onActivityResult accepts a picture. Without
		// one, the form is posted with URLupload, which is null unless an earlier upload left a
		// value.
		if (!TextUtils.isEmpty(ImageState.selectedPath)) {
			new ImageUploadTask(this, mContext).execute();
		} else {
			postData(ImageState.selectedPath, title, ShortDescription, URLupload);
		}

	}

	// 提交信息和图片
	final boolean postData(String imgUrl, String title, String shortinfo, String imgName) {
		// The stored token fills both askedBy and token. readConfig is given null as its default,
		// so both are null when no token is saved.
		String url = AppsDataInfo.getInstance(mContext).getServer() + "/Apps123/tabs_addFeedback.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("customizeTabId", this.fragmentInfo.getCustomizeTabId());
		params.put("appId", AppsProjectInfo.getInstance(mContext).getAppID());
		params.put("emailSubject", title);

		String token = (String) ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5);
		params.put("askedBy", token);
		params.put("token", token);
		params.put("question", shortinfo);
		params.put("imageURL", imgName);
		try {
			// The loading dialog is shown only if it is not already up, so it is never shown
			// twice.
			if (!loginDialog.isShowing()) {
				loginDialog.show(ResourceUtils.getString(mContext, R.string.sumbiting));
			}
			new HttpRequest(mContext).post(User_FeedbackLayout1Fragment.this, url, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The post runs asynchronously with this fragment as listener, so true only means the
		// request was started. A thrown exception is printed and leaves the loading dialog open.
		return true;
	}

	@Override
	public void httpRequestDidFail(final HttpRequest request, String error) {
		mEnquirySumbit.setEnabled(true);
		onCancelLoadingDialog();
		final ConfirmDialog dialog = new ConfirmDialog(mContext, 1);
		dialog.show();
		dialog.setDialogMessage(R.string.sumbit_faile);
		dialog.setDialogSumitButText(R.string.sure);
		dialog.setDialogBtClickinterfaceListen(new SubmitFailedDialogListener(this, dialog));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result) {
		onCancelLoadingDialog();
		boolean istatus = false;

		if (!TextUtils.isEmpty(result)) {
			// 上传信息，解析
			try {
				// The body is cut from its first "{" up to, but not including, its last character,
				// e.g. cb({"isSuccess":1}) becomes {"isSuccess":1}. A missing "{", bad JSON or a
				// missing key throws, is swallowed, and leaves istatus false, so the failure
				// dialog is shown.
				result = result.substring(result.indexOf("{"), result.length() - 1);
				JSONObject json = new JSONObject(result);
				if (json.getInt("isSuccess") == 1) {
					istatus = true;
				}
			} catch (Exception e) {
			}
		}

		if (istatus) {
			final ConfirmDialog dialog2 = new ConfirmDialog(mContext, 1);
			dialog2.show();
			dialog2.setDialogMessage(R.string.sumbit_sucess);
			dialog2.setDialogSumitButText(R.string.sure);
			dialog2.setDialogBtClickinterfaceListen(new SubmitFailedDialogListener(this, dialog2));

			// 图片回归原位
			mEnquiryShowTitle.setText("");
			mEnquiryShortDescriptionShow.setText("");
			mShowImage.setBackgroundResource(R.drawable.no_img);
			mShowBitmap = null;
			mtempBitmap = null;
			ImageState.photoPath = null;
			ImageState.selectedPath = null;
			URLupload = null;
			mEnquirySumbit.setEnabled(true);
		} else {
			final ConfirmDialog dialog3 = new ConfirmDialog(mContext, 1);
			dialog3.show();
			dialog3.setDialogMessage(R.string.sumbit_faile);
			dialog3.setDialogSumitButText(R.string.sure);
			dialog3.setDialogBtClickinterfaceListen(new SubmitFailedDialogListener(this, dialog3));

			mEnquirySumbit.setEnabled(true);
		}
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null)
			loginDialog.dismiss();
	}

	/**
	 * Sends a blocking multipart POST on the calling thread; on Android this must run off the main
	 * thread. It returns false for an empty path, an empty body or any exception. Otherwise it
	 * returns the response's "status" and stores its "url" in URLupload.
	 */
	final boolean postPhotofile(final String imgUrl) {
		boolean isOk = false;
		String token = (String) ConfigUtils.readConfig(mContext, "tokenFile", "token", null, 5);
		StringBuffer sb = new StringBuffer();
		String destUrl = AppsDataInfo.getInstance(mContext).getServer() + "/Apps123/imageUpload_uploadImage.action";
		MultipartEntity httpentity = new MultipartEntity();
		try {
			httpentity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(mContext).appID));
			httpentity.addPart("token", new StringBody(token));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		JSONObject obj;
		try {
			if (TextUtils.isEmpty(imgUrl)) {
				return false;
			}
			File file = new File(imgUrl);
			// A path that does not exist is still uploaded, only without a file part.
			if (file.exists()) {
				httpentity.addPart("file", new FileBody(file));
			}
			HttpPost request = new HttpPost(destUrl);
			request.setEntity(httpentity);
			Log.i("cx", "destUrl------" + destUrl);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(request);
			String json = "";
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			json = sb.toString();
			Log.i("cx", "json-----2" + json);
			if (TextUtils.isEmpty(json)) {
				return false;
			}
			// 返回图片的新名字
			obj = new JSONObject(json);
			URLupload = null;
			isOk = obj.getBoolean("status");
			if (obj.has("url")) {
				URLupload = obj.getString("url");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		try {
			// A response without "msg" throws here; the exception is printed and isUPToMany stays
			// unchanged.
			String msg = obj.getString("msg");
			if (!isOk && !TextUtils.isEmpty(msg) && msg.equals("image upload too many"))
				isUPToMany = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	// 拍照
	private void takePhoto() {
		if (!PictureReader.isHasSdcard()) {
			Toast.makeText(mContext, R.string.no_sdcard, Toast.LENGTH_LONG).show();
			return;
		}

		try {
			File photoDir = new File(MROOT_DIR);
			if (!photoDir.exists()) {
				photoDir.mkdirs();
			}
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = new File(photoDir, createPhotoName());
			// 记录拍照保存路径
			ImageState.photoPath = file.getAbsolutePath();
			Uri imageUri = Uri.fromFile(file);
			cameraIntent.putExtra("orientation", 0);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			int requestCode = Integer.parseInt(this.getUniqueTag()) * 10 + PHOTOHRAPH;
			if (mContext.getParent() == null) {
				mContext.startActivityForResult(cameraIntent, requestCode);
			} else {
				mContext.getParent().startActivityForResult(cameraIntent, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a yyyyMMddHHmmss.jpg name with two-digit fields from formatNum. Two photos taken in
	 * the same second get the same name.
	 */
	private String createPhotoName() {
		calendar = Calendar.getInstance();
		StringBuffer sb = new StringBuffer();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hh = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		sb.append(year).append(formatNum(month)).append(formatNum(day)).append(formatNum(hh)).append(formatNum(min)).append(formatNum(sec)).append(".jpg");
		return sb.toString();
	}

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the output bytes.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode 0 means the camera or gallery was cancelled, so the current picture and paths
		// are kept.
		if (resultCode == NONE)
			return;
		try {
			// 拍照
			if (requestCode == PHOTOHRAPH && resultCode == Activity.RESULT_OK) {
				ImageState.selectedPath = null;
				mShowImage.setBackgroundResource(R.drawable.no_img);
				// 优先清空旧的图片
				if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
					mShowBitmap.isRecycled();
					mShowBitmap = null;
				}
				if (TextUtils.isEmpty(ImageState.photoPath)) {
					final ConfirmDialog dialog = new ConfirmDialog(User_FeedbackLayout1Fragment.this.mContext, 1);
					dialog.show();
					dialog.setDialogMessage(R.string.operation_faile);
					dialog.setDialogSumitButText(R.string.sure);
					dialog.setDialogBtClickinterfaceListen(new CameraErrorDialogListener(this, dialog));
					return;
				}
				File file = new File(ImageState.photoPath);
				ImageState.selectedPath = ImageState.photoPath;
				// mShowBitmap keeps a strong reference, so the SoftReference's get() returns the
				// bitmap just read.
				mShowBitmap = PictureReader.readPictureFroSDK(ImageState.photoPath, 10);
				SoftReference<Bitmap> sbitmap = new SoftReference<Bitmap>(mShowBitmap);
				mShowImage.setBackgroundDrawable(new BitmapDrawable(sbitmap.get()));
			}
			// 从图库获取
			if (requestCode == PHOTOGET) {
				if (data != null) {
					mShowImage.setBackgroundResource(R.drawable.no_img);
					// 优先清空旧的图片
					if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
						mShowBitmap.isRecycled();
						mShowBitmap = null;
					}
					ImageState.selectedPath = null;
					Uri uri = data.getData();
					// Content URIs are resolved to a file path through ResourceUtils; any other
					// scheme uses the URI's own path.
					if ("content".equals(uri.getScheme())) {
						ImageState.photoPath = ResourceUtils.getRealFilePath(mContext, uri);
					} else {
						ImageState.photoPath = uri.getPath();
					}
					// 限制格式
					if (TextUtils.isEmpty(ImageState.photoPath) || !ImageState.photoPath.endsWith("jpg") && !ImageState.photoPath.endsWith("png")) {
						Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
						return;
					}
					if (TextUtils.isEmpty(ImageState.photoPath)) {
						final ConfirmDialog dialog = new ConfirmDialog(User_FeedbackLayout1Fragment.this.mContext, 1);
						dialog.show();
						dialog.setDialogMessage(R.string.operation_faile);
						dialog.setDialogSumitButText(R.string.sure);
						dialog.setDialogBtClickinterfaceListen(new GalleryErrorDialogListener(this, dialog));
						return;
					}
					File file = new File(ImageState.photoPath);
					ImageState.selectedPath = ImageState.photoPath;
					mShowBitmap = PictureReader.readPictureFroSDK(ImageState.photoPath, 10);
					SoftReference<Bitmap> sbitmap = new SoftReference<Bitmap>(mShowBitmap);
					mShowImage.setBackgroundDrawable(new BitmapDrawable(sbitmap.get()));
				} else {
					Toast.makeText(mContext, "data null", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Reached only when neither branch returned early.
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();

			// Any exception from reading or showing the picture ends in the operation-failed
			// dialog.
			final ConfirmDialog dialog = new ConfirmDialog(User_FeedbackLayout1Fragment.this.mContext, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.operation_faile);
			dialog.setDialogSumitButText(R.string.sure);
			dialog.setDialogBtClickinterfaceListen(new ActivityResultErrorDialogListener(this, dialog));
		}
	}

	// 图片格式转换带"0"
	public String formatNum(int ints) {
		// Pads values below 10 with a zero, e.g. 7 gives "07" and 12 gives "12".
		return ints < 10 ? "0" + ints : String.valueOf(ints);
	}

	// 修改图片ImageState
	private final Handler mHandler = new ImagePathHandler(this);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		// Drops the bitmap references when the view goes away, so the next view starts without
		// them.
		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {

		if (mShowBitmap != null && !mShowBitmap.isRecycled()) {
			mShowBitmap.isRecycled();
			mShowBitmap = null;
		}
		if (mtempBitmap != null && !mtempBitmap.isRecycled()) {
			mtempBitmap.isRecycled();
			mtempBitmap = null;
		}

		// The keyboard is hidden through the EditText window tokens, so the view fields must still
		// be set when this runs.
		ResourceUtils.hideKeyboard(mContext, mEnquiryShowTitle.getWindowToken());
		ResourceUtils.hideKeyboard(mContext, mEnquiryShortDescriptionShow.getWindowToken());
		super.onDestroy();
	}
}
