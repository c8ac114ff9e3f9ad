/*
 * Pager adapter over the detail fragment's pictures list. Each page is a new ImageView, loaded
 * from that picture's URL and added to the pager; the pager removes pages when it discards them.
 * The page view is also its key, so isViewFromObject is an identity check.
 */
package cn.tormerio.shell.tabs.photo_gallery.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.utilities.ImageUtils;
import cn.tormerio.base.vo.nh.PhotoGalleryDetailVO;

/**
 * 相册适配器
 *
 */
public class Photo_Gallery_LayoutDetailFragment$GalleryAdapter
  extends PagerAdapter
{
	final Photo_Gallery_LayoutDetailFragment fragment;

	public Photo_Gallery_LayoutDetailFragment$GalleryAdapter(Photo_Gallery_LayoutDetailFragment paramPhoto_Gallery_LayoutDetailFragment)
	{
		fragment = paramPhoto_Gallery_LayoutDetailFragment;
	}
  
	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
	{
		paramViewGroup.removeView((View)paramObject);
	}
  
	@Override
	public int getCount()
	{
		// Reads the fragment's list on each call, so the page count follows that list's current
		// size.
		return fragment.pictures.size();
	}
  
	@Override
	public boolean isViewFromObject(View paramView, Object paramObject)
	{
		if (paramView == paramObject) {
			return true;
		}
		return false;
	}
  
	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
	{
		// Relies on the fragment's activity field, which onCreateView sets before it attaches this
		// adapter.
		ImageView localImageView = new ImageView(fragment.activity);
		ImageUtils.setBitmapWithURLNoScale(localImageView, ((PhotoGalleryDetailVO)fragment.pictures.get(paramInt)).getPictureURL());
		paramViewGroup.addView(localImageView);
		return localImageView;
	}
}
