/*
 * Shows a paged list of forum topics for one section and lets a logged-in member post a new topic
 * with an optional image. loadPage sends page requests through the shared HttpRequest.
 * httpRequestDidFinish unwraps and parses each page, replaces the list on page 1 and appends to it
 * otherwise, then works out whether more pages remain. The post button is placed in the host
 * activity's navigation container and toggles a PopupWindow; sumbitData checks the input and
 * either starts UploadImageTask when ImageState.uploadPath is set or calls submitPost directly.
 * Camera and gallery results come back through onActivityResult, which records the chosen file in
 * the static ImageState fields and shows a preview.
 */
package cn.tormerio.shell.tabs.lynxforum.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.lynxforum.LynxforumLayout1DetailFragment;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ImageState;
import cn.tormerio.base.utilities.PictureReader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.AppsRefreshListView;
import cn.tormerio.base.views.AppsItemClickListener;
import cn.tormerio.base.views.AppsItemsDialog;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.base.views.ItemClickListener;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.ForumListItem;
import cn.tormerio.base.vo.nh.ForumListInfos;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * The fragment is its own listener for view clicks, page responses, loading-dialog cancellation,
 * list item clicks and the refresh list's pull-to-refresh and load-more events.
 */
@SuppressLint({ "ValidFragment", "InlinedApi" })
public class LynxforumLayout1ListFragment extends AppsRootFragment implements View.OnClickListener, HttpRequestListener,
		LoadingDialogListener, AppsItemClickListener, ItemClickListener {
	// Set from getActivity() in onCreate; every view, dialog and request in this fragment uses it
	// as its context, so it is null before onCreate.
	protected FragmentActivity activity;// LynxforumList页面所在Activity
	protected LoadingDialog loadingDialog;
	protected AppsEmptyView emptyView;// 数据为空时显示的View 对象
	// Created lazily by loadPage or submitPost and then shared by both, so one HttpRequest object
	// serves the page loads and the post submissions.
	private HttpRequest requestTask;
	private String serverUrl;//服务器地址
	String sectionId = "";
	String appId = "";
	private String projectDb;
	private ArrayList<ForumListItem> listItems;
	// Index of the last page requested. onLoadMore raises it before the response arrives,
	// httpRequestDidFail lowers it again, and onRefresh resets it to firstPage.
	private int currentPage = 1;// 当前页数,默认最新一页
	public Bitmap photoBitmap;
	public Bitmap pictureBitmap;
	private final int firstPage = 1;
	private AppsRefreshListView listView;
	ImageView addImageView;
	TextView numberText;
	private final String tempPhotoName = "acme_temp.jpg";
	private ForumListAdapter adapter;
	private DetailReceiver detailReceiver;
	private ForumListInfos forumListInfos;
	private RelativeLayout navigationContainer;
	private AlertDialog.Builder limitDialogBuilder;
	private RelativeLayout.LayoutParams postLayoutParams;
	private View postView;
	private Button postButton;
	public Calendar calendar;
	public String sectionName;
	String memberId = "";
	AppsFragmentActivity parentActivity;
	String postTitle = "";
	String topicListUrl = "";
	String postUrl = "";
	String postContent = "";
	View postPopupView;
	ImageView addImageIcon;
	Button sendButton;
	Button cancelButton;
	EditText titleEdit;
	EditText contentEdit;
	private Resources resources;
	private final int maxImageBytes = 500000;//上传允许的最大图片大小
	PopupWindow postPopup;
	// Set by uploadImage when the server rejects an upload with the "too many" message; nothing in
	// this fragment resets it.
	boolean imageUploadLimited = false;//是否上传图片次数超过了上限
	boolean resumeLoaded = false;

	// Computed once when the class loads; takePhoto creates this directory if needed and saves
	// camera photos in it.
	public static final String appStorageDir = Environment.getExternalStorageDirectory() + "/acme_soft";

	final Handler uiHandler = new UiHandler(this);

	public LynxforumLayout1ListFragment() {
		super();
	}

	@SuppressLint("ValidFragment")
	public LynxforumLayout1ListFragment(AppsFragmentActivity activity, int fragmentTag) {
		super(activity, fragmentTag);
	}
	

	/**
	 * 从服务器请求分页加载数据的实现
	 * 
	 * @param pageIndex
	 *            请求第几页的数据
	 */
	private void loadPage(int pageIndex) {
		// Built on first use so a request can be made even when submitPost has not run yet.
		if (requestTask == null)
			requestTask = new HttpRequest(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123");
		params.put("projectDB", projectDb);
		params.put("sectionId", sectionId);
		params.put("current", String.valueOf(pageIndex));
		StringBuffer buffer = new StringBuffer();
		// The URL is rebuilt on every call from serverUrl, which onCreate reads.
		topicListUrl = buffer.append(serverUrl).append("/Apps123/forum_getTopicByPage.action").toString();
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		// The result arrives in httpRequestDidFinish or httpRequestDidFail of this fragment. The
		// caller, not this method, keeps currentPage in step with pageIndex.
		requestTask.post(this, topicListUrl, params);
	}

	/**
	 * 发表评论的具体操作，提交至服务器
	 * 
	 * @param title
	 *            评论标题
	 * @param content
	 *            评论内容
	 * @param appId
	 * @param url
	 *            提交的URL
	 * @param sectionId
	 *            栏目ID
	 */
	final void submitPost(String title, String content, String appId, String url, String sectionId, String imagePath) {
		if (requestTask == null)
			requestTask = new HttpRequest(activity);
		// memberId is read again at submit time, so a login that happened after onCreate is still
		// picked up.
		memberId = (String) ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123");
		params.put("projectDB", projectDb);
		// fragmentInfo is assigned in onCreate, so submitPost must not run before it.
		params.put("customizeTabId", fragmentInfo.getCustomizeTabId());
		params.put("sectionId", sectionId);
		params.put("appId", appId);
		params.put("title", title);
		params.put("memberId", memberId);
		params.put("content", content);
		Log.d("urlff:", url);
		Log.d("urlff", params + "");
		// The pic field is sent only when an uploaded image URL exists; a text-only post leaves it
		// out.
		if (!TextUtils.isEmpty(imagePath)) {
			params.put("pic", imagePath);
		}
		if (loadingDialog != null)
			loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
		// The answer goes to SubmitPostListener rather than to this fragment's list callbacks, so
		// a post result never goes through the page-parsing code.
		requestTask.post(new SubmitPostListener(this), url, params);
	}

	String uploadedImageUrl = null;

	// Sends the file as multipart form data with the appId and stored token and returns the
	// server's status flag. The call blocks on network I/O, so it has to run off the UI thread. On
	// success uploadedImageUrl holds the returned url.
	boolean uploadImage(String filePath) {
		boolean uploadState = false;
		String token = (String) ConfigUtils.readConfig(activity, "tokenFile", "token", null, 5);
		StringBuffer buffer = new StringBuffer();
		final String uploadUri = AppsDataInfo.getInstance(activity).getServer()
				+ "/Apps123/imageUpload_uploadImage.action";
		HttpClient httpClient = new DefaultHttpClient();
		MultipartEntity multiPartEntity = new MultipartEntity();
		// If the text parts fail, the error is only logged and the file upload is still tried.
		try {
			// set the APPID and token
			multiPartEntity.addPart("appId",
					new StringBody(AppsProjectInfo.getInstance(activity).appID));
			multiPartEntity.addPart("token", new StringBody(token));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// An empty path returns false without sending any request.
			if (TextUtils.isEmpty(filePath))
				return uploadState;
			File file = new File(filePath);
			// A path that does not exist still sends the request, only without the file part.
			if (file.exists()) {
				multiPartEntity.addPart("file", new FileBody(file));
			}
			HttpPost httpPost = new HttpPost(uploadUri);
			httpPost.setEntity(multiPartEntity);
			HttpResponse response = httpClient.execute(httpPost);
			InputStream input = response.getEntity().getContent();
			BufferedReader read = new BufferedReader(new InputStreamReader(input));
			String s = "";
			// Lines are joined with no separator; this is fine for a single JSON object.
			while ((s = read.readLine()) != null) {
				buffer.append(s);
			}
			String result = buffer.toString();
			if(!TextUtils.isEmpty(result)){
				JSONObject object = new JSONObject(result);
				// Cleared before parsing so a URL from an earlier upload cannot outlive a reply
				// that has no url.
				uploadedImageUrl = null;
				// A missing status key throws, and the outer catch turns that into false.
				uploadState = object.getBoolean("status");
				if (object.has("url"))
					uploadedImageUrl = object.getString("url");
				// A missing msg key throws here, and the method returns the status it already
				// read. For example, {"status":true,"url":"x"} still returns true.
				try {
					// 通过msg字段查看
					String msg = object.getString("msg");
					// Only a failed upload with exactly this message marks the upload limit as
					// reached.
					if (!uploadState && !TextUtils.isEmpty(msg) && msg.equals("image upload too many")) {
						imageUploadLimited = true;
						return uploadState;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return uploadState;
				}
			}
		} catch (Exception e) {
			uploadState = false;
			e.printStackTrace();
		}
		return uploadState;
	}

	/**
	 * 调用相机拍照，照片以当前时间命名保存到 appStorageDir 目录
	 */
	static void takePhoto(LynxforumLayout1ListFragment fragment) {
		// Without external storage the user gets a toast and the camera never starts.
		if (!PictureReader.isHasSdcard()) {
			Toast.makeText(fragment.activity, R.string.no_sdcard, Toast.LENGTH_LONG).show();
		} else {
			try {
				String storageDir = appStorageDir;
				File dir = new File(storageDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				fragment.calendar = Calendar.getInstance();
				// The name has the form year, month, day, hour, minute, second followed by .jpg.
				// Month is zero-based in Calendar, hence the +1, and each part after the year is
				// padded to two digits.
				String fileName = String.valueOf(fragment.calendar.get(Calendar.YEAR)
						+ padTwoDigits(fragment.calendar.get(Calendar.MONTH) + 1)
						+ padTwoDigits(fragment.calendar.get(Calendar.DAY_OF_MONTH))
						+ padTwoDigits(fragment.calendar.get(Calendar.HOUR_OF_DAY))
						+ padTwoDigits(fragment.calendar.get(Calendar.MINUTE))
						+ padTwoDigits(fragment.calendar.get(Calendar.SECOND)) + ".jpg");
				File photoFile = new File(dir, fileName);
				// The camera writes to the output URI and does not hand the path back, so the path
				// is kept in the static ImageState for onActivityResult to read.
				ImageState.imagePath = photoFile.getAbsolutePath();
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("orientation", 0);
				intent.putExtra("output", uri);
				// The request code comes from the fragment's numeric tag: tag "3" gives 3*10+1 =
				// 31. A tag that is not a number throws NumberFormatException, which the catch
				// below only logs.
				int requestCode = Integer.parseInt(fragment.getUniqueTag()) * 10 + 1;
				// When the activity is hosted inside a parent activity, the parent starts the
				// camera so that it receives the result.
				if (fragment.activity.getParent() == null) {
					fragment.activity.startActivityForResult(intent, requestCode);
				} else {
					fragment.activity.getParent().startActivityForResult(intent, requestCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String error) {
		listView.stopLoadMore();
		listView.stopRefresh();
		// Undoes the increment made by onLoadMore so the next pull asks for the same page again.
		// After a failed load of page 3, currentPage goes back to 2; a failed refresh stays at 1.
		if (currentPage > firstPage)
			currentPage--;
		onCancelLoadingDialog();
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String formatUrl, String resultJson) {
		listView.stopLoadMore();
		listView.stopRefresh();
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(resultJson)) {
			try {
				// The reply is wrapped in the jsoncallback name sent by loadPage. Cutting 8
				// characters from the front and 1 from the end turns apps123({...}) into {...}. A
				// reply shorter than that throws and is only logged.
				String jsonStr = resultJson.substring(8, resultJson.length() - 1);
				forumListInfos = JSON.parseObject(jsonStr, ForumListInfos.class);
				ArrayList<ForumListItem> listInfos = forumListInfos.getPageListInfosList();
				// A first-page reply replaces the list, which covers both the first load and
				// pull-to-refresh. A reply with no list field leaves the current items alone.
				if (listInfos != null && forumListInfos.getCurrent() == firstPage) {
					listItems.clear();
					adapter.notifyDataSetChanged();
				}
				if (listInfos != null && listInfos.size() > 0) {
					listItems.addAll(listInfos);
				}
				if (listItems.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					adapter.setCount(listItems);
				}
				// More pages remain while fewer items are loaded than the server's total count.
				// With a count of 25 and 20 items loaded, load-more stays enabled.
				if (forumListInfos != null && listItems.size() < forumListInfos.getCount()) {
					isLastPage = false;
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				} else {
					isLastPage = true;
					listView.setIsLastPage(true);
				}
				// The empty view appears only when the first page came back with a list and
				// nothing is loaded; an empty later page keeps the existing items on screen.
				if (listInfos != null && listItems.size() == 0 && forumListInfos.getCurrent() == firstPage) {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);// 显示空数据View
					emptyView.setEmptyContentShow(activity.getResources().getString(R.string.from_no));
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void initView(View rootView) {
		emptyView = (AppsEmptyView) rootView.findViewById(R.id.emptyview);
		listView = (AppsRefreshListView) rootView.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setRefreshListViewListener(this);
		// Kept hidden until the first response decides between the list and the empty view.
		listView.setVisibility(View.INVISIBLE);// 开始的时候是隐藏
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or gallery result changes nothing, so any earlier image choice stays
		// in place.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		try {
			// Request code 1 is taken as the camera and 2 as the gallery.
			if (requestCode == 1) {// 若是相机

				if (resultCode == Activity.RESULT_OK) {
					ImageState.uploadPath = null;
					if (photoBitmap != null && !photoBitmap.isRecycled()) {
						photoBitmap.isRecycled();
						photoBitmap = null;
					}
					// Without a recorded path there is nothing to read, so an error dialog is
					// shown instead of a preview.
					if (TextUtils.isEmpty(ImageState.imagePath)) {
						ConfirmDialog cameraErrorDialog = new ConfirmDialog(activity, 1);
						cameraErrorDialog.show();
						cameraErrorDialog.setDialogMessage(R.string.operation_faile);
						cameraErrorDialog.setDialogLeftButText(R.string.sure);
						cameraErrorDialog.setDialogBtClickinterfaceListen(new ActivityErrorListener(this, cameraErrorDialog));
						return;
					}
					File file = new File(ImageState.imagePath);
					// 根据SD卡路径获取图片

					ImageState.uploadPath = ImageState.imagePath;
					photoBitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 10);
					SoftReference<Bitmap> bitmap = new SoftReference<Bitmap>(photoBitmap);
					addImageView.setBackgroundDrawable(new BitmapDrawable(bitmap.get()));
				}
			}
			if (requestCode == 2) {// 若是图库
				// 得到相应的Uri
				if (data == null) {
					Toast.makeText(activity, "data null", Toast.LENGTH_LONG).show();
					return;
				}
				// 释放之前的Bitmap对象
				if (photoBitmap != null && !photoBitmap.isRecycled()) {
					photoBitmap.isRecycled();
					photoBitmap = null;
				}
				ImageState.uploadPath = null;

				Uri uri = data.getData();
				// uri.getPath()示例结果
				// /external/images/media/3也有/storage/sdcard0/DCIM/...
				if ("content".equals(uri.getScheme())) {
					ImageState.imagePath = ResourceUtils.getRealFilePath(activity, uri);
				} else {
					ImageState.imagePath = uri.getPath();
				}
				// Only paths ending in jpg or png are accepted. A .jpeg or .gif file is turned
				// away with a toast, and uploadPath stays null.
				if (TextUtils.isEmpty(ImageState.imagePath)
						|| !(ImageState.imagePath.endsWith("jpg") || ImageState.imagePath.endsWith("png"))) {
					Toast.makeText(getActivity(), "请选择图片", Toast.LENGTH_LONG).show();
					return;
				}
				if (TextUtils.isEmpty(ImageState.imagePath)) {
					ConfirmDialog ConfirmDialog = new ConfirmDialog(activity, 1);
					ConfirmDialog.show();
					ConfirmDialog.setDialogMessage(R.string.operation_faile);
					ConfirmDialog.setDialogLeftButText(R.string.sure);
					ConfirmDialog.setDialogBtClickinterfaceListen(new ActivityErrorListener(this, ConfirmDialog));
					return;
				}
				File file = new File(ImageState.imagePath);
				ImageState.uploadPath = ImageState.imagePath;
				// 根据SD卡路径获取图片
				photoBitmap = PictureReader.readPictureFroSDK(ImageState.imagePath, 10);
				SoftReference<Bitmap> bitmap = new SoftReference<Bitmap>(photoBitmap);
				addImageView.setBackgroundDrawable(new BitmapDrawable(bitmap.get()));

			}
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			final ConfirmDialog cameraErrorDialog = new ConfirmDialog(activity, 1);
			cameraErrorDialog.show();
			cameraErrorDialog.setDialogMessage(R.string.operation_faile);
			cameraErrorDialog.setDialogBtClickinterfaceListen(new ActivityErrorListener(this, cameraErrorDialog));
		}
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
		// Opens a two-item chooser for albums or camera; ImageSourceListener handles the choice.
		case R.id.add_Image:
			final AppsItemsDialog itemsDialog = new AppsItemsDialog(activity);
			itemsDialog.setCancellable(true);
			itemsDialog.show();
			itemsDialog.setDialogItems1Message(activity.getResources().getString(R.string.albums));
			itemsDialog.setDialogItems2Message(activity.getResources().getString(R.string.camera));
			itemsDialog.setDialogItemsBtClickinterfaceListen(new ImageSourceListener(this, itemsDialog));
			break;
		// Posting needs a login. Otherwise the button toggles the compose popup, which is anchored
		// to the bottom of the navigation container.
		case R.id.Post_Button:// 发表帖子
			if (AppUtilities.isLogin(activity)) {
				if (!postPopup.isShowing()) {
					postPopup.showAtLocation(navigationContainer, Gravity.BOTTOM, 0, 0);
				} else {
					postPopup.dismiss();
				}

			} else {
				AppUtilities.LoginMember(activity);
			}
			break;
		// Cancel clears the text fields but leaves ImageState.uploadPath as it was, so the chosen
		// image remains selected for the next post.
		case R.id.cancel:
			if (postPopup.isShowing()) {
				postPopup.dismiss();
			}
			titleEdit.setText("");
			contentEdit.setText("");
			break;
		case R.id.send:
			sumbitData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {// 生命周期开始
		activity = getActivity();
		// The arguments must contain sectionId and name; getArguments() must not be null, or
		// onCreate throws.
		sectionId = (String) getArguments().get("sectionId");
		loadingDialog = new LoadingDialog(activity, R.style.LoadingDialog, this);
		serverUrl = AppsDataInfo.getInstance(activity).getServer();
		memberId = (String) ConfigUtils.readConfig(activity, "MicroMallloginFile", "memberId", null, 5);
		appId = AppsProjectInfo.getInstance(activity).getAppID();
		listItems = new ArrayList<ForumListItem>();
		sectionName = getArguments().getString("name");
		fragmentInfo = AppUtilities.getLynxforumFragmentInfo(activity);
		super.onCreate(savedInstanceState); 
		projectDb = AppUtilities.getProjectDB(activity);
		IntentFilter intenttFilter = new IntentFilter();
		intenttFilter.addAction("LynxforumLayout1DetailFragment");// 注册的DetailFragment,用于之后更新从DetailFragment传回来进行更新数据
		detailReceiver = new DetailReceiver(this);//实例化
		// Registered here and unregistered in onDestroy. Broadcasts with this action reach
		// DetailReceiver while the fragment exists.
		activity.registerReceiver(detailReceiver, intenttFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tabs_lynxforumlayout1_list_view, container, false);
		// The adapter wraps the same listItems list that httpRequestDidFinish changes, so setCount
		// and notifyDataSetChanged show those changes.
		adapter = new ForumListAdapter(listItems, activity);
		initView(rootView);
		postLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		parentActivity = (AppsFragmentActivity) activity;
		navigationContainer = (RelativeLayout) parentActivity.appsFragmentGetNavigationView();
		postView = inflater.inflate(R.layout.fragment_tabs_lynxforumlayout1_list_post, null);
		// The post button lives in the host's navigation container, outside this fragment's view
		// tree, so onDestroyView has to remove it or a recreated view would add a second one.
		navigationContainer.addView(postView, postLayoutParams);//而且将其添加到了 navigationContainer 中去
		postButton = (Button) postView.findViewById(R.id.Post_Button);
		postButton.setBackgroundResource(R.drawable.postting);
		postButton.setOnClickListener(this);
		/* 弹窗输入 */
		postPopupView = (LinearLayout) parentActivity.getLayoutInflater().inflate(R.layout.fragment_tabs_forum_postting_view, null);
		// addImageView and addImageIcon point to the same add_Image view: one receives the preview
		// and the other the click listener.
		addImageView = (ImageView) postPopupView.findViewById(R.id.add_Image);
		addImageIcon = (ImageView) postPopupView.findViewById(R.id.add_Image);
		cancelButton = (Button) postPopupView.findViewById(R.id.cancel);
		sendButton = (Button) postPopupView.findViewById(R.id.send);
		titleEdit = (EditText) postPopupView.findViewById(R.id.postting_title);
		contentEdit = (EditText) postPopupView.findViewById(R.id.postting_content);
		numberText = (TextView) postPopupView.findViewById(R.id.tv_number);
		addImageIcon.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		postPopup = new PopupWindow(postPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup gets a transparent background and takes focus so that its edit fields can
		// receive keyboard input.
		postPopup.setBackgroundDrawable(new ColorDrawable(0));
		postPopup.setFocusable(true);
		postPopup.setOutsideTouchable(false);
		// Resizing for the soft keyboard keeps the send and cancel buttons visible while typing.
		postPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		postPopup.setAnimationStyle(R.style.PopupAnimation);
		postPopup.update();
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		resources = activity.getResources();
		return rootView;
	}

	@Override
	public void onDestroy() {
		activity.unregisterReceiver(detailReceiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the addView call in onCreateView.
		navigationContainer.removeView(postView);
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.isRecycled();
			photoBitmap = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LynxforumLayout1DetailFragment fragament = new LynxforumLayout1DetailFragment();
		Bundle bundle = new Bundle();
		// The clicked position is used directly as an index into listItems to find the topic to
		// open.
		bundle.putString("id", listItems.get(position).getId());
		bundle.putString("sectionId", listItems.get(position).getSectionId());
		bundle.putString("name", sectionName);
		fragament.setArguments(bundle);
		// The detail fragment is pushed onto this tab's navigation stack; it gets the topic id,
		// section id and section name.
		navigationFragment.pushNext(fragament, true);
	}

	@Override
	public void onLoadMore() {
		// isLastPage comes from the last response, so no request is sent after the server's total
		// count has been reached.
		if (!isLastPage) {
			loadPage(currentPage + 1);// 加1读取下一页数据
			currentPage++;// 现在读取的是下一页，因此最新一页的索引加1
		}
	}

	@Override
	public void onRefresh() {
		loadPage(firstPage);// 再次从服务器获取第一页的数据
		// currentPage goes back to 1 so the next onLoadMore asks for page 2.
		currentPage = 1;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(sectionName);
		// On return with items already loaded, the cached list and paging state are shown again
		// without a request; otherwise the first page is fetched.
		if (listItems != null && listItems.size() > 0 && !resumeLoaded) {
			if (listItems.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				adapter.setCount(listItems);
				if (isLastPage) {
					listView.setIsLastPage(true);
				} else {
					listView.setIsLastPage(false);
					listView.setPullLoadEnable(true);
				}
			} else {
				onRefresh();
			}
		} else {
			onRefresh();
			resumeLoaded = false;
		}
	}

	public void showDialog() {
		// The builder is created once and reused, so later calls only show the dialog again.
		if (limitDialogBuilder == null) {
			limitDialogBuilder = new AlertDialog.Builder(activity);
			limitDialogBuilder.setTitle(activity.getResources().getString(R.string.from_list_title));
			limitDialogBuilder.setMessage(activity.getResources().getString(R.string.from_count_limit));
			limitDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.str_fixed),
					new LimitDialogListener(this));
			limitDialogBuilder.create();
		}
		limitDialogBuilder.show();
	}

	public void sumbitData() {
		postTitle = titleEdit.getText().toString().trim();
		postContent = contentEdit.getText().toString();
		// Spaces and newlines are sent as HTML: "a b\nc" becomes "a&nbsp;b<br>c".
		postContent = postContent.replace(" ", "&nbsp;").replace("\n", "<br>");
		if (postTitle.equals("")) {
			Toast.makeText(activity, "请输入标题", Toast.LENGTH_SHORT).show();
		} else if (postTitle.length() > 80) {
			showDialog();
		} else if (contentEdit.getText().toString().trim().equals("")) {
			Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			StringBuffer buffer = new StringBuffer();
			postUrl = buffer.append(serverUrl).append("/Apps123/forum_addTopic.action").toString();
			// With an image chosen, posting goes through UploadImageTask; otherwise the post is
			// sent at once with uploadedImageUrl as the picture.
			if (!TextUtils.isEmpty(ImageState.uploadPath)) {
				new UploadImageTask(this, activity).execute();
			} else {
				submitPost(postTitle, postContent, appId, postUrl, sectionId, uploadedImageUrl);
			}
		}
	}

	// Pads single digits for the photo file name: 7 gives "07" and 12 gives "12".
	static String padTwoDigits(int i) {
		if (i < 10) {
			return "0" + i;
		} else {
			return String.valueOf(i);
		}
	}

	// Starts as false, so load-more is allowed until a response shows that the total count has
	// been reached.
	private boolean isLastPage;
}
