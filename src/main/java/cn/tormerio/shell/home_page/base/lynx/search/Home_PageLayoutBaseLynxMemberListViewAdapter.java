/*
 * Renders a list of SQPageInfo rows in two forms. When the row's item is marked first and
 * collect-folder mode is off, the row becomes a banner: a ViewPager of images built from that
 * item's child entries, with a page indicator and a title line. Every other row shows a picture,
 * name, address, phone and an optional label. The adapter listens to its own pager, so
 * currentPage, the indicator and the title stay in sync. Handler message 1 is re-armed or
 * cancelled as the pager scrolls.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.tabs.adapter.BaseTabGridAdapter;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsSQViewPage;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.AppsSplashActivity;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home_PageLayoutBaseLynxMemberListViewAdapter extends BaseTabGridAdapter<SQPageInfo> implements OnPageChangeListener,OnItemDidClickListener{

	private AsyncImageLoader pageHelper = new AsyncImageLoader();
	private AppsPageControl pageControl;
	private AppsShowPageAdapter showPageAdapter;
	/**
	 * Set by onPageSelected and reapplied whenever getView rebuilds the banner, so the banner
	 * reopens on the last selected image.
	 */
	public int currentPage = 0;
	private boolean isCollectFolder = false;
	private final int pageCount = 1;
	public ItemClickListener listener;
	private TextView titleTextView;
	/**
	 * Rows below the banner, keyed by list position, so each position keeps and refills its own
	 * inflated view.
	 */
	HashMap<Integer, View>viewCache = new HashMap<Integer, View>();
	
	//set currentPage auto
	final android.os.Handler handler = new AutoScrollHandler(this);
	
	/**
	 * The same list instance is passed to showPageAdapter in the constructor, so clearing and
	 * refilling it in getView changes what the pager shows.
	 */
	ArrayList<AppsImageView>imageViews = new ArrayList<AppsImageView>();
	AppsSQViewPage viewPager;
	/**
	 * Does nothing until getView has built the banner and set viewPager.
	 */
	public void AddViewInCustomViewAbove(){
		if(viewPager!=null){
			AppUtilities.AddViewInCustomViewAbove(context, viewPager);
		}
	}
	
	public Home_PageLayoutBaseLynxMemberListViewAdapter(List<SQPageInfo> ts,Context context) {
		super(ts, context);
		// Registers this adapter as the image listener, so taps on banner images arrive in
		// didClick.
		this.showPageAdapter = new AppsShowPageAdapter(context,imageViews);
		showPageAdapter.setAppsShowImageViewListener(this);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SQPageInfo temp = this.list.get(position);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View resultView;
		// In collect-folder mode even the first item falls through to an ordinary cell.
		if(temp.isFirst() && !isCollectFolder){
			resultView = inflater.inflate(R.layout.adapter_home_page_base_lynx_search_mem_list, null);
			viewPager=(AppsSQViewPage) resultView.findViewById(R.id.sqphoto_infor_viewPager);
			titleTextView = (TextView) resultView.findViewById(R.id.mbase_frist_textiew);
			viewPager.setOnPageChangeListener(this);
			// The result sets the pager height and is also the second number in the size suffix
			// below.
			int height = ResourceUtils.fitScreenWidth(this.context, 2.1333334f);
			pageControl=(AppsPageControl) resultView.findViewById(R.id.sqphoto_infor_indicate);
			viewPager.getLayoutParams().height = height;
			AddViewInCustomViewAbove();
			if(temp.getChildSQBranchesInfors()!=null && temp.getChildSQBranchesInfors().size()>0){
				// A new banner row rebuilds every image view from scratch, so repeated getView
				// calls don't pile up pages.
				imageViews.clear();
				for (int i = 0;i< temp.getChildSQBranchesInfors().size(); i++) {
					AppsImageView iv = new AppsImageView(this.context);
					String imgUrl = temp.getChildSQBranchesInfors().get(i).getPic1();
					if(temp.getChildSQBranchesInfors()!=null && temp.getChildSQBranchesInfors().size()>0 && !TextUtils.isEmpty(temp.getChildSQBranchesInfors().get(i).getPic1())){
						// With screenWidth 720 and height 338 this gives "_r720x338", so "a/b.jpg"
						// becomes "a/b_r720x338.jpg" in the next step.
						String separated = String.format("_r%dx%d", AppsSplashActivity.screenWidth,height);
						String pic=temp.getChildSQBranchesInfors().get(i).getPic1();
						// The picture path must contain a dot; without one lastIndexOf returns -1
						// and substring throws.
						String clouldUrl=pic.substring(0,pic.lastIndexOf("."))+separated+pic.substring(pic.lastIndexOf("."),pic.length());
						String url = AppUtilities.dealImageURL(temp.getChildSQBranchesInfors().get(i).getPic1(),160,120);
						iv.startLoadImagePiasso(this.context, url);
					}else iv.setImageViewBackgroundDrawable(null);
					imageViews.add(iv);
				}
				if(imageViews!=null && imageViews.size()>0){
					viewPager.setAdapter(showPageAdapter);
					pageControl.setPageSize(imageViews.size());
					viewPager.setCurrentItem(currentPage);
					// Removing first leaves at most one pending message 1, due 2000 ms from now.
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 2000);
					pageControl.setCurrentPage(currentPage);
					// currentPage can outlast a shorter child list, so the title is set only when
					// the index is still in range.
					if(currentPage<temp.getChildSQBranchesInfors().size()){
						titleTextView.setText(temp.getChildSQBranchesInfors().get(currentPage).getBranchName());
						viewPager.setCurrentItem(currentPage);
					}
				}
				showPageAdapter.notifyDataSetChanged();
			}
		} else {
			// A cached view is reused only when the list also offers a convertView; otherwise a
			// new cell is inflated and replaces the cache entry.
			if(convertView!=null&&viewCache.get(position)!=null){
				resultView  = viewCache.get(position);
			}else{
				resultView = inflater.inflate(R.layout.adapter_tabs_sqabout_merchant_layout1_cell, null);
				viewCache.put(position, resultView);
			}
			resultView.setTag(temp);
			ImageView imageView1 = (ImageView) resultView.findViewById(R.id.imageView1);
			TextView titleText = (TextView) resultView.findViewById(R.id.textview_title);
			TextView addressText = (TextView) resultView.findViewById(R.id.textview_address);
			TextView phoneText = (TextView) resultView.findViewById(R.id.textview_phone);
			TextView recommendText = (TextView) resultView.findViewById(R.id.textview_recommend);
			if (temp.getPic1() != null && !temp.getPic1().equals("")) {	
				String url = AppUtilities.dealImageURL(temp.getPic1(),160,120);
				AsyncImageLoader.imageload(this.context, imageView1, url);
			} else {
				imageView1.setBackgroundDrawable(null);
			}
			titleText.setText(temp.getBranchName());
			addressText.setText(temp.getAddress());
			phoneText.setText(temp.getTel());
			// If an item is both advertisement and recommended, the later setText wins and the
			// recommend label shows.
			if (temp.isAdvertisement()) {
				recommendText.setText(R.string.sq_business);
			} 
			if (temp.isRecommend()) {
				recommendText.setText(R.string.recommend);
			}
			if (!temp.isRecommend() && !temp.isAdvertisement()) {
				// INVISIBLE, not GONE, so the cell keeps the same layout whether or not a label is
				// shown.
				recommendText.setVisibility(View.INVISIBLE);
			} else {
				recommendText.setVisibility(View.VISIBLE);
			}
		}
		return resultView;
	}
	@Override
	public void didClick(View v, int position) {
		// Reports banner taps with this adapter and the tapped image position; with no listener
		// set, the tap is dropped.
		if(listener!=null){
			listener.sqAbout_MerchantLayout1ListViewAdapterDidClick(this, position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Settling re-arms the 2000 ms message and dragging cancels it. Idle leaves any pending
		// message untouched.
		if(state==ViewPager.SCROLL_STATE_SETTLING){
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
		}else{
			if(state==ViewPager.SCROLL_STATE_DRAGGING){
				handler.removeMessages(1);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Cancels the pending message 1 so the handler gets no further scroll message from this
	 * adapter.
	 */
	public void removeViewPager(){
		handler.removeMessages(1);
	}

	@Override
	public void onPageSelected(int position) {
		if(pageControl!=null){
			pageControl.setCurrentPage(position);
		}
		this.currentPage = position;
		if(titleTextView!=null && list.get(0).getChildSQBranchesInfors().size() > 0){
			if(currentPage<list.get(0).getChildSQBranchesInfors().size())
				titleTextView.setText(list.get(0).getChildSQBranchesInfors().get(currentPage).getBranchName());
		}
	}

	public void setIsCollectFolder(boolean isCollectFolder) {
		this.isCollectFolder = isCollectFolder;
	}
}
