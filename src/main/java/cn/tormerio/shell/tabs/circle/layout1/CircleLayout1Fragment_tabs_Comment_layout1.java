/*
 * Lets the user write a reply to a topic or post a new topic, chosen by the "announce" argument,
 * and sends it to the server. onClick checks the text and calls submitComment, which posts it
 * through HttpRequest; the reply comes back to httpRequestDidFinish or httpRequestDidFail on this
 * fragment. For topics a photo can be taken or picked: onActivityResult records its path in the
 * static ImageState fields and starts resizeImage. uploadImage posts a file as multipart and keeps
 * the returned url in imageUrl, which the send button passes to submitComment. onCreate must run
 * before onCreateView, since the views and dialogs use the activity, resources and location it
 * loads.
 */
package cn.tormerio.shell.tabs.circle.layout1;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.AppsItemsDialog;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 评论，发布主题
 * 
 */
public class CircleLayout1Fragment_tabs_Comment_layout1 extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener
{

	/**
	 * Set in onCreate and used as the context for dialogs, toasts, config reads and broadcasts;
	 * null until then.
	 */
	FragmentActivity activity;

	/**
	 * Upper bound on ResourceUtils.getWordCount of the text; a count of 141 stops sending with a
	 * toast.
	 */
	private final int maxWordCount = 140;

	/**
	 * Read from the arguments in onCreateView and applied as the title in each onResume.
	 */
	private String title;

	private Resources resources;

	/** 经纬度 */
	String latitude, longitude;

	private final String imageMimeType = "image/*";

	// 选择图片
	private final int galleryRequestCode = 2;
	// 开启相机拍照
	private final int cameraRequestCode = 1;
	// 取消---恢复默认值为0
	private int resultCanceled = 0;

	/**
	 * Built in onCreate with this fragment as its listener; shown by submitComment and dismissed
	 * through onCancelLoadingDialog.
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * Passed to every ConfirmDialog this fragment builds.
	 */
	private final int dialogType = 1;

	/**
	 * Re-enabled at the end of httpRequestDidFinish, whatever the result.
	 */
	private Button sendButton;

	/**
	 * Set by takePhoto to build the time-based file name.
	 */
	Calendar calendar;

	/**
	 * Built in onCreate as external storage root, package name, then "photos"; takePhoto creates
	 * it if missing.
	 */
	String photoDir = null;

	TextView photoTextView;
	AppsFitnessImageView photoImageView;
	RelativeLayout photoLayout;
	TextView wordCountView;
	EditText commentEditText;
	/**
	 * True when posting a topic: enables the photo area, picks the issue messages, sends "pic",
	 * and omits commentId and the "comment" broadcast.
	 */
	private boolean isIssue = false;
	/**
	 * Sent as the "commentId" parameter only when isIssue is false.
	 */
	private String commentId;
	private final int maxImageSize = 500000;
	private final String tempFileName = "xinpu_temp.jpg";
	/**
	 * Holds the url from the latest upload reply; cleared when a reply parses and after a
	 * successful submit.
	 */
	String imageUrl = null;
	/**
	 * Set true when an upload fails with the message "image upload too many".
	 */
	boolean imageUploadLimited = false;

	/**
	 * Attached to the comment box in onCreateView.
	 */
	private TextWatcher textWatcher = new CommentTextWatcher(this);

	public CircleLayout1Fragment_tabs_Comment_layout1()
	{
		// fragmentInfo is inherited from AppsNormalFragment and gets an empty AppsFragmentInfo
		// here.
		fragmentInfo = new AppsFragmentInfo();
	}

	/**
	 * Camera results (request 1) reuse the path takePhoto stored; gallery results (request 2)
	 * resolve the path from the returned Uri. Both copy it into ImageState.selectedImagePath and
	 * start resizeImage; super runs only when no early return or exception happens.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			// A cancelled picker or camera leaves the current selection as it is.
			if (resultCode == resultCanceled)
			{
				return;
			}

			// 相机拍照
			if (requestCode == cameraRequestCode)
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// Clears the old preview and resets the label to "+" before the new photo is
					// handled.
					ImageState.selectedImagePath = null;
					photoImageView.setImageViewBackgroundDrawable(null);
					photoImageView.setVisibility(View.GONE);
					photoTextView.setText("+");

					// With no stored target path there is no file to read, so a failure dialog is
					// shown and nothing else runs.
					if (TextUtils.isEmpty(ImageState.imagePath))
					{
						final ConfirmDialog mDialog = new ConfirmDialog(activity, dialogType);
						mDialog.show();
						mDialog.setDialogMessage(R.string.operation_faile);
						mDialog.setDialogLeftButText(R.string.sure);
						mDialog.setDialogBtClickinterfaceListen(new MessageDialogListener(this, mDialog));
						return;
					}
					File img = new File(ImageState.imagePath);
					// 如果图片路径为空
					if (TextUtils.isEmpty(ImageState.imagePath))
					{
						return;
					}
					else
					{
						ImageState.selectedImagePath = ImageState.imagePath;
					}

					if (!TextUtils.isEmpty(ImageState.selectedImagePath))
					{
						// Hands the selected path on to the resizeImage task with this fragment
						// and the activity.
						new resizeImage(this, activity).execute(new Void[0]);
					}
				}
			}
			// 选择图片
			if (requestCode == galleryRequestCode)
			{
				// Without an Intent there is no Uri to read, so only a toast is shown.
				if (data == null)
				{
					Toast.makeText(activity, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				ImageState.selectedImagePath = null;

				Uri uri = data.getData();
				if ("content".equals(uri.getScheme()))
				{
					ImageState.imagePath = ResourceUtils.getRealFilePath(activity, uri);
				}
				else
				{
					ImageState.imagePath = uri.getPath();
				}

				// 无选中图片或选中图片不为JPG及PNG格式时，给予用户提示
				if (TextUtils.isEmpty(ImageState.imagePath) || (!ImageState.imagePath.endsWith("jpg") && !ImageState.imagePath.endsWith("png")))
				{
					Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
					return;
				}
				// 如果图片路径为空
				if (TextUtils.isEmpty(ImageState.imagePath))
				{
					final ConfirmDialog mTempDialog = new ConfirmDialog(activity, dialogType);
					mTempDialog.show();
					mTempDialog.setDialogMessage(R.string.operation_faile);
					mTempDialog.setDialogLeftButText(R.string.sure);
					mTempDialog.setDialogBtClickinterfaceListen(new MessageDialogListener(this, mTempDialog));
					return;
				}
				else
				{
					File img = new File(ImageState.imagePath);
					ImageState.selectedImagePath = ImageState.imagePath;
				}
				// 图片地址有效时，处理选中的图片
				if (!TextUtils.isEmpty(ImageState.selectedImagePath))
				{
					new resizeImage(this, activity).execute(new Void[0]);
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		catch (Exception e)
		{
			// Any exception while handling the result ends in a failure dialog instead of a crash.
			e.printStackTrace();
			final ConfirmDialog mKillDialog = new ConfirmDialog(activity, dialogType);
			mKillDialog.show();
			mKillDialog.setDialogMessage(R.string.operation_faile);
			mKillDialog.setDialogBtClickinterfaceListen(new MessageDialogListener(this, mKillDialog));
		}
	}

	@Override
	public void onCancelLoadingDialog()
	{
		// Called by the loading dialog and by both HTTP callbacks to hide the waiting dialog.
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 发布评论
			case R.id.but_send:
				String commentText = commentEditText.getText().toString();
				ResourceUtils.hideKeyboard(activity, commentEditText.getWindowToken());

				// Message wording follows isIssue, both for empty text and for text that is too
				// long.
				String commentNull = isIssue ? resources.getString(R.string.issue_is_empty) : resources.getString(R.string.comment_is_empty);
				// 空评论提醒
				if (TextUtils.isEmpty(commentText))
				{
					Toast.makeText(activity, commentNull, Toast.LENGTH_SHORT).show();
					break;
				}

				String wordLimit = isIssue ? resources.getString(R.string.issue_is_too_long) : resources.getString(R.string.comment_is_too_long);
				// 超出140时强制处理
				if (ResourceUtils.getWordCount(commentText.toString()) > maxWordCount)
				{
					Toast.makeText(activity, wordLimit, Toast.LENGTH_SHORT).show();
					break;
				}
				// imageUrl is null when no upload succeeded; submitComment then leaves out "pic".
				submitComment(imageUrl, commentText, commentId);
				break;
			// 上传图片
			case R.id.relative_photo:
				// Offers albums and camera; PhotoSourceItemsListener receives the choice together
				// with the dialog.
				final AppsItemsDialog mItemsDialog = new AppsItemsDialog(activity);
				mItemsDialog.show();
				mItemsDialog.setDialogItems1Message(activity.getResources().getString(R.string.albums));
				mItemsDialog.setDialogItems2Message(activity.getResources().getString(R.string.camera));

				mItemsDialog.setDialogItemsBtClickinterfaceListen(new PhotoSourceItemsListener(this, mItemsDialog));
				break;
			default:
				break;
		}
	}

	/**
	 * 调用相机拍照，照片保存到photoDir下以当前时间命名的文件
	 */
	void takePhoto()
	{
		// Without an SD card no camera intent is started.
		if (!PictureReader.isHasSdcard())
		{
			Toast.makeText(activity, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		}
		else
		{
			try
			{
				File dir = new File(photoDir);
				if (!dir.exists())
				{
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				calendar = Calendar.getInstance();
				// Builds yyyyMMddHHmmss.jpg: the month from Calendar is zero-based, hence +1, and
				// formatNum pads each part to two digits; the year is an int, but adding the first
				// String makes the rest string concatenation.
				String fileName = String.valueOf(calendar.get(Calendar.YEAR)
						+ formatNum(calendar.get(Calendar.MONTH) + 1)
						+ formatNum(calendar.get(Calendar.DAY_OF_MONTH))
						+ formatNum(calendar.get(Calendar.HOUR_OF_DAY))
						+ formatNum(calendar.get(Calendar.MINUTE))
						+ formatNum(calendar.get(Calendar.SECOND)) + ".jpg");
				File photoFile = new File(dir, fileName);
				// Stored before launch so onActivityResult can find the file the camera writes to
				// this Uri.
				ImageState.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra("output", uri);
				// Tag times ten plus one, so tag "3" gives 31; a non-numeric tag throws
				// NumberFormatException, which is caught below.
				int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
				// When the activity is nested in a parent, the parent starts the camera so the
				// result is delivered there.
				if (activity.getParent() == null)
				{
					activity.startActivityForResult(intent, requestCode);
				}
				else
				{
					activity.getParent().startActivityForResult(intent, requestCode);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Photos go under external storage in a folder named after the package, then "photos".
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getPackageName() + File.separator + "photos";

		resources = activity.getResources();
		// 获取经纬度坐标
		latitude = (String) ConfigUtils.readConfig(activity, "cache.data", "UserLocationLatitude", "0", 5);
		longitude = (String) ConfigUtils.readConfig(activity, "cache.data", "UserLocationLongitude", "0", 5);

		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_tabs_circle_layout1_enter_comment, container, false);

		// getArguments() must be non-null here; announce, title and commentId all come from it.
		isIssue = getArguments().getBoolean("announce");
		title = getArguments().getString("title");
		commentId = getArguments().getString("commentId");

		// 剩余字数提醒
		wordCountView = (TextView) view.findViewById(R.id.txt_comment_lave);
		wordCountView.setText("0");

		photoImageView = (AppsFitnessImageView) view.findViewById(R.id.txt_photo_fitness_image);
		photoImageView.setVisibility(View.GONE);

		commentEditText = (EditText) view.findViewById(R.id.edit_comment);
		commentEditText.addTextChangedListener(textWatcher);
		// Cursor goes to the end, and the counter shows the word count of any text already in the
		// box.
		commentEditText.setSelection(commentEditText.length());
		wordCountView.setText((long) ResourceUtils.getWordCount(commentEditText.getText().toString()) + "");

		photoLayout = (RelativeLayout) view.findViewById(R.id.relative_photo);
		photoLayout.setOnClickListener(this);
		// INVISIBLE keeps the photo area's space in the layout while hiding it and turning off its
		// clicks for replies.
		if (isIssue)
		{
			photoLayout.setVisibility(View.VISIBLE);
			photoLayout.setEnabled(true);
		}
		else
		{
			photoLayout.setVisibility(View.INVISIBLE);
			photoLayout.setEnabled(false);
		}

		// 发送按钮
		sendButton = (Button) view.findViewById(R.id.but_send);
		sendButton.setOnClickListener(this);

		photoTextView = (TextView) view.findViewById(R.id.txt_photo);

		return view;
	}

	@Override
	public void onDestroyView()
	{
		// Hides the keyboard while the edit text still has a window token.
		ResourceUtils.hideKeyboard(activity, commentEditText.getWindowToken());
		super.onDestroyView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// 设置标题文本
		setTitle(title);
	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String message)
	{
		// 隐藏loading dialog
		onCancelLoadingDialog();
		// 弹出提示
		showDialog(activity.getResources().getString(R.string.sumbit_faile));
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url, String jsonString)
	{
		onCancelLoadingDialog();
		int status = 0;
		String reason = null;
		if (!TextUtils.isEmpty(jsonString))
		{
			try
			{
				// Keeps the first '{' through the first '}', so "cb({\"status\":1})" becomes
				// "{\"status\":1}"; with no braces substring throws and the text is parsed
				// unchanged.
				jsonString = jsonString.substring(jsonString.indexOf("{"), jsonString.indexOf("}") + 1);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				JSONObject message = new JSONObject(jsonString);
				// Only status 1 counts as success; other numbers, a missing key or bad JSON leave
				// status 0.
				status = message.getInt("status");
				if (status == 1)
				{
					status = 1;
				}
				else
				{
					status = 0;
				}
				if (message.has("reason"))
				{
					reason = message.getString("reason");
				}
			}
			catch (Exception e)
			{
				status = 0;
			}
		}

		// On success the form, preview and ImageState are reset, a "comment"+appID broadcast goes
		// out for replies only, and a "cirlce"+appID broadcast goes out for both kinds.
		if (status != 0)
		{
			final ConfirmDialog mTempDialog = new ConfirmDialog(activity, dialogType);
			mTempDialog.show();
			mTempDialog.setDialogMessage(R.string.sumbit_sucess);
			mTempDialog.setDialogLeftButText(R.string.sure);

			mTempDialog.setDialogBtClickinterfaceListen(new SubmitSuccessDialogListener(this, mTempDialog));

			if (!isIssue)
			{
				String intentAction = "comment" + AppsProjectInfo.getInstance(activity).appID;
				Intent intent = new Intent(intentAction);
				activity.sendBroadcast(intent);
			}

			photoTextView.setVisibility(View.VISIBLE);
			photoImageView.setVisibility(View.GONE);
			photoImageView.setBackgroundDrawable(null);

			commentEditText.setText("");
			photoTextView.setBackgroundDrawable(null);
			photoTextView.setText("+");
			photoLayout.setBackgroundColor(activity.getResources().getColor(R.color.comment_image_bt));

			String intentAction = "cirlce" + AppsProjectInfo.getInstance(activity).appID;
			Intent intent = new Intent(intentAction);
			activity.sendBroadcast(intent);

			ImageState.imagePath = null;
			ImageState.selectedImagePath = null;
			imageUrl = null;
		}
		else
		{
			// A server "reason" is shown when present, else the generic failure text.
			if (!TextUtils.isEmpty(reason))
			{
				showDialog(reason);
			}
			else
			{
				showDialog(activity.getResources().getString(R.string.sumbit_faile));
			}
		}
		// 放开点击屏蔽
		sendButton.setEnabled(true);
	}

	/**
	 * 提交一条评论进行保存
	 * 
	 * @param photosString
	 *            已上传图片的地址
	 * @param comment
	 *            评论内容
	 * @param commentId
	 *            所评论主题的ID
	 */
	private boolean submitComment(String photosString, String comment, String commentId)
	{
		// Builds the form for tabs_addComment: "pic" only for topics with an upload url,
		// "commentId" only for replies, and memberId and token read from config with null
		// defaults. The sole return statement gives true.
		String serverUrl = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/tabs_addComment.action";
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "?");
		params.put("comment", comment);
		params.put("address", AppUtilities.currentTag);
		// 经纬度坐标
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		if (!TextUtils.isEmpty(photosString) && isIssue)
		{
			params.put("pic", photosString);
		}
		Object loginInfo = ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5);
		params.put("memberId", (String) loginInfo);
		params.put("type", "circle");
		params.put("customizeTabId", CircleLayout1Fragment.currentTabId);

		if (!isIssue)
		{
			params.put("commentId", commentId);
		}

		params.put("appId", AppsProjectInfo.getInstance(activity).getAppID());
		params.put("token", (String) ConfigUtils.readConfig(activity, "tokenFile", "token", null, 5));
		// 发送HTTP请求 
		// 发动请求前，我们首先启动等待图标和弹出屏蔽层来加载屏蔽视图
		try
		{
			// Avoids showing the dialog twice; the result arrives through this fragment's
			// HttpRequestListener callbacks.
			if (!loadingDialog.isShowing())
			{
				loadingDialog.show(ResourceUtils.getString(activity, R.string.sumbiting));
			}
			new HttpRequest(activity).post(this, serverUrl, params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}

	private void showDialog(String message)
	{
		// Plain message dialog whose button is handled by MessageDialogListener.
		final ConfirmDialog mTempDialog = new ConfirmDialog(activity, dialogType);
		mTempDialog.show();
		mTempDialog.setDialogMessage(message);
		mTempDialog.setDialogBtClickinterfaceListen(new MessageDialogListener(this, mTempDialog));
	}

	public String formatNum(int intput)
	{
		// Pads 0–9 to two digits: 7 gives "07", 12 gives "12".
		if (intput < 10) return "0" + intput;
		else
			return String.valueOf(intput);
	}

	/**
	 * 上传图片
	 * */
	final boolean uploadImage(String path)
	{
		boolean uploadState = false;

		// Token from config, null when none is stored, sent with appId as text parts.
		String token = (String) ConfigUtils.readConfig(activity, "tokenFile", "token", null, 5);

		StringBuffer returnMessage = new StringBuffer();
		// 服务器request URL
		String server = AppsDataInfo.getInstance(activity).getServer() + "/Apps123/imageUpload_uploadImage.action";
		// Posts with DefaultHttpClient on the calling thread, so it must not run on the main
		// thread.
		MultipartEntity multipartEntity = new MultipartEntity();
		try
		{
			multipartEntity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(activity).appID));
			multipartEntity.addPart("token", new StringBody(token));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try
		{
			// An empty path returns false before any request is made.
			if (TextUtils.isEmpty(path))
			{
				return uploadState;
			}
			File f = new File(path);
			// If the file is missing the request still goes out, only without a "file" part.
			if (f.exists())
			{
				// 直接读取路径下的文件
				FileBody file = new FileBody(f);
				multipartEntity.addPart("file", file);
			}
			HttpPost httpPost = new HttpPost(server);
			httpPost.setEntity(multipartEntity);
			org.apache.http.HttpResponse response = new DefaultHttpClient().execute(httpPost);

			InputStream input = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			String line = "";
			while ((line = reader.readLine()) != null)
			{
				returnMessage.append(line);
			}
			// 得到服务器返回的内容
			String response1 = returnMessage.toString();
			if (TextUtils.isEmpty(response1))
			{

				return uploadState;
			}
			// Reply is read whole and parsed as JSON with a boolean "status", an optional "url"
			// and a "msg".
			JSONObject resultObject = new JSONObject(response1);
			// Cleared once the reply parses, so a url from an earlier upload is not reused.
			imageUrl = null;
			uploadState = resultObject.getBoolean("status");
			if (resultObject.has("url"))
			{
				imageUrl = resultObject.getString("url");
			}
			try
			{
				// getString throws when "msg" is absent; the inner catch keeps uploadState as
				// read.
				String errorString = resultObject.getString("msg");
				if (!uploadState && !TextUtils.isEmpty(errorString) && errorString.equals("image upload too many"))
				{
					imageUploadLimited = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		catch (Exception e)
		{
			// Network, stream or JSON errors all report the upload as failed.
			uploadState = false;
			e.printStackTrace();
		}
		return uploadState;
	}

	/**
	 * Created with this fragment when the fragment is constructed.
	 */
	private final Handler handler = new CommentHandler(this);
	private int maxRetryCount = 3;
}
