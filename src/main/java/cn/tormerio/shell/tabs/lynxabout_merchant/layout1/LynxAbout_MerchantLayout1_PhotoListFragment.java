/*
 * Fragment that pages through a list of image URLs passed in its arguments, one AppsImageView per
 * URL in a ViewPager. onResume builds the pages once and selects currentPosition. Prev and next
 * step one page at a time, and refreshView greys out any direction that has no further page. The
 * play button toggles a slideshow in which the handler moves forward every 3000 ms. Tapping an
 * image opens the zoom fragment for its URL. Loaded bitmaps are shared through bitmapCache and
 * recycled in onDestroy.
 */
package cn.tormerio.shell.tabs.lynxabout_merchant.layout1;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ConfigUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class LynxAbout_MerchantLayout1_PhotoListFragment extends AppsNormalFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,OnItemDidClickListener {

	private TextView prevButton, backButton, nextButton, playButton;

	private TextView pageIndicator;

	private Context context;

	ViewPager viewPager;
	
	/**
	 * 图片路径
	 */
	public ArrayList<String> picUrls;

	private ArrayList<AppsImageView> imageViews;

	private LynxAbout_MerchantLayout1_Zoom_Fragment zoomFragment;

	private AppsShowPageAdapter pageAdapter;

	private LinearLayout operationBar;

	private RelativeLayout contentLayout;

	/**
	 * 显示类别
	 */
	private final int displayMode = 1;
	
	private Resources resources;

	/**
	 * True while the slideshow runs; it decides whether the play button starts or stops the
	 * handler loop.
	 */
	private boolean playing = false;
	
	private String title;
	
	/**
	 * Passed to every image load in showView and emptied of live bitmaps in onDestroy; each value
	 * is cast to Bitmap there.
	 */
	HashMap<String, Object> bitmapCache = new HashMap<String, Object>();
	
	private int pageIndex = 0 ;

	/**
	 * Index of the page on screen. It starts at 0 and is updated in onPageSelected, and it drives
	 * the "n/total" indicator.
	 */
	private int currentPosition = 0 ;

	//加入缓存的标示
	 protected Boolean cacheEnabled = false ;


	/**
	 * 显示Zoom图片
	 */
	@Override
	public final void didClick(View view, int index) {
		// The index comes from the page adapter and is used directly as an index into picUrls.
		// This works because showView adds exactly one page per URL, in order.
		zoomFragment = new LynxAbout_MerchantLayout1_Zoom_Fragment(navigationFragment, 0);
		Bundle bundle = new Bundle();
		bundle.putString("url", picUrls.get(index));
		bundle.putString("showTitle", title);
		zoomFragment.setArguments(bundle);
		navigationFragment.pushNext(zoomFragment, true);
	}
	
	/**
	 * 附加
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 控件点击
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.sqabout_merchant_layout1_photo_back:
			navigationFragment.pop();
			break;
		case R.id.sqabout_merchant_layout1_photo_prev:
			showPre();
			break;
		case R.id.sqabout_merchant_layout1_photo_next:
			showNext();
			break;
		case R.id.sqabout_merchant_layout1_photo_play:
			// Starting posts message 1 with a 3000 ms delay, and each handled message posts the
			// next one. Stopping removes the pending message, which ends the chain.
			if (!playing) {
				playing = true;
				playButton.setText(resources.getString(R.string.stop));
				handler.sendEmptyMessageDelayed(1, 3000);
			} else {
				playing = false;
				playButton.setText(resources.getString(R.string.play));
				handler.removeMessages(1);
			}
			break;
		}
		
	}

	/**
	 * 初始化数据
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a placeholder; onCreateView replaces it with the "PicArr" list from the arguments,
		// which may be null.
		picUrls = new ArrayList<String>();
	}

	/**
	 * 视图加载
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_tabs_lynxinabout_merchant_layout1_photo_listview, container, false);
		context = this.getActivity();
		picUrls = (ArrayList<String>) this.getArguments().get("PicArr");
		title = (String) this.getArguments().get("title");
		cacheEnabled = (Boolean) ConfigUtils.readConfig(context, "cache.data", "OpenCache", false, 2);
		imageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, imageViews);
		pageAdapter.setAppsShowImageViewListener(this);
		contentLayout = (RelativeLayout)view.findViewById(R.id.sqabout_merchant_layout1_photo_content);
		resources = context.getResources();
		viewPager = (ViewPager) view.findViewById(R.id.sqabout_merchant_layout1_photo_image_viewPager);
		AppUtilities.AddViewInCustomViewAbove(context, viewPager);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(this);
		operationBar = (LinearLayout)view.findViewById(R.id.sqabout_merchant_layout1_photo_operation);
	    // 128 of 255 makes the bar's background about half transparent.
	    operationBar.getBackground().setAlpha(128);
	    
	    pageIndicator = (TextView)view.findViewById(R.id.sqabout_merchant_layout1_photo_picture_title_tx);
		prevButton = (TextView)view.findViewById(R.id.sqabout_merchant_layout1_photo_prev);
		nextButton = (TextView)view.findViewById(R.id.sqabout_merchant_layout1_photo_next);
		playButton  = (TextView)view.findViewById(R.id.sqabout_merchant_layout1_photo_play);
		backButton = (TextView)view.findViewById(R.id.sqabout_merchant_layout1_photo_back);
		
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	    
		// Replaces the value taken from the activity with the fragment's own resources; both are
		// used only for colors and strings.
		resources = this.getResources();
		
		return view;
	}
	
	/**
	 * 图片视图初始化
	 */
	public final void showView() {
		// A page is made for every URL, including empty ones, which get a view with no load
		// started, so page indices stay equal to picUrls indices. With 3 URLs and currentPosition
		// 0, the indicator reads "1/3".
		if(picUrls != null && picUrls.size() > 0){
			try {
				pageIndicator.setText((currentPosition + 1) + "/" + picUrls.size());
				for (int i = 0; i < picUrls.size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					if (!TextUtils.isEmpty(picUrls.get(i))) {
						imageView.startReSizeLoadImage(picUrls.get(i), 0, true, bitmapCache);
					}
					imageViews.add(imageView);
				}
				if (imageViews.size() > 0) {
					pageAdapter.setCount(imageViews);
					viewPager.setCurrentItem(currentPosition);
					refreshView(currentPosition);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onDestroy() {
		
		super.onDestroy();
		
		// The bitmaps are recycled after super.onDestroy. The pending slideshow message is removed
		// so the handler does not page a destroyed view.
		Iterator<Entry<String, Object>> iter = bitmapCache.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String,Object> entry = (Map.Entry<String,Object>) iter.next();
			Bitmap val = (Bitmap)entry.getValue();
			if(val != null && !val.isRecycled()){
				Log.i("gg", "recycle3");
				val.recycle();
			}
		}
		
		handler.removeMessages(1);
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	/**
	 * 滑动图片
	 */
	@Override
	public final void onPageScrollStateChanged(int arg0) {
		
	}

	/**
	 * 图片滑动监听
	 */
	@Override
	public final void onPageSelected(int arg0) {
		refreshView(arg0);
		this.currentPosition = arg0;
		pageIndicator.setText((currentPosition + 1) + "/" + picUrls.size());
	}

	/**
	 * 动画效果控制
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showNext();
			handler.sendEmptyMessageDelayed(1, 3000);
		}
	};

	@Override
	public final void onPause() {
		super.onPause();
		
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		// The pages are built only while imageViews is empty, so coming back from the zoom
		// fragment does not add a second set of pages.
		if (picUrls != null && picUrls.size() > 0 && imageViews.isEmpty()) {
			showView();
		}
		setTitle(title);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	}

	@Override
	public final void onStop() {
		super.onStop();
		
	}

	/**
	 * 数据更新
	 * 
	 * @param position
	 */
	public final void refreshView(int position) {
		// "breif_content" marks a direction with no page and white marks one that has a page. With
		// 3 images: at 0, prev is grey and next white; at 2, prev is white and next grey; at 1,
		// both are white. A single image greys both.
		if(picUrls != null && picUrls.size() > 0){
			if(picUrls.size() == 1){
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
			}else if(picUrls.size() > 1 && position == 0){
				prevButton.setTextColor(resources.getColor(R.color.breif_content));
				nextButton.setTextColor(resources.getColor(R.color.white));
			}else if(picUrls.size() > 1 && position == picUrls.size() - 1){
				prevButton.setTextColor(resources.getColor(R.color.white));
				nextButton.setTextColor(resources.getColor(R.color.breif_content));
			}else if(picUrls.size() > 1){
				nextButton.setTextColor(resources.getColor(R.color.white));
				prevButton.setTextColor(resources.getColor(R.color.white));
			}
		}
	}
	
	/**
	 * 显示下一张
	 */
	public final void showNext() {
		int cur = viewPager.getCurrentItem();
		// Stops at the last index, so next on the final page does nothing rather than wrapping
		// around.
		if(cur < picUrls.size() - 1){
			cur++;
			viewPager.setCurrentItem(cur);
		}
	}
	
	/**
	 * 显示前一张
	 */
	public final void showPre() {
		int cur = viewPager.getCurrentItem();
		// Stops at index 0, so prev on the first page does nothing.
		if(cur > 0){
			cur--;
			viewPager.setCurrentItem(cur);
		}
	}
}
