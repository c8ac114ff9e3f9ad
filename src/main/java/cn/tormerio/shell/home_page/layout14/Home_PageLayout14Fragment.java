/*
 * Shows a tab's home page as an image carousel. On resume it posts a request for the tab, strips
 * the JSONP wrapper from the reply and parses it into picture URLs. It then fills a ViewPager with
 * up to eight image views, with a page indicator kept in step with the current page. When the
 * reply has no pictures, it shows a single skin theme image tagged DEFAULT_IMAGE instead. When
 * caching is on, an empty reply or a failed request rebuilds from the cached copy or falls back to
 * that theme image. Taps on the nav button or on a page are passed to a listener taken from the
 * parent activity, and onDestroy recycles the bitmaps collected in imageMap.
 */
package cn.tormerio.shell.home_page.layout14;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.AppsShowHomePageAdapter;
import cn.tormerio.base.AppsShowImageViewListener;
import cn.tormerio.base.database.CacheDatabase;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.BitmapCache;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsPageView;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.views.LoadingDialogListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("ValidFragment") 
public class Home_PageLayout14Fragment extends AppsRootFragment implements ViewPager.OnPageChangeListener,View.OnClickListener,AppsShowImageViewListener,HttpRequestListener,LoadingDialogListener{
	
	/**
	 * Tag for the theme-image placeholder view; onResume checks the first view's tag against it to
	 * decide whether to request the page again.
	 */
	private static final int DEFAULT_IMAGE = 999;
	ViewPager viewPager;
	private List<String> dataSource = new ArrayList<String>();
	private ImageView mShowNav;
	private AppsPageControl mIndicateLinearlayou;
	private int selectPosition = 0;
	/**
	 * Index of the page on screen: set in onPageSelected, reset to 0 when the carousel is rebuilt
	 * and restored in onResume.
	 */
	private int selectPostion = 0;
	
	/**
	 * The same list object is handed to the adapter in onCreate, so clearing or adding here
	 * changes what the pager shows.
	 */
	private ArrayList<AppsFitnessImageView> AppsImageViewList;
	private AppsShowHomePageAdapter mAppsShowPageAdapter;
	protected LoadingDialog loginDialog;
	private FragmentActivity mContext;
	private HomePageinfor mHomePageinfor;
	HttpRequest request;
	/**
	 * Passed to every image load in RefreshViewShow; onDestroy casts each value to Bitmap and
	 * recycles it.
	 */
	private HashMap<String,Object> imageMap = new HashMap<String, Object>();
	private String ServerUrL;
	private HomePageTouchListener homePageListener;
	private LinearLayout topNavLayout;
	private ImageView logoImageView;

	private Resources resources;
	
	/**
	 * Request URL built by initData; also serves, with the tab id, as the key for reading and
	 * saving the cache.
	 */
	String url;
	
	private GalleryImageAdapter galleryViewAdapter;
	
	protected Boolean mOpenCache = false;
	
	public Home_PageLayout14Fragment(){}
	
	@SuppressLint("ValidFragment") 
	public Home_PageLayout14Fragment(AppsFragmentActivity mFatherActivity,int backrattingID) {
		super(mFatherActivity,backrattingID);
	}
	
	ArrayList<AppsPageView> list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppsImageViewList = new ArrayList<AppsFitnessImageView>();
		mContext = getActivity();
		// Reads the OpenCache setting from the cache.data config, defaulting to false when it is
		// absent.
		mOpenCache = (Boolean) ConfigUtils.readConfig(mContext, "cache.data", "OpenCache", false, 2);	//读取缓存设置的状态
		
		mAppsShowPageAdapter = new AppsShowHomePageAdapter(mContext,AppsImageViewList);
		mAppsShowPageAdapter.setAppsShowImageViewListener(this);
		
		ServerUrL = AppsDataInfo.getInstance(mContext).getServer();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_home_page_layout14,container,
				false);
		initView(view);
		initListener();
		return view;
	}
	
	/**
	 * Rebuilds from the cache when caching is on; with caching off, mHomePageinfor keeps whatever
	 * it last held. No pictures means the theme image is shown as a single placeholder page.
	 */
	public void DealCacheView(){
		//是否开启了数据缓存
		if(mOpenCache){
		 	mHomePageinfor = ReadCacheDate();
		}
		if(mHomePageinfor != null && mHomePageinfor.getPicArry() != null && mHomePageinfor.getPicArry().size() > 0) {
			if (mHomePageinfor!=null && mHomePageinfor.getPicArry()!=null && mHomePageinfor.getPicArry().size()>0) {
				RefreshViewShow();
				mIndicateLinearlayou.setVisibility(View.VISIBLE);
	 			viewPager.setVisibility(View.VISIBLE);
			}
		}else{
			AppsImageViewList.clear();
		 	//更新数据
		 	mAppsShowPageAdapter.notifyDataSetChanged();
			String homepageImagePath = AppsDataInfo.getInstance(mContext).getSkinPath();
			String fitnessAdsimgPath = homepageImagePath + "/images/themeIcon.png";
        	Bitmap bitmap = BitmapCache.getInstance()
					.getBitmap(mContext, fitnessAdsimgPath);
			if (bitmap != null) {
				AppsFitnessImageView img = new AppsFitnessImageView(mContext);
				img.tag = DEFAULT_IMAGE;
				/* 计算最佳的宽高 */
				float f1 = bitmap.getWidth() / 320f;
				// Width is fixed at 320 and height scaled to keep the aspect ratio, e.g. a 640x480
				// bitmap gives f1 = 2.0 and h = 240. The width is then fitted, and the height is
				// taken from a second fitSize call made with that fitted width.
				int w = 320;
				int h = (int) (bitmap.getHeight() / f1);
				int[] arrayOfInt = ResourceUtils.fitSize(mContext, w, h);
				w = arrayOfInt[0];
				h =ResourceUtils.fitSize(mContext, w, h)[1];

				img.setImageViewBackgroundDrawable(new BitmapDrawable(bitmap));
				img.fitSize(bitmap, new int[] { w,h });
				AppsImageViewList.add(img);
				mAppsShowPageAdapter.setCount(AppsImageViewList);
			}
		}

	}
	/**
	 * Returns null whenever caching is off, so DealCacheView then falls to the placeholder branch.
	 */
	public HomePageinfor ReadCacheDate(){
		return mOpenCache?CacheDatabase.defaultManager().ReadHomePageinforCache(mContext, url,fragmentInfo.getCustomizeTabId()):null;
	}
	
	/**
	 * Binds the views and attaches the shared adapter; RefreshViewShow attaches it again after the
	 * list is rebuilt.
	 */
	public void initView(View view){
		viewPager = (ViewPager) view.findViewById(R.id.layout14_viewPager);
		viewPager.setOnPageChangeListener(this);
		mShowNav = (ImageView) view.findViewById(R.id.layout14_show_nav);
		mShowNav.setOnClickListener(this);
		viewPager.setAdapter(mAppsShowPageAdapter);
		mIndicateLinearlayou = (AppsPageControl) view.findViewById(R.id.layout14_indicate_linearlayou);
		loginDialog = new LoadingDialog(mContext, R.style.LoadingDialog, this);
		
		 
		topNavLayout = (LinearLayout) view.findViewById(R.id.layout14_topNavLayout);
		logoImageView = (ImageView) view.findViewById(R.id.layout14_logoImageView);
		
		BitmapCache.getInstance().getBitmap(mContext, "assets/projectinfo/www/homepage/bg/" + AppsDataInfo.getInstance(mContext).getHomePageBackground());
		
		// Draws the configured layout logo as the logo view's background.
		Bitmap bitmap = AppsDataInfo.getInstance(mContext).getHomepageLayoutLogo();
		if (bitmap != null) {
			logoImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		logoImageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
	/**
	 * The HttpRequest is created once and reused. The jsoncallback parameter makes the server wrap
	 * its JSON, which httpRequestDidFinish strips off. The loading dialog shown here is dismissed
	 * in either callback.
	 */
	public void initData(){
		if (request == null) {
			request = new HttpRequest(mContext);
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("customizetabId",fragmentInfo.getCustomizeTabId());
		param.put("jsoncallback", "apps123callback");
		url = new StringBuffer().append(ServerUrL).append("/Apps123/tabs_getHomePage.action").toString();
		if(loginDialog!=null)loginDialog.show(ResourceUtils.getString(mContext, R.string.str_loading));
		request.post(this, url, param);
	}
	/**
	 * Copies the picture URLs and builds at most eight views, e.g. twelve pictures give eight
	 * pages and eight indicator dots. The indicator is reset to the first page.
	 */
	public void RefreshViewShow() {
		if(mHomePageinfor!=null && mHomePageinfor.getPicArry()!=null && mHomePageinfor.getPicArry().size()>0){
			dataSource.clear();
			dataSource.addAll(mHomePageinfor.getPicArry());
			
			AppsImageViewList.clear();
		 	//更新数据
		 	mAppsShowPageAdapter.notifyDataSetChanged();
			
			int size = dataSource.size() < 8 ? dataSource.size() : 8;
			for (int i = 0; i < size; i ++) {
				AppsFitnessImageView img = new AppsFitnessImageView(mContext);
				img.startReSizeLoadImageForHp1415(mHomePageinfor.getPicArry().get(i), 0, true, imageMap);
				AppsImageViewList.add(img);
			}
			// Setting the adapter again makes the ViewPager drop its old pages and build them from
			// the new list.
			viewPager.setAdapter(mAppsShowPageAdapter);
			mAppsShowPageAdapter.setCount(AppsImageViewList);
			 
			// 生成选项点
			if(AppsImageViewList != null && AppsImageViewList.size() > 0){
				mIndicateLinearlayou.setPageSize(AppsImageViewList.size());
				mIndicateLinearlayou.setCurrentPage(0);
				selectPostion = 0;
			}
			
		}
	}
	/**
	 * A non-empty list whose first view is not the placeholder means real pictures are loaded, so
	 * only the saved page is restored. An empty list, or one holding just the placeholder,
	 * triggers a fresh request.
	 */
	@Override
	public void onResume() {
		if(AppsImageViewList.size() > 0) {
			if(AppsImageViewList.get(0).tag != DEFAULT_IMAGE) {
				viewPager.setCurrentItem(selectPostion); 
				mIndicateLinearlayou.setCurrentPage(selectPostion);
			} else {
				initData();
			}
		} else {
			initData();
		}
		super.onResume();
		super.showNavigationBar(false);
	}
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		 	case R.id.layout14_show_nav:
		 		if(homePageListener != null){
		 			homePageListener.homePageLayout14DidTouch(this);
		 		}
		 		break;
		 	default:
		 	break;
		}
	}
	@Override
	public void onPageSelected(int position) {
		// Keeps the indicator in step and remembers the page for onResume.
		mIndicateLinearlayou.setCurrentPage(position);
		selectPostion = position;
	}
	@Override
	public void didClick(View view, int position) {
		if(homePageListener != null){
 			homePageListener.homePageLayout14DidTouch(this);
 		}
		
	}
	@Override
	public void onCancelLoadingDialog() {
		if (loginDialog != null) {
			loginDialog.dismiss();
		}
	}
	@Override
	public void httpRequestDidFail(HttpRequest httpRequest,String reason) {
		onCancelLoadingDialog();
		if(mOpenCache){
			DealCacheView();
		}else{
			mIndicateLinearlayou.setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
			mShowNav.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void httpRequestDidFinish(HttpRequest httpRequest,String url, String result) {
		onCancelLoadingDialog();
		//如果数据为空 判断是否开启了数据缓存
		if(TextUtils.isEmpty(result) && mOpenCache){		
			DealCacheView();
		}else{
			JSONObject obj = AppUtilities.subStringToJSONObject(result);//去除回调函数获取json
			if(obj!=null){
				
				if(mOpenCache){
					// Stores the raw reply under the field url (not the url parameter) and the tab
					// id, before parsing.
					CacheDatabase.defaultManager().saveAndClear(mContext, this.url, fragmentInfo.getCustomizeTabId(), result,1);		//保存数据到数据库
				}
				mHomePageinfor = AppUtilities.jsonPasonHomePage1415(obj);//json解析函数
				 if(mHomePageinfor!=null && mHomePageinfor.getPicArry()!=null && mHomePageinfor.getPicArry().size()>0){
					 if (mHomePageinfor!=null && mHomePageinfor.getPicArry()!=null && mHomePageinfor.getPicArry().size()>0) {
						 mIndicateLinearlayou.setVisibility(View.VISIBLE);
				 		 viewPager.setVisibility(View.VISIBLE);
				 		 RefreshViewShow();				//轮播图控件
					}
				}else{
					// Parsed data with no pictures: replace the carousel with the theme-image
					// placeholder, sized the same way as in DealCacheView.
					AppsImageViewList.clear();
				 	//更新数据
				 	mAppsShowPageAdapter.notifyDataSetChanged();
					String homepageImagePath = AppsDataInfo.getInstance(mContext).getSkinPath();
					String fitnessAdsimgPath = homepageImagePath + "/images/themeIcon.png";
		        	Bitmap bitmap = BitmapCache.getInstance()
							.getBitmap(mContext, fitnessAdsimgPath);
					if (bitmap != null) {
						AppsFitnessImageView img = new AppsFitnessImageView(mContext);
						img.tag = DEFAULT_IMAGE;
						/* 计算最佳的宽高 */
						float f1 = bitmap.getWidth() / 320f;
						int w = 320;
						int h = (int) (bitmap.getHeight() / f1);
						int[] arrayOfInt = ResourceUtils.fitSize(mContext, w, h);
						w = arrayOfInt[0];
						h =ResourceUtils.fitSize(mContext, w, h)[1];

						img.setImageViewBackgroundDrawable(new BitmapDrawable(bitmap));
						img.fitSize(bitmap, new int[] { w,h });
						AppsImageViewList.add(img);
						mAppsShowPageAdapter.setCount(AppsImageViewList);
					}
				}
			} 
		}
	}
	public void initListener(){
		// getParent() is null when the activity is not embedded, leaving no listener. A non-null
		// parent of any other type makes the cast throw ClassCastException.
		Home_PageLayout14FragmentActivity mFather = (Home_PageLayout14FragmentActivity)mContext.getParent(); //父Activity中启用接口
		if(mFather!= null){
			homePageListener = mFather;
		}
	}
	
	/**
	 * Forwards item taps to the same listener call used by the nav button and page clicks.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(homePageListener != null){
 			homePageListener.homePageLayout14DidTouch(this);
 		}
	}
	@Override
	public void onDestroy() {
		// Each value in imageMap must be a Bitmap or null, or the cast throws. Bitmaps already
		// recycled are skipped.
		for (Map.Entry<String, Object> entry : imageMap.entrySet()) {
			Bitmap bitmap = (Bitmap) entry.getValue();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		super.onDestroy();
	}
}
