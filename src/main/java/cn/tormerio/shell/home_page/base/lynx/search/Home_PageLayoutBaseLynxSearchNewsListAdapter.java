/*
 * Adapts a list of SQPageInfo items for a news search list. Unless the collect-folder flag is set,
 * the first item is drawn as a header carousel of advertisement images with a title and a page
 * indicator. The other items are rows with a picture, title and brief description. The header's
 * pager, title and page control are kept in fields so the page callbacks and the handler can
 * update them. Auto-scroll runs as message 1, reposted every 2000 ms, and tapping an image opens
 * its advertisement URL.
 */
package cn.tormerio.shell.home_page.base.lynx.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsShowPageAdapter;
import cn.tormerio.base.OnItemDidClickListener;
import cn.tormerio.base.tabs.adapter.BaseTabGridAdapter;
import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.base.utilities.ResourceUtils;
import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.base.views.AppsSQViewPage;
import cn.tormerio.base.vo.SQPageInfo;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Home_PageLayoutBaseLynxSearchNewsListAdapter extends
		BaseTabGridAdapter<SQPageInfo> implements ViewPager.OnPageChangeListener,
		OnItemDidClickListener {

	private AsyncImageLoader utilities = new AsyncImageLoader();;

	/**
	 * 当前页索引
	 */
	public int currentPage = 0;
	/**
	 * 图片的控件
	 */
	AppsSQViewPage viewPager;
	/**
	 * viewpager适配器
	 */
	private AppsShowPageAdapter pageAdapter;

	/**
	 * Image views for the carousel; the same list object is handed to pageAdapter in the
	 * constructor, so clearing and refilling it changes what the pager shows.
	 */
	ArrayList<AppsImageView> pageViews;

	/**
	 * Row views keyed by list position; a position keeps the row first inflated for it.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

	private boolean isCollectFolder = false;

	public Home_PageLayoutBaseLynxSearchNewsListAdapter(List<SQPageInfo> list,
			Context context) {
		super(list, context);
		pageViews = new ArrayList<AppsImageView>();
		pageAdapter = new AppsShowPageAdapter(context, pageViews);
		pageAdapter.setAppsShowImageViewListener(this);
	}

	private TextView titleView;
	private AppsPageControl pageControl;

	@Override
	public void didClick(View view, int index) {
		try {
			if(list.size()>0)
			{
			// Advertisements are always read from the first list item, the one drawn as the
			// header.
			String targertUrl = list.get(0).getAdvertisementList().get(index)
					.getURL();
			if (!ResourceUtils.stringIsEmpty(targertUrl)
					&& !targertUrl.toLowerCase().startsWith("https://"))
				targertUrl = "http://" + targertUrl.replaceAll("http://", "");
			AppLog.e(" == SQPhoto_Info_Tab_Level2Layout1ListViewAdapter == ",
					targertUrl + " |");
			if (!ResourceUtils.stringIsEmpty(targertUrl)) {
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				it.setData(Uri.parse(targertUrl));
				context.startActivity(it);
			}
			}
		} catch (Exception ex) {
			// Failures such as an index past the advertisement list, or no activity to handle the
			// intent, are printed and otherwise ignored.
			ex.printStackTrace();
		}
	}

	/**
	 * Moves from currentPage, which onPageSelected keeps up to date, to the next page with
	 * animation, or jumps to page 0 from the last page. It reposts itself for as long as there are
	 * pages.
	 */
	final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				if ((pageViews != null) && (pageViews.size() > 0)) {
					if (currentPage == pageViews.size() - 1) {
						viewPager.setCurrentItem(0);
					} else {
						viewPager.setCurrentItem(currentPage + 1, true);
					}
					handler.sendEmptyMessageDelayed(1, 2000);
				}
				break;
			}
			default:
				break;
			}

			return false;
		}
	});
	/**
	 * Header position counted from 1, so onPageSelected reads list item initialPage - 1, which is
	 * item 0.
	 */
	private final int initialPage = 1;

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		SQPageInfo item = list.get(position);
		View headerView = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (item.isFirst() && !isCollectFolder) {
			headerView = inflater.inflate(
					R.layout.adapter_home_page_base_lynx_search_news_list,
					null);
			headerView.setTag(item);
			viewPager = (AppsSQViewPage) headerView
					.findViewById(R.id.sqphoto_infor_viewPager);
			titleView = (TextView) headerView
					.findViewById(R.id.mbase_frist_textiew);
			viewPager.setOnPageChangeListener(this);
			// Stops the parent list from taking over the gesture while the pager is touched;
			// returning false leaves the event to the pager itself.
			viewPager.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					parent.requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
			int imageHeight = (int) ResourceUtils.fitScreenWidth(context,
					(float) 4 / 3);
			pageControl = (AppsPageControl) headerView
					.findViewById(R.id.sqphoto_infor_indicate);
			viewPager.getLayoutParams().height = imageHeight;
			if ((item.getAdvertisementList() != null)
					&& (item.getAdvertisementList().size() > 0)) {
				// The carousel is rebuilt from this item's advertisements, with one AppsImageView
				// per entry, each starting its own image load.
				pageViews.clear();
				for (int i = 0; i < item.getAdvertisementList().size(); i++) {
					AppsImageView imageView = new AppsImageView(context);
					imageView.startLoadImage(item.getAdvertisementList().get(i).getPhotoimage(), i, true);
					pageViews.add(imageView);
				}
				viewPager.setAdapter(pageAdapter);
				if ((pageViews != null) && (pageViews.size() > 0)) {
					pageControl.setPageSize(pageViews.size());
					pageControl.setCurrentPage(currentPage);
					// currentPage survives rebuilds. If it still fits, the title and page are
					// restored and the timer restarts from scratch. Otherwise it falls back to
					// page 0, and the timer is not started here.
					if (currentPage < item.getAdvertisementList().size()) {
						String strTitle = item.getAdvertisementList()
								.get(currentPage).getTitle();
						titleView.setText(strTitle);
						viewPager.setCurrentItem(currentPage);
						handler.removeMessages(1);
						handler.sendEmptyMessageDelayed(1, 2000);
					} else {
						currentPage = 0;
						String strTitle = item.getAdvertisementList()
								.get(currentPage).getTitle();
						titleView.setText(strTitle);
						viewPager.setCurrentItem(currentPage);
					}
				}
			}
		} else {
			View rowView = null;
			// A recycled view is swapped for the row cached for this position, so the cached row
			// is what gets rebound and returned.
			if (convertView != null && viewCache.get(position) != null) {
				rowView = (View) viewCache.get(position);
			} else {
				rowView = inflater.inflate(
						R.layout.adapter_home_page_base_lynxiniormation_cell,
						null);
				viewCache.put(position, rowView);
			}
			rowView.setTag(item);

			ImageView Picture_one = (ImageView) rowView
					.findViewById(R.id.imageView1);
			TextView title = (TextView) rowView
					.findViewById(R.id.textview_title);
			TextView summary = (TextView) rowView
					.findViewById(R.id.textview_desc);

			// 显示图片
			if (item.getPicture1() == null || item.getPicture1().equals(""))
				Picture_one.setBackgroundDrawable(null);
			else {
				String imageUrl = AppUtilities.dealImageURL(item.getPicture1(),
						160, 120);
				AsyncImageLoader.imageload(context, Picture_one, imageUrl);
			}

			title.setText(item.getTitle());
			summary.setText(item.getBriefDescription());
			return rowView;
		}

		return headerView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Settling restarts the 2000 ms countdown, dragging cancels it, and idle leaves the timer
		// as it is.
		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 2000);
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// 手指拖动时，清除定时器
			handler.removeMessages(1);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		if (pageControl != null)
			pageControl.setCurrentPage(arg0);
		this.currentPage = arg0;
		// Requires a non-empty list whose first item has a non-null advertisement list once the
		// header has been built.
		if ((titleView != null) && list.get(initialPage - 1).getAdvertisementList().size()>0) {
			if (this.currentPage < list.get(initialPage - 1)
					.getAdvertisementList().size()){
				String strTitle = list.get(initialPage - 1)
				.getAdvertisementList().get(currentPage).getTitle();
				titleView.setText(strTitle);
			}
		}
	}

	/**
	 * 停止动画
	 */
	public void removeViewPager() {
		// Without this, the handler keeps reposting message 1 every 2000 ms.
		handler.removeMessages(1);
	}

	/**
	 * When true, getView draws the first item as a plain row and builds no carousel.
	 */
	public void setIsCollectFolder(boolean isCollectFolder) {
		this.isCollectFolder = isCollectFolder;
	}
}
