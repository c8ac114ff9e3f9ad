/*
 * Shows one gallery item in detail (title, date and HTML description) and lets the user share it.
 * onCreateView reads the "id" argument and posts it to the server's tabs_getPhotoInfoTab.action
 * while a loading dialog is shown. httpRequestDidFinish parses the reply into pageInfo, caching
 * the raw text when caching is on, and then fills the views. An empty reply or a failed request
 * goes to DealCacheView, which falls back to the cached copy or shows the empty view.
 * appsShareBtClickt builds a send intent from pageInfo, so nothing can be shared until a load has
 * succeeded.
 */
package cn.tormerio.shell.tabs.photo_info_tab_level2.layout1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShareButtonListener;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsEmptyView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 画廊二级页面--列表布局1--细节页面
 * 
 */
@SuppressLint("ValidFragment") 
public class Photo_Info_Tab_Level2Layout1DetailFragment extends AppsNormalFragment implements HttpRequestListener, LoadingDialogListener,AppsShareButtonListener{
    /**
     * Host activity captured in onAttach; every context-needing call below relies on it being set
     * first.
     */
    private FragmentActivity activity;
    String contentId;
    private String serverUrl;
    private TextView titleView;
    private TextView dateView;
    private WebView descriptionView;
    private ScrollView scrollView;
    private AppsEmptyView emptyView;
    /**
     * Read from config in onCreateView; it gates both saving to and reading from CacheDatabase.
     */
    protected Boolean cacheEnabled=false;
	/**
	 * Doubles as the cache key together with contentId, so it must be built before any cache read
	 * or write.
	 */
	private String requestUrl;
    protected LoadingDialog loadingDialog;
    /**
     * Stays null until a reply or a cached copy is parsed. The share button and refreshView depend
     * on it.
     */
    private PageInfors pageInfo;
    HttpRequest httpRequester;
    /**
     * Public no-argument constructor, which Android uses when it re-creates a fragment from saved
     * state.
     */
    public Photo_Info_Tab_Level2Layout1DetailFragment() {
		super();
	}

	/**
	 * Passes the parent fragment and flag to AppsNormalFragment; the list fragment uses this form
	 * with flag 0.
	 */
	@SuppressLint("ValidFragment") 
	public Photo_Info_Tab_Level2Layout1DetailFragment(
			AppsRootFragment parentFragment, int flag) {
		super(parentFragment, flag);
	}

	@Override
	public void onCancelLoadingDialog() {
		if (loadingDialog !=null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.fragment_tabs_photo_info_tab_level2_layout1_detail, container, false);
		 // Reads the "OpenCache" entry of "cache.data", defaulting to false, and casts the result
		 // to Boolean.
		 cacheEnabled = (Boolean)ConfigUtils.readConfig(activity, "cache.data", "OpenCache", false, 2);
		appsFragmentsetShareBtVisiable();
		appsFragmentsetShareBtClicktListener(this);
		 // The arguments must hold an "id" String; the list fragment's onItemClick puts it there.
		 contentId = (String)getArguments().get("id");
		 serverUrl = AppsDataInfo.getInstance(activity).getServer();
		 loadingDialog = new LoadingDialog(activity,R.style.LoadingDialog,this);
		 initView(view);
		 httpRequester= new HttpRequest(activity);
	        // The server receives the content id and a fixed "jsoncallback" name.
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("tabContentId", contentId);
	        //json自定义消息体
	        params.put("jsoncallback", "apps123callback");
	        StringBuffer sBuffer = new StringBuffer();
	        sBuffer.append(serverUrl).append("/Apps123/tabs_getPhotoInfoTab.action");
	        requestUrl = sBuffer.toString();
	        // The dialog is shown before posting so that both the finish and the fail callbacks
	        // can dismiss it.
	        if(loadingDialog!=null){
	        	loadingDialog.show(ResourceUtils.getString(activity, R.string.str_loading));
	        }
	        httpRequester.post(this, requestUrl, params);
		return view;
	}

	@Override
	public void onDestroyView() {
		appsFragmentsetShareBtINVISIBLE();
		super.onDestroyView();
	}

  public void initView(View view){
	  dateView = (TextView) view.findViewById(R.id.level2_layout1_textview_data);
	  scrollView = (ScrollView) view.findViewById(R.id.level2_layout1_detail_scrollview);
	  emptyView= (AppsEmptyView) view.findViewById(R.id.level2_layout1_detail_empty);
	  titleView = (TextView) view.findViewById(R.id.level2_layout1_textview_title);
	  descriptionView = (WebView) view.findViewById(R.id.level2_layout1_myshow_description);
  }
	/**
	 * Always dismisses the loading dialog first. An empty body is handled like missing content
	 * (DealCacheView(true)), not like a network failure.
	 */
	@Override
	public void httpRequestDidFinish(HttpRequest sender, String tag,
			String str) {
		onCancelLoadingDialog();
		  if(TextUtils.isEmpty(str)){
			  DealCacheView(true);
		  }else{
			  try {
				try {
					// The raw reply goes to AppUtilities.subStringToJSONObject. A null result
					// skips both caching and parsing, which leaves pageInfo unchanged.
					JSONObject jsonObject = AppUtilities.subStringToJSONObject(str);
					  if(jsonObject!=null){
						// Only replies that parsed into a JSONObject are cached, keyed by
						// requestUrl and contentId, which is what ReadCacheDate later looks up.
						if(cacheEnabled)
							CacheDatabase.defaultManager().saveAndClear(activity, requestUrl, contentId, str, 1);
						  pageInfo = PageInfors.createFromJSON(jsonObject);
					  }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			/*网络获取数据成功以后获取分享图片*/
			if(pageInfo !=null ){
				if(!TextUtils.isEmpty(pageInfo.getSharePic())){
					// The share picture is loaded through imageLoader. appsShareBtClickt attaches
					// a file only if one named after the URL's last path segment exists in the
					// cachedImages folder.
					imageLoader.loadBitmap(activity, pageInfo.getSharePic(),null,new SharePicLoadListener(this),true);
				}
				refreshView();
			}else{
				scrollView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyContentShow();
			}
		  }
	
	}

	public void refreshView(){
		titleView.setText(pageInfo.getTitle());
		String webdateStr = pageInfo.getDetailDescription();
        // The detail HTML is rendered with an empty base URL and UTF-8 encoding.
        descriptionView.loadDataWithBaseURL("", webdateStr,"text/html", "UTF-8",""); 
		dateView.setText(pageInfo.getDate());
	}
	
	/**
	 * iscache true means the server replied empty; false means the request failed. With caching on
	 * and a cached copy found, that copy is displayed. Otherwise the empty view is shown, with the
	 * empty-content message for true and the no-network message for false.
	 */
	public void DealCacheView(boolean iscache){
		if(cacheEnabled){
			PageInfors cacheInfo = ReadCacheDate();
			if(cacheInfo!=null){
				pageInfo = cacheInfo;
				
				if(pageInfo !=null ){
					if(!TextUtils.isEmpty(pageInfo.getSharePic())){
						imageLoader.loadBitmap(activity, pageInfo.getSharePic(),null,new SharePicCacheListener(this),true);
					}
					refreshView();
				}
			}else{
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				if(iscache){
					emptyView.setEmptyContentShow();
				}else{
					emptyView.setNotNetShow();
				}
			}
		 }else{
  			emptyView.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			if(iscache){
				emptyView.setEmptyContentShow();
			}else{
				emptyView.setNotNetShow();
			}
		 }
	
	}
  /**
   * Returns null whenever caching is off, which sends DealCacheView to its empty-view branch.
   */
  public PageInfors ReadCacheDate(){
	  if(cacheEnabled){
	  return	CacheDatabase.defaultManager().ReadPhotoInfoDetailfromDetailCache(activity, requestUrl, contentId);
	  }else{
		  return null;
	  }
  }

		@Override
		public void appsShareBtClickt(Button bt) {

			// Nothing is shared before a detail has loaded from the network or the cache.
			if((pageInfo==null)){
				return;
			}
			Intent intent;
			intent  = new Intent(Intent.ACTION_SEND); 
			intent.setType("image/*"); 
			intent.putExtra(Intent.EXTRA_SUBJECT, pageInfo.getTitle()); 
			intent.putExtra(Intent.EXTRA_TITLE,pageInfo.getSharePic());
			
			File file = null;
			if(!TextUtils.isEmpty(pageInfo.getSharePic())){
				String catchFilePatch = BitmapCache.getInstance().getStoragePath(activity, activity.getPackageName()+"/"+"cachedImages");
				// The file name is the share URL after its last "/", so ".../a/b.jpg" becomes
				// "b.jpg" under the storage path for "<package>/cachedImages".
				file = new File(catchFilePatch+"/"+pageInfo.getSharePic().substring(pageInfo.getSharePic().lastIndexOf("/")+1));
				Log.i("gg", "appsShareBtClickt---file.exists() "+file.exists());
				if(file.exists()){
					
					intent.putExtra(Intent.EXTRA_STREAM,
							 Uri.fromFile(file)); 
		
				}
			}

	        String briefDescription = pageInfo.getBriefDescription(); // 摘要
	        String title = pageInfo.getTitle();     // title
	        // When the description is empty, shareMsg keeps that empty or null value and gets no
	        // title or app text.
	        String shareMsg = briefDescription;
	        if(!TextUtils.isEmpty(briefDescription)){
	        	briefDescription = ResourceUtils.filterHtmlTag(briefDescription);
	        	briefDescription = ResourceUtils.filterHtmlEncoding(briefDescription);
	        	
	        	int limitNum;
	        	/*分享内容需要指定app名称*/
	        	String shareContent=activity.getResources().getString(R.string.share_content);
	        	// "(XXX)" is a regex group matching the literal XXX. Every occurrence is replaced
	        	// by the app name wrapped in double quotes.
	        	shareContent = 	shareContent.replaceAll("(XXX)", "\""+AppsProjectInfo.getInstance(activity).getAppName()+"\"");
	        	
	        	// The budget is 140 characters, or 110 when an image file is attached, minus the
	        	// word count of the title, a space and the share text. For example, with a file
	        	// attached and a count of 30, the limit is 80.
	        	limitNum = 140;
	        	if(file!=null && file.exists()){
	        		limitNum = 110;
	        	}
	        	limitNum = limitNum - ResourceUtils.getWordCount(title+" "+shareContent);
	        	if(briefDescription.length() > limitNum){ /*超出字数限制时截取*/
	        		// With limit 80 and a 100-character description, the description is cut to 74
	        		// characters and "......" is appended, making 80. Math.max keeps the cut at 0
	        		// when the limit falls below 6.
	        		briefDescription = briefDescription.substring(0, Math.max(0, limitNum-6));
	        		shareMsg = title+" "+ briefDescription+"......"+shareContent;
	        	}else{
	        		shareMsg = title+" "+briefDescription + shareContent;
	        	}
	        }
			
			// The same message goes into "sms_body" for SMS apps and into EXTRA_TEXT.
			intent.putExtra("sms_body", shareMsg);
			
			intent.putExtra(android.content.Intent.EXTRA_TEXT,shareMsg);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// The chooser title is the item title directly followed by the share picture URL.
			intent =Intent.createChooser(intent,pageInfo.getTitle()+pageInfo.getSharePic());
			activity.startActivity(intent); 
		}

		@Override
		public void httpRequestDidFail(HttpRequest sender, String tag) {
			// A failed request dismisses the dialog and asks DealCacheView for the no-network
			// state unless a cached copy exists.
			onCancelLoadingDialog();
			DealCacheView(false);
		}
}
