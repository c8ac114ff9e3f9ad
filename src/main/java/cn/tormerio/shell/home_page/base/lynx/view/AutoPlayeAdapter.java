/*
 * Pager adapter that shows a prebuilt list of image views, one page per view, and loads each
 * page's image from the URL at the same index when the pager creates that page. The owner builds
 * both lists, hands them over through the constructor or setData, and calls release when done.
 * getCount follows the view list, so the URL list must hold at least as many entries. Both lists
 * are held by reference, so they are the owner's own instances.
 */
package cn.tormerio.shell.home_page.base.lynx.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.utilities.AppLog;
import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.AsyncImageLoader;
import cn.tormerio.shell.zhangshangfangdechanTM.R;

import java.util.ArrayList;

public class AutoPlayeAdapter extends PagerAdapter {
	
	private ArrayList<ImageView> imageViews;
	private ArrayList<String> imageUrls;
	private int width=0;
	private int height=0;
	ViewGroup.LayoutParams layoutParams= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Context context;
	public AutoPlayeAdapter(Context context,ArrayList<ImageView> imageViews,ArrayList<String> imageUrls,int width,int height){
		this.imageViews=imageViews;
		this.imageUrls=imageUrls;
		this.width = width;
		this.height = height;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Skips removal when the list has been released to null or replaced by a shorter one.
		if(imageViews!=null && position<=imageViews.size()-1)
		((ViewPager) container).removeView(imageViews.get(position));
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AppLog.i("instantiateItem-----------list_url", imageUrls.size()+"|"+imageViews.size());
		if(!TextUtils.isEmpty(imageUrls.get(position))){
			AppLog.i("instantiateItem-----------", "ViewPager图片已经加载");
			// The image is requested at two thirds of the configured size in integer arithmetic,
			// so a 600x300 setting asks for 400x200.
			String image_url=AppUtilities.dealImageURL(imageUrls.get(position), width*2/3, height*2/3);
			AsyncImageLoader.imageload(context, imageViews.get(position), image_url);
		}else{
			// TextUtils.isEmpty is true for null as well as "", so both show the bundled
			// placeholder.
			imageViews.get(position).setImageResource(R.drawable.defuilt_img);
		}
		((ViewPager) container).addView(imageViews.get(position));
		// The view itself is the page key, which isViewFromObject matches by identity.
		return imageViews.get(position);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void release(){
		// The list is cleared before the pager is notified so it sees zero pages; because it is
		// the owner's list, this also empties it for the owner.
		if(imageViews!=null){
			imageViews.clear();
			notifyDataSetChanged();
			imageViews=null;
		}
		context=null;
	}
	public void setData(ArrayList<ImageView> imageViews,ArrayList<String> imageUrls, int width, int height){
		this.imageViews=imageViews;
		this.imageUrls=imageUrls;
		this.width = width;
		this.height = height;
		notifyDataSetChanged();
	}
}
