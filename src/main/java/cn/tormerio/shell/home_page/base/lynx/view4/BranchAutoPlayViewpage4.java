/*
 * Shows up to five branch images from homeModel as a swiping carousel, with page dots and a
 * caption holding the current branch name, and opens that branch's shop detail page on tap. The
 * constructors create the URL and image lists and call init. configHW sizes the container and
 * stores the image size. showUi rebuilds the pager and adapter, resets to page 0 through
 * setAdapter and sets the caption. The message autoPlayWhat goes to BranchAutoPlayHandler:
 * setAdapter sends it at once, touch down and move cancel it, lifting a finger reposts it after
 * four seconds, and onDestroyView or releas cancel it.
 */
package cn.tormerio.shell.home_page.base.lynx.view4;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsPageControl;
import cn.tormerio.shell.home_page.base.lynx.shop.Home_PageLayaoutBaseLynxFragmentShopDetail;
import cn.tormerio.shell.home_page.base.lynx.view.AutoPlayeAdapter;
import cn.tormerio.shell.home_page.base.lynx.view.LynxHomeViewPage;
import cn.tormerio.shell.home_page.base.lynx.view.TouchEventListener;
import cn.tormerio.shell.home_page.base.lynx3.base.LynxBaseViewLynx3;
import cn.tormerio.shell.home_page.base.lynx3.model.BranchInfoList;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

/**
 * 首页Lynx3 自动轮播 部分
 * 
 */
public class BranchAutoPlayViewpage4 extends LynxBaseViewLynx3 implements OnPageChangeListener, TouchEventListener
{
	/** 具体对象 */
	LynxHomeViewPage viewPager;
	private LinearLayout.LayoutParams layoutParams;
	AutoPlayeAdapter adapter;
	/** UI */
	private View contentView;

	private LinearLayout viewPagerContainer;
	private TextView bottomTextView;

	/** 黑色的点点 */
	AppsPageControl pageControl;
	private final int pageLimit = 2;
	/** 当前位置 */
	private int currentPosition = 0;
	/** 图片的宽高 */
	private int imageWidth = 0;
	/**
	 * Both stay 0 until configHW runs. showUi hands them to each new adapter, so configHW has to
	 * come first for them to take effect.
	 */
	private int imageHeight = 0;
	/** 网络图片集合 */
	private ArrayList<String> imageUrls;

	private ArrayList<ImageView> imageViews;
	private Context context;
	private Resources resources;

	/**
	 * The lists must exist before init and before showUi, which fills them.
	 */
	public BranchAutoPlayViewpage4(Context context, AttributeSet attrs, AppsRootFragment rootFragment)
	{
		super(context, attrs);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	public BranchAutoPlayViewpage4(Context context, AppsRootFragment rootFragment)
	{
		super(context);
		this.context = context;
		this.rootFragment = rootFragment;
		resources = this.context.getResources();
		imageUrls = new ArrayList<String>();
		imageViews = new ArrayList<ImageView>();
		init();
	}

	/** 自动轮播标识 */
	private boolean autoPlayEnabled = true;

	/** 是否自动轮播 */
	public void setIsAutoPlay(boolean isAutoPlay)
	{
		// showUi resets this to true before it calls setAdapter, so false only holds for
		// setAdapter calls made from elsewhere.
		this.autoPlayEnabled = isAutoPlay;
	}

	@Override
	public void onDestroyView()
	{
		handler.removeMessages(autoPlayWhat);
	}

	private PageSelectCallback pageSelectCallback;

	public void setViewPageSelctListen(PageSelectCallback callback)
	{
		this.pageSelectCallback = callback;
	}

	/**
	 * 
	 *         handler 对象
	 */
	final Handler handler = new BranchAutoPlayHandler(this);

	public void setAdapter()
	{
		// Removing any queued message first keeps this method from stacking a second one.
		handler.removeMessages(autoPlayWhat);
		if (adapter != null)
		{
			// Dots, pager and currentPosition all restart at page 0, which matches the caption
			// showUi sets to the first branch.
			pageControl.setPageSize(adapter.getCount());
			pageControl.setCurrentPage(0);
			viewPager.setCurrentItem(0);
			currentPosition = 0;
			if (autoPlayEnabled)
			{
				handler.sendEmptyMessage(autoPlayWhat);
			}
		}
	}

	@Override
	public void showUi()
	{
		// When homeModel is null the pager is not rebuilt, and the code below reuses the current
		// adapter, URLs and images.
		if (homeModel != null)
		{
			if (viewPager != null)
			{
				// Each refresh replaces the pager: pending messages are cancelled first, then the
				// old pager is emptied and removed from the container.
				handler.removeMessages(autoPlayWhat);
				viewPager.removeAllViews();
				viewPagerContainer.removeView(viewPager);
				viewPager = null;
			}
			if (adapter != null)
			{
				adapter = null;
			}
			adapter = new AutoPlayeAdapter(context, imageViews, imageUrls, imageWidth, imageHeight);
			viewPager = new LynxHomeViewPage(context);
			viewPager.setAdapter(adapter);
			viewPagerContainer.addView(viewPager, layoutParams);
			viewPager.SetLynxHomeViewPageListener(this);
			viewPager.setOnPageChangeListener(this);
			// Takes at most the first five branches and skips null entries. With seven branches
			// where the third is null, count is 5 and four URLs are kept.
			if (homeModel != null && homeModel.getBranchInfoList() != null && homeModel.getBranchInfoList().size() > 0)
			{
				contentView.setVisibility(View.VISIBLE);
				int count = (homeModel.getBranchInfoList().size() > 5) ? 5 : homeModel.getBranchInfoList().size();
				imageUrls.clear();
				for (int i = 0; i < count; i++)
				{
					if (homeModel.getBranchInfoList().get(i) != null)
						imageUrls.add(homeModel.getBranchInfoList().get(i).getAdvertisingImage());
				}
			}
			else
			{
				// imageUrls is not cleared here, so URLs from an earlier call stay in the list.
				contentView.setVisibility(View.GONE);
			}

		}
		if (imageUrls.size() > 0)
		{
			imageViews.clear();
			for (int i = 0; i < imageUrls.size(); i++)
			{
				ImageView autoPlayImageView = new ImageView(context);
				autoPlayImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(autoPlayImageView);
			}
		}
		adapter.setData(imageViews, imageUrls, imageWidth, imageHeight);
		adapter.notifyDataSetChanged();
		// Every showUi turns autoplay back on before setAdapter posts the first message.
		autoPlayEnabled = true;
		setAdapter();
		// The caption is made visible again, and when branches exist it starts with the first
		// branch's name, matching page 0.
		bottomTextView.setVisibility(View.VISIBLE);
		if (homeModel != null && homeModel.getBranchInfoList() != null && homeModel.getBranchInfoList().size() > 0)
		{
			bottomTextView.setText(homeModel.getBranchInfoList().get(0).getBranchName());
		}
	}

	/** 轮播消息标识 */
	int autoPlayWhat = 99;

	/** 按图片宽高比设置轮播区域的高度 */
	public void configHW(int with, int height)
	{
		imageHeight = height;
		imageWidth = with;
		int ScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// For a 640x320 image on a screen 1080 pixels wide, the container becomes 1080 by
		// 320*1080/640 = 540 pixels, which keeps the aspect ratio.
		int he = (int) ((float) height * ScreenWidth / with);
		RelativeLayout.LayoutParams relaLayoutParams = new RelativeLayout.LayoutParams(ScreenWidth, he);
		viewPagerContainer.setLayoutParams(relaLayoutParams);

	}

	@Override
	public void init()
	{
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mInflater.inflate(R.layout.autoplayview_layout17, null);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewPagerContainer = (LinearLayout) contentView.findViewById(R.id.bttom_viewPager);
		TextView textview = (TextView) contentView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		// This is the same view stored below as bottomTextView; INVISIBLE hides it but keeps its
		// space in the layout.
		textview.setVisibility(View.INVISIBLE);
		pageControl = (AppsPageControl) contentView.findViewById(R.id.pagecontrol);
		bottomTextView = (TextView) contentView.findViewById(R.id.homepage15_viewPager_tv_bottom);
		// Lifts the dots by 6dp, converted to pixels so the gap looks the same across screen
		// densities.
		int paddingBottom = DensityUtils.dip2px(context, 6.0F);
		pageControl.setPadding(0, 0, 0, paddingBottom);
		addView(contentView, layoutParams);
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// The callback hears the new index before currentPosition is updated to it.
		if (pageSelectCallback != null)
		{
			pageSelectCallback.onPageSelected(arg0);
		}
		this.currentPosition = arg0;
		// The page index is used directly as a list index, so homeModel must be set and hold at
		// least arg0+1 branches.
		bottomTextView.setText(homeModel.getBranchInfoList().get(arg0).getBranchName());
		pageControl.setCurrentPage(this.currentPosition);
	}

	@Override
	public void onTouchEventACTION_ACTION_UP()
	{
		// Autoplay resumes four seconds after the finger lifts, after down and move have cancelled
		// it.
		handler.sendEmptyMessageDelayed(autoPlayWhat, 4000);
	}

	@Override
	public void onTouchEventACTION_ACTION_Click()
	{
		// A tap cancels autoplay and does not reschedule it.
		handler.removeMessages(autoPlayWhat);
		// The branch at currentPosition opens only if it exists and has an id. Its id goes under
		// key Id and its name under title, and context must be an AppsFragmentActivity for the
		// cast below.
		if (homeModel!=null && homeModel.getBranchInfoList()!=null && homeModel.getBranchInfoList().size()>currentPosition && homeModel.getBranchInfoList().get(currentPosition)!=null && homeModel.getBranchInfoList().get(currentPosition).getId()!=null)
		{
			BranchInfoList branchInfoList = homeModel.getBranchInfoList().get(currentPosition);
			Home_PageLayaoutBaseLynxFragmentShopDetail toFragmentDetail = new Home_PageLayaoutBaseLynxFragmentShopDetail();
			Bundle bundle = new Bundle();
			bundle.putSerializable("Id", branchInfoList.getId());
			bundle.putString("title", branchInfoList.getBranchName());
			toFragmentDetail.setArguments(bundle);
			((AppsFragmentActivity) context).rootFragment.navigationFragment.pushNext(toFragmentDetail, true);
		}
	}

	@Override
	public void onTouchEventACTION_DOWN()
	{
		handler.removeMessages(autoPlayWhat);
	}

	@Override
	public void onTouchEventACTION_ACTION_MOVE()
	{
		handler.removeMessages(autoPlayWhat);
	}

	/** 停止自动轮播 */
	public void releas()
	{
		// Cancels queued messages the same way onDestroyView does.
		handler.removeMessages(autoPlayWhat);
	}

}
