/*
 * Takes a finished image load, rounds the bitmap's corners and stores the result in the adapter's
 * imageCache under URL s. A null object or null rounded bitmap leaves the cache unchanged.
 */
package cn.tormerio.base.lynx.order;

import android.graphics.Bitmap;

import cn.tormerio.base.utilities.AppUtilities;
import cn.tormerio.base.utilities.ImageLoadListener;

final class OrderImageLoadedListener implements ImageLoadListener
{
	final OrderDetailAdapter	adapter;

	OrderImageLoadedListener(OrderDetailAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Object obj, String s)
	{
		if (obj != null)
		{
			Bitmap b = AppUtilities.getRoundedCornerBitmap((Bitmap) obj);
			if (b != null)
			{
				adapter.imageCache.put(s, b);
			}
		}
	}

}
