/*
 * Shows every comment on one product and posts a new comment that can carry one photo. onResume
 * sets the title and calls initData, which posts productId to the list endpoint.
 * httpRequestDidFinish tells replies apart by url: the list endpoint refills the shared comments
 * list, and any other url is treated as the reply to a posted comment. A photo path comes from
 * takePhoto or the gallery through ImageState.imagePath and onActivityResult, which posts it to
 * handler as a what=1 message. The blocking uploadImage stores the server's picture URL in
 * uploadedPicUrl, which submitComment sends as pic.
 */
package cn.tormerio.base.lynx.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AppsCommentInfors;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 商品的全部评论，发表评论(可带一张图片)
 */
@SuppressLint("ValidFragment")
public class LynxProductListLayout1FragmentDetailComment extends AppsNormalFragment implements View.OnClickListener, HttpRequestListener, LoadingDialogListener
{
	/**
	 * Host activity captured in onCreate; dialogs, preferences and requests use it, and the static
	 * uploadImage reads it through the fragment passed in.
	 */
	FragmentActivity context;
	/**
	 * Created in onCreate; each request shows it first, and both request callbacks dismiss it
	 * through onCancelLoadingDialog.
	 */
	protected LoadingDialog loadingDialog;
	/** 发送按钮，上传图片时不可点 */
	Button sendImageButton;
	/**
	 * Tapping it opens the album/camera choice; resetPhoto puts the placeholder icon back after a
	 * successful post.
	 */
	AppsFitnessImageView takePhotoImage;
	/** 已上传图片的地址 */
	String uploadedPicUrl;
	private EditText commentEdit;
	private ListView listView;
	/**
	 * Wraps the same comments list object, so clearing and refilling that list plus setCount
	 * refreshes the screen without a new adapter.
	 */
	private CommentListAdapter adapter;
	private ArrayList<CommentVO> comments = new ArrayList<CommentVO>();
	/**
	 * Product id from the "id" argument; sent as productId when listing and as commentId when
	 * posting.
	 */
	private String id;
	private String title;
	/**
	 * Both endpoints share one server prefix; the request callbacks compare their url against
	 * these two to know which request answered.
	 */
	private String commentUrl;
	private String addUrl;
	/**
	 * Folder <external storage>/<package name>/photos where takePhoto writes camera images.
	 */
	private String photoDir;
	/**
	 * Checked against ResourceUtils.getWordCount rather than String.length; a count of 140 passes,
	 * 141 is rejected.
	 */
	private final int maxWordCount = 140;
	/**
	 * Receives the chosen photo path from onActivityResult as message what=1; built with a
	 * reference to this fragment.
	 */
	private final Handler handler = new CommentUploadHandler(this);

	/**
	 * Empty constructor for the system to re-create the fragment; id and title still come from
	 * getArguments(), so the arguments bundle must be set.
	 */
	public LynxProductListLayout1FragmentDetailComment()
	{
	}

	/**
	 * Passes the navigation fragment and position index up to AppsNormalFragment.
	 */
	public LynxProductListLayout1FragmentDetailComment(AppsRootFragment navigationFragment, int index)
	{
		super(navigationFragment, index);
	}

	/**
	 * Requires arguments holding "id" and "title"; with no arguments bundle getArguments() returns
	 * null and this throws. Endpoint URLs and the photo folder are fixed here, before any view
	 * exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new LoadingDialog(context, R.style.LoadingDialog, this);
		id = getArguments().getString("id");
		title = getArguments().getString("title");
		String server = AppsDataInfo.getInstance(context).getServer();
		commentUrl = server + "/Apps123/tabs_getCommentList.action";
		addUrl = server + "/Apps123/tabs_addComment.action";
		photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + "photos";
	}

	/**
	 * The adapter is labelled with the product title and bound to the comments field, which keeps
	 * its contents when the view is rebuilt.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_base_lynx_product_detail_comment, container, false);
		listView = (ListView) view.findViewById(R.id.comment_list);
		adapter = new CommentListAdapter(comments, context);
		adapter.label = title;
		listView.setAdapter(adapter);
		commentEdit = (EditText) view.findViewById(R.id.edit_comment);
		takePhotoImage = (AppsFitnessImageView) view.findViewById(R.id.img_photo);
		takePhotoImage.setOnClickListener(this);
		sendImageButton = (Button) view.findViewById(R.id.but_send);
		sendImageButton.setOnClickListener(this);
		return view;
	}

	/**
	 * Reloads page 1 on every resume, which includes coming back from the camera or gallery.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		setTitle(title);
		initData();
	}

	/** 获取该商品的评论 */
	private void initData()
	{
		// Always requests page 1 (current=1); the reply is passed through
		// AppUtilities.subStringToJSONObject before parsing in httpRequestDidFinish.
		Map<String, String> params = new HashMap<String, String>();
		params.put("productId", id);
		params.put("current", "1");
		params.put("jsoncallback", "apps123callback");
		loadingDialog.show(ResourceUtils.getString(context, R.string.str_loading));
		new HttpRequest(context).post(this, commentUrl, params);
	}

	/**
	 * Handles the send button and the photo thumbnail; other ids are ignored.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.but_send:
				String commentText = commentEdit.getText().toString();
				// The keyboard is hidden before validation, so it is gone whether the text is
				// accepted or a dialog appears.
				ResourceUtils.hideKeyboard(context, commentEdit.getWindowToken());
				// Empty text shows a one-button dialog, and break leaves the switch without
				// sending.
				if (TextUtils.isEmpty(commentText))
				{
					ConfirmDialog dialog = new ConfirmDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(R.string.comment_is_empty);
					dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListener(this, dialog));
					break;
				}
				// e.g. a text counting 150 here is refused with the too-long dialog and nothing is
				// sent.
				if (ResourceUtils.getWordCount(commentText) > maxWordCount)
				{
					ConfirmDialog dialog = new ConfirmDialog(context, 1);
					dialog.show();
					dialog.setDialogMessage(R.string.comment_is_too_long);
					dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListenerTwo(this, dialog));
					break;
				}
				submitComment(commentText);
				break;
			// Item 1 is albums and item 2 is camera; ImagePickerDialogListener receives the tap.
			case R.id.img_photo:
				AppsItemsDialog itemsDialog = new AppsItemsDialog(context);
				itemsDialog.show();
				itemsDialog.setDialogItems1Message(context.getResources().getString(R.string.albums));
				itemsDialog.setDialogItems2Message(context.getResources().getString(R.string.camera));
				itemsDialog.setDialogItemsBtClickinterfaceListen(new ImagePickerDialogListener(this, itemsDialog));
				break;
			default:
				break;
		}
	}

	/** 发表评论，带已上传的图片 */
	private void submitComment(String comment)
	{
		// Location comes from the cache.data preferences as strings, "0" when never saved; address
		// is AppUtilities.currentTag as it stands at send time.
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "?");
		params.put("comment", comment);
		params.put("address", AppUtilities.currentTag);
		params.put("latitude", (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLatitude", "0", 5));
		params.put("longitude", (String) ConfigUtils.readConfig(context, "cache.data", "UserLocationLongitude", "0", 5));
		// Without a finished upload uploadedPicUrl is null or empty, and the comment goes out as
		// text only.
		if (!TextUtils.isEmpty(uploadedPicUrl))
		{
			params.put("pic", uploadedPicUrl);
		}
		// memberId and token default to null, so when their preference files lack them the map
		// holds null values.
		params.put("memberId", (String) ConfigUtils.readConfig(context, "MicroMallloginFile", "memberId", null, 5));
		params.put("type", "product");
		// type "product" plus commentId set to the product id tie the comment to this product.
		params.put("commentId", id);
		params.put("appId", AppsProjectInfo.getInstance(context).getAppID());
		params.put("token", (String) ConfigUtils.readConfig(context, "tokenFile", "token", null, 5));
		// Stays disabled until httpRequestDidFinish or httpRequestDidFail re-enables it, so a
		// second tap cannot post again while one post is pending.
		sendImageButton.setEnabled(false);
		loadingDialog.show(ResourceUtils.getString(context, R.string.sumbiting));
		new HttpRequest(context).post(this, addUrl, params);
	}

	/**
	 * A list failure only closes the loading dialog; a failed post also re-enables the send button
	 * and shows the failure dialog.
	 */
	@Override
	public void httpRequestDidFail(HttpRequest request, String url)
	{
		onCancelLoadingDialog();
		if (addUrl.equals(url))
		{
			sendImageButton.setEnabled(true);
			ConfirmDialog dialog = new ConfirmDialog(context, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.sumbit_faile);
			dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListenerFive(this, dialog));
		}
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String url, String result)
	{
		onCancelLoadingDialog();
		if (commentUrl.equals(url))
		{
			try
			{
				// If parsing throws, the catch keeps the previous comments, since clear runs only
				// after createFromJSON returns.
				AppsCommentInfors infors = AppsCommentInfors.createFromJSON(AppUtilities.subStringToJSONObject(result));
				comments.clear();
				comments.addAll(infors.getPageList());
				adapter.setCount(comments);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Returning here keeps list replies out of the post-status handling below.
			return;
		}
		// Every url other than commentUrl is handled as the reply to submitComment.
		sendImageButton.setEnabled(true);
		// Stays 0 when the reply can't be parsed, which then shows the failure dialog.
		int status = 0;
		try
		{
			// Takes the text from the first '{' through the first '}', e.g. ?({"status":1}) gives
			// {"status":1}; a reply with no braces throws and is caught.
			JSONObject message = new JSONObject(result.substring(result.indexOf("{"), result.indexOf("}") + 1));
			status = message.getInt("status");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		dialog.show();
		// On success the text, the uploaded photo and ImageState.imagePath are cleared, and
		// initData reloads the list, showing the loading dialog again.
		if (status == 1)
		{
			dialog.setDialogMessage(R.string.sumbit_sucess);
			dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListenerThree(this, dialog));
			commentEdit.setText("");
			resetPhoto();
			initData();
		}
		else
		{
			dialog.setDialogMessage(R.string.sumbit_faile);
			dialog.setDialogBtClickinterfaceListen(new CommentDialogCancelListenerFour(this, dialog));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled camera or gallery results are dropped without touching any state.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		// Defaults to the file path takePhoto stored before launching the camera, since no path is
		// read from a camera result.
		String path = ImageState.imagePath;
		// 相册选图(请求码个位为2)
		if (requestCode % 10 == 2 && data != null && data.getData() != null)
		{
			// A camera result, e.g. code 31 from takePhoto with tag 3, skips this block and keeps
			// the stored path. Content URIs are resolved with ResourceUtils.getRealFilePath; other
			// schemes use the URI path as is.
			Uri uri = data.getData();
			path = "content".equals(uri.getScheme()) ? ResourceUtils.getRealFilePath(context, uri) : uri.getPath();
		}
		// The path is sent even when it is null.
		handler.sendMessage(handler.obtainMessage(1, path));
	}

	@Override
	public void onCancelLoadingDialog()
	{
		// Also the LoadingDialogListener cancel hook; the null check allows a call before onCreate
		// has built the dialog.
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
	}

	/** 上传图片，成功时记下图片地址 */
	static Boolean uploadImage(LynxProductListLayout1FragmentDetailComment comment, String path)
	{
		// Runs a blocking HTTP request, so it must be called off the Android main thread. Returns
		// true only when the server reports status true and supplies a url.
		try
		{
			// An empty path or a file that doesn't exist returns false before any network work.
			if (TextUtils.isEmpty(path) || !new File(path).exists())
			{
				return false;
			}
			// Multipart body: appId as a text part and the image as part "file".
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("appId", new StringBody(AppsProjectInfo.getInstance(comment.context).appID));
			entity.addPart("file", new FileBody(new File(path)));
			HttpPost post = new HttpPost(AppsDataInfo.getInstance(comment.context).getServer() + "/Apps123/imageUpload_uploadImage.action");
			post.setEntity(entity);
			InputStream input = new DefaultHttpClient().execute(post).getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			StringBuffer response = new StringBuffer();
			String line;
			// Lines are joined without separators, which leaves a single JSON object intact.
			while ((line = reader.readLine()) != null)
			{
				response.append(line);
			}
			JSONObject result = new JSONObject(response.toString());
			// uploadedPicUrl is overwritten on every parsed reply, becoming null when the reply
			// has no url.
			comment.uploadedPicUrl = result.optString("url", null);
			return result.getBoolean("status") && comment.uploadedPicUrl != null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	void resetPhoto()
	{
		// Clearing the shared ImageState.imagePath stops a later camera result from reusing this
		// photo's path.
		uploadedPicUrl = null;
		ImageState.imagePath = null;
		takePhotoImage.setAppsFitnessImageViewImagebackgroudNull();
		takePhotoImage.setBackgroundResource(R.drawable.online_chat_tabs_layout1_icon_chat);
	}

	void takePhoto()
	{
		// Creates the photo folder when missing; each photo is named after the current time in
		// milliseconds.
		File dir = new File(photoDir);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		File photoFile = new File(dir, System.currentTimeMillis() + ".jpg");
		// Stored before launching because onActivityResult reads it back as its default path.
		ImageState.imagePath = photoFile.getAbsolutePath();
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// "output" is the MediaStore.EXTRA_OUTPUT key, asking the camera to write the full image
		// to photoFile.
		intent.putExtra("output", Uri.fromFile(photoFile));
		// The request code is the numeric tag times 10 plus 1, e.g. tag "3" gives 31; a
		// non-numeric tag throws NumberFormatException.
		int requestCode = Integer.parseInt(getUniqueTag()) * 10 + 1;
		// When the activity sits inside a parent activity, the parent starts the camera.
		if (context.getParent() == null)
		{
			context.startActivityForResult(intent, requestCode);
		}
		else
		{
			context.getParent().startActivityForResult(intent, requestCode);
		}
	}
}
