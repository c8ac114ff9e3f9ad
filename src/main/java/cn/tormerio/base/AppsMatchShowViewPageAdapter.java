/*
 * Pager adapter whose pages are prebuilt AppsMatchImageView views, so each page object is the view
 * itself. When a page is created, its inner image view gets a click listener that carries the page
 * position. Clicks read back through onClick go to an optional
 * AppsMatchShowViewPageAdapterListener. setCount swaps the page list and release empties it.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public class AppsMatchShowViewPageAdapter extends PagerAdapter {

	private ArrayList<AppsMatchImageView> imageViews;
	private Context context;
	
	public AppsMatchShowViewPageAdapter(Context context, ArrayList<AppsMatchImageView> imageViews) {
		this.imageViews = imageViews;
		this.context = context;
	}

	/**
	 * Removes the same view instantiateItem added, looked up by position in the current list.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(imageViews.get(position));
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	/**
	 * Each page must contain an AppsImageView with id apps_match_image_view, or this throws. A
	 * view may have only one parent, so a page must be removed before it can be added again.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        ((AppsImageView) imageViews.get(position).findViewById(R.id.apps_match_image_view))
        		.setOnClickListener(new AppsMatchItemClickListener(this, position));
        
		((ViewPager) container).addView(imageViews.get(position), layoutParams);
		
		return imageViews.get(position);
	}

	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	      // Identity works here because instantiateItem returns the page view as its key.
	      return view == object;
	 }
	 
	 /**
	  * One params object, filling the pager both ways, is reused for every page.
	  */
	 ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
	    		android.view.ViewGroup.LayoutParams.MATCH_PARENT,
	    		android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	 
	 public void onClick(View v) {
		// The view's tag must hold an Integer position; a missing tag fails when it is unboxed.
		int postion = (Integer)v.getTag();
		if(listener != null)
			listener.didMatchClick(v,postion);
	 }
	 
	 public void release() {
		 if(imageViews != null) {
			 imageViews.clear();
			 // Notifies before dropping the list so the pager sees an empty count. After this,
			 // getCount needs a new list from setCount before the pager queries the adapter again.
			 this.notifyDataSetChanged();
			 imageViews = null;
		 }
		 
		 context = null;
	 }
	 
	 AppsMatchShowViewPageAdapterListener listener;
	 public void setAppsMatchShowViewPageAdapterListener(AppsMatchShowViewPageAdapterListener listener) {
		 this.listener = listener;
	 }
	 
	 public void setCount(ArrayList<AppsMatchImageView> imageViews) {
		this.imageViews = imageViews;
		this.notifyDataSetChanged();
	}
}
