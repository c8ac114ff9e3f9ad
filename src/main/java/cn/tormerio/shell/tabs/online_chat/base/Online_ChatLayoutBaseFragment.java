/*
 * Chat screen built on the message center base fragment. onCreate gets the activity, creates the
 * loading dialog, reads the server address and sets the incoming and outgoing cell layouts on the
 * list adapter; init wires the send and pick-image buttons. initData posts a welcome words
 * request, and the HTTP callbacks show the server text, a cached copy or a built-in default as a
 * single welcome message. An image chosen from a camera or gallery chooser comes back through
 * onActivityResult, is stored as an outgoing message in messProvider and is uploaded by
 * KickClient, with its progress bar registered under the message id.
 */
package cn.tormerio.shell.tabs.online_chat.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.tormerio.apn.client.MessageInfo;
import cn.tormerio.base.tabs.message_center.Message_CenterLayoutBaseFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.kick.client.KickClient;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Online_ChatLayoutBaseFragment extends Message_CenterLayoutBaseFragment implements HttpRequestListener, LoadingDialogListener 
{
	/**
	 * The welcome words endpoint, built in initData from ServerUrL.
	 */
	protected String mUrl;

	protected HttpRequest request;

	// 对话框显示
	protected LoadingDialog loginDialog;

	protected FragmentActivity mContext;

	/**
	 * Read and cleared by SendButtonClickListener.
	 */
	EditText msgField;

	Button sendButton;

	final int PICK_FROM_CAMERA = 1;

	final int PICK_FROM_GALLERY = 2;

	Button pickImageButton;

	/**
	 * Added to the fragment's unique tag times ten to form the request code in openImageIntent.
	 */
	final int PICK_IMAGE = 3;

	@Override 
	protected void init(View view) {

		// The base init runs first; the chat controls are then looked up in the same view.
		super.init(view);
		msgField = (EditText)view.findViewById(R.id.sendText);
		sendButton = (Button)view.findViewById(R.id.sendButton);
		sendButton.setOnClickListener(new SendButtonClickListener(this));
		pickImageButton = (Button)view.findViewById(R.id.pickImageButton);
		pickImageButton.setOnClickListener(new PickImageClickListener(this));
	}

	/**
	 * 获取传递过来的自定义ID
	 */
	@Override
	public String getCustomizeTabID() {
		// Any exception, such as a null fragmentInfo, is swallowed and null is returned, so
		// messages built from it carry a null tab id.
		String customizeTabId = null;
		try {
			customizeTabId = fragmentInfo.getCustomizeTabId();
		} catch (Exception e) {
		}
		return customizeTabId;
	}

	@Override
	protected void initData() 

	{
		// A single HttpRequest is created lazily and reused by later calls.
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		Map<String,String> params = new HashMap<String, String>();
		// 传递自定义的标识ID
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		// 指定回调
		params.put("jsoncallback", "apps123callback");
		// ServerUrL is assigned in onCreate, so initData depends on onCreate having run first.
		mUrl = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getWelcomeWords.action").toString();
		// The dialog shown here is dismissed by both the success and the failure callbacks through
		// onCancelLoadingDialog.
		if (loginDialog != null){
			loginDialog.show(ResourceUtils.getString(
					Online_ChatLayoutBaseFragment.this.mContext, R.string.str_loading));
		}
		// Passing this makes the result arrive in httpRequestDidFinish or httpRequestDidFail.
		request.post(this, mUrl, params);

	}

	@Override
	public void httpRequestDidFail(HttpRequest httpRequest, String url) {
		//加载失败是取消进度条 并且只是欢迎词条的加载
		onCancelLoadingDialog();

		//如果有缓存的话显示缓存，如果没有缓存有默认值
		String welcomeWordCache = (String)ConfigUtils.readConfig(mContext,
				"welcomeWordFile", "welcomeWord", null, 5);
		// Falls back in order: cached welcome words first, then the built-in welcome string.
		if (TextUtils.isEmpty(welcomeWordCache)) {
			//系统默认的欢迎词
			this.showWelcomeTitle(mContext.getResources().getString(
					R.string.Welcome_Online_Chat));
		} else {
			//显示缓存
			this.showWelcomeTitle(welcomeWordCache);
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest, String url,
			String response) {
		//进度条取消
		onCancelLoadingDialog();

		// An empty response shows nothing; unlike the failure path, no cache or default is used.
		if (!TextUtils.isEmpty(response)&&response!=null) {
			try {
				// A parse error or a missing "content" key throws a JSONException, which is caught
				// below, and no welcome message is shown.
				JSONObject jsonObject = AppUtilities.subStringToJSONObject(response);
				// 返回Json中的欢迎关键字为content
				String contentStr = jsonObject.getString("content");
				// Non-empty content is cached before it is shown; empty content uses the same
				// cache-then-default fallback as a failed request.
				if (!TextUtils.isEmpty(contentStr)) {
					//保存欢迎词条，单次保存
					ConfigUtils.saveConfig(mContext, "welcomeWordFile",	"welcomeWord", contentStr, 5,true);
					//显示欢迎词条
					this.showWelcomeTitle(contentStr);
				} else {
					String welcomeWordCache = (String) ConfigUtils
							.readConfig(mContext, "welcomeWordFile",
									"welcomeWord", null, 5);
					if (TextUtils.isEmpty(welcomeWordCache)) {
						this.showWelcomeTitle(mContext.getResources().getString(
								R.string.Welcome_Online_Chat));
					} else {
						this.showWelcomeTitle(welcomeWordCache);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**取消对话框
	 * */
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null){
			loginDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState1) {

		super.onCreate(savedInstanceState1);
		//上下文
		mContext = getActivity();

		// This fragment is passed as the dialog's LoadingDialogListener.
		loginDialog = new LoadingDialog(mContext,R.style.LoadingDialog,this);
		// 获取服务以及地址ID
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();

		// Must follow the mContext assignment, because both layout getters resolve ids through
		// mContext.
		listAdapter.setIncomingCellLayout(this.getIncomingMsgCellLayout());
		listAdapter.setOutgoingCellLayout(this.getOutgoingMsgCellLayout());
	}

	/**
	 * getIdentifier returns 0 when no layout with that name exists in the app's package.
	 */
	protected int getIncomingMsgCellLayout() {
		// Look up the layout ID by name since it is
		// package-dependent
		return mContext.getResources().getIdentifier(
				"adapter_tabs_online_chat_layout1_cell_incoming", "layout",
				mContext.getPackageName());
	}

	protected int getOutgoingMsgCellLayout() {
		// Look up the layout ID by name since it is
		// package-dependent
		return mContext.getResources().getIdentifier(
				"adapter_tabs_online_chat_layout1_cell_outgoing", "layout",
				mContext.getPackageName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("xxx", "In OnlineChat onActivityResult:requestCode:"
				+ requestCode);
		try {
			// Only the image pick request is handled here; a result with no data returns silently.
			if (requestCode == PICK_IMAGE) {
				if (data == null)
					return;

				// Take picture case
				if (data.hasExtra("data")) {

					Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
					if (imageBitmap != null) {
						// The bitmap is saved to MediaStore, with the current millis as both title
						// and description, and the returned content URI string serves as both the
						// attachment link and the local link.
						String path = MediaStore.Images.Media.insertImage(
								mContext.getContentResolver(), imageBitmap,
								"" + Calendar.getInstance().getTimeInMillis(),
								"" + Calendar.getInstance().getTimeInMillis());
						String[] projection = { MediaStore.Images.ImageColumns._ID };
						Cursor cursor = MediaStore.Images.Media.query(
								mContext.getContentResolver(),
								Uri.parse(path), projection);
						// Stays -1 when the query returns no row, and that id is then used for the
						// thumbnail lookup.
						long imageID = -1;
						if (cursor != null && cursor.getCount() > 0) {
							cursor.moveToFirst();
							int colid = cursor
									.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
							imageID = cursor.getLong(colid);
						}
						cursor.close();
						MessageInfo imageMsg = new MessageInfo();
						imageMsg.setAttachmentLink(path);
						imageMsg.setAttachmentLocalLink(path);
						imageMsg.setBody("");
						imageMsg.setSendDate(Calendar.getInstance()
								.getTimeInMillis());
						imageMsg.setTabID(this.getCustomizeTabID());
						imageMsg.setIncoming(false);
						imageMsg.setStatus(2);
						imageMsg.setThumbnail(MediaStore.Images.Thumbnails.getThumbnail(
								mContext.getContentResolver(), imageID, 1, null));

						// addMessage returns the new row id; it keys the progress bar and the
						// upload callback in uploadImage.
						long msgID = messProvider.addMessage(imageMsg);
						scrollMyListViewToBottom();
						// The upload takes a file path that MediaHelper resolves from the stored
						// image's content URI.
						uploadImage(
								com.kick.util.MediaHelper.getMediaByUri(Uri.parse(path),
										mContext), msgID);
					}
				} else {
					// For a gallery pick, the resolved file path is uploaded, while the original
					// content URI is kept as the local link.
					Uri selectedImageUri = data.getData();
					if (selectedImageUri != null) {

						String path = ResourceUtils.getRealFilePath(mContext,
								selectedImageUri);
						MessageInfo imageMsg = new MessageInfo();
						imageMsg.setAttachmentLink(path);
						try {
							imageMsg.setAttachmentLocalLink(selectedImageUri
									.toString());
						} catch (Exception e) {
							// Any failure here is rethrown so the outer catch shows the toast.
							throw new Exception("File to set attachement");
						}
						imageMsg.setBody("");
						imageMsg.setSendDate(Calendar.getInstance()
								.getTimeInMillis());
						imageMsg.setTabID(this.getCustomizeTabID());
						imageMsg.setIncoming(false);
						imageMsg.setStatus(2);
						imageMsg.setThumbnail(com.kick.util.MediaHelper.getThumbnailBitmap(path, 80));

						long msgID = messProvider.addMessage(imageMsg);
						scrollMyListViewToBottom();
						uploadImage(path, msgID);

					}
				}
			}
		} catch (Exception e) {

			// Any exception from either branch ends here as a centered long toast saying the file
			// cannot be opened.
			CharSequence text = getString(R.string.message_center_unableOpenFile);
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(mContext, text, duration);
			toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
			toast.show();
		}
	}

	/**
	 * Builds one explicit intent for each activity that handles image capture, so each camera app
	 * appears as its own entry next to the gallery picker in the chooser, through
	 * EXTRA_INITIAL_INTENTS.
	 */
	final void openImageIntent() {

		// Collect all camera activities.
		final List<Intent> cameraIntents = new ArrayList<Intent>();
		final Intent captureIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		final PackageManager packageManager = mContext.getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(
				captureIntent, 0);
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent intent = new Intent(captureIntent);
			intent.setComponent(new ComponentName(res.activityInfo.packageName,
					res.activityInfo.name));
			intent.setPackage(packageName);
			cameraIntents.add(intent);
		}
		Intent galleryIntent = new Intent();
		galleryIntent.setType("image/*");
		galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		Intent chooserIntent = Intent.createChooser(galleryIntent,
				getString(R.string.APPS123APN_pleasechoose));
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents
				.toArray(new Parcelable[] {}));

		try {
			// For example, tag "4" gives 4 * 10 + 3 = 43; a tag that is not an integer throws, the
			// exception is printed, and no chooser opens.
			int requestCode = Integer.parseInt(this.getUniqueTag()) * 10
					+ PICK_IMAGE;
			// When the activity is embedded in a parent, the parent starts the chooser and so
			// receives the result.
			if (mContext.getParent() != null)
				mContext.getParent().startActivityForResult(chooserIntent,
						requestCode);
			else
				mContext.startActivityForResult(chooserIntent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Each call starts a separate thread for the given message id and passes it a handler tied to
	 * this fragment.
	 */
	final void startCheckSendStatus(final long messageID) {
		final SendStatusHandler handler = new SendStatusHandler(this);
		SendStatusCheckThread thread = new SendStatusCheckThread(this, messageID, handler);
		thread.start();
	}

	@Override
	protected boolean isAccendingOrder() {
		return true;
	}

	/**
	 * The progress bar is inflated with no parent and registered in messProvider under messageID
	 * before the upload starts; the upload URL comes from the KickConfig key "upload_image_uri".
	 */
	private synchronized void uploadImage(String file, long messageID) {
		KickClient kickClient = KickClient.getInstance(mContext);

		LayoutInflater inflater = super.getLayoutInflater(null);
		ProgressBar progressBar = (ProgressBar) inflater.inflate(
				R.layout.fragment_tabs_online_chat_base_operation_progressbar,
				null);
		messProvider.addProgressBar(messageID, progressBar);
		kickClient.uploadImage(file, com.kick.util.KickConfig.getInstance().getValue(
				"upload_image_uri", null), progressBar,
				new KickPushCallback(this, messageID));
	}

	// Temp folder for original images
	public String getAttachmentFolder() {
		// Path is external storage, then the package name, then "attachment"; null is returned if
		// the folder still does not exist after mkdirs.
		String path = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ java.io.File.separator
				+ mContext.getPackageName()
				+ java.io.File.separator + "attachment";
		File mainFolder = new File(path);
		mainFolder.mkdirs();
		if (!mainFolder.exists())
			return null;
		return path;
	}

	// Temp folder for thumbnail
	public String getThumbnailFolder() {
		// Same layout as the attachment folder, but with a "thumbnail" subfolder.
		String path = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ java.io.File.separator
				+ mContext.getPackageName()
				+ java.io.File.separator + "thumbnail";
		File mainFolder = new File(path);
		mainFolder.mkdirs();
		if (!mainFolder.exists())
			return null;
		return path;
	}

	// Clean all local attachments
	public void cleanAttachmentFolder() {
		String path = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator + mContext.getPackageName() + File.separator;
		File mainFolder = new File(path + "attachment");

		// Clean attachment folder
		if (mainFolder.exists()) {
			// listFiles returns null on an I/O error; only direct children are deleted, and a
			// non-empty subfolder is left in place.
			File[] files = mainFolder.listFiles();
			if (files != null)
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
		}
	}

	@Override
	protected boolean isHaveDetailView() {
		return false;
	}

	@Override
	protected int getLayout() {
		// Resolved by name through mContext, so this needs onCreate to have run; it returns 0 if
		// the layout is absent.
		return getResources().getIdentifier(
				"fragment_tabs_online_chat_layout1_main_view", "layout",
				mContext.getPackageName());
	}

	@Override
	protected int getListViewName() {
		return getResources().getIdentifier("online_chat_list_view", "id",
				mContext.getPackageName());
	}

	/**
	 * Switch欢迎词条，只会保存一条记录
	 * @param content
	 */
	public void showWelcomeTitle(String content) {
		MessageInfo welcomeMsg = null;
		// Looks up the previous welcome message by the welcome_word key and deletes it, so at most
		// one is kept.
		welcomeMsg =messProvider.getMessageBykey(mContext.getResources().getString(R.string.welcome_word));
		if (welcomeMsg != null)
		{
			messProvider.deleteMessageById(welcomeMsg.getId());
		}
		MessageInfo message = new MessageInfo();
		com.kick.util.KickConfig shared = com.kick.util.KickConfig.getInstance();
		Calendar cal = Calendar.getInstance();
		message.setBody(content);
		message.setIncoming(true);
		message.setTabID(this.getCustomizeTabID());
		message.setStatus(2);
		message.setSendDate(cal.getTimeInMillis());
		message.setAppID(shared.getValue("appID", null));
		// Setting the key lets the next call find and replace this message.
		message.setmKey(mContext.getResources().getString(R.string.welcome_word));
		messProvider.addMessage(message);
		// Refreshes the list so the new welcome message is shown.
		listAdapter.notifyDataSetChanged();

	}

}
